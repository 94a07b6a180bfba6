/*
 * Shows one chat photo full screen. The message travels as a parcelable argument, is read back
 * when the view is ready, and its image is loaded either from a local file or from a URL. The top
 * bar shows only a back button over a transparent background, and going back slides out to the
 * right.
 */
package com.app.driverapp.fragments.chat;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.app.driverapp.R;
import com.app.driverapp.bases.BaseFragment;
import com.app.driverapp.objects.Socket.Message;
import com.app.driverapp.views.GlideImage;
import com.app.driverapp.views.NavigationTopBar;
import com.app.driverapp.views.photoview.PhotoView;

public class PreviewPhotoFragment extends BaseFragment {

    @BindView(R.id.photoView)
    PhotoView photoView;

    /**
     * Filled from the arguments in onFragmentReady, not by newInstance.
     */
    Message message;

    public static PreviewPhotoFragment newInstance(Message message) {
        PreviewPhotoFragment fragment = new PreviewPhotoFragment();
        // Kept in the arguments, which a recreated fragment gets back
        Bundle arguments = new Bundle();
        arguments.putParcelable("key_message", message);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_preview_photo;
    }

    @Override
    public void onFragmentReady(View view) {
        // message comes from the arguments that newInstance set. A pending photo shows its local
        // file, and other photos load from their URL.
        message = getArguments().getParcelable("key_message");
        if (message.isFileImage())
            GlideImage.loadImage(message.getImageFile(), photoView);
        else
            GlideImage.loadImage(message.getImageUrl(), photoView);
    }
    @Override
    public void onNavigationTopUpdate(NavigationTopBar navigationTopBar) {
        navigationTopBar.changeMode(NavigationTopBar.ONLY_BACK_MODE);
        navigationTopBar.changeBackgroundRoot(R.color.transparent);
    }

    @Override
    public void onLeftClicked() {
        super.onLeftClicked();
        goBack(R.anim.slide_from_right_out);
    }
    @Override
    public void updateData() {

    }
}
