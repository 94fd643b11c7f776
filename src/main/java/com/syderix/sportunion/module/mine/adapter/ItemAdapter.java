/*
 * Binds OrderBean records into book_list_item rows, one per list entry, showing name, total price,
 * a status label, order date, address, sport name and two images. Rows are recycled through a
 * ViewHolder kept as the view's tag, and on reuse the network image view is passed to
 * NetWorkHelper.refreshHolder before the new row's data is bound. The venue image is loaded
 * through NetWorkHelper, while the sport icon goes through the Universal Image Loader singleton,
 * which needs its global configuration set before displayImage is called.
 */
package com.syderix.sportunion.module.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.syderix.sportunion.R;
import com.syderix.sportunion.module.stadium.bean.OrderBean;
import com.syderix.sportunion.net.NetWorkHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class ItemAdapter extends BaseAdapter{
    private Context context;
    private LayoutInflater inflater;
    private int state=0;
    private ArrayList<OrderBean> list;
    public ItemAdapter(Context context, ArrayList<OrderBean> list,int state) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.list=list;
        this.state=state;
    }
    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position rather than the OrderBean, so callers must index the list
        // themselves to reach the record.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.book_list_item, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.image = (NetworkImageView) convertView.findViewById(R.id.image);
            holder.price = (TextView) convertView.findViewById(R.id.price);
            holder.state = (TextView) convertView.findViewById(R.id.state);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.date = (TextView) convertView.findViewById(R.id.date);
            holder.addrTextView = (TextView) convertView.findViewById(R.id.addrTextView);
            holder.typeTextView = (TextView) convertView.findViewById(R.id.typeTextView);
            holder.ivAppIcon = (ImageView) convertView.findViewById(R.id.ivAppIcon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            // The recycled image view is handed to the helper before the next loadImage call gives
            // it the new row's URL.
            NetWorkHelper.getHelper(context).refreshHolder(holder.image);
        }
        
        holder.name.setText(list.get(position).getName());
        // Builds the price label from the raw total, e.g. a total of 120 gives "金额  120元".
        holder.price.setText(("金额  "+list.get(position).getTotal_price())+"元");
        // Status codes 0 to 4 map to booking, paid, completed, refunding and refunded labels; any
        // other code leaves the text unchanged, which on a recycled row is the previous item's
        // label.
        switch(list.get(position).getOrder_status()){
        case 0:
            holder.state.setText("预约中");
            break;
        case 1:
            holder.state.setText("已支付");
            break;
        case 2:
            holder.state.setText("已完成");
            break;
        case 3:
            holder.state.setText("退款中");
            break;
        case 4:
            holder.state.setText("已退款");
            break;
        }
        // The order date string is shown exactly as the bean returns it, with no parsing or
        // formatting.
        holder.date.setText(list.get(position).getOrder_date());
        NetWorkHelper.getHelper(context).loadImage(list.get(position).getImg(), holder.image);
        holder.addrTextView.setText(list.get(position).getAddr());
        holder.typeTextView.setText(list.get(position).getSportName());
        // The sport icon is loaded through a second image library, independent of the
        // NetWorkHelper load made for the venue image.
        ImageLoader.getInstance().displayImage(list.get(position).getSportImg(), holder.ivAppIcon);
        return convertView;
    }
    
    private class ViewHolder {
        public TextView name;
        public NetworkImageView image;
        public TextView price;
        public TextView state;
        public TextView time;
        public TextView date;
        public TextView addrTextView;
        public TextView typeTextView;
        public ImageView ivAppIcon;
    }
}
