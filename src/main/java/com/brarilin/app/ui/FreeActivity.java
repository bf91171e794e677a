/*
 * A BaseActivity subclass that adds no members of its own.
 */
package com.brarilin.app.ui;

import com.brarilin.app.manager.BaseActivity;

public class FreeActivity extends BaseActivity {}
