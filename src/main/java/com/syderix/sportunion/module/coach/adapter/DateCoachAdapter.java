/*
 * Shows a list of DateCoachBean records as rows of the date_coach_item layout, each with a
 * challenger nickname, a state icon, a submit date and an avatar. getView inflates a row once and
 * keeps its child views in a ViewHolder stored as the row's tag. When the list view hands back a
 * recycled row, getView reuses that holder. Avatars load through the NetWorkHelper built from the
 * constructor's context.
 */
package com.syderix.sportunion.module.coach.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderix.sportunion.R;
import com.syderix.sportunion.module.coach.bean.DateCoachBean;
import com.syderix.sportunion.net.NetWorkHelper;
import com.syderix.sportunion.widgets.CircleNetworkImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class DateCoachAdapter extends BaseAdapter {
    private Context context;
    private  Intent intent;
    private LayoutInflater inflater;
    private ArrayList<DateCoachBean> list;

    /**
     * Keeps the caller's list object itself, so changes the caller makes show up when the adapter
     * is refreshed. A null list is allowed and counts as empty.
     */
    public DateCoachAdapter(Context context, ArrayList<DateCoachBean> list) {
        this.context = context;
        this.list=list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return  list==null?0:list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the bean, so callers look up the record in their own
        // list by index.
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
            convertView = inflater.inflate(R.layout.date_coach_item, parent, false);
            holder = new ViewHolder();
            holder.image = (CircleNetworkImageView) convertView.findViewById(R.id.image);
            holder.layout= (RelativeLayout) convertView.findViewById(R.id.layout);
            holder.coach_name= (TextView) convertView.findViewById(R.id.coach_name);
            holder.match_time= (TextView) convertView.findViewById(R.id.match_time);
            holder.challeng= (TextView) convertView.findViewById(R.id.challeng);
            holder.state= (ImageView) convertView.findViewById(R.id.state);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            // A recycled row's image view last showed another record, so it goes through the
            // helper's refreshHolder before loadImage below gives it this row's avatar.
            NetWorkHelper.getHelper(context).refreshHolder(holder.image);
        }
        // 0 and 1: still in progress, 2: finished, 4: cancelled
        if (this.list.get(position).getUcw_accept_state() == 0||this.list.get(position).getUcw_accept_state() == 1 ) {
            holder.state.setBackgroundResource(R.drawable.ic_battle_ing);
        } else if (this.list.get(position).getUcw_accept_state() == 2){
            holder.state.setBackgroundResource(R.drawable.ic_battle_finish);
        }else if (this.list.get(position).getUcw_accept_state() == 4){
            // Values outside 0, 1, 2 and 4, such as 3, match no branch, so the state view keeps
            // whatever background it had for the row it showed before.
            holder.state.setBackgroundResource(R.drawable.ic_battle_cancel);
        }
        holder.challeng.setText("挑战者名称：");
        if (list.get(position).getUser_nickname()!=null){
            holder.coach_name.setText(list.get(position).getUser_nickname());
        }else {
            holder.coach_name.setText("暂无昵称");
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // The Long is unboxed here, so a null submit time throws. The value is read as epoch
        // milliseconds and formatted in the device's default time zone, e.g. 86400000 gives
        // 1970-01-02 when that zone is UTC.
        Date date=new Date(list.get(position).getChallenge_submit_time());
        holder.match_time.setText(simpleDateFormat.format(date));
        NetWorkHelper.getHelper(context).loadImage(list.get(position).getChallenge_user_avatar(), holder.image);
        return convertView;
    }

    /**
     * Caches the row's child views so getView skips findViewById on recycled rows.
     */
    private class ViewHolder {
        public CircleNetworkImageView image;
        public TextView coach_name,match_time,challeng;
        private RelativeLayout layout;
        private ImageView state;
    }
}
