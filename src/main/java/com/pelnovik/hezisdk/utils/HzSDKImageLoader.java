package com.pelnovik.hezisdk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the campaign icons. Images are kept in HzSDKFileUtils' image folder under the last
 * part of their URL and read back from there.
 */
public class HzSDKImageLoader {

    private HzSDKFileUtils fileUtils;

    public HzSDKImageLoader(Context context) {
        fileUtils = new HzSDKFileUtils(context);
    }

    /**
     * Returns the whole body of a GET of url, or null when the request fails.
     */
    public InputStream loadStream(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Timeouts in milliseconds: 3 seconds to connect, 10 seconds for each read.
            connection.setConnectTimeout(3000);
            connection.setReadTimeout(10000);
            // Any status but 200 gives null without reading the body.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream is = connection.getInputStream();
            // The whole body is read into memory, so the connection can be closed in finally while
            // the caller still reads the returned stream.
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            byte[] bytes = new byte[4096];
            int size;
            while ((size = is.read(bytes)) != -1) {
                bo.write(bytes, 0, size);
            }
            is.close();
            return new ByteArrayInputStream(bo.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Returns the image at url scaled to width x height (as it is for 0, 0), or null when it can
     * not be had.
     */
    public Bitmap loadBitmap(String url, int width, int height) {
        String fileName = url.substring(url.lastIndexOf("/") + 1);
        Bitmap bitmap = fileUtils.loadBitmap(fileName);
        if (bitmap == null) {
            InputStream inputStream = loadStream(url);
            if (inputStream == null) {
                return null;
            }
            bitmap = BitmapFactory.decodeStream(inputStream);
            if (bitmap == null) {
                return null;
            }
            try {
                // If saving fails, the decoded bitmap is still returned.
                fileUtils.saveBitmap(bitmap, fileName);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Scales only when both sizes are positive; otherwise the bitmap stays at its decoded
        // size.
        if (width > 0 && height > 0) {
            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        }
        return bitmap;
    }
}
