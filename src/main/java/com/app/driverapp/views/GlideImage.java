/*
 * Static helpers that load an image through Glide as a bitmap into an ImageView, from a path or
 * URL, a File, or a resource ID, with placeholder and error drawables. The two-argument overloads
 * use one translucent color for both placeholder and error.
 */
package com.app.driverapp.views;

import com.app.driverapp.BuildConfig;
import android.webkit.URLUtil;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.app.driverapp.R;
import com.app.driverapp.modules.GlideApp;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

import org.jcodec.common.StringUtils;

public class GlideImage {
    public static void loadImage(String filePath, ImageView imageView, @DrawableRes int holder, @DrawableRes int error) {
        // A null or empty path returns before Glide is called, so the view keeps whatever it
        // showed before.
        if (StringUtils.isEmpty(filePath)) return;
        RequestOptions options = new RequestOptions().placeholder(holder).error(error);
        // A full URL is used as is. Anything else is treated as relative and appended to
        // BuildConfig.HOST with no separator added, so "img/a.png" becomes HOST + "img/a.png".
        GlideApp.with(imageView.getContext()).asBitmap().apply(options).load(URLUtil.isValidUrl(filePath) ? filePath : BuildConfig.HOST + filePath).into(imageView);
    }

    public static void loadImage(File file, ImageView imageView, @DrawableRes int holder, @DrawableRes int error) {
        // A null file leaves the view untouched, like an empty path.
        if (file == null) return;
        RequestOptions options = new RequestOptions().placeholder(holder).error(error);
        GlideApp.with(imageView.getContext()).asBitmap().apply(options).load(file).into(imageView);
    }

    /**
     * No check on the resource ID; it is handed straight to Glide.
     */
    public static void loadImage(int resID, ImageView imageView, @DrawableRes int holder, @DrawableRes int error) {
        RequestOptions options = new RequestOptions().placeholder(holder).error(error);
        GlideApp.with(imageView.getContext()).asBitmap().apply(options).load(resID).into(imageView);
    }

    public static void loadImage(String filePath, ImageView imageView) {
        loadImage(filePath, imageView, R.color.transapent_light_black, R.color.transapent_light_black);
    }

    public static void loadImage(File file, ImageView imageView) {
        loadImage(file, imageView, R.color.transapent_light_black, R.color.transapent_light_black);
    }

    public static void loadImage(int resID, ImageView imageView) {
        loadImage(resID, imageView, R.color.transapent_light_black, R.color.transapent_light_black);
    }
}
