/*
 * Callback that receives the clicked view and its position in a list.
 */
package com.brarilin.app.interf;

import android.view.View;

public interface OnItemClickListener{

    void onItemClickListener(View view, int position);
}
