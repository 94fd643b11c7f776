/*
 * Shows the cities string array as a plain list. A tap finishes the activity with RESULT_OK and
 * puts the tapped name in the "city" extra.
 */
package com.syderix.sportunion.city;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.syderix.sportunion.R;
import com.syderix.sportunion.base.BaseFragmentActivity;

/**
 * 选择城市，以 extra "city" 返回
 */
public class CityChooseActivity extends BaseFragmentActivity implements AdapterView.OnItemClickListener {

	private String[] cities;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("选择城市");
		cities = getResources().getStringArray(R.array.cities);
		ListView listView = new ListView(this);
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, cities));
		listView.setOnItemClickListener(this);
		setCustomContentView(listView);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent data = new Intent();
		// The same array backs the adapter, so the click position indexes the shown name directly.
		data.putExtra("city", cities[position]);
		setResult(RESULT_OK, data);
		finish();
	}
}
