/*
 * Runs sign-up by phone number. The timer button calls onTimerClick, which checks the phone and
 * asks for a verification code, and vCodeHandler keeps the secret returned with it. register
 * checks the form and posts phone, password, secret, code, device id and chosen interests. On
 * success mHandler calls login, and loginHandler stores the returned user through UserManager
 * before the screen closes. Interests come back from InterestSelectActivity through
 * onActivityResult under request code 1111.
 */
package com.syderix.sportunion.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syderix.sportunion.R;
import com.syderix.sportunion.base.App;
import com.syderix.sportunion.base.BaseFragmentActivity;
import com.syderix.sportunion.db.dao.User;
import com.syderix.sportunion.manager.UserManager;
import com.syderix.sportunion.module.mine.ui.InterestSelectActivity;
import com.syderix.sportunion.net.CommonHandler;
import com.syderix.sportunion.net.NetWorkHelper;
import com.syderix.sportunion.ui.webview.CommonWebViewActivity;
import com.syderix.sportunion.utils.StringUtils;
import com.syderix.sportunion.utils.ToastUtils;
import com.syderix.sportunion.widgets.TimerButton;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;

import m.framework.utils.Utils;

public class RegisterActivity extends BaseFragmentActivity implements View.OnClickListener,
		TimerButton.OnClickCallBack {

	/**
	 * Set by vCodeHandler from the code response. It stays null until a code request succeeds, and
	 * register sends whatever value it holds.
	 */
	private String secret;
	private EditText code, password, sure_password, phone;
	private LinearLayout deal_layout;
	private ImageView agreementImageView;
	private CheckBox checkbox;
	private TimerButton time_btn;
	private String url = "http://203.0.113.10:8080/SportWeb/user/UserinfoAction_insert.action";
	/**
	 * Both start empty, so registering without picking interests sends empty strings;
	 * onActivityResult replaces them.
	 */
	private String interestsIds = "";
	private String interestsName = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCustomContentView(genContentView(R.layout.register_layout));
		init();
	}

	private void init() {
		setTitle("注册");
		code = (EditText) findViewById(R.id.code);
		phone = (EditText) findViewById(R.id.phone);
		password = (EditText) findViewById(R.id.password);
		sure_password = (EditText) findViewById(R.id.sure_password);
		checkbox = (CheckBox) findViewById(R.id.checkbox);
		deal_layout = (LinearLayout) findViewById(R.id.deal_layout);
		time_btn = (TimerButton) findViewById(R.id.time_btn);
		findViewById(R.id.register).setOnClickListener(this);
		time_btn.setOnClickCallBackListener(this);
		deal_layout.setOnClickListener(this);
		// 用户协议
		agreementImageView = (ImageView) findViewById(R.id.agreementImageView);
		agreementImageView.setOnClickListener(this);
		findViewById(R.id.interests_layout).setOnClickListener(this);
		((TextView) findViewById(R.id.tv_interests)).setText("");

	}

	private Handler vCodeHandler = new CommonHandler(this) {

		@Override
		public void onSuccess(Message msg) {
			if (msg.obj != null) {
				JSONObject jObj = JSON.parseObject(msg.obj.toString());
				secret = jObj.getString("secret");
				Toast.makeText(RegisterActivity.this, "验证码已发送。", Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		public void onError(Message msg) {
			Toast.makeText(RegisterActivity.this, "发送失败，请稍后重试。", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onFail(Message msg) {
			Toast.makeText(RegisterActivity.this, "发送失败，请稍后重试。", Toast.LENGTH_SHORT).show();
		}
	};

	private Handler mHandler = new CommonHandler(this) {
		@Override
		public void onSuccess(Message msg) {
			Toast.makeText(getApplicationContext(), "注册成功！", Toast.LENGTH_SHORT).show();
			// Success logs in at once with the same phone and password, so the user does not have
			// to sign in by hand.
			login();
		}

		@Override
		public void onError(Message msg) {
			String temp = "注册失败";
			if (msg.obj != null && !Utils.isNullOrEmpty(msg.obj.toString())) {
				temp = msg.obj.toString();
			}
			Toast.makeText(RegisterActivity.this, temp, Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onFail(Message msg) {
			String temp = "注册失败";
			if (msg.obj != null && !Utils.isNullOrEmpty(msg.obj.toString())) {
				temp = msg.obj.toString();
			}
			Toast.makeText(RegisterActivity.this, temp, Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onCommon(Message msg) {
			stopProgressDialog();
		}
	};

	private Handler loginHandler = new CommonHandler(this) {

		@Override
		public void onSuccess(Message msg) {
			// Dates in the user JSON are read with the yyyy-MM-dd pattern. Saving the User makes
			// the new account the logged-in one before finish.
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
		public void onError(Message msg) {
			Toast.makeText(RegisterActivity.this, "用户名或密码错误", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onFail(Message msg) {
			Toast.makeText(RegisterActivity.this, "该用户未注册成功", Toast.LENGTH_SHORT).show();

		}
	};

	// 短信验证回调：arg2 为 -1 表示成功，arg1 为 3 表示提交验证码，2 表示获取验证码
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int event = msg.arg1;
			int result = msg.arg2;
			Object data = msg.obj;
			// A successful submit event sends the registration without secret or vcode and reuses
			// mHandler, so success still leads to login.
			if (result == -1) {
				if (event == 3) {
					HashMap<String, String> params = new HashMap<String, String>();
					params.put("user_name", phone.getText().toString());
					params.put("user_password", password.getText().toString());
					params.put("device_id", App.getDeviceId_2());
					NetWorkHelper.getHelper(RegisterActivity.this).doStringRequestWithParams(url, mHandler, params);

				} else if (event == 2) {
					Toast.makeText(getApplicationContext(), "验证码已经发送", Toast.LENGTH_SHORT).show();
				}
			} else {
				// Only a failed submit event is reported. The dialog is stopped here because no
				// request was posted, so mHandler will not stop it. On this path data is cast to
				// Throwable.
				if (event == 3) {
					stopProgressDialog();
					Toast.makeText(RegisterActivity.this, "提交验证码失败", Toast.LENGTH_SHORT).show();
					((Throwable) data).printStackTrace();
				}
			}
		}
	};

	private void login() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("user_name", phone.getText().toString());
		params.put("user_password", password.getText().toString());
		UserManager.getInstance().login(this, params, loginHandler);
	}

	private void register() {
		// Checks run in order and stop at the first failure: code present, phone valid, password
		// at least 6 characters, confirmation equal, agreement box ticked. Only then is the dialog
		// shown and the request posted.
		if (code.getText().toString().equals("")) {
			Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
		} else if (!StringUtils.isPhone(phone.getText().toString())) {
			Toast.makeText(this, "联系电话不正确", Toast.LENGTH_SHORT).show();
		} else if (password.getText().toString().length() < 6) {
			Toast.makeText(this, "密码不可以小于六位", Toast.LENGTH_SHORT).show();
		} else if (!password.getText().toString().equals(sure_password.getText().toString())) {
			Toast.makeText(this, "密码输入不一致", Toast.LENGTH_SHORT).show();
		} else if (!checkbox.isChecked()) {
			Toast.makeText(this, "您尚未同意云帆体育用户协议", Toast.LENGTH_SHORT).show();
		} else {
			startProgressDialog();
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("user_name", phone.getText().toString());
			params.put("user_password", password.getText().toString());
			params.put("secret", secret);
			params.put("vcode", code.getText().toString());
			params.put("device_id", App.getDeviceId_2());
			params.put("interests", interestsIds);
			params.put("interestsName", interestsName);
			NetWorkHelper.getHelper(this).doStringRequestWithParams(url, mHandler, params);

		}

	}

	@Override
	public void onClick(View v) {
		// The map is only filled for the interests row. It passes the current ids to
		// InterestSelectActivity, and the result comes back under request code 1111.
		Map<String, String> paramsMap = new HashMap<String, String>();
		switch (v.getId()) {
		case R.id.register:
			register();
			break;
		case R.id.interests_layout:
			paramsMap.clear();
			paramsMap.put("interests", interestsIds);
			go(this, InterestSelectActivity.class, 1111, paramsMap);
			break;

		case R.id.deal_layout:
			// Tapping the agreement row flips the checkbox, so the whole row acts as its toggle.
			if (checkbox.isChecked()) {
				checkbox.setChecked(false);
			} else {
				checkbox.setChecked(true);
			}
			break;
		case R.id.agreementImageView:
			// Opens the bundled agreement page in CommonWebViewActivity, with its title and asset
			// path passed as extras.
			Intent intent = new Intent(RegisterActivity.this, CommonWebViewActivity.class);
			intent.putExtra("title", "云帆体育软件许可与服务协议");
			intent.putExtra("url", "file:///android_asset/html/UserRegisterProtocol.htm");
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result for 1111 changes anything, so a cancelled pick keeps the earlier
		// interests. The names are both shown and kept for the request.
		if (resultCode == RESULT_OK) {
			if (requestCode == 1111) {
				TextView interestsTextView = (TextView) findViewById(R.id.tv_interests);
				interestsTextView.setText(data.getStringExtra("interestsNames"));
				interestsIds = data.getStringExtra("interestsIds");
				interestsName = data.getStringExtra("interestsNames");
			}
		}

	}

	@Override
	public void onTimerClick() {
		// An invalid phone cancels the countdown the button started and enables the button again,
		// so the user can fix the number and retry without waiting.
		if (!StringUtils.isPhone(phone.getText().toString().trim())) {

			time_btn.clearTimer();
			time_btn.setEnabled(true);
			ToastUtils.show("手机号不正确");
			return;
		}
		String url = "http://203.0.113.10:8080/SportWeb/vcode/VCodeAction_send.action";
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("phone", phone.getText().toString().trim());
		params.put("type", "1");
		// The reply goes to vCodeHandler, which stores the secret that register must send back
		// with the code.
		NetWorkHelper.getHelper(this).doStringRequestWithParams(url, vCodeHandler, params);
	}
}
