/*
 * Binds a list of SubOrderBean items into RecyclerView rows, each showing a site name, a start-end
 * time range and one booking time shared by all rows. onCreateViewHolder inflates
 * single_list_item, and the ViewHolder looks up its three TextViews once; onBindViewHolder then
 * fills them from the item at the given position. Row clicks pass through the ViewHolder to
 * whatever OnItemClickListener was last set with SetOnItemClickListener.
 */
package com.syderix.sportunion.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syderix.sportunion.R;
import com.syderix.sportunion.module.stadium.bean.SubOrderBean;

import java.util.ArrayList;

public class ListAdapterHolder extends RecyclerView.Adapter<ListAdapterHolder.ViewHolder> {//RecyclerView.Adapter必须是一个ViewHolder的泛型

    private String bookingTime;
    private final FragmentActivity mActivity;
    OnItemClickListener mItemClickListener;

    private ArrayList<SubOrderBean> list;


    public ListAdapterHolder(FragmentActivity activity, ArrayList<SubOrderBean> subOrders, String bookingTime) {
        mActivity = activity;
        this.bookingTime = bookingTime;
        // Keeps the caller's list itself rather than a copy, so getItemCount and binding follow
        // later changes to that list.
        list = subOrders;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView vSiteName;
        TextView vTimeRange;
        TextView vBookingTime;

        public ViewHolder(View view) {
            super(view);
            vSiteName = (TextView) view.findViewById(R.id.list_id);
            vTimeRange = (TextView) view.findViewById(R.id.list_name);
            vBookingTime = (TextView) view.findViewById(R.id.list_sex);
            // Registering on the whole row view makes a tap anywhere on the row count as an item
            // click.
            view.setOnClickListener(this);//连同项目的view设置监听
        }

        @Override
        public void onClick(View v) {
            // Clicks made before a listener is set, or after it is set to null, are ignored.
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(v, getPosition());//使用getPosition得到当前位置当被点击的时候
            }
        }

    }

    public void SetOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {//创建新的view,被layoutManger调用
        View sView = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_list_item, parent, false);//充气,主要创建新的view生成实例
        return new ViewHolder(sView);//创建了holder实例,构造方法
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {//view装入item,position放新item当地方
        holder.vSiteName.setText(list.get(position).getSite_name());//从list里给网络请求设置数据
        // substring(10, 16) needs each time string to be at least 16 characters, else it throws
        // StringIndexOutOfBoundsException; for text in the form yyyy-MM-dd HH:mm:ss it keeps the
        // space after the date plus HH:mm.
        String start_time = list.get(position).getStart_time().substring(10, 16);
        String end_time = list.get(position).getEnd_time().substring(10, 16);
        holder.vTimeRange.setText(start_time + "-" + end_time);
        // Every row shows the same bookingTime passed to the constructor.
        holder.vBookingTime.setText(bookingTime);
    }

    @Override
    public int getItemCount() {//计算item当个数
        return list.size();
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);//要点击的view,也要知道position
    }
}
