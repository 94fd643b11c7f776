/*
 * A login screen that checks both fields are filled and sends user_name and user_password through
 * UserManager.login. On success, it parses the returned JSON into a User, stores it as the
 * logged-in user and finishes. The handler's onCommon stops the progress dialog started on submit.
 * needMe is a separate static check that only reads UserManager's login state.
 */
package com.syderix.sportunion.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.syderix.sportunion.R;
import com.syderix.sportunion.base.BaseFragmentActivity;
import com.syderix.sportunion.db.dao.User;
import com.syderix.sportunion.manager.UserManager;
import com.syderix.sportunion.net.CommonHandler;

import java.util.HashMap;

import m.framework.utils.Utils;

/**
 * 登录：保存登录用户后结束，调用方在 onResume 里重新检查
 */
public class LoginActivity extends BaseFragmentActivity implements View.OnClickListener {

	public interface OnCallBack {
		void isLogin();

		void isLogout();
	}

	/** 已登录回调 isLogin，否则 isLogout */
	public static void needMe(Context context, OnCallBack callBack) {
		// Calls back synchronously; the context argument is not used.
		if (UserManager.getInstance().isLogin()) {
			callBack.isLogin();
		} else {
			callBack.isLogout();
		}
	}

	private EditText phone, password;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCustomContentView(genContentView(R.layout.login_layout));
		setTitle("登录");
		phone = (EditText) findViewById(R.id.phone);
		password = (EditText) findViewById(R.id.password);
		findViewById(R.id.login).setOnClickListener(this);
	}

	private Handler loginHandler = new CommonHandler(this) {

		@Override
		public void onSuccess(Message msg) {
			// Dates in the reply are parsed as yyyy-MM-dd; msg.obj is read through toString, so it
			// has to be non-null here.
			Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();
			User usr = gson.fromJson(msg.obj.toString(), User.class);
			UserManager.getInstance().saveLoginedUser(usr);
			finish();
		}

		@Override
		public void onCommon(Message msg) {
			stopProgressDialog();
		}

		@Override
		public void onFail(Message msg) {
			String temp = "登录失败";
			// A null or empty message falls back to 登录失败; otherwise the server's text is shown,
			// such as 用户名或密码错误 for a wrong password.
			if (msg.obj != null && !Utils.isNullOrEmpty(msg.obj.toString())) {
				temp = msg.obj.toString();
			}
			Toast.makeText(LoginActivity.this, temp, Toast.LENGTH_SHORT).show();
		}
	};

	@Override
	public void onClick(View v) {
		// The phone is trimmed both here and when sent, but the password never is: " 123456" is
		// sent with its leading space, and only a completely empty password is refused.
		if (phone.getText().toString().trim().equals("")) {
			Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
		} else if (password.getText().toString().equals("")) {
			Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
		} else {
			startProgressDialog();
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("user_name", phone.getText().toString().trim());
			params.put("user_password", password.getText().toString());
			UserManager.getInstance().login(this, params, loginHandler);
		}
	}
}
