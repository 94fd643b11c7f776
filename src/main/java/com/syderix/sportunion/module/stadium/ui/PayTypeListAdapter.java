/*
 * Binds a list of payment-type maps to rows, each with an icon, a description and a check box.
 * Each map must hold an Integer drawable id under "PayTypeImage" and a String under "PayTypeDesc".
 * Check states live in a parallel Boolean list, one entry per map, all false at construction.
 * Callers read or replace that list through the getter and setter, then refresh the adapter. Rows
 * reuse their views through ViewHolder tags.
 */
package com.syderix.sportunion.module.stadium.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.syderix.sportunion.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PayTypeListAdapter extends BaseAdapter {
	/**
	 * Index i holds the checked state of row i; the constructor replaces this initial list.
	 */
	private List<Boolean> checkBoxStateList  = new ArrayList<Boolean>();
	private Context context;
	private List<Map<String, Object>> list;
	private String title;
	private LayoutInflater inflater;

	/**
	 * list must be non-null because size() is called on it; an empty list yields no rows and no
	 * states.
	 */
	public PayTypeListAdapter(Context context,
			List<Map<String, Object>> list) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.list = list;
		this.checkBoxStateList = new ArrayList<Boolean>();
		for (int i = 0; i < this.list.size(); i++) {
			checkBoxStateList.add(false);
		}
		
	}
	
	/**
	 * Returns the live list, so edits made by the caller show on the next redraw.
	 */
	public List<Boolean> getCheckBoxStateList() {
		return checkBoxStateList;
	}

	/**
	 * A list whose length differs from the data, or null, turns off check updates in getView.
	 */
	public void setCheckBoxStateList(List<Boolean> checkBoxStateList) {
		this.checkBoxStateList = checkBoxStateList;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the map.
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
			// A new row is inflated without attaching it to the parent, because the adapter view
			// attaches it; the child lookups are cached in a holder stored as the tag.
			convertView = inflater.inflate(R.layout.paytype_list__item,parent,false);

			holder = new ViewHolder();

			holder.payTypeImageView = (ImageView) convertView.findViewById(R.id.payTypeImageView);
			holder.payTypeDescTextView= (TextView) convertView.findViewById(R.id.payTypeDescTextView);
			holder.payTypeCheckBox = (CheckBox)convertView.findViewById(R.id.payTypeCheckBox);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}

		Map<String, Object> paytypeMap = list.get(position);
		// If PayTypeImage is missing, the null Integer throws when it is unboxed.
		holder.payTypeImageView.setBackgroundResource((Integer) paytypeMap.get("PayTypeImage"));
		holder.payTypeDescTextView.setText((String)paytypeMap.get("PayTypeDesc"));
		
		// States are applied only when the lengths match; for example, with 3 maps and 2 states no
		// row is updated, and recycled rows keep whatever check they showed before.
		if (this.checkBoxStateList != null && this.checkBoxStateList.size() == list.size()) {
			holder.payTypeCheckBox.setChecked(checkBoxStateList.get(position));
		}

		return convertView;
	}
	
	public static final class ViewHolder {
		ImageView payTypeImageView;
		TextView  payTypeDescTextView;
		CheckBox  payTypeCheckBox;
	}
}
