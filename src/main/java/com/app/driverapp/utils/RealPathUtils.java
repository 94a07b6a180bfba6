package com.app.driverapp.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import okio.BufferedSink;
import okio.Okio;

public class RealPathUtils {

    /**
     * File path behind a Uri: the path of a file Uri, the media store's data column of a content
     * Uri, else a copy of the content in the cache folder. Null when none can be had.
     */
    public static String getRealPathFromURI(Context context, Uri uri) {
        if (uri == null) return null;
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        ContentResolver resolver = context.getContentResolver();
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (index >= 0 && cursor.getString(index) != null && new File(cursor.getString(index)).exists()) {
                    return cursor.getString(index);
                }
            }
        } catch (RuntimeException ignored) {
            // Providers without a data column are copied below.
        }
        try (InputStream in = resolver.openInputStream(uri)) {
            if (in == null) return null;
            File file = File.createTempFile("picked_", ".jpg", context.getCacheDir());
            try (BufferedSink out = Okio.buffer(Okio.sink(file))) {
                out.writeAll(Okio.source(in));
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
