// Stand-in for the helper framework under com.zcx.helper, written from this app's calls.
package com.zcx.helper.util;

import android.content.Intent;
import android.net.Uri;

import com.zcx.helper.app.AppApplication;

public class UtilApp {

    /**
     * Dials the number straight away (ACTION_CALL, needs CALL_PHONE).
     */
    public static void call(String phone) {
        AppApplication.INSTANCE.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
