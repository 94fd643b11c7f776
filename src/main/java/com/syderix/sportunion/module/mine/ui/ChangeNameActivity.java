/*
 * Edits one text value for the caller. The title and starting text come from the title and name
 * extras, and submit returns the edited text under user_nickname with RESULT_OK.
 */
package com.syderix.sportunion.module.mine.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.syderix.sportunion.R;
import com.syderix.sportunion.base.BaseFragmentActivity;
import com.syderix.sportunion.utils.StringUtils;

public class ChangeNameActivity extends BaseFragmentActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getIntent().getStringExtra("title"));
		setCustomContentView(R.layout.activity_chage_name);
		EditText nameEditText=(EditText) findViewById(R.id.et_name);
		nameEditText.setText(getIntent().getStringExtra("name"));
		v(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Empty input keeps the screen open and shows a toast; only non-empty text is
				// returned to the caller.
				if (StringUtils.isNullOrEmpty(et(R.id.et_name).getText().toString())) {
					Toast.makeText(ChangeNameActivity.this, "修改的值不能为空白", Toast.LENGTH_SHORT).show();
				}else{
					Intent i = new Intent();
					i.putExtra("user_nickname", et(R.id.et_name).getText().toString());
					setResult(RESULT_OK, i);
					finish();
				}
			}
		});
	}
}
