/*
 * Shows one centred text view holding the app name and, on the next line, the version name from
 * App.getAppVersionName.
 */
package com.syderix.sportunion.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.syderix.sportunion.R;
import com.syderix.sportunion.base.App;
import com.syderix.sportunion.base.BaseFragmentActivity;

/**
 * 关于我们：应用名称与版本
 */
public class AboutActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("关于我们");
		TextView about = new TextView(this);
		about.setGravity(Gravity.CENTER);
		about.setTextSize(18);
		about.setText(getString(R.string.app_name) + "\n版本 " + App.getAppVersionName());
		setCustomContentView(about);
	}
}
