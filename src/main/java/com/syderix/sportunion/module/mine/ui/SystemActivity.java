/*
 * Settings screen with rows for about, feedback and clearing. Tapping about opens AboutActivity.
 * Tapping clear shows the progress dialog, then dismisses it after a short delay and confirms with
 * a toast.
 */
package com.syderix.sportunion.module.mine.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.syderix.sportunion.R;
import com.syderix.sportunion.base.BaseFragmentActivity;
import com.syderix.sportunion.ui.AboutActivity;
import com.syderix.sportunion.widgets.CustomProgressDialog;

/**
 * @Description: 设置
 */
public class SystemActivity extends BaseFragmentActivity implements View.OnClickListener {

	private LinearLayout aboutus_layout;
	private LinearLayout freedback_lauout;
	private LinearLayout clear_layout;
	private CustomProgressDialog progressDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCustomContentView(genContentView(R.layout.system_layout));

		setTitle("设置");

		aboutus_layout = (LinearLayout) findViewById(R.id.about_us_layout);
		freedback_lauout = (LinearLayout) findViewById(R.id.freedback_layout);
		clear_layout = (LinearLayout) findViewById(R.id.clear_layout);

		aboutus_layout.setOnClickListener(this);
		freedback_lauout.setOnClickListener(this);
		clear_layout.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.about_us_layout:
			go(this, AboutActivity.class);
			break;
		case R.id.clear_layout:
			startProgressDialog();
			// The Runnable runs on the main thread 500 ms later, so the dialog stays up for half a
			// second before the toast appears.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					stopProgressDialog();
					Toast.makeText(SystemActivity.this, "已清除！", Toast.LENGTH_SHORT).show();
				}
			}, 500);
			
			break;
		default:
			break;
		}
	}
}
