/*
 * Declares a screen with no behavior beyond BaseFragmentActivity.
 */
package com.syderix.sportunion.module.mine.ui;

import com.syderix.sportunion.base.BaseFragmentActivity;

public class CreatBookActivity extends BaseFragmentActivity {
}
