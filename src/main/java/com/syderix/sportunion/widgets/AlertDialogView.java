/*
 * Builds a confirm-style view by inflating alertdialogview_layout into this LinearLayout and
 * putting the given text into its content TextView. One click listener is wired to both the refuse
 * and accept buttons, so that listener has to tell the two apart by the view it is passed.
 */
package com.syderix.sportunion.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syderix.sportunion.R;

public class AlertDialogView extends LinearLayout {

	private Context context;
	private View view;
	private Button refuse;
	private Button accept;
	private TextView content;

	public AlertDialogView(Context context, AttributeSet attrs,OnClickListener myOnClickListener,String content) {
		super(context, attrs);
		this.context = context;
		view = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.alertdialogview_layout, this);
		refuse=(Button)view.findViewById(R.id.refuse);
		refuse.setOnClickListener(myOnClickListener);
		accept=(Button) view.findViewById(R.id.accept);
		this.content=(TextView)view.findViewById(R.id.content);
		this.content.setText(content);
		accept.setOnClickListener(myOnClickListener);
	}

}
