/*
 * Shows a paged, filterable list of coaches. onCreateView fills the filter view with four lists
 * from MetaProvider, wires the list view, adapter, menu button and popup, then postWay sends the
 * first request built from the current page and filter fields. The handler parses each reply as a
 * JSON array of CoachBean. It clears list first when reload is true, then appends the parsed
 * items, and onCommon ends the refresh and loading states. Pull-to-refresh and filter clicks set
 * page and reload before calling postWay again. Tapping a row opens CoachDetailActivity with that
 * bean, and the menu button shows a popup whose accept button opens the dialer.
 */
package com.syderix.sportunion.module.coach;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syderix.sportunion.R;
import com.syderix.sportunion.base.BaseFragment;
import com.syderix.sportunion.bean.CommonBean;
import com.syderix.sportunion.helper.MetaProvider;
import com.syderix.sportunion.module.coach.bean.CoachBean;
import com.syderix.sportunion.module.coach.ui.CoachDetailActivity;
import com.syderix.sportunion.net.CommonHandler;
import com.syderix.sportunion.net.NetWorkHelper;
import com.syderix.sportunion.widgets.AlertDialogView;
import com.syderix.sportunion.widgets.CircleNetworkImageView;
import com.syderix.sportunion.widgets.DropListButton;
import com.syderix.sportunion.widgets.FilterView;
import com.syderix.sportunion.widgets.MainListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 教练首页
 * 
 */
public class CoachFragment extends BaseFragment implements
		AdapterView.OnItemClickListener, View.OnClickListener,
		PullToRefreshBase.OnRefreshListener<ListView>,FilterView.OnFliterListItemClickListener {

	public static CoachFragment newInstance() {
		CoachFragment fg = new CoachFragment();
		return fg;
	}

	private MainListView mListView;
	private ArrayList<CoachBean> list = new ArrayList<CoachBean>();
	private MyAdapter adapter;
	private View view;

	/**
	 * page and reload work together: when reload is true the next response replaces list, and
	 * when it is false the response is appended after the pages already shown.
	 */
	private int page = 1;
	private boolean reload = false;

	/**
	 * Filter values sent with every request; onFilterListItemClick overwrites them, and war_coast
	 * is sent as the upper price bound.
	 */
	private String sporid = "-1";
	private String genderid = "-1";
	private String war_coast = "1000";
	private String area_id = "0";
	private String url = "http://203.0.113.10:8080/SportWeb/coach/CoachAction_getCoachbySportIdAndCoachGender.action";

	/**
	 * onCommon stops the pull-to-refresh animation and the loading indicator; onSuccess merges the
	 * parsed page into list.
	 */
	protected Handler handler = new CommonHandler(getActivity()) {

		@Override
		public void onCommon(Message msg) {
			mListView.onRefreshComplete();
			stopLoading();
		}

		@Override
		@SuppressWarnings("unchecked")
		public void onSuccess(Message msg) {
			if (msg.obj != null) {
				Gson gson = new Gson();

				ArrayList<CoachBean> list2 = gson.fromJson(msg.obj.toString(),
						new TypeToken<ArrayList<CoachBean>>() {
						}.getType());
				// reload is never reset here, so every later reply also replaces the list until a
				// footer pull sets it back to false.
				if (reload) {
					list.clear();
					adapter.notifyDataSetChanged();
				}

				// With reload false, 10 rows shown and 10 received, the list grows to 20; a null
				// parse result adds nothing.
				if (list2 != null) {
					list.addAll(list2);
					adapter.notifyDataSetChanged();
				}
			}

		}

	};

	TypedArray icons;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Without a container no view is built and no request is sent.
		if (container == null) {
			return null;
		}
		view = super.onCreateView(inflater, container, savedInstanceState);
		setCustomContentView(R.layout.fragment_coach);
		setTitle("教练");
		icons = this.getActivity().getResources()
				.obtainTypedArray(R.array.stadium_sports);
		fv = (FilterView)view.findViewById(R.id.filter);
		// The map keys are the titles that onFilterListItemClick matches with endsWith, so they
		// must stay the same in both places.
		Map<String,List<CommonBean>> map = new HashMap<String,List<CommonBean>>();
		map.put("项目", MetaProvider.sportList);
		map.put("价格范围", MetaProvider.coachSalaryList);
		map.put("性别", MetaProvider.genderList);
		map.put("区域", MetaProvider.areaList);
		fv.setFilterContent(map);
		fv.setFliterListItemClickListener(this);
		mListView = (MainListView) view.findViewById(R.id.listView);
		mListView.setOnItemClickListener(this);

		adapter = new MyAdapter();
		mListView.setAdapter(adapter);
		initMenu();
		mListView.setOnRefreshListener(this);
		
		// The first request uses page 1 with reload false, which appends to the still empty list.
		postWay();
		getmPopWin();
		startLoading();
		return view;
	}

	private void initMenu() {
		DropListButton menuItem = (DropListButton) View.inflate(getActivity(),
				R.layout.menu_item_image, null);
		menuItem.setOnClickListener(this);
		menuItem.setImageResource(R.drawable.im_add_coach);
		rMenuItems.add(menuItem);
		addMenuItem(rMenuItems, ADD_RIGHT);
	}

	private void postWay() {
		HashMap<String, String> map = null;
		if (map == null) {
			map = new HashMap<String, String>();
		}
		map.put("page", String.valueOf(page));
		map.put("sport_id", String.valueOf(sporid));
		map.put("coach_gender", String.valueOf(genderid));
		// The lower price bound is always 0; only the upper bound comes from the filter.
		map.put("pricest", String.valueOf(0));
		map.put("pricend", String.valueOf(war_coast));
		map.put("area_id", area_id);
		NetWorkHelper.getHelper(getActivity()).doStringRequestWithParams(url,handler, map);
	}

	private class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return list == null ? 0 : list.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the bean; callers read list directly instead.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = View.inflate(getActivity(),
						R.layout.item_coach_list, null);
				holder.name = (TextView) convertView.findViewById(R.id.name);
				holder.type = (TextView) convertView.findViewById(R.id.type);
				holder.price = (TextView) convertView.findViewById(R.id.price);
				holder.type_img = (ImageView)convertView.findViewById(R.id.type_img);
				holder.image = (CircleNetworkImageView) convertView
						.findViewById(R.id.imageView1);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.name.setText(list.get(position).getCoach_name());
			// sport_id is used as an index into both the icons array and MetaProvider.sportList,
			// so both need an entry at that index; sport_id 3 picks the fourth icon and the fourth
			// name.
			int icon = list.get(position).getSport_id();
			holder.type_img.setImageDrawable(icons.getDrawable(icon));
			holder.type.setText(MetaProvider.sportList.get(icon).getName());
			holder.price.setText(list.get(position).getCoach_cost() + "/小时");
			NetWorkHelper.getHelper(getActivity()).loadImage(
					list.get(position).getUser_avatar(), holder.image);
			return convertView;
		}

		private class ViewHolder {
			private TextView type;
			private TextView name;
			private TextView price;
			private CircleNetworkImageView image;
			private ImageView type_img;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(getActivity(), CoachDetailActivity.class);
		// Row positions from the list view are one higher than indexes into list, so position 1
		// opens the first coach.
		intent.putExtra("bean", list.get(position - 1));
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		// The menu button added in initMenu is the only view using this listener, so any click
		// shows the join popup over the whole fragment.
		mPopWin.showAtLocation(view, Gravity.CENTER, 0, 0);
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pulling the header reloads page 1 and replaces the list. Pulling the footer asks for the
		// next page and appends it. If neither is shown, page and reload keep their last values.
		if (mListView.isHeaderShown()) {
			reload = true;
			page = 1;
		} else if (mListView.isFooterShown()) {
			reload = false;
			page++;
		}
		postWay();
	}

	private PopupWindow mPopWin;
	private AlertDialogView alertView;

	private FilterView fv;

	/**
	 * The popup fills the screen with a translucent dark background and is focusable, so it takes
	 * input until a button dismisses it.
	 */
	private void getmPopWin() {
		alertView = new AlertDialogView(getActivity(), null,
				new MyOnClickListener(),
				"想加入教练，请与星河健身客服联系，我们将跟你们说明具体要求等信息，电话：400-555-0123");
		mPopWin = new PopupWindow(alertView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, true);
		mPopWin.setBackgroundDrawable(new ColorDrawable(Color
				.parseColor("#b0000000")));
		mPopWin.setOutsideTouchable(false);
		mPopWin.setFocusable(true);
	}

	public class MyOnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// Both buttons close the popup if it is open; accept then opens the phone dialer with
			// the number filled in.
			switch (v.getId()) {
			case R.id.refuse:
				if (mPopWin.isShowing()) {
					mPopWin.dismiss();
				}
				break;
			case R.id.accept:
				if (mPopWin.isShowing()) {
					mPopWin.dismiss();
				}
				go(Intent.ACTION_DIAL, Uri.parse("tel:4005550123"));
				break;
			}
		}
	}

	@Override
	public void onFilterListItemClick(String type, int position) {
		// The sport and gender filters store the chosen item's id and the price filter stores its
		// name as the upper bound. The area filter stores the row position itself, so picking the
		// third area sends "2".
		if(type.endsWith("项目")){
			sporid = fv.getData(type).get(position).getId();
		}else if(type.endsWith("性别")){
			genderid = fv.getData(type).get(position).getId();
		}else if(type.endsWith("价格范围")){
			war_coast = fv.getData(type).get(position).getName();
		}else if(type.endsWith("区域")){
			area_id = String.valueOf(position);
		}
		// Any filter change makes the next response replace the list, from its first page.
		reload = true;
		page = 1;
		postWay();
	}

	@Override
	public void onReload() {
		// Sends the request again with page and reload unchanged, so it repeats whatever the last
		// request asked for.
		postWay();
	}

}
