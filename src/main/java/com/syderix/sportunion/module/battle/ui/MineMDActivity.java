/*
 * Shows a list screen: onCreate wraps mine_matchdetail_layout through genContentView, finds its
 * ListView and binds a MineMDAdapter built over the list field.
 */
package com.syderix.sportunion.module.battle.ui;

import android.os.Bundle;
import android.widget.ListView;

import com.syderix.sportunion.R;
import com.syderix.sportunion.base.BaseFragmentActivity;
import com.syderix.sportunion.module.battle.adapter.MineMDAdapter;

import java.util.List;
import java.util.Map;

/**
 * 我的约战（约赛）详情界面
 * 
 * 
 */
public class MineMDActivity extends BaseFragmentActivity {
	private ListView listview; 
	private MineMDAdapter adapter;
	/**
	 * Raw Map rows, handed to MineMDAdapter as they are.
	 */
	private List<Map> list; 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		setCustomContentView(genContentView(R.layout.mine_matchdetail_layout));
		listview = (ListView) findViewById(R.id.listview);
		adapter = new MineMDAdapter(this, list);
		listview.setAdapter(adapter);
	}

}
