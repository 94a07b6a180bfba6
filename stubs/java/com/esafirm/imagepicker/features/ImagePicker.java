// Stand-in for the esafirm ImagePicker library, which no registry serves: start() opens the
// system's image chooser allowing several images, and getImages() turns the returned Uris into
// Images with local file paths (content Uris are copied into the cache dir).
package com.esafirm.imagepicker.features;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.fragment.app.Fragment;

import com.esafirm.imagepicker.model.Image;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class ImagePicker {

    /** Kept from create() because getImages() gets only the result Intent. */
    private static Context appContext;

    private final Fragment fragment;
    private String imageTitle;
    private boolean multiple;

    private ImagePicker(Fragment fragment) {
        this.fragment = fragment;
    }

    public static ImagePicker create(Fragment fragment) {
        appContext = fragment.requireContext().getApplicationContext();
        return new ImagePicker(fragment);
    }

    // Return mode, folder mode, folder title, arrow colour and camera button belong to the
    // library's own picker screen; the system chooser has none of them.
    public ImagePicker returnMode(ReturnMode returnMode) {
        return this;
    }

    public ImagePicker folderMode(boolean folderMode) {
        return this;
    }

    public ImagePicker toolbarFolderTitle(String title) {
        return this;
    }

    public ImagePicker toolbarImageTitle(String title) {
        imageTitle = title;
        return this;
    }

    public ImagePicker toolbarArrowColor(int color) {
        return this;
    }

    public ImagePicker multi() {
        multiple = true;
        return this;
    }

    public ImagePicker showCamera(boolean showCamera) {
        return this;
    }

    public void start(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
        fragment.startActivityForResult(Intent.createChooser(intent, imageTitle), requestCode);
    }

    /** The picked images in order; Uris that cannot be read are left out. */
    public static List<Image> getImages(Intent data) {
        ArrayList<Image> images = new ArrayList<>();
        if (data == null)
            return images;
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++)
                uris.add(clip.getItemAt(i).getUri());
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (int i = 0; i < uris.size(); i++) {
            try {
                images.add(new Image(toPath(uris.get(i), i)));
            } catch (IOException | RuntimeException e) {
                Log.e("ImagePicker", "cannot read " + uris.get(i), e);
            }
        }
        return images;
    }

    private static String toPath(Uri uri, int index) throws IOException {
        if (uri == null)
            throw new IOException("no uri");
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()))
            return uri.getPath();
        ContentResolver resolver = appContext.getContentResolver();
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
        File out = new File(appContext.getCacheDir(),
                "picked_" + System.currentTimeMillis() + "_" + index + "." + (ext == null ? "jpg" : ext));
        try (InputStream in = resolver.openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
            if (in == null)
                throw new IOException("cannot open " + uri);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0)
                os.write(buffer, 0, n);
        }
        return out.getPath();
    }
}
