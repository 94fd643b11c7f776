/*
 * Binds each voucher map from VoucherSelectActivity's list to a recycled row showing code,
 * validity range, balance over total, a checkbox and an amount field. Because rows are reused
 * across vouchers, all per-voucher state lives in the map rather than the view. The checkbox click
 * writes "checked", the text watcher writes "usedAmt", and getView restores both every time a row
 * is rebound. The constructor stores the caller's list reference itself, so
 * VoucherSelectActivity.confirm later reads the same maps these rows edit.
 */
package com.syderix.sportunion.module.mine.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syderix.sportunion.R;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

class VoucherListAdapter extends BaseAdapter {

	private VoucherSelectActivity mContext;
	/**
	 * The initial empty list is replaced by the constructor argument, so the adapter and the
	 * activity share one list object.
	 */
	private List<Map<String, Object>> mList = new ArrayList<Map<String, Object>>();


	/**
	 * 构造方法
	 * @param context 上下文
	 */
	public VoucherListAdapter(VoucherSelectActivity context, List<Map<String, Object>> list) {
		mContext = context;
		mList = list;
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

	/**
	 * 显示界面
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		if (convertView == null) {
			// 获取viewHolder实例
			viewHolder = new ViewHolder();
			convertView = View.inflate(mContext, R.layout.voucher_select_list_item, null);
			viewHolder.checkbox = (CheckBox) convertView.findViewById(R.id.checkbox);
			viewHolder.codeTextView = (TextView) convertView.findViewById(R.id.codeTextView);
			viewHolder.dateTextView = (TextView) convertView.findViewById(R.id.dateTextView);
			viewHolder.amountTextView = (TextView) convertView.findViewById(R.id.amountTextView);
			viewHolder.usedAmtEditText = (EditText) convertView.findViewById(R.id.usedAmtEditText);
			viewHolder.usedAmtLinearLayout = (LinearLayout) convertView.findViewById(R.id.usedAmtLinearLayout);
			// 把ViewHolder实例设置到convertView
			convertView.setTag(viewHolder);
		} else {
			// 从convertView中取出viewHolder，避免重复加载界面
			viewHolder = (ViewHolder) convertView.getTag();

		}

		// 页面数据初始化
		final Map<String, Object> itemMap = mList.get(position);
		viewHolder.codeTextView.setText((String)itemMap.get("code"));
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		Date effectiveDate = (Date)itemMap.get("effectiveDate");
		Date expireDate = (Date)itemMap.get("expireDate");
		// Shows the validity range as two year-month-day dates joined by a tilde.
		viewHolder.dateTextView.setText(simpleDateFormat.format(effectiveDate) + "~" + simpleDateFormat.format(expireDate));
		BigDecimal balance = (BigDecimal)itemMap.get("balance");
		BigDecimal totalAmount = (BigDecimal)itemMap.get("totalAmount");
		// Shows remaining over total: a balance of 30.00 and a total of 50.00 give "30.00/50.00",
		// and a missing value prints "null".
		viewHolder.amountTextView.setText(String.valueOf(balance) + "/" + String.valueOf(totalAmount));
		// 行被复用时，先摘下上一张代金券的监听，再显示这一张的勾选与金额
		viewHolder.usedAmtEditText.removeTextChangedListener(viewHolder.watcher);
		// This runs while no watcher is attached, so restoring the saved text cannot write back
		// into any map; a voucher never edited has no "usedAmt" and shows an empty field.
		viewHolder.usedAmtEditText.setText((String) itemMap.get("usedAmt"));
		// Only a stored Boolean.TRUE counts as checked, so a voucher that was never clicked shows
		// unchecked.
		viewHolder.checkbox.setChecked(Boolean.TRUE.equals(itemMap.get("checked")));
		viewHolder.usedAmtLinearLayout.setVisibility(viewHolder.checkbox.isChecked() ? View.VISIBLE : View.GONE);
		// 代金券可用区间文本框添加监听事件,记录输入框内容
		final LinearLayout usedAmtLayout = viewHolder.usedAmtLinearLayout;
		// The watcher is kept in the holder so the next rebind of this row can detach it before
		// setting another voucher's text. Without that removal, the restored text would overwrite
		// the previous voucher's amount.
		viewHolder.usedAmtEditText.addTextChangedListener(viewHolder.watcher = new TextWatcher() {
			String oldValue = "";

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				oldValue = s.toString();
			}

			@Override
			public void afterTextChanged(Editable s) {
				// 始终保存上一次设置的值
				itemMap.put("usedAmt", s.toString());
			}
		});

		//可用的checkbox点击时触发输入金额框的显示隐藏
		viewHolder.checkbox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CheckBox checkBox = (CheckBox) v;
				// Stores the state as it is after the click toggled it, so confirm and later
				// rebinds see it; unchecking keeps the typed amount in the map.
				itemMap.put("checked", checkBox.isChecked());
				if (checkBox.isChecked()) {
					usedAmtLayout.setVisibility(View.VISIBLE);
				} else {
					usedAmtLayout.setVisibility(View.GONE);
				}
			}
		});

		return convertView;
	}

}
