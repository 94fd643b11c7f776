/*
 * Builds the user-center screen. onCreateView finds the views and wires the buttons and rows; each
 * row either opens an activity or shows the same not-ready toast. On every onResume, a myCallBack
 * is passed to LoginActivity.needMe. Its isLogin and isLogout methods switch the screen between
 * logged-in and logged-out layouts and update the shared user field. isLogin also calls getMedal,
 * whose reply goes to medalHandler. medalHandler draws a colored or gray icon for each sport type,
 * depending on whether the user has booked that sport, and fills the medal and booking counts.
 */
package com.syderix.sportunion.module.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.syderix.sportunion.R;
import com.syderix.sportunion.base.BaseFragment;
import com.syderix.sportunion.db.dao.User;
import com.syderix.sportunion.manager.UserManager;
import com.syderix.sportunion.module.mine.point.PointActivity;
import com.syderix.sportunion.module.mine.ui.MyBookActivity;
import com.syderix.sportunion.module.mine.ui.UserDateilsActivity;
import com.syderix.sportunion.module.mine.wallet.WalletActivity;
import com.syderix.sportunion.net.CommonHandler;
import com.syderix.sportunion.net.NetWorkHelper;
import com.syderix.sportunion.ui.LoginActivity;
import com.syderix.sportunion.ui.ModifyPWActivity;
import com.syderix.sportunion.ui.RegisterActivity;
import com.syderix.sportunion.utils.StringUtils;
import com.syderix.sportunion.utils.ToastUtils;
import com.syderix.sportunion.widgets.CircleNetworkImageView;
import com.syderix.sportunion.widgets.DropListButton;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.HashMap;
import java.util.Map;

public class MineFragment extends BaseFragment implements View.OnClickListener {
	private TextView tipsTextView;
	private TextView bookStadiumCountTextView;
	private RelativeLayout btnRelativeLayout;
	private RelativeLayout messageRelativeLayout;
	private FlowLayout medalFlowlayout;
	private LinearLayout mineInfoLinearLayout;
	private LinearLayout mineOptLinearLayout;
	private LinearLayout medalLinearLayout;
	private TextView medalTextView;
	private CircleNetworkImageView image;
	private User user;
	/**
	 * Static reference to the instance made by the latest newInstance call.
	 */
	private static MineFragment fg;

	public static MineFragment newInstance() {
		fg = new MineFragment();
		return fg;
	}

	/**
	 * The user read here may be null; onCreateView only shows the name when it is not.
	 */
	private void init() {
		user = UserManager.getInstance().getLoginUser();
		mTitleContainer.setVisibility(View.GONE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (container == null) {
			return null;
		}
		View view = super.onCreateView(inflater, container, savedInstanceState);
		setCustomContentView(R.layout.fragment_mine);
		init();
		// These fields are looked up on the view returned by super.onCreateView and are later used
		// by myCallBack and medalHandler, so those callbacks rely on onCreateView having run
		// first.
		tipsTextView = (TextView) view.findViewById(R.id.tipsTextView);
		btnRelativeLayout = (RelativeLayout) view
				.findViewById(R.id.btnRelativeLayout);
		messageRelativeLayout = (RelativeLayout) view
				.findViewById(R.id.messageRelativeLayout);
		mineInfoLinearLayout = (LinearLayout) view
				.findViewById(R.id.mineInfoLinearLayout);
		mineOptLinearLayout = (LinearLayout) view
				.findViewById(R.id.mineOptLinearLayout);
		bookStadiumCountTextView = (TextView) view
				.findViewById(R.id.bookStadiumCountTextView);
		medalLinearLayout = (LinearLayout) view
				.findViewById(R.id.medalLinearLayout);
		medalTextView = (TextView) view.findViewById(R.id.medalTextView);
		image = (CircleNetworkImageView) view.findViewById(R.id.image);
		medalFlowlayout = (FlowLayout) view.findViewById(R.id.medalFlowlayout);
		TextView messageTextView = (TextView) view
				.findViewById(R.id.messageTextView);
		messageTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ToastUtils.show("该功能正在完善，敬请期待！");
			}
		});
		View login_btn = view.findViewById(R.id.login_btn);
		login_btn.setOnClickListener(this);
		View registerBtn = view.findViewById(R.id.registerBtn);
		registerBtn.setOnClickListener(this);
		LinearLayout walletLinearLayout = (LinearLayout) view
				.findViewById(R.id.walletLinearLayout);
		walletLinearLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), WalletActivity.class);
				startActivity(intent);
			}
		});
		LinearLayout pointsLinearLayout = (LinearLayout) view
				.findViewById(R.id.pointsLinearLayout);
		pointsLinearLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), PointActivity.class);
				startActivity(intent);
			}
		});
		LinearLayout orderLinearLayout = (LinearLayout) view
				.findViewById(R.id.orderLinearLayout);
		orderLinearLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), MyBookActivity.class);
				// Passes position 0 to MyBookActivity as an int extra.
				intent.putExtra("position", 0);
				startActivity(intent);
			}
		});
		LinearLayout collectionLinearLayout = (LinearLayout) view
				.findViewById(R.id.collectionLinearLayout);
		collectionLinearLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ToastUtils.show("该功能正在完善，敬请期待！");
			}
		});
		LinearLayout battleToLinearLayout = (LinearLayout) view
				.findViewById(R.id.battleToLinearLayout);
		battleToLinearLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ToastUtils.show("该功能正在完善，敬请期待！");
			}
		});
		LinearLayout battleFromLinearLayout = (LinearLayout) view
				.findViewById(R.id.battleFromLinearLayout);
		battleFromLinearLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ToastUtils.show("该功能正在完善，敬请期待！");
			}
		});
		LinearLayout battleTeamLinearLayout = (LinearLayout) view
				.findViewById(R.id.battleTeamLinearLayout);
		battleTeamLinearLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ToastUtils.show("该功能正在完善，敬请期待！");
			}
		});
		LinearLayout modifyPwdLinearLayout = (LinearLayout) view
				.findViewById(R.id.modifyPwdLinearLayout);
		modifyPwdLinearLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				go(getActivity(), ModifyPWActivity.class);
			}
		});
		ImageView settingImageView = (ImageView) view
				.findViewById(R.id.settingImageView);
		settingImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reads login state from UserManager at click time rather than from the loggedIn
				// field.
				boolean isLogin = UserManager.getInstance().isLogin();
				if (isLogin) {
					// 去设置界面
					go(getActivity(), UserDateilsActivity.class);
				} else {
					// 去登陆界面
					go(getActivity(), LoginActivity.class);
				}
			}
		});
		// Shows the user name in the mobile text view only if a user existed at creation; isLogin
		// sets the same view again later.
		if (user != null) {
			TextView mobileTextView = (TextView) view
					.findViewById(R.id.mobileTextView);
			mobileTextView.setText(user.getUser_name());
		}
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so the layout is refreshed after returning from the login or
		// settings screens.
		LoginActivity.needMe(getActivity(), new myCallBack());
	}

	private void initMenu() {
		DropListButton menuItem = (DropListButton) View.inflate(getActivity(),
				R.layout.menu_item_image, null);
		menuItem.setOnClickListener(this);
		menuItem.setImageResource(R.drawable.user_center_system);
		rMenuItems.add(menuItem);
		addMenuItem(rMenuItems, ADD_RIGHT);
	}

	/**
	 * Only the login and register buttons register this fragment as their listener; other clicks
	 * do nothing.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.registerBtn) {
			Intent intent = new Intent(getActivity(), RegisterActivity.class);
			startActivity(intent);
		} else if (v.getId() == R.id.login_btn) {
			Intent intent = new Intent(getActivity(), LoginActivity.class);
			startActivity(intent);
		}

	}

	/**
	 * isLogin and isLogout each set the full visible state: nickname text, mobile text, which
	 * sections show, and the avatar.
	 */
	class myCallBack implements LoginActivity.OnCallBack {
		@Override
		public void isLogin() {
			loggedIn = true;
			user = UserManager.getInstance().getLoginUser();
			String nickName = user.getUser_nickname();
			// A null or empty nickname is replaced by placeholder text before display.
			if (StringUtils.isNullOrEmpty(nickName)) {
				nickName = "未设置";
			}
			tipsTextView.setText(nickName);
			((TextView) getView().findViewById(R.id.mobileTextView)).setText(user.getUser_name());
			btnRelativeLayout.setVisibility(View.GONE);
			messageRelativeLayout.setVisibility(View.VISIBLE);
			mineInfoLinearLayout.setVisibility(View.VISIBLE);
			mineOptLinearLayout.setVisibility(View.VISIBLE);
			// Sends the medal request before the avatar loads; the reply is handled in
			// medalHandler.
			getMedal();
			try {
				NetWorkHelper.getHelper(getActivity()).loadImage(
						user.getUser_avatar(), image,
						R.drawable.user_center_image2,
						R.drawable.user_center_image2);
			} catch (Exception e) {
				// Any exception from loadImage falls back to the default avatar drawable.
				image.setImageResource(R.drawable.user_center_image2);
			}
		}

		@Override
		public void isLogout() {
			loggedIn = false;
			tipsTextView.setText("请登录或注册");
			((TextView) getView().findViewById(R.id.mobileTextView)).setText("");
			btnRelativeLayout.setVisibility(View.VISIBLE);
			messageRelativeLayout.setVisibility(View.GONE);
			mineInfoLinearLayout.setVisibility(View.GONE);
			mineOptLinearLayout.setVisibility(View.GONE);
			// Sets both the default and the current image, so the default avatar shows right away
			// and also stays as the view's default.
			image.setDefaultImageResId(R.drawable.user_center_image2);
			image.setImageResource(R.drawable.user_center_image2);
		}

	}

	/**
	 * Set by myCallBack to the last state it applied.
	 */
	private boolean loggedIn;
	private Handler medalHandler = new CommonHandler(getActivity()) {
		@Override
		public void onSuccess(Message msg) {
			// Replaces the loading text from getMedal first, so it changes even when the reply
			// body is null.
			medalTextView.setText("我的勋章");
			if (msg.obj != null) {
				JSONObject jsonObj = JSON.parseObject(msg.obj.toString());
				if (jsonObj != null) {
					medalFlowlayout.removeAllViews();
					// Maps sport_type to stadium_id. A repeated sport_type keeps the last
					// stadium_id, so two bookings of the same sport count once.
					Map<String, String> bookedStadiumIdListMap = new HashMap<String, String>();
					JSONArray bookedStadiumIdListJsonArray = jsonObj
							.getJSONArray("bookedStadiumIdList");
					JSONArray sportTypeListJsonArray = jsonObj
							.getJSONArray("sportTypeList");
					if (bookedStadiumIdListJsonArray != null) {
						for (int i = 0; i < bookedStadiumIdListJsonArray.size(); i++) {
							JSONObject tempObj = bookedStadiumIdListJsonArray
									.getJSONObject(i);
							bookedStadiumIdListMap.put(
									tempObj.getString("sport_type"),
									tempObj.getString("stadium_id"));
						}
					}
					if (sportTypeListJsonArray != null) {
						for (int i = 0; i < sportTypeListJsonArray.size(); i++) {
							JSONObject tempObj = sportTypeListJsonArray
									.getJSONObject(i);
							String id = tempObj.getString("id");
							String img = tempObj.getString("img");
							String imgGray = tempObj.getString("imggray");
							String realImgUrl = img;
							// A sport type shows its colored img only if its id appears as a
							// booked sport_type. For example, a type with id "3" uses img when
							// some booking has sport_type "3", and imggray otherwise.
							if (bookedStadiumIdListMap.get(id) == null) {
								realImgUrl = imgGray;
							}
							ImageView tempImageView = new ImageView(
									getActivity());
							// Each icon is 30 by 30 pixels, since LayoutParams sizes are in
							// pixels.
							LinearLayout.LayoutParams tempLp = new LinearLayout.LayoutParams(
									30, 30);
							tempImageView.setLayoutParams(tempLp);
							ImageLoader.getInstance().displayImage(realImgUrl,
									tempImageView);
							medalFlowlayout.addView(tempImageView);
						}
					}
					// The medal count is the number of sport types returned, gray icons included.
					medalTextView.setText("我的勋章("
							+ (sportTypeListJsonArray == null ? 0
									: sportTypeListJsonArray.size()) + "枚)");
					// Shows how many distinct sport types the user has booked, which is the map
					// size.
					bookStadiumCountTextView.setText(bookedStadiumIdListMap
							.size() + "");
				}
			}
		}

		@Override
		public void onError(Message msg) {
			// On error or failure the icons are cleared, and medalTextView keeps whatever text it
			// last had.
			medalFlowlayout.removeAllViews();
		}

		@Override
		public void onFail(Message msg) {
			medalFlowlayout.removeAllViews();
		}

		@Override
		public void onCommon(Message msg) {

		}
	};

	/**
	 * Needs a logged-in user, since it reads the user id from UserManager; it is called only from
	 * myCallBack.isLogin. It shows loading text, then sends the request with medalHandler as the
	 * callback.
	 */
	private void getMedal() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("userId", UserManager.getInstance().getLoginUser()
				.getUser_id());
		medalTextView.setText("正在获取勋章信息...");
		NetWorkHelper.getHelper(getActivity()).doStringRequestWithParams(
				"http://203.0.113.1:8081/SportAdmin/main/api/getStadiumInfoByUserId",
				medalHandler, params);
	}
}
