/*
 * Activity base that removes the window title and shows activity_base; the title feature is
 * requested before setContentView, as Android requires.
 */
package com.syderix.sportunion.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.syderix.sportunion.R;

public abstract class BaseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_base);
	}
	

}
