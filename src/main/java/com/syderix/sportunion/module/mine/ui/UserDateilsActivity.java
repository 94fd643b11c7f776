/*
 * Shows and edits the logged-in user's profile. onCreate fills each row from the User held by
 * UserManager and wires each row to an editor: ChangeNameActivity for text fields,
 * InterestSelectActivity for interests, a bottom popup list for gender and the inherited image
 * chooser for the avatar. Each result lands in onActivityResult, which writes it into user or a
 * local field and reveals the hidden save item. Saving sends everything through updateMessage, and
 * saveHandler stores the returned user and closes the screen. Nothing reaches the server until
 * save is tapped.
 */
package com.syderix.sportunion.module.mine.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.syderix.sportunion.R;
import com.syderix.sportunion.base.TakePhotoActivity;
import com.syderix.sportunion.db.dao.User;
import com.syderix.sportunion.helper.MetaProvider;
import com.syderix.sportunion.manager.UserManager;
import com.syderix.sportunion.net.CommonHandler;
import com.syderix.sportunion.net.NetWorkHelper;
import com.syderix.sportunion.utils.Device;
import com.syderix.sportunion.utils.StringUtils;
import com.syderix.sportunion.utils.ToastUtils;
import com.syderix.sportunion.widgets.CircleNetworkImageView;
import com.syderix.sportunion.widgets.DropListButton;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.kbeanie.imagechooser.api.ChosenImage;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import m.framework.utils.Utils;

/**
 * @Description: 用户详细资料
 */
public class UserDateilsActivity extends TakePhotoActivity implements View.OnClickListener {

	/**
	 * Request code for the nickname editor; the other editors use 1111 for interests, 2222 for
	 * address, 3333 for height, 4444 for weight, 5555 for email and 6666 for age.
	 */
	private final int REQUEST_CODE = 1;

	/**
	 * Gender code sent on save. -1 means unknown and keeps userGender out of the request; 1 and 2
	 * come from the stored gender or from the popup.
	 */
	private int genderType = -1;
	private User user;
	private String mNickName;
	private TextView sex;
	private CircleNetworkImageView vAvatar;
	/**
	 * Avatar picked in this session; while it is null, the save request carries no image.
	 */
	private File avatarFile;
	private MyAdapter mAdatper;
	private PopupWindow pop;
	private DropListButton menuItem;
	/**
	 * Labels shown after a popup choice. Index i must name the same gender as
	 * MetaProvider.genderList entry i, because the list rows and the stored id both come from
	 * genderList.
	 */
	private String[] mDropDatas = new String[] { "男", "女" };
	private ListView mListView;
	private View view;
	private TextView heightTextView;
	private TextView weightTextView;
	private TextView areaTextView;
	private TextView emailTextView;
	private TextView mobileTextView;
	private TextView ageTextView;
	/**
	 * Interest ids and names returned by InterestSelectActivity, kept here rather than in user and
	 * sent with the save.
	 */
	private String interestsIds = "";
	private String interestsName = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("个人信息");

		view = genContentView(R.layout.userdetails_layout);
		setCustomContentView(view);

		vAvatar = (CircleNetworkImageView) v(R.id.iv_avatar);
		vAvatar.setOnClickListener(this);
		findViewById(R.id.name_layout).setOnClickListener(this);
		findViewById(R.id.sex_layout).setOnClickListener(this);
		findViewById(R.id.phone_layout).setOnClickListener(this);
		findViewById(R.id.btn_logout).setOnClickListener(this);

		// user is read once here; all later edits and the save request use this object.
		user = UserManager.getInstance().getLoginUser();

		findViewById(R.id.interests_layout).setOnClickListener(this);

		// Null interests become empty strings, so the selector and the save request never receive
		// null.
		interestsIds = user.getInterests() == null ? "" : user.getInterests();
		interestsName = user.getInterestsName() == null ? "" : user.getInterestsName();
		TextView interestsTextView = (TextView) findViewById(R.id.tv_interests);
		interestsTextView.setText(user.getInterestsName());

		sex = (TextView) findViewById(R.id.tv_sex);

		// The same drawable is passed for both fallback slots of the avatar load.
		NetWorkHelper.getHelper(this).loadImage(user.getUser_avatar(), vAvatar, R.drawable.user_center_image2,
				R.drawable.user_center_image2);

		mNickName = user.getUser_nickname() == null ? "" : user.getUser_nickname();
		tv(R.id.tv_name).setText(mNickName);
		sex.setText(getGender(user));
		tv(R.id.phone).setText(user.getUser_Mobilephone() == null ? "" : user.getUser_Mobilephone());

		// initDropMenu must run before any click on the gender row, because that click shows pop.
		initDropMenu();
		init();

		mobileTextView = (TextView) findViewById(R.id.mobileTextView);
		mobileTextView.setText(user.getUser_Mobilephone());
		
		areaTextView = (TextView) findViewById(R.id.areaTextView);
		areaTextView.setText(StringUtils.isNullOrEmpty(user.getUser_address()) ? "未设置" : user.getUser_address());
		findViewById(R.id.areaLayout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Map<String, String> params = new HashMap<String, String>();
				params.put("name", areaTextView.getText().toString());
				params.put("title", "修改地址");
				// Every text editor reuses ChangeNameActivity, passing the current text as "name"
				// along with a screen title. The edited value comes back under "user_nickname"
				// whatever the field is.
				go(UserDateilsActivity.this, ChangeNameActivity.class, 2222, params);
			}
		});
		
		heightTextView = (TextView) findViewById(R.id.heightTextView);
		heightTextView.setText(StringUtils.isNullOrEmpty(user.getBodyHeight()) ? "未设置" : user.getBodyHeight());
		findViewById(R.id.heightLayout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Map<String, String> params = new HashMap<String, String>();
				params.put("name", heightTextView.getText().toString());
				params.put("title", "修改身高");
				go(UserDateilsActivity.this, ChangeNameActivity.class, 3333, params);
			}
		});
		
		weightTextView = (TextView) findViewById(R.id.weightTextView);
		weightTextView.setText(StringUtils.isNullOrEmpty(user.getBodyWeight()) ? "未设置" : user.getBodyWeight());
		findViewById(R.id.weightLayout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Map<String, String> params = new HashMap<String, String>();
				params.put("name", weightTextView.getText().toString());
				params.put("title", "修改体重");
				go(UserDateilsActivity.this, ChangeNameActivity.class, 4444, params);
			}
		});

		emailTextView = (TextView) findViewById(R.id.emailTextView);
		emailTextView.setText(StringUtils.isNullOrEmpty(user.getUser_mail()) ? "未设置" : user.getUser_mail());
		findViewById(R.id.emailLayout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Map<String, String> params = new HashMap<String, String>();
				params.put("name", emailTextView.getText().toString());
				params.put("title", "修改邮箱");
				go(UserDateilsActivity.this, ChangeNameActivity.class, 5555, params);
			}
		});

		ageTextView = (TextView) findViewById(R.id.tv_age);
		// Age is shown as a number; the editor returns it as text, which onActivityResult parses.
		ageTextView.setText(String.valueOf(user.getUser_age()));
		findViewById(R.id.age_layout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Map<String, String> params = new HashMap<String, String>();
				params.put("name", ageTextView.getText().toString());
				params.put("title", "年龄");
				go(UserDateilsActivity.this, ChangeNameActivity.class, 6666, params);
			}
		});
	}

	/**
	 * Converts the stored gender code to a label and records it in genderType. "1" gives 男 and 1,
	 * and "2" gives 女 and 2. Null or any other number gives an empty label and leaves genderType
	 * at -1.
	 */
	private String getGender(User user) {
		String s;
		if (user.getUser_gender() == null) {
			s = "";
		} else {
			int type = Integer.valueOf(user.getUser_gender());
			switch (type) {
			case 1:
				genderType = 1;
				s = "男";
				break;
			case 2:
				genderType = 2;
				s = "女";
				break;
			default:
				s = "";
				break;
			}
		}
		return s;
	}

	/**
	 * Creates the save item hidden on the right of the title bar. It appears only after an edit
	 * succeeds or a gender is picked, and tapping it calls updateMessage.
	 */
	private void init() {
		menuItem = (DropListButton) View.inflate(this, R.layout.menu_item_my_detail, null);
		menuItem.setText("保存");
		menuItem.setVisibility(View.GONE);

		rMenuItems.add(menuItem);
		addMenuItem(rMenuItems, ADD_RIGHT);
		menuItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				updateMessage();
			}
		});
	}

	@Override
	public void onClick(View v) {
		Map<String, String> paramsMap = new HashMap<String, String>();
		switch (v.getId()) {
		case R.id.iv_avatar:
			fetchAPicture();
			break;
		case R.id.interests_layout:
			paramsMap.clear();
			paramsMap.put("interests", interestsIds);
			go(UserDateilsActivity.this, InterestSelectActivity.class, 1111, paramsMap);
			break;
		case R.id.name_layout:
			Map<String, String> params = new HashMap<String, String>();
			params.put("name", mNickName);
			params.put("title", "修改昵称");
			go(UserDateilsActivity.this, ChangeNameActivity.class, REQUEST_CODE, params);
			break;
		case R.id.sex_layout:
			// The popup is 360 px tall, so placing its top at the screen height minus its height
			// puts it flush with the bottom edge; on a 1920 px screen, for example, it starts at y
			// 1560.
			pop.showAtLocation(view, Gravity.NO_GRAVITY, 0, Device.screenHeight - pop.getHeight());
			break;
		case R.id.btn_logout:
			// After logout the screen has no user to show, so it closes.
			UserManager.getInstance().logout();
			finish();
			break;

		default:
			break;
		}
	}

	private void initDropMenu() {
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		mListView = new ListView(this);
		mListView.setLayoutParams(p);

		mAdatper = new MyAdapter();
		mListView.setAdapter(mAdatper);

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				pop.dismiss();
				sex.setText(mDropDatas[position]);
				// The popup choice overrides whatever getGender set and marks the profile as
				// changed.
				genderType = Integer.valueOf(MetaProvider.genderList.get(position).getId());
				menuItem.setVisibility(View.VISIBLE);
			}
		});

		pop = new PopupWindow(this);
		pop.setWidth(Device.screenWidth);
		pop.setAnimationStyle(R.style.pop_bottom_of_screen_anim_style);
		// Fixed pixel height that the gender-row click uses to place the popup.
		pop.setHeight(360);
		pop.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffffff")));
		pop.setOutsideTouchable(false);
		// Focusable, so the list inside the popup receives touches and keys.
		pop.setFocusable(true);

		pop.setContentView(mListView);
	}

	/**
	 * Only RESULT_OK results are applied, and each request code updates one field and its text
	 * view. A cancelled editor changes nothing and leaves the save item as it was.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
			mNickName = data.getStringExtra("user_nickname");
			tv(R.id.tv_name).setText(mNickName);
		} else if (resultCode == RESULT_OK && requestCode == 1111) {
			TextView interestsTextView = (TextView) findViewById(R.id.tv_interests);
			interestsTextView.setText(data.getStringExtra("interestsNames"));
			interestsIds = data.getStringExtra("interestsIds");
			interestsName = data.getStringExtra("interestsNames");
		} else if (resultCode == RESULT_OK && requestCode == 2222) {
			// Address, height, weight and email are written straight into user, which
			// updateMessage reads later.
			user.setUser_address(data.getStringExtra("user_nickname"));
			tv(R.id.areaTextView).setText(user.getUser_address());
		} else if (resultCode == RESULT_OK && requestCode == 3333) {
			user.setBodyHeight(data.getStringExtra("user_nickname"));
			tv(R.id.heightTextView).setText(user.getBodyHeight());
		} else if (resultCode == RESULT_OK && requestCode == 4444) {
			user.setBodyWeight(data.getStringExtra("user_nickname"));
			tv(R.id.weightTextView).setText(user.getBodyWeight());
		} else if (resultCode == RESULT_OK && requestCode == 5555) {
			user.setUser_mail(data.getStringExtra("user_nickname"));
			tv(R.id.emailTextView).setText(user.getUser_mail());
		} else if (resultCode == RESULT_OK && requestCode == 6666) {
			// Example: "25" sets the age to 25. "abc" throws NumberFormatException, shows the
			// format toast and keeps the old age, yet the save item still appears below.
			try {
				int age = Integer.parseInt(data.getStringExtra("user_nickname"));
				user.setUser_age(age);
				tv(R.id.tv_age).setText(String.valueOf(user.getUser_age()));
			} catch (Exception e) {
				ToastUtils.show("用户年龄格式不正确");
			}
		}

		// Any accepted result, including a rejected age, reveals the save item.
		if (resultCode == RESULT_OK) {
			menuItem.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Feeds the gender popup from MetaProvider.genderList, one simple_list_item_1 row per entry
	 * showing its name; items and ids are just positions.
	 */
	private class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return MetaProvider.genderList.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses a recycled row when one is given; the layout is a plain TextView, hence the
			// cast.
			if (convertView == null) {
				convertView = View.inflate(UserDateilsActivity.this, android.R.layout.simple_list_item_1, null);
			}
			((TextView) convertView).setText(MetaProvider.genderList.get(position).getName());
			return convertView;
		}

	}

	/**
	 * Builds one form with every editable field and posts it to the update endpoint with
	 * saveHandler as the callback. Fields the user never edited are sent with their loaded values.
	 */
	private void updateMessage() {
		HashMap<String, String> params = new HashMap<String, String>();
		// Concatenating "" turns a null token into the text "null" rather than a null parameter.
		params.put("session_id", UserManager.getInstance().fetchLoginToken() + "");
		params.put("userNickname", mNickName);
		params.put("userId", user.getUser_id());
		params.put("interests", interestsIds);
		params.put("interestsName", interestsName);
		params.put("bodyHeight", user.getBodyHeight());
		params.put("bodyWeight", user.getBodyWeight());
		params.put("userAddress", user.getUser_address());
		params.put("userMail", user.getUser_mail());
		params.put("userAge", user.getUser_age() + "");
		if (genderType > 0) {
			params.put("userGender", String.valueOf(genderType));
		}

		// Example: "IMG_1.png" gives the name IMG_1 and the type png. A name such as "a.b.jpg", or
		// one without a dot, does not split into exactly two parts, so the name becomes the
		// current time in milliseconds and the type png.
		if (avatarFile != null) {
			HashMap<String, File> files = new HashMap<String, File>();
			files.put("user_avatar", avatarFile);
			String[] s = avatarFile.getName().split("\\.");
			String name = String.valueOf(System.currentTimeMillis());
			String suffix = "png";
			if (s.length == 2) {
				name = s[0];
				suffix = s[1];
			}
			params.put("imageFileName", name);
			params.put("imageContentType", suffix);
			NetWorkHelper.getHelper(this).uploadComplexData2(
					"http://203.0.113.10:8081/SportAdmin/main/api/updateUserInfo", saveHandler, avatarFile, params);
		} else {
			NetWorkHelper.getHelper(this).uploadComplexData2(
					"http://203.0.113.10:8081/SportAdmin/main/api/updateUserInfo", saveHandler, null, params);
		}
	}

	/**
	 * onCommon dismisses the progress dialog. On success the reply is parsed as a User, handed to
	 * UserManager and the screen closes.
	 */
	private Handler saveHandler = new CommonHandler(this) {
		@Override
		public void onSuccess(Message msg) {
			Toast.makeText(getApplicationContext(), "保存成功！", Toast.LENGTH_SHORT).show();
			// Date fields in the reply are read in yyyy-MM-dd form.
			Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();
			User usr = gson.fromJson(msg.obj.toString(), User.class);
			UserManager.getInstance().updateLoginedUser(usr);

			finish();
		};

		@Override
		public void onCommon(Message msg) {
			stopProgressDialog();
		};

		@Override
		public void onError(Message msg) {
			String temp = "保存失败";
			// Server text, when present and non-empty, replaces the generic failure message.
			if (msg.obj != null && !Utils.isNullOrEmpty(msg.obj.toString())) {
				temp = msg.obj.toString();
			}
			Toast.makeText(UserDateilsActivity.this, temp, Toast.LENGTH_SHORT).show();
		};

		@Override
		public void onFail(Message msg) {

			String temp = "保存失败";
			if (msg.obj != null && !Utils.isNullOrEmpty(msg.obj.toString()))
				temp = msg.obj.toString();
			Toast.makeText(UserDateilsActivity.this, temp, Toast.LENGTH_SHORT).show();
		};

	};

	@Override
	protected void onImageChosenCallBack(ChosenImage image) {
		avatarFile = new File(image.getFileThumbnail());
		vAvatar.setImageURI(Uri.parse(avatarFile.toString()));
	}
}
