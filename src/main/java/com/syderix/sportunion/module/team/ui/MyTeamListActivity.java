/*
 * Shows the signed-in user's teams as a paged, pull-to-refreshable list that can be filtered by
 * sport type and by the user's role. onCreate wires the filter view, the list and the add-team
 * menu button, then requests page 1. Each request sends the login token, the page and the current
 * filter ids; mHandler parses the JSON reply and appends it to mList, which MyAdapter renders. A
 * filter change or a pull from the top calls refresh, which resets to page 1 and clears the rows.
 * A pull from the bottom calls loadMore, which requests the next page.
 */
package com.syderix.sportunion.module.team.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.syderix.sportunion.R;
import com.syderix.sportunion.base.BaseFragmentActivity;
import com.syderix.sportunion.bean.CommonBean;
import com.syderix.sportunion.helper.MetaProvider;
import com.syderix.sportunion.manager.UserManager;
import com.syderix.sportunion.module.team.model.TeamListInfo;
import com.syderix.sportunion.net.CommonHandler;
import com.syderix.sportunion.net.NetWorkHelper;
import com.syderix.sportunion.widgets.CircleNetworkImageView;
import com.syderix.sportunion.widgets.DropListButton;
import com.syderix.sportunion.widgets.FilterView;
import com.syderix.sportunion.widgets.MainListView;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyTeamListActivity extends BaseFragmentActivity implements
		AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener<ListView>,
		View.OnClickListener, FilterView.OnFliterListItemClickListener {
	private MainListView mListView;
	private FilterView fv;
	private DropListButton menuItem;

	/**
	 * Page number sent to the server: refresh resets it to 1 and loadMore increments it before
	 * each request.
	 */
	private int page = 1;
	/**
	 * Filter ids sent with every request; each is replaced by the id of the entry picked in the
	 * filter view and kept for later pages.
	 */
	private String sport_id = "0";
	private String user_role = "2";

	private MyAdapter adapter;
	/**
	 * Shared by the response handler (which appends), the adapter (which renders) and onItemClick
	 * (which reads the team id).
	 */
	private List<TeamListInfo> mList = new ArrayList<TeamListInfo>();
	private String url = "http://203.0.113.10:8080/SportWeb/Team/TeamAction_getTeambyUserIdandSportID.action";

	private Handler mHandler = new CommonHandler(this) {
		@Override
		public void onSuccess(Message msg) {
			Gson gson = new Gson();
			List<TeamListInfo> list = gson.fromJson(msg.obj.toString(),
					new TypeToken<List<TeamListInfo>>() {
					}.getType());
			// Rows are appended, not replaced, so successive pages add up; refresh must clear the
			// list before asking for page 1 again.
			mList.addAll(list);
			adapter.notifyDataSetChanged();
		}

		@Override
		public void onCommon(Message msg) {
			mListView.onRefreshComplete();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCustomContentView(R.layout.activity_my_team);
		setTitle("我的战队");

		fv = (FilterView) findViewById(R.id.filter);
		// These two keys are the ones onFilterListItemClick tests to decide which filter id to
		// change.
		Map<String, List<CommonBean>> map = new HashMap<String, List<CommonBean>>();
		map.put("类型", MetaProvider.teamTypeList);
		map.put("身份", MetaProvider.teamRoleList);
		fv.setFilterContent(map);
		fv.setFliterListItemClickListener(this);
		mListView = (MainListView) findViewById(R.id.listView);
		mListView.setOnItemClickListener(this);
		mListView.setOnRefreshListener(this);
		adapter = new MyAdapter();
		mListView.setAdapter(adapter);

		initMenu();
		// Initial load, with page 1 and the default filter ids.
		postWay(page);
	}

	private void initMenu() {
		menuItem = (DropListButton) View.inflate(this,
				R.layout.menu_item_image, null);
		menuItem.setImageResource(R.drawable.ic_add);
		menuItem.setMenuShowAble(false);
		menuItem.setOnClickListener(this);
		// rMenuItems and addMenuItem come from BaseFragmentActivity; the button is placed on the
		// right and clicks on it reach onClick below.
		rMenuItems.add(menuItem);
		addMenuItem(rMenuItems, ADD_RIGHT);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent i = new Intent(this, MyTeamDetailActivity.class);
		// List positions are one ahead of mList indexes (position 1 is mList index 0), so one is
		// subtracted before reading the team id.
		i.putExtra("team_id", mList.get(position - 1).getTeam_id());
		startActivity(i);
	}

	@Override
	public void onClick(View v) {
		if (v == menuItem) {
			go(this, CreateTeamActivity.class);
		}
	}

	@Override
	public void onFilterListItemClick(String key, int position) {
		// Keys are matched by suffix, and the picked entry's id is taken from the filter view's
		// data for that key.
		if (key.endsWith("类型")) {
			sport_id = fv.getData(key).get(position).getId();
		} else if (key.endsWith("身份")) {
			user_role = fv.getData(key).get(position).getId();
		}
		// Any filter change starts again from page 1, because rows from the old filter no longer
		// apply.
		refresh();
	}

	private void postWay(int page) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("session_id", UserManager.getInstance().fetchLoginToken());
		map.put("page", String.valueOf(page));
		map.put("sport_id", String.valueOf(sport_id));
		map.put("user_role", String.valueOf(user_role));

		// The reply comes back on mHandler.
		NetWorkHelper.getHelper(this).doStringRequestWithParams(url, mHandler,
				map);
	}

	private void refresh() {
		page = 1;
		// The list is cleared and the adapter notified before the request, so old rows vanish at
		// once.
		mList.clear();
		adapter.notifyDataSetChanged();
		postWay(page);
	}

	private void loadMore() {
		page++;
		postWay(page);
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// A pull from the header reloads from page 1; a pull from the footer appends the next
		// page.
		if (mListView.isHeaderShown()) {
			refresh();
		} else if (mListView.isFooterShown()) {
			loadMore();
		}
	}

	private class MyAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return mList == null ? 0 : mList.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position, not the team, so callers must read mList directly.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A new row is inflated only when there is no recycled view; a recycled row reuses the
			// ViewHolder stored in its tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = View.inflate(MyTeamListActivity.this,
						R.layout.item_team_overview, null);
				holder.avatar = (CircleNetworkImageView) convertView
						.findViewById(R.id.cni_avatar);
				holder.name = (TextView) convertView.findViewById(R.id.tv_name);
				holder.count = (TextView) convertView
						.findViewById(R.id.tv_count);
				holder.progress = (DonutProgress) convertView
						.findViewById(R.id.donut_progress);
				holder.createTime = (TextView) convertView
						.findViewById(R.id.tv_time);
				holder.percent = (TextView) convertView
						.findViewById(R.id.win_percent);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			NetWorkHelper.getHelper(MyTeamListActivity.this).loadImage(
					mList.get(position).getTeam_avatar(), holder.avatar,
					R.drawable.ic_default_team_avatar,
					R.drawable.ic_default_team_avatar);
			holder.name.setText(mList.get(position).getTeam_name());
			holder.count.setText("组队人数 "
					+ mList.get(position).getTeam_personnel_number() + "/"
					+ mList.get(position).getTeam_personnel_max());
			holder.createTime.setText("组队时间 "
					+ mList.get(position).getCreateTime());
			// Win rate is wins divided by total games as floats, e.g. 3 wins of 4 gives 0.75,
			// shown as progress 75.
			float prog = Float.valueOf(mList.get(position)
					.getTeam_war_win_count())
					/ Float.valueOf(mList.get(position).getTeam_war_count());
			holder.progress.setProgress((int) (prog * 100));
			holder.percent.setText("获胜率 "
					+ mList.get(position).getTeam_war_win_count() + "/"
					+ mList.get(position).getTeam_war_count() + "场");

			return convertView;
		}

		private class ViewHolder {
			TextView name, count, createTime, percent;
			DonutProgress progress;
			CircleNetworkImageView avatar;
		}
	}
}
