/*
 * Binds each history map's note to the first line and its amount to the second line of the
 * platform two-line row; other keys are not shown.
 */
package com.syderix.sportunion.module.stadium.adapter;

import android.content.Context;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

/**
 * 钱包明细：说明、金额与时间
 */
public class WalletHistoryAdapter extends SimpleAdapter {

	public WalletHistoryAdapter(Context context, List<Map<String, String>> list) {
		super(context, list, android.R.layout.simple_list_item_2, new String[]{"note", "amount"},
				new int[]{android.R.id.text1, android.R.id.text2});
	}
}
