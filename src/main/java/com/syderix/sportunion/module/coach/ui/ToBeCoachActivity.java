/*
 * Collects a coach application from a form of text fields and three drop lists, then submits it
 * over the network. Each drop-list pick stores the chosen item's name in a field. The post button
 * runs postWay, which checks the inputs in a fixed order and shows a toast for the first one that
 * fails. Only when every check passes does it send all values as request parameters through
 * NetWorkHelper. The reply goes to mHandler, which confirms and closes the screen when the
 * response body is non-null.
 */
package com.syderix.sportunion.module.coach.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Toast;

import com.syderix.sportunion.R;
import com.syderix.sportunion.base.BaseFragmentActivity;
import com.syderix.sportunion.helper.MetaProvider;
import com.syderix.sportunion.net.CommonHandler;
import com.syderix.sportunion.net.NetWorkHelper;
import com.syderix.sportunion.utils.StringUtils;
import com.syderix.sportunion.widgets.DropListButton;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

public class ToBeCoachActivity extends BaseFragmentActivity implements
		View.OnClickListener, DropListButton.OnDropListItemClickListener {
	private NetWorkHelper mNetHelper;
	private CircleImageView mAvatar;
	private EditText mNameEt, mAgeEt, mTelEt, mDescEt, mCertEt;

	private DropListButton mGender, mProject, mPrice;
	/**
	 * Each holds the getName() of the picked MetaProvider item and stays null until the user picks
	 * from the matching drop list; postWay rejects null or empty values.
	 */
	private String project, price, gender;
	private String url="http://203.0.113.1:8080/SportWeb/reservation/ReservationAction_getOrderbyUserIdAndOrderState.action";

	/**
	 * A non-null response object counts as a submitted application; a null one leaves the form
	 * open without a message.
	 */
	private CommonHandler mHandler = new CommonHandler(this) {
		@Override
		public void onSuccess(Message msg) {
			if (msg.obj != null) {
				Toast.makeText(ToBeCoachActivity.this, "申请已提交！", Toast.LENGTH_SHORT).show();
				finish();
			}
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCustomContentView(R.layout.activity_tobe_coach);
		setTitle("加入教练");
		initWidgets();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Each drop list gets the same MetaProvider list that onDropListItemClick later indexes by
	 * position, so the list given here and the list read there must match.
	 */
	private void initWidgets() {
		mAvatar = (CircleImageView) findViewById(R.id.avatar);
		mNameEt = (EditText) findViewById(R.id.et_name);
		mGender = (DropListButton) findViewById(R.id.dlb_gender);
		mGender.setDropListData(MetaProvider.genderList);
		mGender.setDropItemClickListener(this);
		mAgeEt = (EditText) findViewById(R.id.et_age);
		mTelEt = (EditText) findViewById(R.id.et_tel);
		mProject = (DropListButton) findViewById(R.id.dlb_project);
		mProject.setDropListData(MetaProvider.sportList);
		mProject.setDropItemClickListener(this);
		mPrice = (DropListButton) findViewById(R.id.dlb_price);
		mPrice.setDropListData(MetaProvider.coachSalaryList);
		mPrice.setDropItemClickListener(this);
		mDescEt = (EditText) findViewById(R.id.et_desc);
		mCertEt = (EditText) findViewById(R.id.et_cert);
		findViewById(R.id.post).setOnClickListener(this);
	}

	/**
	 * The checks stop at the first failure, so at most one toast shows per tap. Name, age and
	 * description are compared untrimmed with the empty string, while the phone is trimmed before
	 * StringUtils.isPhone. The drop-list values are checked last, in the order project, price,
	 * gender.
	 */
	private void postWay() {
		if (mNameEt.getText().toString().equals("")) {
			Toast.makeText(this, "姓名不能为空", Toast.LENGTH_SHORT).show();
		} else if (mAgeEt.getText().toString().equals("")) {
			Toast.makeText(this, "年龄不能为空", Toast.LENGTH_SHORT).show();
		} else if (!StringUtils.isPhone(mTelEt.getText().toString().trim())) {
			Toast.makeText(this, "手机号不正确", Toast.LENGTH_SHORT).show();
		} else if (mDescEt.getText().toString().equals("")) {
			Toast.makeText(this, "运动经历不能为空", Toast.LENGTH_SHORT).show();
		} else if (project == null || project.equals("") ) {
			Toast.makeText(this, "运动项目不能为空", Toast.LENGTH_SHORT).show();
		} else if (price == null || price.equals("")) {
			Toast.makeText(this, "价格不能为空", Toast.LENGTH_SHORT).show();
		} else if (gender == null || gender.equals("")) {
			Toast.makeText(this, "性别不能为空", Toast.LENGTH_SHORT).show();
		} else {
			HashMap<String, String> map = null;
			if (map == null) {
				map = new HashMap<String, String>();
			}
			map.put("user_avatar", "");
			map.put("coach_name", mNameEt.getText().toString());
			map.put("user_gender", gender);
			map.put("user_age", mAgeEt.getText().toString());
			map.put("user_Mobilephone", mTelEt.getText().toString());
			map.put("sport_id", project);
			map.put("coach_cost", price);
			map.put("coach_certificate_name", mCertEt.getText().toString());
			map.put("coach_experience", mDescEt.getText().toString());		
			// The request goes to the url field with mHandler as the callback, so the outcome
			// arrives in mHandler.onSuccess above.
			NetWorkHelper.getHelper(this).doStringRequestWithParams(url,
					mHandler, map);
		}
	}

	/**
	 * position indexes the list that was given to the clicked DropListButton; for example, picking
	 * the second gender row stores genderList.get(1).getName(). A view id outside the three cases
	 * changes nothing.
	 */
	public void onDropListItemClick(View clickView, AdapterView<?> parent,
			View view, int position, long id) {
		switch (clickView.getId()) {
		case R.id.dlb_project:
			project = MetaProvider.sportList.get(position).getName();
			break;
		case R.id.dlb_price:
			price = MetaProvider.coachSalaryList.get(position).getName();
			break;
		case R.id.dlb_gender:
			gender = MetaProvider.genderList.get(position).getName();
			break;
		}
	}

	@Override
	public void onClick(View v) {
		postWay();
	}
}
