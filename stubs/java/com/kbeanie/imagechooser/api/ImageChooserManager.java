/*
 * Stand-in for the image-chooser library. choose() starts the gallery (type 291) or the camera
 * (type 294) for a result; submit() copies the picked image into the app's folder, makes a
 * thumbnail beside it and reports both to the listener.
 */
package com.kbeanie.imagechooser.api;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class ImageChooserManager {

    public static final int REQUEST_PICK_PICTURE = 291;
    public static final int REQUEST_CAPTURE_PICTURE = 294;

    private final Activity mActivity;
    private final int mType;
    private final File mFolder;
    private ImageChooserListener mListener;
    private String mCapturePath;

    public ImageChooserManager(Activity activity, int type, String folderName, boolean shouldCreateThumbnails) {
        mActivity = activity;
        mType = type;
        mFolder = new File(activity.getExternalFilesDir(null) != null ? activity.getExternalFilesDir(null)
                : activity.getFilesDir(), folderName);
    }

    public void setImageChooserListener(ImageChooserListener listener) {
        mListener = listener;
    }

    /** Starts the picker; for the camera, returns the path the photo will be written to. */
    public String choose() throws Exception {
        if (!mFolder.isDirectory() && !mFolder.mkdirs()) {
            throw new IllegalArgumentException("cannot create " + mFolder);
        }
        Intent intent;
        if (mType == REQUEST_CAPTURE_PICTURE) {
            mCapturePath = new File(mFolder, System.currentTimeMillis() + ".jpg").getAbsolutePath();
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mCapturePath)));
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
        }
        mActivity.startActivityForResult(intent, mType);
        return mCapturePath;
    }

    public void reinitialize(String path) {
        mCapturePath = path;
    }

    public void submit(int requestCode, Intent data) {
        try {
            File original = new File(mFolder, System.currentTimeMillis() + "_original.jpg");
            mFolder.mkdirs();
            InputStream in = mCapturePath != null && requestCode == REQUEST_CAPTURE_PICTURE
                    ? new java.io.FileInputStream(mCapturePath)
                    : mActivity.getContentResolver().openInputStream(data.getData());
            OutputStream out = new FileOutputStream(original);
            try {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
            } finally {
                in.close();
                out.close();
            }
            Bitmap bitmap = BitmapFactory.decodeFile(original.getAbsolutePath());
            if (bitmap == null) {
                throw new IllegalStateException("not an image");
            }
            int w = Math.min(200, bitmap.getWidth());
            int h = Math.max(1, bitmap.getHeight() * w / bitmap.getWidth());
            File thumbnail = new File(mFolder, original.getName().replace("_original", "_thumbnail"));
            OutputStream t = new FileOutputStream(thumbnail);
            Bitmap.createScaledBitmap(bitmap, w, h, true).compress(Bitmap.CompressFormat.JPEG, 90, t);
            t.close();
            mListener.onImageChosen(new ChosenImage(thumbnail.getAbsolutePath()));
        } catch (Exception e) {
            mListener.onError(e.getMessage() == null ? e.toString() : e.getMessage());
        }
    }
}
