/*
 * Shows each team member as a grid cell with a round avatar loaded over the network and the
 * nickname, reusing recycled cells.
 */
package com.syderix.sportunion.module.team.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.syderix.sportunion.R;
import com.syderix.sportunion.module.team.model.Member;
import com.syderix.sportunion.net.NetWorkHelper;
import com.syderix.sportunion.widgets.CircleNetworkImageView;

import java.util.List;

/**
 * 战队成员：每格头像与昵称，第 i 格即 list 第 i 项
 */
public class TeamDetailGridAdapter extends ArrayAdapter<Member> {

	public TeamDetailGridAdapter(Context context, List<Member> list) {
		super(context, 0, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View cell = convertView != null ? convertView : View.inflate(getContext(), R.layout.item_team_member, null);
		Member m = getItem(position);
		// The same placeholder drawable is passed for both image arguments after the view.
		NetWorkHelper.getHelper(getContext()).loadImage(m.getUser_avatar(), (CircleNetworkImageView) cell.findViewById(R.id.iv_avatar),
				R.drawable.user_center_image2, R.drawable.user_center_image2);
		((TextView) cell.findViewById(R.id.tv_name)).setText(m.getUser_nickname());
		return cell;
	}
}
