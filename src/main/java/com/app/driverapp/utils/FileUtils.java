package com.app.driverapp.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLConnection;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FileUtils {

    /**
     * The file as a multipart part named partName, typed by its extension.
     */
    public static MultipartBody.Part createFileBody(File file, String partName) {
        String type = URLConnection.guessContentTypeFromName(file.getName());
        RequestBody body = RequestBody.create(MediaType.parse(type != null ? type : "application/octet-stream"), file);
        return MultipartBody.Part.createFormData(partName, file.getName(), body);
    }

    /**
     * A new empty JPEG file in the app's pictures folder (the cache folder when there is no
     * external storage); both are shared by the FileProvider.
     */
    public static File createTempFile(FragmentActivity activity) throws IOException {
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null || (!dir.exists() && !dir.mkdirs())) {
            dir = activity.getCacheDir();
        }
        return File.createTempFile("IMG_" + System.currentTimeMillis() + "_", ".jpg", dir);
    }

    public static File convertToJPEGImageFile(FragmentActivity activity, Bitmap bitmap) {
        return writeBitmap(activity, bitmap, Bitmap.CompressFormat.JPEG, ".jpg");
    }

    public static File convertToPNGImageFile(FragmentActivity activity, Bitmap bitmap) {
        return writeBitmap(activity, bitmap, Bitmap.CompressFormat.PNG, ".png");
    }

    /**
     * Writes the bitmap to a new cache file. A null bitmap gives an empty file; null only when no
     * file can be made.
     */
    private static File writeBitmap(FragmentActivity activity, Bitmap bitmap, Bitmap.CompressFormat format, String suffix) {
        try {
            File file = File.createTempFile("IMG_" + System.currentTimeMillis() + "_", suffix, activity.getCacheDir());
            if (bitmap != null) {
                try (OutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(format, 90, out);
                }
            }
            return file;
        } catch (IOException e) {
            return null;
        }
    }
}
