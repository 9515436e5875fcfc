// Stand-in for the helper framework under com.zcx.helper, written from this app's calls.
package com.zcx.helper.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.zcx.helper.util.UtilToast;

/**
 * An input whose getTextString() gives the trimmed text, or shows the hint as a toast and throws
 * when nothing was typed.
 */
public class AppUsername extends EditText {

    public AppUsername(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getTextString() {
        String text = getText().toString().trim();
        if (text.length() == 0) {
            UtilToast.show(getHint() != null ? getHint().toString() : "请输入手机号");
            throw new IllegalStateException("empty input");
        }
        return text;
    }
}
