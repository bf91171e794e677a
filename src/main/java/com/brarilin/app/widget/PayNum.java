/*
 * A popup number pad that edits the given EditText directly. Digit and point keys append their
 * character, the delete key removes the last character, and the confirm key closes the popup.
 */
package com.brarilin.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.PopupWindow;

/**
 * 金额数字键盘: 按键写入传入的输入框, "删除"退一位, "确定"关闭
 */
public class PayNum extends PopupWindow {

    public PayNum(final EditText editText, Context context) {
        super(context);
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(3);
        grid.setBackgroundColor(Color.parseColor("#DDDDDD"));
        // Thirteen keys in three columns make five rows, and the last row holds only the confirm
        // key.
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", ".", "0", "删除", "确定"};
        for (final String key : keys) {
            Button button = new Button(context);
            button.setText(key);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String text = editText.getText().toString();
                    if (key.equals("确定")) {
                        dismiss();
                    } else if (key.equals("删除")) {
                        // An empty text stays empty instead of failing on substring: for example,
                        // "12" becomes "1" and "" stays "".
                        editText.setText(text.isEmpty() ? text : text.substring(0, text.length() - 1));
                    } else {
                        // The text 0.00 is replaced by the key pressed rather than extended, so
                        // pressing 5 on 0.00 gives 5. Any other text, including an empty one, just
                        // gets the key appended.
                        editText.setText(text.equals("0.00") ? key : text + key);
                    }
                }
            });
            grid.addView(button);
        }
        setContentView(grid);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
    }
}
