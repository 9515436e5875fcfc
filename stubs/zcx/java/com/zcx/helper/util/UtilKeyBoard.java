// Stand-in for the helper framework under com.zcx.helper, written from this app's calls.
package com.zcx.helper.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class UtilKeyBoard {

    public static void openKeybord(EditText editText) {
        editText.requestFocus();
        ((InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(editText, 0);
    }

    public static void closeKeybord(EditText editText) {
        ((InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
