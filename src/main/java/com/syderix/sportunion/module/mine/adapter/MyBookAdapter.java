/*
 * Renders each sub-order as a book_details_item row showing date and order number, a time range
 * with the item name, the price and a status label. The refund button is hidden at the start of
 * each bind and shown again only for status 1. Tapping it opens a StadiumUtils confirmation
 * dialog, and confirming posts the logged-in user's id, the main order id passed to the
 * constructor and that row's sub-order id through NetWorkHelper. Rows are recycled through a
 * ViewHolder held as the view's tag.
 */
package com.syderix.sportunion.module.mine.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syderix.sportunion.R;
import com.syderix.sportunion.manager.UserManager;
import com.syderix.sportunion.module.stadium.StadiumUtils;
import com.syderix.sportunion.module.stadium.bean.SubOrderBean;
import com.syderix.sportunion.net.NetWorkHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists the sub-orders of one main order. Rows in the paid state get a refund button whose request
 * result is delivered to refundHandler.
 */
public class MyBookAdapter extends BaseAdapter{
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<SubOrderBean> list;
    private String mainId;
    private String title;
    private Handler refundHandler;
    public MyBookAdapter(Context context, ArrayList<SubOrderBean> list, String mainId, Handler refundHandler) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.list=list;
        this.mainId=mainId;
        this.refundHandler=refundHandler;
    }
    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.book_details_item, parent, false);
            holder = new ViewHolder();
            holder.order_num = (TextView) convertView.findViewById(R.id.order_num);
            holder.content = (TextView) convertView.findViewById(R.id.content);
            holder.price = (TextView) convertView.findViewById(R.id.price);
            holder.state = (TextView) convertView.findViewById(R.id.state);
            holder.payTextView = (TextView) convertView.findViewById(R.id.payTextView);
            
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Takes the first ten characters of start_time as the date part, such as a yyyy-MM-dd
        // prefix; a start time shorter than ten characters throws StringIndexOutOfBoundsException.
        holder.order_num.setText((list.get(position).getStart_time().substring(0,10)+" "+list.get(position).getOrder_number()));
        // Hiding the button first makes sure a recycled view that last showed a paid row loses it;
        // INVISIBLE keeps the button's space in the layout, so rows stay aligned.
        holder.payTextView.setVisibility(View.INVISIBLE);
        switch(list.get(position).getOrder_status()){
        case 0:
            holder.state.setText("预约中");
            break;
        case 1:
            holder.state.setText("已支付");
            holder.payTextView.setVisibility(View.VISIBLE);
            // A new listener replaces any earlier one on each bind, so a recycled button acts for
            // the row it now shows.
            holder.payTextView.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    
                    StadiumUtils.confirmDialog(context, "确认要退款?", new DialogInterface.OnClickListener() {
                        
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            HashMap<String, String> params= new HashMap<>();
                            // Needs a logged-in user: getLoginUser() returning null would throw
                            // here when the dialog is confirmed.
                            params.put("userId", UserManager.getInstance().getLoginUser().getUser_id());
                            params.put("orderId", mainId);
                            // The list is read when the dialog is confirmed, not when the row was
                            // bound, so the id is taken from whatever entry sits at this position
                            // at that moment.
                            params.put("subOrderId", list.get(position).getId());
                            // The adapter does not change the row's status after sending, so the
                            // row keeps showing the paid label until its data is replaced and
                            // redrawn.
                            NetWorkHelper.getHelper(context).uploadComplexData2("http://203.0.113.10:8081/SportAdmin/main/api/refundOrder", 
                                    refundHandler, null, params);
                        }
                    }, null);
                }
            });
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
        // Characters 10 to 15 of a "yyyy-MM-dd HH:mm..." string are the separating space plus
        // HH:mm, so start 09:00 and end 10:30 give " 09:00 - 10:30" followed by four spaces and
        // the name; both times need at least sixteen characters.
        holder.content.setText(
                (list.get(position).getStart_time().substring(10,16)+" -"+
                list.get(position).getEnd_time().substring(10,16))+"    "+
                        list.get(position).getName());
        // The price is printed as returned with the yuan sign appended, e.g. 50 gives "50元".
        holder.price.setText((list.get(position).getPrice())+"元");
        
        return convertView;
    }
    
    private class ViewHolder {
        public TextView order_num;
        public TextView content;
        public TextView price;
        public TextView state;
        public TextView payTextView;
    }
}
