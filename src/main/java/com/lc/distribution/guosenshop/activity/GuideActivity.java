/*
 * Shows three guide page layouts in a GuideView. When the guide ends, it records in the app's
 * preferences that the guide was seen, opens the login screen, and finishes.
 */
package com.lc.distribution.guosenshop.activity;

import android.os.Bundle;

import com.lc.distribution.guosenshop.BaseApplication;
import com.lc.distribution.guosenshop.R;
import com.lc.distribution.guosenshop.view.GuideView;
import com.zcx.helper.pager.Guide;

//引导页
public class GuideActivity extends BaseActivity {

    private GuideView guideView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_guide);

        guideView = findViewById(R.id.guide_guide_view);

        guideView.addLayoutId(R.layout.view_guide_1, R.layout.view_guide_2, R.layout.view_guide_3);

        guideView.setOnEndListener(new Guide.OnEndListener() {
            @Override
            public void onEnd() {
                // finish() removes this screen, so pressing Back on the login screen does not
                // return to the guide.
                BaseApplication.basePreferences.saveIsGuide(true);
                GuideActivity.this.startVerifyActivity(LoginActivity.class);
                finish();
            }
        });
    }
}
