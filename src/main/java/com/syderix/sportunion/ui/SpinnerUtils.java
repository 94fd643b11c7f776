/*
 * Fills a Spinner found by id with SpinnerBaseModel items built from parallel text and value
 * arrays, and preselects the entry whose value equals the default.
 */
package com.syderix.sportunion.ui;

import android.app.Activity;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.syderix.sportunion.R;

import java.util.ArrayList;
import java.util.List;

public class SpinnerUtils {

	/**
	 * 初始化普通的Spinner
	 */
	public static Spinner initCommonSpinner(Activity  activity,Spinner spinner, int id, Object[] value, Object[] text,
			String defalutValue) {

		int defaultIndex = 0;
		List<SpinnerBaseModel> list = new ArrayList<SpinnerBaseModel>();

		// value drives the loop, so text needs at least as many elements, and both must hold
		// Strings for the casts. If several values match, the last match wins.
		for (int i = 0; i < value.length; i++) {
			SpinnerBaseModel model = new SpinnerBaseModel((String) text[i], (String) value[i]);
			list.add(model);
			if (defalutValue != null && defalutValue.equals(value[i])) {
				defaultIndex = i;
			}
		}
		Spinner spinner1 = (Spinner) activity.findViewById(id);
		ArrayAdapter<SpinnerBaseModel> timTypeSpinnerAdapter = new ArrayAdapter<SpinnerBaseModel>(activity, R.layout.simple_custom_spinner_item, list);
		timTypeSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner1.setAdapter(timTypeSpinnerAdapter);
		// A new adapter already selects index 0, so only other matches call setSelection. For
		// example, values a, b, c with default b select index 1.
		if (defaultIndex != 0 && list.size() > defaultIndex) {
			spinner1.setSelection(defaultIndex);
		}
		return spinner1;
	}
	
}
