/*
 * Base activity for picking one gallery picture. fetchAPicture starts the chooser,
 * onActivityResult hands the result back to that same manager, and the chosen image reaches the
 * subclass through onImageChosenCallBack.
 */
package com.syderix.sportunion.base;

import android.content.Intent;

import com.kbeanie.imagechooser.api.ChosenImage;
import com.kbeanie.imagechooser.api.ImageChooserListener;
import com.kbeanie.imagechooser.api.ImageChooserManager;
import com.syderix.sportunion.utils.ToastUtils;

/**
 * 从相册取一张图片，选好后在主线程回调 onImageChosenCallBack
 */
public abstract class TakePhotoActivity extends BaseFragmentActivity implements ImageChooserListener {

	private ImageChooserManager imageChooserManager;

	protected void fetchAPicture() {
		// A new manager is made on every call, so only the latest request's result gets submitted.
		imageChooserManager = new ImageChooserManager(this, ImageChooserManager.REQUEST_PICK_PICTURE, "myfolder", true);
		imageChooserManager.setImageChooserListener(this);
		try {
			imageChooserManager.choose();
		} catch (Exception e) {
			ToastUtils.show("无法选择图片");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled picks, results for other requests, and results that arrive with no manager
		// (fetchAPicture was never called in this instance) are all dropped here.
		if (resultCode == RESULT_OK && requestCode == ImageChooserManager.REQUEST_PICK_PICTURE
				&& imageChooserManager != null) {
			imageChooserManager.submit(requestCode, data);
		}
	}

	@Override
	public void onImageChosen(final ChosenImage image) {
		// Posting to the UI thread lets subclasses touch views in onImageChosenCallBack whatever
		// thread the chooser calls back on.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				onImageChosenCallBack(image);
			}
		});
	}

	@Override
	public void onError(String reason) {
		ToastUtils.show(reason);
	}

	protected abstract void onImageChosenCallBack(ChosenImage image);
}
