/*
 * Lets a user change their password. The register button runs modifyPassword, which checks the
 * form and, if every check passes, shows a progress dialog and posts the phone, new password and
 * old password. mHandler takes the result: on success it shows a toast and closes the screen; on
 * error or failure it shows the server's message or a default text; and onCommon dismisses the
 * dialog.
 */
package com.syderix.sportunion.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.syderix.sportunion.R;
import com.syderix.sportunion.base.BaseFragmentActivity;
import com.syderix.sportunion.net.CommonHandler;
import com.syderix.sportunion.net.NetWorkHelper;
import com.syderix.sportunion.utils.StringUtils;

import java.util.HashMap;

import m.framework.utils.Utils;

public class ModifyPWActivity extends BaseFragmentActivity implements View.OnClickListener {
	private String secret;
	private EditText oldPassword, password, sure_password, phone;
	private String url = "http://203.0.113.10:8080/SportWeb/user/UserinfoAction_changePassword.action";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCustomContentView(genContentView(R.layout.modifypw_layout));
		init();
	}

	private void init() {
		setTitle("修改密码");
		oldPassword = (EditText) findViewById(R.id.old_password);
		phone = (EditText) findViewById(R.id.phone);
		password = (EditText) findViewById(R.id.password);
		sure_password = (EditText) findViewById(R.id.sure_password);

		findViewById(R.id.register).setOnClickListener(this);
	}

	Handler mHandler =  new CommonHandler(this) {
		@Override
		public void onSuccess(Message msg) {
			Toast.makeText(getApplicationContext(), "修改成功！", Toast.LENGTH_SHORT).show();
			finish();
		}
		
		// Error and failure use the same logic: the text of msg.obj is shown when it is non-empty,
		// otherwise the default failure text.
		@Override
		public void onError(Message msg) {
			String temp="修改失败";
			if (msg.obj!=null&&!Utils.isNullOrEmpty(msg.obj.toString())) {
				temp=msg.obj.toString();
			}
			Toast.makeText(ModifyPWActivity.this, temp, Toast.LENGTH_SHORT).show();
		}
		
		@Override
		public void onFail(Message msg) {
			String temp="修改失败";
			if (msg.obj!=null&&!Utils.isNullOrEmpty(msg.obj.toString())) {
				temp=msg.obj.toString();
			}
			Toast.makeText(ModifyPWActivity.this, temp, Toast.LENGTH_SHORT).show();
		}
		
		@Override
		public void onCommon(Message msg) {
			stopProgressDialog();
		}
	};

	private void modifyPassword() {
		// Checks run in order and stop at the first failure, each with its own toast: old password
		// present, phone present, new password at least 6 characters ("12345" fails, "123456"
		// passes), confirmation equal, and phone accepted by StringUtils.isPhone.
		if (oldPassword.getText().toString().equals("")) {
			Toast.makeText(this, "原密码不能为空", Toast.LENGTH_SHORT).show();
		} else if (phone.getText().toString().equals("")) {
			Toast.makeText(this, "联系电话不正确", Toast.LENGTH_SHORT).show();
		} else if (password.getText().toString().length() < 6) {
			Toast.makeText(this, "密码不可以小于六位", Toast.LENGTH_SHORT).show();
		} else if (!password.getText().toString().equals(sure_password.getText().toString())) {
			Toast.makeText(this, "密码输入不一致", Toast.LENGTH_SHORT).show();
		} else if (!StringUtils.isPhone(phone.getText().toString().trim())) {
			Toast.makeText(this, "手机号不正确", Toast.LENGTH_SHORT).show();

		} else {
			// The dialog opened here is closed by mHandler.onCommon. The phone is sent as
			// user_name and the old password as user_password next to new_password.
			startProgressDialog();
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("user_name", phone.getText().toString());
			params.put("new_password", password.getText().toString());
			params.put("user_password", oldPassword.getText().toString());
			NetWorkHelper.getHelper(this).doStringRequestWithParams(url, mHandler, params);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.register:
			modifyPassword();
			break;
		default:
			break;
		}
	}

}
