/*
 * Shows the battle-result submission screen with a drop-down list filled from
 * MetaProvider.challengeResultList, and registers the activity itself as the list's item-click
 * listener.
 */
package com.syderix.sportunion.module.mine.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.syderix.sportunion.R;
import com.syderix.sportunion.base.BaseFragmentActivity;
import com.syderix.sportunion.helper.MetaProvider;
import com.syderix.sportunion.widgets.DropListButton;

public class BattleResultActivity extends BaseFragmentActivity implements DropListButton.OnDropListItemClickListener {

	private DropListButton mResultDlb;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCustomContentView(genContentView(R.layout.battleresult_layout));
		setTitle("提交战果");
		mResultDlb = (DropListButton) findViewById(R.id.dlb_result);
		mResultDlb.setDropListData(MetaProvider.challengeResultList);
		mResultDlb.setDropItemClickListener(this);
	}

	/**
	 * Called by mResultDlb when an item is chosen, because onCreate registered this activity as
	 * its listener.
	 */
	@Override
	public void onDropListItemClick(View clickView, AdapterView<?> parent, View view, int position, long id) {
	}

}
