/*
 * Fills team overview rows from TeamListInfo entries: avatar, name, member count as current/max,
 * creation time, and a win ratio. The ratio is drawn both as a donut progress percentage and as
 * win/total text. The adapter keeps the caller's list by reference. Entries the owner adds or
 * clears show up after it calls notifyDataSetChanged.
 */
package com.syderix.sportunion.module.team.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syderix.sportunion.R;
import com.syderix.sportunion.module.team.model.TeamListInfo;
import com.syderix.sportunion.net.NetWorkHelper;
import com.syderix.sportunion.widgets.CircleNetworkImageView;
import com.github.lzyzsd.circleprogress.DonutProgress;

import java.util.ArrayList;
import java.util.List;

/**
 * 战队列表适配器
 *
 */
public class TeamListAdapter extends BaseAdapter {
	
	private Context mContext;
	/**
	 * The empty list made here is replaced by the constructor's argument.
	 */
	private List<TeamListInfo> mList = new ArrayList<TeamListInfo>();
	private NetWorkHelper mNetHelper;
	
	public TeamListAdapter(Context context, List<TeamListInfo> list) {
		mContext = context;
		mList = list;
		mNetHelper = NetWorkHelper.getHelper(context);
	}
	
	@Override
	public int getCount() {
		return mList.size();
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
		ViewHolder holder;
		if(convertView == null){
			
			holder = new ViewHolder();
			
			convertView = View.inflate(mContext, R.layout.item_team_overview, null);
			holder.avatar = (CircleNetworkImageView)convertView.findViewById(R.id.cni_avatar);
			holder.name = (TextView)convertView.findViewById(R.id.tv_name);
			holder.count = (TextView)convertView.findViewById(R.id.tv_count);
			holder.progress = (DonutProgress)convertView.findViewById(R.id.donut_progress);
			holder.createTime = (TextView)convertView.findViewById(R.id.tv_time);
			holder.percent = (TextView)convertView.findViewById(R.id.win_percent);
			
			convertView.setTag(holder);
		}else{
			
			holder = (ViewHolder)convertView.getTag();
			
			// A recycled row's avatar view is passed to refreshHolder before this row's image is
			// loaded into it.
			NetWorkHelper.getHelper(mContext).refreshHolder(holder.avatar);
		}
		
		//头像
		mNetHelper.loadImage(mList.get(position).getTeam_avatar(), holder.avatar, 
				R.drawable.ic_default_team_avatar, R.drawable.ic_default_team_avatar);
		
		//战队名称
		holder.name.setText(mList.get(position).getTeam_name());
		
		//战队人数
		holder.count.setText("组队人数 " + mList.get(position).getTeam_personnel_number() 
						     + "/" + mList.get(position).getTeam_personnel_max());
		
		//组队时间
		holder.createTime.setText("组队时间 " + mList.get(position).getCreateTime());
		
		//胜场
		Float win = Float.valueOf(mList.get(position).getTeam_war_win_count());
		// Both counts are turned into floats so the division keeps its fraction instead of being
		// cut to an integer.
		Float total = Float.valueOf(mList.get(position).getTeam_war_count());
		// For example, 3 wins in 4 games gives 0.75 and a progress of 75. With 0 wins in 0 games
		// the result is NaN, and casting it to int gives 0.
		Float result = win / total;
		holder.progress.setProgress((int)(result * 100));
		// The text shows the raw counts, such as "3/4", rather than the percentage.
		holder.percent.setText("获胜率 " + mList.get(position).getTeam_war_win_count() + "/" + mList.get(position).getTeam_war_count() + "场");
		
		return convertView;
	}
	
	private class ViewHolder{

		CircleNetworkImageView avatar;
		TextView name;
		TextView count;
		TextView createTime;
		TextView percent;
		DonutProgress progress;
	}
}
