// Stand-in for the helper framework under com.zcx.helper, written from this app's calls.
package com.zcx.helper.util;

import android.text.TextUtils;
import android.widget.Toast;

import com.zcx.helper.app.AppApplication;

public class UtilToast {

    /**
     * A short Toast on the application context; null or empty text shows nothing.
     */
    public static void show(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Toast.makeText(AppApplication.INSTANCE, text, Toast.LENGTH_SHORT).show();
    }
}
