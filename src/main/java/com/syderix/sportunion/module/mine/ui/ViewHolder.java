/*
 * Holds one list row's views: the amount, an editable used amount with the TextWatcher currently
 * attached to it, a checkbox, the date and the number.
 */
package com.syderix.sportunion.module.mine.ui;

import android.text.TextWatcher;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

class ViewHolder {

	TextView amountTextView; // 金额
	LinearLayout usedAmtLinearLayout;
	EditText usedAmtEditText; // 使用金额
	TextWatcher watcher; // 使用金额框上当前的监听
	CheckBox checkbox;

	TextView dateTextView; // 日期
	TextView codeTextView; // 编号
}
