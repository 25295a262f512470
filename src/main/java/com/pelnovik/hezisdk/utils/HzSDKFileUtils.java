/*
 * Keeps the SDK's files under one cache directory: downloaded images in an hdhzimg folder, and
 * event logs in hdhz_log with one folder per day named yyyy_MM_dd and one file per event named by
 * its millisecond time. getBaseDir picks the external or internal cache. The image and log paths
 * built on it are kept in static fields, so every instance shares the first path worked out.
 * Images are written from a stream or a Bitmap and read back by file name or by the last segment
 * of their URL. Logs are written by appendLog, and listLogs and deleteFile read and remove them
 * one day at a time.
 */
package com.pelnovik.hezisdk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import unnamed.IconConfig;

public class HzSDKFileUtils {

    private Context context;

    private final String imageDirName = "hdhzimg";

    /**
     * Static, so the path worked out by the first instance stays for the rest of the process, even
     * if external storage is unmounted later.
     */
    private static String cachedImageDir = null;

    private final String logDirName = "hdhz_log";

    private static String cachedLogDir = null;

    public HzSDKFileUtils(Context context) {
        this.context = context;
    }

    public File getBaseDir() {
        File cacheDir;
        // External cache is chosen when media is mounted or the storage is removable.
        // getExternalCacheDir returns null where that storage is not there, and the app's own cache
        // stands in.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || Environment
                .isExternalStorageRemovable()) {
            cacheDir = context.getExternalCacheDir();
        } else {
            cacheDir = context.getCacheDir();
        }
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        return cacheDir;
    }

    /**
     * Built once and reused; the folder is not created here, so the methods that write call mkdirs
     * themselves.
     */
    public String getImageDir() {

        if (TextUtils.isEmpty(cachedImageDir)) {
            cachedImageDir = getBaseDir().getAbsolutePath();
            cachedImageDir += File.separator + imageDirName;
        }

        return cachedImageDir;
    }

    public String getLogDir() {

        if (TextUtils.isEmpty(cachedLogDir)) {
            cachedLogDir = getBaseDir().getAbsolutePath() + File.separator + logDirName;

        }

        return cachedLogDir;
    }

    public boolean hasImage(String fileName) {
        File file = new File(getImageDir() + File.separator + fileName);
        return file.exists();
    }

    /**
     * Returns null when the file is missing or cannot be decoded. On OutOfMemoryError it decodes
     * again at half width and height (inSampleSize 2), and decodeBitmap keeps doubling that on
     * each further error.
     */
    public Bitmap loadBitmap(String fileName) {
        Bitmap bitmap = null;
        if (hasImage(fileName)) {
            try {
                bitmap = BitmapFactory.decodeFile(getImageDir() + File.separator + fileName);
            } catch (OutOfMemoryError e) {
                // retry with a downsampled decode
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(getImageDir() + File.separator + fileName, options);
                options.inSampleSize = 2;
                options.inJustDecodeBounds = false;
                bitmap = decodeBitmap(getImageDir() + File.separator + fileName, options);
            }
        }
        return bitmap;
    }

    /**
     * Recursive: sample sizes go 2, 4, 8 and so on, one level per OutOfMemoryError, until a decode
     * succeeds. Each level keeps a quarter of the pixels of the level before.
     */
    private Bitmap decodeBitmap(String filePath, BitmapFactory.Options options) {
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeFile(filePath, options);
        } catch (OutOfMemoryError e) {
            // halve the size again and retry
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, options);
            options.inSampleSize *= 2;
            options.inJustDecodeBounds = false;
            bitmap = decodeBitmap(filePath, options);
        }

        return bitmap;
    }

    /**
     * Writes the bitmap as PNG, which ignores the quality value 90 because PNG is lossless. An
     * existing file of that name is overwritten, and IO errors go to the caller; a null bitmap
     * writes nothing.
     */
    public void saveBitmap(Bitmap bitmap, String fileName) throws IOException {
        if (bitmap != null) {
            File dirFile = new File(getImageDir());

            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }

            File file = new File(getImageDir() + File.separator
                    + fileName);
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.flush();
            fos.close();
        }
    }

    /**
     * Each call makes a new file hdhz_log/<day>/<millis>.txt, so a call at 123456 ms goes to
     * 123456.txt. Two calls in the same millisecond add to the same file, because the stream opens
     * in append mode. Empty or null text is skipped, and IO errors are only printed.
     */
    public void appendLog(String eventJson) {
        if (!TextUtils.isEmpty(eventJson)) {
            String logPath = getLogDir();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd", Locale.CHINA);
            String path = logPath + File.separator + sdf.format(new Date()) + File.separator + System.currentTimeMillis
                    () + ".txt";
            FileOutputStream outputStream = null;
            try {
                File file = new File(path);
                File parentFile = file.getParentFile();
                if (!parentFile.exists()) {
                    parentFile.mkdirs();
                }
                if (!file.exists()) {
                    file.createNewFile();
                }
                outputStream = new FileOutputStream(file, true);
                outputStream.write(eventJson.getBytes());
                outputStream.flush();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (outputStream != null) {
                        outputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Saves under the last path segment of iconUrl, so "a/b/icon.png" becomes icon.png, replacing
     * the contents of any older file of that name. The input stream is read to its end but not
     * closed here, so the caller still owns it.
     */
    public void saveStream(InputStream inputStream, IconConfig config) {
        File dirFile = new File(getImageDir());

        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        String name = config.iconUrl.substring(config.iconUrl.lastIndexOf("/") + 1, config
                .iconUrl.length());
        File file = new File(getImageDir() + File.separator
                + name);
        FileOutputStream fileOutputStream = null;
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            byte[] bytes = new byte[1024];
            int size = 0;
            fileOutputStream = new FileOutputStream(file);
            while ((size = inputStream.read(bytes)) != -1) {
                fileOutputStream.write(bytes, 0, size);
            }
            fileOutputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
            // a stream broken off midway leaves no part of the icon to be read as a whole one
            file.delete();
        } finally {
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Looks up the file saveStream would have written for the same URL, using the same
     * last-segment rule. It returns null when the folder or the file is absent or the open fails.
     */
    public byte[] readImageBytes(String imageUrl) {

        byte[] buffer = null;
        File dirFile = new File(getImageDir());

        if (dirFile.exists()) {
            String name = imageUrl.substring(imageUrl.lastIndexOf("/") + 1, imageUrl.length());
            File file = new File(getImageDir() + File.separator + name);
            if (file.exists()) {
                FileInputStream fis = null;
                try {
                    fis = new FileInputStream(file);
                    buffer = new byte[fis.available()];
                    fis.read(buffer);
                } catch (FileNotFoundException e1) {
                    e1.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (fis != null) {
                            fis.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return buffer;
    }

    /**
     * Decodes the whole file as UTF-8, sizing the buffer from available(), and returns null on any
     * IO error.
     */
    private String readText(File file) {
        String result = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);

            byte[] buffer = new byte[fis.available()];
            fis.read(buffer);
            result = new String(buffer, "UTF-8");

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Maps each file's absolute path to its text for one day folder. A missing folder gives an
     * empty map, and a file that fails to read maps to null; uploadLastLog takes the timestamp
     * from these path keys.
     */
    public HashMap<String, String> listLogs(String date) {
        String path = getLogDir() + File.separator + date;
        File file = new File(path);
        HashMap<String, String> hashMap = new HashMap<String, String>();
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    hashMap.put(files[i].getAbsolutePath(), readText(files[i]));
                }
            }
        }

        return hashMap;
    }

    /**
     * Removes children depth-first before the folder itself, because File.delete fails on a
     * non-empty directory; the results of delete are not checked.
     */
    public void deleteFile(File file) {
        if (file.isFile()) {
            file.delete();
        }
        if (file.isDirectory()) {
            File[] childFiles = file.listFiles();
            if (childFiles == null || childFiles.length == 0) {
                file.delete();
            } else {
                for (int i = 0; i < childFiles.length; i++) {
                    deleteFile(childFiles[i]);
                }
                file.delete();
            }

        }
    }
}
