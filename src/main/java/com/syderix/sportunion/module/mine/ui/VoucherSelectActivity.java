/*
 * Lets the user choose vouchers and amounts to apply against a payment, then returns the choice to
 * the caller. init reads the amount due and a JSON voucher list from the launching intent, copies
 * each entry into a map and adds it to the list shared with VoucherListAdapter. confirm validates
 * the checked entries against their balances and the amount due, then returns the total and the
 * "id:amount" strings with RESULT_OK.
 */
package com.syderix.sportunion.module.mine.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.syderix.sportunion.R;
import com.syderix.sportunion.base.BaseFragmentActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VoucherSelectActivity extends BaseFragmentActivity {

	private ListView listView;
	private VoucherListAdapter mComtListAdapter;
	private List<Map<String, Object>> listData = new ArrayList<Map<String, Object>>();

	/**
	 * Reset to zero at the start of every confirm call before it is summed again.
	 */
	double selectTotalAmt = 0.00D;    //选中代金券使用总金额
	private String price;    //需要支付的金额
	private String voucherTips = "代金券使用金额:";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("代金券");
		setCustomContentView(R.layout.activity_voucher_select);
		init();
	}

	private void init() {
		try {
			price = getIntent().getStringExtra("price");

			listView = (ListView) findViewById(R.id.listview);
			// The adapter holds this same list object, so the maps filled below and edited by the
			// rows are the ones confirm reads.
			mComtListAdapter = new VoucherListAdapter(this, listData);
			listView.setAdapter(mComtListAdapter);

			//初始化代金券信息列表
			String VoucherInfoJsonString = getIntent().getStringExtra("VoucherInfoJsonString");

			JSONObject jsonObj = JSON.parseObject(VoucherInfoJsonString);
			// When the parsed object or its "list" array is absent, nothing is added and the list
			// stays empty.
			if (jsonObj != null && jsonObj.getJSONArray("list") != null) {
				JSONArray jsonArray = jsonObj.getJSONArray("list");
				for (int i = 0; i < jsonArray.size(); i++) {
					JSONObject jObj = jsonArray.getJSONObject(i);
					Map<String, Object> tempMap = new HashMap<String, Object>();
					// Only these keys come from the JSON; "checked" and "usedAmt" are added later
					// by the adapter.
					tempMap.put("id", jObj.getString("id"));
					tempMap.put("status", jObj.getInteger("status"));
					tempMap.put("code", jObj.getString("code"));
					tempMap.put("expireDate", jObj.getDate("expireDate"));
					tempMap.put("balance", jObj.getBigDecimal("balance"));
					tempMap.put("totalAmount", jObj.getBigDecimal("totalAmount"));
					tempMap.put("effectiveDate", jObj.getDate("effectiveDate"));

					listData.add(tempMap);
				}
			}

		} catch (Exception e) {

		}
	}

	public void confirm(View view) {
		selectTotalAmt = 0.00;
		ArrayList<String> voucherIdList = new ArrayList<String>();
		try {
			for (int i = 0; i < listData.size(); i++) {
				// 勾选与金额记在每张代金券上，行视图会被别的代金券复用
				Map<String, Object> item = listData.get(i);
				if (Boolean.TRUE.equals(item.get("checked"))) {
					double d = 0.00D;
					try {
						// A checked voucher whose field was never typed into has no "usedAmt", so
						// parsing fails and shows the same message as badly formatted text. The
						// message numbers vouchers from i + 1, so the first voucher is number 1.
						d = Double.parseDouble((String) item.get("usedAmt"));
					} catch (Exception e) {
						Toast.makeText(this, "第" + (i + 1) + "张代金券，输入金额格式不正确.", Toast.LENGTH_SHORT).show();
						return;
					}
					BigDecimal bg = (BigDecimal) item.get("balance");
					// The amount is compared as a double against the voucher's remaining balance,
					// so an amount equal to the balance passes.
					if (bg.doubleValue() < d) {
						Toast.makeText(this, "第" + (i + 1) + "张代金券，使用金额不能大于可用余额.", Toast.LENGTH_SHORT).show();
						return;
					}
					// Each entry takes the form id:amount using Double's text, so an input of "10"
					// becomes "id:10.0".
					voucherIdList.add((String) item.get("id") + ":" + d);
					selectTotalAmt += d;
				}
			}

			// This check runs only after every voucher passes. For example, amounts 10 and 5.5
			// total 15.5, which is refused when price is "12".
			if (selectTotalAmt > Double.parseDouble(price)) {
				Toast.makeText(this, "代金券金额不能大于需要支付金额", Toast.LENGTH_SHORT).show();
				return;
			}

			Intent resultIntent = new Intent();
			// The caller receives the total as a double extra and the "id:amount" list under
			// "voucherIds".
			resultIntent.putExtra("voucherAmount", selectTotalAmt);
			resultIntent.putStringArrayListExtra("voucherIds", voucherIdList);
			this.setResult(RESULT_OK, resultIntent);
			this.finish();
		} catch (Exception e) {

		}
	}
}
