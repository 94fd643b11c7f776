/*
 * Builds a row of equal-width tabs, one per key of a filter map, plus one popup list that drops
 * below the row when a tab is tapped. setFilterContent creates a tab for each map entry. onClick
 * finds the tapped tab, stores its name in the shared field key, loads that name's list into the
 * adapter and opens the popup. The popup's item click writes the chosen item's name into that same
 * tab and reports the tab name and position to the listener. setFilterContent must run first,
 * since onClick returns at once while there are no tabs.
 */
package com.syderix.sportunion.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syderix.sportunion.R;
import com.syderix.sportunion.bean.CommonBean;
import com.syderix.sportunion.utils.Device;
import com.syderix.sportunion.utils.DeviceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FilterView extends LinearLayout implements View.OnClickListener {
    private Context mContext;
    private PopupWindow pop;
    private ListView mListView;
    /**
     * Tab label views keyed by filter name. They are cleared and rebuilt on every setFilterContent
     * call, so the keys always match contentMap's keys.
     */
    private Map<String,TextView> tabs = new HashMap<>();
    /**
     * Holds the caller's map by reference after setFilterContent. Changes the caller makes to it
     * later show up in the popup lists.
     */
    private Map<String,List<CommonBean>> contentMap = new HashMap<>();
    private int maxHeight;

    private MyAdapter adapter;

    private OnFliterListItemClickListener mFilterListItemClickListener;

    public FilterView(Context context) {
        super(context);
        init(context);
    }

    public FilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        adapter = new MyAdapter();
        initDropMenu(context);
    }

    private void initDropMenu(Context context) {
        this.mListView = new ListView(context);
        // The list is created once and reused for every tab. Only its adapter data changes between
        // openings.
        LayoutParams p = new LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mListView.setLayoutParams(p);
        mListView.setAdapter(adapter);
        mListView.setBackgroundColor(Color.WHITE);
        mListView.setCacheColorHint(Color.parseColor("#00000000"));
        pop = new PopupWindow(context);
        // The popup spans the width given by Device.screenWidth. Its height is recomputed on each
        // opening in onClick because it depends on the parent's current height.
        pop.setWidth(Device.screenWidth);
        pop.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        pop.setAnimationStyle(R.style.popwin_anim_style);
        pop.setOutsideTouchable(false);
        // Focusable lets the popup take touches and the back key, so it can be dismissed without
        // choosing an item.
        pop.setFocusable(true);
        pop.setContentView(mListView);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Both lookups use key, which the latest onClick set. Position indexes the same
                // list that onClick gave the adapter, so the chosen bean's name replaces the tab's
                // label text.
                pop.dismiss();
                tabs.get(key).setText(contentMap.get(key).get(position).getName());
                if (mFilterListItemClickListener != null) {
                    mFilterListItemClickListener.onFilterListItemClick(key,position);
                }

            }
        });
    }

    /**
     * Name of the tab opened most recently. onClick writes it and the list's item click listener
     * reads it, which ties a popup selection to its tab.
     */
    String key;
    List<CommonBean> items;

    /**
     * Each label sits inside its own weight-1 container with 4px margins, so the tabs share the
     * row evenly. The container, not the label, is the click target, so onClick finds the tab
     * through its first child.
     */
    private TextView genTab(){
        LinearLayout ll = new LinearLayout(mContext);
        LinearLayout.LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp.weight = 1;
        lp.leftMargin = 4;
        lp.rightMargin = 4;
        lp.topMargin = 4;
        lp.bottomMargin = 4;
        ll.setGravity(Gravity.CENTER);
        ll.setLayoutParams(lp);

        TextView tv = new TextView(mContext);
        LinearLayout.LayoutParams p = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tv.setLayoutParams(p);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(mContext.getResources().getColor(R.color.theme_color_blue));
        tv.setCompoundDrawablePadding(24);
        tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.im_low, 0);
        ll.addView(tv);
        this.addView(ll);

        ll.setClickable(true);
        ll.setOnClickListener(this);
        return tv;
    }

    /**
     * Tabs appear in the map's iteration order. For a HashMap that order does not follow insertion
     * order.
     */
    public void setFilterContent(Map<String,List<CommonBean>> map){

        this.contentMap = map;
        tabs.clear();
        this.removeAllViews();
        for(Map.Entry<String, List<CommonBean>> entry : map.entrySet()) {
            TextView t = genTab();
            t.setText(entry.getKey());
            t.setTag(key);
            tabs.put(entry.getKey(),t);
        }
    }

    @Override
    public void onClick(View v) {


        if(tabs.size()<1)
            return;

        for(Map.Entry<String,TextView> entry : tabs.entrySet()){
            // Compares by identity: the label stored in tabs is matched against the first child of
            // the tapped container, which genTab added as its only child.
            if(entry.getValue() == ((ViewGroup)v).getChildAt(0)){
                key = entry.getKey();
                break;
            }
        }

        // The adapter keeps this list by reference. notifyDataSetChanged must follow refreshData
        // so the ListView redraws with the new rows.
        items = contentMap.get(key);
        adapter.refreshData(items);
        adapter.notifyDataSetChanged();

        // Popup height is the parent's height minus 48dp. With density 3 and a parent 1920px tall,
        // that is 1920 - 144 = 1776px.
        pop.setHeight(((View)getParent()).getHeight() - (int) (48 * DeviceUtil.getDensity(mContext)));
        // Anchored under the tapped container's parent, which is this FilterView, and shifted 5px
        // down.
        pop.showAsDropDown((View)v.getParent(), 0, 5);

    }

    public void setFliterListItemClickListener(OnFliterListItemClickListener listener) {
        this.mFilterListItemClickListener = listener;
    }

    /**
     * Returns the list passed in for that name, or null if setFilterContent had no such key.
     */
    public List<CommonBean> getData(String key){
        return contentMap.get(key);
    };

    //listview条目点击回调接口
    public interface OnFliterListItemClickListener {
        public void onFilterListItemClick(String FilterName, int position);
    }

    private class MyAdapter extends BaseAdapter {
        public List<CommonBean> datas=new ArrayList<CommonBean>();
        /**
         * Swaps in the new list without copying it. The caller must call notifyDataSetChanged
         * afterwards.
         */
        public void refreshData(List<CommonBean> data){
            datas = data;
        }

        public int getCount() {
            return datas.size();
        }

        public Object getItem(int position) {
            // Returns the position itself, not the CommonBean. Callers read the bean through
            // getData instead.
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Inflated rows are reused through convertView. The casts below require
                // item_menu's root view to be a TextView.
                convertView = View.inflate(mContext, R.layout.item_menu, null);
            }
            ((TextView) convertView).setText(datas.get(position).getName());
            ((TextView) convertView).setTextColor(Color.parseColor("#666666"));
            return convertView;
        }
    }
}
