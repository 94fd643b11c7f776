/*
 * Reuses the name-editing layout to submit a new phone number. The click posts the login token and
 * the entered text, and mHandler reports the outcome according to msg.arg1.
 */
package com.syderix.sportunion.module.mine.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.syderix.sportunion.R;
import com.syderix.sportunion.base.BaseFragmentActivity;
import com.syderix.sportunion.manager.UserManager;
import com.syderix.sportunion.net.CommonHandler;
import com.syderix.sportunion.net.NetWorkHelper;

import java.util.HashMap;

public class ModifyPhoneActivity extends BaseFragmentActivity {
	/**
	 * Compares msg.arg1 with CommonHandler's FAIL and SUCCESS codes and ignores other values. On
	 * success it sets RESULT_OK with the text currently in the field under user_nickname, but it
	 * leaves the screen open.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.arg1) {
			case CommonHandler.FAIL:
				Toast.makeText(ModifyPhoneActivity.this, "修改电话失败", Toast.LENGTH_SHORT).show();

				break;
			case CommonHandler.SUCCESS:
				Toast.makeText(ModifyPhoneActivity.this, "修改电话成功", Toast.LENGTH_SHORT).show();
				Intent i = new Intent();
				// Reads the field when the response arrives, not when the request was sent.
				i.putExtra("user_nickname", et(R.id.et_name).getText().toString());
				setResult(RESULT_OK, i);
				break;

			default:
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCustomContentView(R.layout.activity_chage_name);
		et(R.id.et_name).setHint("请输入新的电话");
		v(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("session_id", UserManager.getInstance().fetchLoginToken());
				params.put("user_nickname", et(R.id.et_name).getText().toString());
				NetWorkHelper.getHelper(ModifyPhoneActivity.this).doStringRequestWithParams("http://203.0.113.10:8080/SportWeb/", mHandler, params);
			}

		});
	}
}
