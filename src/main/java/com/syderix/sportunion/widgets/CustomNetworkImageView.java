/*
 * Subclass of Volley's NetworkImageView that only forwards the three standard view constructors,
 * so it can be declared in XML or built in code.
 */
package com.syderix.sportunion.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.android.volley.toolbox.NetworkImageView;

public class CustomNetworkImageView extends NetworkImageView{

	public CustomNetworkImageView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public CustomNetworkImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomNetworkImageView(Context context) {
		super(context);
	}

}
