package com.syderix.sportunion.module.mine.ui;

import android.text.TextWatcher;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

class ViewHolder {

	TextView amountTextView; // 金额
	/*ListItem布局中的usedAmtEditText上一时刻内容*/
	String editTextPreValue;
	LinearLayout usedAmtLinearLayout;
	EditText usedAmtEditText; // 使用金额
	TextWatcher watcher; // 使用金额框上当前的监听
	CheckBox checkbox;

	TextView dateTextView; // 日期
	TextView codeTextView; // 编号

	public void setEditTextPreValue(String text) {
		this.editTextPreValue = text;
	}
}
