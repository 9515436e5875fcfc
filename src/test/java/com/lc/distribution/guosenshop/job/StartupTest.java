package com.lc.distribution.guosenshop.job;

import android.app.Activity;
import android.os.Looper;

import com.lc.distribution.guosenshop.BaseApplication;
import com.lc.distribution.guosenshop.R;
import com.lc.distribution.guosenshop.ShopTestBase;
import com.lc.distribution.guosenshop.activity.GuideActivity;
import com.lc.distribution.guosenshop.activity.LoginActivity;
import com.lc.distribution.guosenshop.activity.MyShopActivity;
import com.lc.distribution.guosenshop.activity.WelcomeActivity;
import com.lc.distribution.guosenshop.view.GuideView;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartupTest extends ShopTestBase {

    private Activity afterSplash() {
        Activity welcome = start(WelcomeActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(welcome.isFinishing());
        return welcome;
    }

    @Test
    public void firstStartShowsTheGuideThenLogin() {
        Activity guide = next(afterSplash());
        assertTrue(guide instanceof GuideActivity);
        GuideView pager = guide.findViewById(R.id.guide_guide_view);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        pager.setCurrentItem(3);
        assertNext(guide, LoginActivity.class);
        assertTrue(BaseApplication.basePreferences.readIsGuide());
    }

    @Test
    public void reopeningWhenLoggedInOpensMyShop() {
        loggedInApproved();
        Activity shop = next(afterSplash());
        assertTrue(shop instanceof MyShopActivity);
    }
}
