/*
 * Compares the installed versionCode with version_code from a server map. Only when the server's
 * value is strictly higher does it show a dialog whose positive button opens download_url with
 * ACTION_VIEW.
 */
package com.syderix.sportunion.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.util.Map;

/**
 * 版本更新：服务端版本号比已安装的新时，弹框提供下载
 */
public class UpdateManager {

	private final Context mContext;

	public UpdateManager(Context context) {
		mContext = context;
	}

	/** map: version_code、version_name、download_url、update_note */
	public void checkUpdate(final Map<String, String> map) {
		int installed;
		try {
			installed = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return;
		}
		int latest;
		try {
			// A null map or a missing or non-numeric version_code ends the check without a dialog,
			// since the NullPointerException and NumberFormatException this raises are both
			// RuntimeExceptions.
			latest = Integer.parseInt(map.get("version_code"));
		} catch (RuntimeException e) {
			return;
		}
		// With 12 installed, "12" or "11" shows nothing and "13" shows the dialog.
		if (latest <= installed) {
			return;
		}
		new AlertDialog.Builder(mContext)
				.setTitle("发现新版本 " + map.get("version_name"))
				.setMessage(map.get("update_note"))
				.setPositiveButton("立即下载", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(map.get("download_url"))));
					}
				})
				.setNegativeButton("以后再说", null)
				.show();
	}
}
