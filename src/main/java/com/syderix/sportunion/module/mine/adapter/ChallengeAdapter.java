/*
 * Binds a list of DateCoachBean records into date_coach_item rows, one row per record. getView
 * inflates a row only when no recycled view is offered, caching the child views in a ViewHolder
 * stored as the view's tag so later binds skip findViewById. Each bind sets a state badge, the
 * coach name, a formatted creation date and an avatar load through NetWorkHelper. The adapter
 * keeps the caller's list reference rather than its own copy, so later changes to that list show
 * on the next redraw.
 */
package com.syderix.sportunion.module.mine.adapter;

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

public class ChallengeAdapter extends BaseAdapter{
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<DateCoachBean> list;
    private Intent intent;
    public ChallengeAdapter(Context context, ArrayList<DateCoachBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position index itself, not the bean, so callers that need the record must
        // read it from their own list by that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A non-null convertView was inflated by this method on an earlier call and already
        // carries a ViewHolder tag, which is what makes the cast in the else branch hold.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.date_coach_item, parent, false);
            holder = new ViewHolder();
            holder.image = (CircleNetworkImageView) convertView.findViewById(R.id.image);
            holder.match_time = (TextView) convertView.findViewById(R.id.match_time);
            holder.coach_name = (TextView) convertView.findViewById(R.id.coach_name);
            holder.state=(ImageView)convertView.findViewById(R.id.state);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        
        // States 0 and 1 share the in-progress badge, 2 shows finished, 4 shows cancelled and others none.
        if(list.get(position).getUcw_accept_state()==0||list.get(position).getUcw_accept_state()==1){
            holder.state.setBackgroundResource(R.drawable.ic_battle_ing);
        }else if(list.get(position).getUcw_accept_state()==2){
            holder.state.setBackgroundResource(R.drawable.ic_battle_finish);
        }else if(list.get(position).getUcw_accept_state()==4){
            holder.state.setBackgroundResource(R.drawable.ic_battle_cancel);
        }else{
            // Clearing the background with 0 removes a badge left on a recycled row by an earlier
            // item; without it a reused view would keep the previous row's icon.
            holder.state.setBackgroundResource(0);
        }
        holder.coach_name.setText(list.get(position).getCoach_name());
        // The create time is read as epoch milliseconds and formatted in the device's default time
        // zone, e.g. 86400000 becomes 1970-01-02 under UTC; a new formatter is built on every
        // bind.
        holder.match_time.setText(new SimpleDateFormat("yyyy-MM-dd")
            .format(new Date(list.get(position).getUcw_createTime())));
        // The avatar request runs on every bind, recycled rows included, so the image view is
        // always pointed at the current row's avatar.
        NetWorkHelper.getHelper(context).loadImage(list.get(position).getUser_avatar(), holder.image);
        return convertView;
    }
    
    /**
     * Holds the child views looked up once at inflation; getView attaches it to the row as its
     * tag.
     */
    private class ViewHolder {
        public CircleNetworkImageView image;
        private ImageView state;
        public TextView match_time;
        public TextView coach_name;
        private RelativeLayout layout;
    }
}
