// Stand-in for the helper framework under com.zcx.helper, written from this app's calls.
package com.zcx.helper.view;

import android.content.Context;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.widget.EditText;

import com.zcx.helper.util.UtilToast;

/**
 * A password input, masked from the start. isPassword(false) shows the text, isPassword(true)
 * masks it again. getTextString() gives the text, or shows the hint as a toast and throws when
 * nothing was typed.
 */
public class AppPassword extends EditText {

    public AppPassword(Context context, AttributeSet attrs) {
        super(context, attrs);
        isPassword(true);
    }

    public void isPassword(boolean masked) {
        setTransformationMethod(masked ? PasswordTransformationMethod.getInstance() : HideReturnsTransformationMethod.getInstance());
        setSelection(length());
    }

    public String getTextString() {
        String text = getText().toString();
        if (text.length() == 0) {
            UtilToast.show(getHint() != null ? getHint().toString() : "请输入密码");
            throw new IllegalStateException("empty input");
        }
        return text;
    }
}
