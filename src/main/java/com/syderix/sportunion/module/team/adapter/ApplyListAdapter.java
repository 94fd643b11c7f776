/*
 * Lists users who applied to join a team and gives each row accept and refuse buttons. A button
 * press sends the decision with the login token, the applicant's user_id and the team_id extra
 * from the hosting Activity's intent. When a success reply arrives, the remembered row is removed
 * and the list redrawn. The list passed in is kept by reference, so the removal also shows in the
 * caller's list.
 */
package com.syderix.sportunion.module.team.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.syderix.sportunion.R;
import com.syderix.sportunion.manager.UserManager;
import com.syderix.sportunion.module.team.model.Member;
import com.syderix.sportunion.net.CommonHandler;
import com.syderix.sportunion.net.NetWorkHelper;
import com.syderix.sportunion.widgets.CircleNetworkImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 战队申请队员列表适配器
 *
 */
public class ApplyListAdapter extends BaseAdapter {
	
	/**
	 * ACCEPT and REFUSE are sent as the "result" request parameter.
	 */
	public static final int ACCEPT = 1;
	public static final int REFUSE = 4;
	
	private Context mContext;
	private List<Member> mList = new ArrayList<Member>();
	private NetWorkHelper mNetHelper;
	/**
	 * Only the latest clicked position is kept. It is -1 until the first click, and each click
	 * overwrites it before its request is sent.
	 */
	private int handlePosition = -1;
	
	public ApplyListAdapter(Context context,List<Member> list) {
		mContext = context;
		mList = list;
		mNetHelper = NetWorkHelper.getHelper(context);
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	/**
	 * This returns the position rather than the Member; callers read members through their own
	 * list.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView == null){
			holder = new ViewHolder();
			convertView = View.inflate(mContext, R.layout.item_team_apply_member_list, null);
			holder.avatar = (CircleNetworkImageView)convertView.findViewById(R.id.iv_avatar);
			holder.name = (TextView)convertView.findViewById(R.id.tv_name);
			holder.btnAC = (Button)convertView.findViewById(R.id.btn_accept);
			holder.btnRF = (Button)convertView.findViewById(R.id.btn_refuse);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
			// A recycled row's avatar view goes through refreshHolder before loadImage reuses it
			// for this row.
			mNetHelper.refreshHolder(holder.avatar);
		}
		mNetHelper.loadImage(mList.get(position).getUser_avatar(), holder.avatar, 
				R.drawable.user_center_image2, R.drawable.user_center_image2);
		holder.name.setText(mList.get(position).getUser_nickname());
		//接受
		holder.btnAC.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handleApplication(position, ACCEPT);
			}
		});
		//拒绝
		holder.btnRF.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handleApplication(position, REFUSE);
			}
		});
		return convertView;
	}
	
	private Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {
			// Only a SUCCESS reply removes the row at handlePosition; any other reply leaves the
			// list as it is.
			if(msg.arg1 == CommonHandler.SUCCESS){//成功
				mList.remove(handlePosition);
				notifyDataSetChanged();
			}
		}
	};
	
	/**
	 * 申请处理请求
	 * @param position 列表位置下标
	 * @param state 待处理状态
	 */
	public void handleApplication(int position, int state){
		handlePosition = position;
		String url = "http://203.0.113.10:8080/SportWeb/Team/TeamAction_updateByteamIdAndUserId.action";
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("session_id", UserManager.getInstance().fetchLoginToken());
		params.put("result", String.valueOf(state));
		params.put("user_id", mList.get(position).getUser_id());
		// mContext must be an Activity for this cast. If the intent has no team_id extra,
		// String.valueOf turns the null into the text "null".
		params.put("team_id", String.valueOf(((Activity) mContext).getIntent().getStringExtra("team_id")));
		mNetHelper.doStringRequestWithParams(url, mHandler, params);
	}
	
	private class ViewHolder{
		CircleNetworkImageView avatar;
		TextView name;
		Button btnAC;//接受
		Button btnRF;//拒绝
	}
}
