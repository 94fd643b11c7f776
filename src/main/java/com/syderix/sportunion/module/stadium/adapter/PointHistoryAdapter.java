/*
 * Point history rows reuse the wallet row layout, so each map needs the note and amount keys.
 */
package com.syderix.sportunion.module.stadium.adapter;

import android.content.Context;

import java.util.List;
import java.util.Map;

/**
 * 积分明细：与钱包明细同样的行（说明、积分）
 */
public class PointHistoryAdapter extends WalletHistoryAdapter {

	public PointHistoryAdapter(Context context, List<Map<String, String>> list) {
		super(context, list);
	}
}
