/*
 * A Dialog showing only a ProgressBar. createDialog makes it non-cancellable, so back presses and
 * outside taps leave it open until the caller dismisses it.
 */
package com.syderix.sportunion.widgets;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * 提交时的模态加载框
 */
public class CustomProgressDialog extends Dialog {

    public CustomProgressDialog(Context context) {
        super(context);
    }

    public static CustomProgressDialog createDialog(Context context) {
        CustomProgressDialog dialog = new CustomProgressDialog(context);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCancelable(false);
        return dialog;
    }
}
