package com.pelnovik.hezisdk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the SDK's own pictures (the H5 bar icons) from the assets folder.
 */
public class HzSDKAssetsUtil {

    private Context context;

    public HzSDKAssetsUtil(Context context) {
        this.context = context;
    }

    /**
     * Returns the decoded asset, or null where there is none.
     */
    public Bitmap getBitmap(String name) {
        try {
            // A missing asset throws IOException here, which gives null.
            InputStream inputStream = context.getAssets().open(name);
            try {
                // decodeStream itself returns null for data it can not decode.
                return BitmapFactory.decodeStream(inputStream);
            } finally {
                // Closes the stream even when decoding throws.
                inputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
