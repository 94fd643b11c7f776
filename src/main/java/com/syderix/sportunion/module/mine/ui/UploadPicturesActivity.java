/*
 * An activity that adds nothing to BaseFragmentActivity.
 */
package com.syderix.sportunion.module.mine.ui;

import com.syderix.sportunion.base.BaseFragmentActivity;

public class UploadPicturesActivity extends BaseFragmentActivity {
}
