package com.app.driverapp.activities;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.app.driverapp.BuildConfig;
import com.app.driverapp.R;
import com.app.driverapp.bases.BaseActivity;
import com.app.driverapp.interfaces.NavigationTopBarListener;
import com.app.driverapp.modules.GlideApp;
import com.app.driverapp.views.NavigationTopBar;
import com.app.driverapp.views.photoview.PhotoView;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

/**
 * Full-screen image viewer opened with either a URL or a local file path as an intent extra.
 * onViewCreated puts the top bar in back-only mode and then loads the image into the PhotoView. A
 * non-empty URL is fetched through Glide; otherwise a non-empty file path is shown directly; with
 * neither, the view stays empty. The back control finishes the activity, and the other
 * NavigationTopBarListener callbacks do nothing.
 */
public class PhotoViewActivity extends BaseActivity implements NavigationTopBarListener {
    /**
     * Intent extra key for the remote image. When this value is non-empty it takes precedence over
     * PHOTO_FILE_PATH.
     */
    public static final String PHOTO_URL = "PHOTO_URL";
    public static final String PHOTO_FILE_PATH = "PHOTO_FILE_PATH";

    @BindView(R.id.photo_view)
    PhotoView photoView;
    @BindView(R.id.rootTopBar)
    RelativeLayout rootTopBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_view;
    }

    /**
     * No fragments are pushed here, so no back stack is set up.
     */
    @Override
    public void initStack() {

    }

    @Override
    public void onViewCreated(View view) {
        onNavigationTopUpdate(new NavigationTopBar(view, this, this));
        String url = getIntent().getStringExtra(PHOTO_URL);
        String photoFilePath = getIntent().getStringExtra(PHOTO_FILE_PATH);
        if (url != null && !url.isEmpty()) {
            GlideApp
                    .with(view.getContext())
                    .asDrawable()
                    .load(!URLUtil.isValidUrl(url) ? BuildConfig.HOST + url : url)
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            photoView.setImageDrawable(resource);
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {

                        }
                    });
        } else if (photoFilePath != null && !photoFilePath.isEmpty()) {
            // The local file is shown by URI without going through Glide.
            photoView.setImageURI(Uri.fromFile(new File(photoFilePath)));
        }
    }

    private void onNavigationTopUpdate(NavigationTopBar navigationTopBar) {
        // Only the back control is shown, and onLeftClicked handles it.
        navigationTopBar.changeMode(NavigationTopBar.ONLY_BACK_MODE);
    }

    @Override
    public void onLeftClicked() {
        finish();

    }

    @Override
    public void onRightClicked() {

    }

    @Override
    public int animationIn() {
        return R.anim.slide_from_right_to_left_in;
    }

    @Override
    public int animationOut() {
        return R.anim.slide_from_right_out;
    }

    @Override
    public void onSwitchChanged(boolean isDutyOn) {

    }

}
