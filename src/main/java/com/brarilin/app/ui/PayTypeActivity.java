/*
 * Declares an activity that adds nothing of its own to BaseActivity.
 */
package com.brarilin.app.ui;

import com.brarilin.app.manager.BaseActivity;

public class PayTypeActivity extends BaseActivity {
}
