/*
 * Lets a screen get one photo from the camera or gallery, or several from a picker, optionally
 * crop it square, and hands the result to a subclass through two abstract callbacks.
 * showDialogTakePhoto stores needCrop and multiSelect in fields. Both flags are read again later:
 * by onRequestPermissionsResult, which resumes the chosen path once permission is granted, and by
 * onActivityResult. onActivityResult dispatches on the request code. A camera result is read from
 * the temp file in picture, then scaled, turned upright and saved as JPEG. A gallery result is a
 * URI in the returned Intent, and cropped output from either path comes back under the cropper's
 * own code.
 */
package com.app.driverapp.bases;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.app.driverapp.R;
import com.app.driverapp.interfaces.DialogList;
import com.app.driverapp.utils.Constant;
import com.app.driverapp.utils.FileUtils;
import com.app.driverapp.utils.RealPathUtils;
import com.app.driverapp.views.CustomDialog;
import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.features.ReturnMode;
import com.esafirm.imagepicker.model.Image;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Base for screens that pick photos; subclasses receive results through onSingleImagePicked or
 * onMultiImagePicked.
 */
public abstract class BaseFragmentCamera extends BaseFragment {

    /**
     * Temp file the camera app writes into; getRightAngleImage decodes it by path and also reopens
     * it through the content resolver to read EXIF.
     */
    private File picture;
    private String TAG = getClass().getSimpleName();
    /**
     * Both flags come from the latest showDialogTakePhoto call and stay in force across the
     * permission prompt and the activity round trip; needCrop applies to camera and gallery,
     * multiSelect only to the gallery choice.
     */
    private boolean needCrop = false;
    private boolean multiSelect = false;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only grantResults[0] is checked, so later entries in a request for several permissions
        // do not decide whether the flow resumes; a denial does nothing.
        switch (requestCode) {
            case Constant.READ_EXTERNAL_PERMISSION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (multiSelect) {
                        selectMultiPhoto();
                    } else {
                        openGallery();
                    }
                }
                break;
            }
            case Constant.PERMISSIONS_CAMERA: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                }
                break;
            }
        }
    }

    /**
     * Returns without any callback when no app handles the capture intent or the temp file cannot
     * be created, so callers cannot tell whether the camera opened.
     */
    public void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (intent.resolveActivity(Objects.requireNonNull(getContext()).getPackageManager()) != null) {
            // Create the File where the photo should go
            try {
                // picture is read back in onActivityResult for REQUEST_CAPTURE_PHOTO, so it must
                // still hold this file when the camera returns.
                picture = FileUtils.createTempFile(Objects.requireNonNull(getActivity()));
            } catch (IOException ex) {
                picture = null;
            }
            // Continue only if the File was successfully created
            if (picture != null) {
                // A FileProvider content URI lets the camera app write into this app's file; the
                // authority string must match a FileProvider declared for the app, or
                // getUriForFile throws IllegalArgumentException.
                Uri photoURI = FileProvider.getUriForFile(getContext(), "com.drop.driverapp", picture);
                // With EXTRA_OUTPUT the camera writes the full-size image to this file, and the
                // result Intent may be null, so onActivityResult reads picture rather than data.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(intent, Constant.REQUEST_CAPTURE_PHOTO);
            }
        }
    }

    public void openGallery() {
        Intent pictureActionIntent = new Intent(
                Intent.ACTION_PICK);
        pictureActionIntent.setType("image/*");
        if (getActivity() != null)
            if (pictureActionIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                startActivityForResult(pictureActionIntent,
                        Constant.REQUEST_GALLERY_PHOTO);
            }
    }

    /**
     * Opens the picker library in multi-select mode with folders and no camera tile; its result
     * returns to onActivityResult under REQUEST_MULTI_PHOTO.
     */
    public void selectMultiPhoto() {
        if (getContext() == null)
            return;
        ImagePicker.create(this).returnMode(ReturnMode.CAMERA_ONLY)
                .folderMode(true).toolbarFolderTitle(getString(R.string.select_folder))
                .toolbarImageTitle(getString(R.string.tap_to_select))
                .toolbarArrowColor(getContext().getResources().getColor(R.color.white))
                .multi().showCamera(false) // show camera or not (true by default)
                .start(Constant.REQUEST_MULTI_PHOTO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When detached, returns before any handling and without reaching the super call at the
        // end.
        if (getContext() == null)
            return;
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case Constant.REQUEST_CAPTURE_PHOTO:
                    // The camera photo comes back scaled so its long side is MAX_SIZE and turned
                    // upright, or null if any decoding step throws.
                    Bitmap rightAngelBitmap = getRightAngleImage(picture.getAbsolutePath());
                    // The subclass receives this newly written JPEG rather than the camera's temp
                    // file.
                    File fileJPEG = FileUtils.convertToJPEGImageFile(getActivity(), rightAngelBitmap);
                    Uri uri = Uri.fromFile(fileJPEG);
                    if (needCrop) {
                        launchCropOval(uri);
                    } else {
                        try {
                            onSingleImagePicked(fileJPEG);
                        } catch (Exception e) {
                            // If the subclass callback throws, it is called a second time with the
                            // same image, located this time through RealPathUtils from the file
                            // URI.
                            String path = RealPathUtils.getRealPathFromURI(getContext(), uri);
                            onSingleImagePicked(new File(path));
                        }
                    }
                    break;
                case Constant.REQUEST_GALLERY_PHOTO:
                    // The gallery URI goes to the cropper as is; without crop it is first resolved
                    // to a filesystem path by RealPathUtils.
                    if (needCrop) {
                        launchCropOval(data.getData());
                    } else {
                        String path = RealPathUtils.getRealPathFromURI(getContext(), data.getData());
                        onSingleImagePicked(new File(path));
                    }
                    break;
                case Constant.REQUEST_MULTI_PHOTO:
                    // ImagePicker.getImages reads the selection from the result Intent; the cast
                    // matches the ArrayList parameter of onMultiImagePicked.
                    ArrayList<Image> listImages = (ArrayList<Image>) ImagePicker.getImages(data);
                    onMultiImagePicked(listImages);
                    break;
                // Cropped output from both the camera and the gallery path arrives here.
                case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                    // The cropper's result URI is wrapped as a File by its path; requireNonNull
                    // throws if the URI or its path is null.
                    Uri resultUri = CropImage.getActivityResult(data).getUri();
                    String pathCrop = Objects.requireNonNull(resultUri).getPath();
                    onSingleImagePicked(new File(Objects.requireNonNull(pathCrop)));
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Opens the cropper at a fixed 1:1 ratio (5:5), with an oval frame below Android 9 and a
     * rectangle from Android 9 on; starting it with this fragment routes the result back here
     * under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    private void launchCropOval(Uri uri) {
        if (getContext() == null)
            return;
        CropImage.activity(uri)
                .setGuidelines(CropImageView.Guidelines.OFF)
                .setCropShape(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? CropImageView.CropShape.RECTANGLE : CropImageView.CropShape.OVAL)
                .setAspectRatio(5, 5)
                .start(getContext(), this);
    }

    /**
     * Target length in pixels for the longer side of a decoded camera photo, used as
     * inTargetDensity.
     */
    private final int MAX_SIZE = 1440;

    public void showDialogTakePhoto(boolean multiSelect, boolean needCrop) {
        hideKeyboard();
        if (getContext() == null)
            return;
        this.needCrop = needCrop;
        this.multiSelect = multiSelect;
        Dialog dialog = new Dialog(getContext());
        CustomDialog customDialog = new CustomDialog(dialog, R.layout.dialog_take_photo);
        customDialog.setTakePhoto(new DialogList.takePhoto() {
            @Override
            public void camera() {
                // Asks for CAMERA and WRITE_EXTERNAL_STORAGE under PERMISSIONS_CAMERA, the code
                // onRequestPermissionsResult uses to reopen the camera once granted.
                if (isEnabledPermisson(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, Constant.PERMISSIONS_CAMERA)) {
                    openCamera();
                }
            }

            @Override
            public void gallery() {
                if (isEnabledPermisson(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, Constant.READ_EXTERNAL_PERMISSION)) {
                    if (multiSelect) {
                        selectMultiPhoto();
                    } else {
                        openGallery();
                    }
                }
            }
        });
        customDialog.show();
    }

    /**
     * Returns null for a null file or a detached fragment, and the original file when compression
     * throws; otherwise a new file from Compressor with limits of 1280 wide, 720 high and quality
     * 90.
     */
    public File compressFile(File imageFile) {
        if (imageFile == null)
            return null;
        if (getContext() == null)
            return null;
        try {
            return new Compressor(getContext())
                    .setMaxHeight(720)
                    .setMaxWidth(1280)
                    .setQuality(90)
                    .compressToFile(imageFile);
        } catch (Exception e) {
            e.printStackTrace();
            return imageFile;
        }
    }

    /**
     * Decodes the photo twice, first only its bounds and then scaled, reads the EXIF orientation
     * in between, and returns the bitmap rotated when needed, or null if any step throws.
     */
    private Bitmap getRightAngleImage(String photoPath) {

        try {
            BitmapFactory.Options options = new BitmapFactory.Options();

            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(photoPath, options);

            /* Image resolution */
            int width = options.outWidth;
            int height = options.outHeight;

            // Scale is inTargetDensity/inDensity: a 4000x3000 photo gets inDensity 4000 and
            // decodes at 1440/4000 = 0.36, giving 1440x1080; a 1000x800 photo is scaled up by 1.44
            // to 1440x1152.
            if (width > height) {
                options.inDensity = width;
            } else {
                options.inDensity = height;
            }
            options.inScaled = true;
            options.inTargetDensity = MAX_SIZE;
            options.inJustDecodeBounds = false;
            InputStream istream = Objects.requireNonNull(getActivity()).getContentResolver().openInputStream(Uri.fromFile(picture));

            ExifInterface exif;
            // ExifInterface(InputStream) exists only from API 24, which SDK_INT > M selects; older
            // versions read EXIF from the file path.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                exif = new ExifInterface(istream);
            } else {
                exif = new ExifInterface(photoPath);
            }
            istream.close();
            int rotation = 0;
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // ROTATE_180 gives 180, ROTATE_270 gives 270, and NORMAL and UNDEFINED keep 0;
            // ROTATE_90 and the flip and transpose values land in default.
            switch (orientation) {
                case ExifInterface.ORIENTATION_NORMAL:
                case ExifInterface.ORIENTATION_UNDEFINED:
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
                default:
                    // any other orientation value is treated as a 90 degree turn
                    rotation = 90;
                    break;
            }
            Log.d("__cam", "getRightAngleImage: " + rotation);
            Bitmap bitmap = BitmapFactory.decodeFile(photoPath, options);
            Matrix matrix = new Matrix();
            // A quarter turn is applied only when the decoded bitmap is landscape; a portrait bitmap
            // is returned as decoded then. A half turn is applied whatever the shape.
            if (rotation > 0) {
                // Example: ROTATE_90 with a decoded 1440x1080 bitmap turns it to 1080x1440, while
                // a decoded 1080x1440 bitmap with the same tag is returned unrotated.
                if (bitmap.getWidth() > bitmap.getHeight() || rotation == 180) {
                    matrix.setRotate(rotation);
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

                }
            }
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Receives the camera JPEG, the resolved gallery file or the cropped output; for an uncropped
     * camera photo it may be called twice if the first call throws.
     */
    public abstract void onSingleImagePicked(File file);

    public abstract void onMultiImagePicked(ArrayList<Image> images);


}
