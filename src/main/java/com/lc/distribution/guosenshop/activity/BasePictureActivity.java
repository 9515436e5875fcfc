/*
 * Abstract base over AppV4PictureActivity. It adds the same title setter as BaseActivity and a
 * back handler.
 */
package com.lc.distribution.guosenshop.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lc.distribution.guosenshop.R;
import com.zcx.helper.activity.AppV4PictureActivity;

public abstract class BasePictureActivity extends AppV4PictureActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setTitleName(String name) {
        try {
            ((TextView) findViewById(R.id.title_name)).setText(name);
        } catch (Exception e) {
        }
    }


    /**
     * 返回按钮
     */
    public void onBack(View v) {
        // Finishes directly, without the keyboard and popup cleanup done in
        // BaseActivity.onBackPressed.
        finish();
    }


}
