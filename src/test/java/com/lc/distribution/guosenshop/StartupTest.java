/*
 * Runs the app's launch under Robolectric and checks what the welcome screen opens. On a first
 * start, the welcome screen leads to the guide pager, and three left swipes lead on to login and
 * set the guide flag. Once the test base has set up a logged-in, approved merchant, the welcome
 * screen leads straight to the shop screen.
 */
package com.lc.distribution.guosenshop;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.lc.distribution.guosenshop.BaseApplication;
import com.lc.distribution.guosenshop.R;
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

    /**
     * Starts the welcome screen and plays three seconds of main-looper time in one step, so its
     * delayed work runs. It then requires the screen to be finishing. The finished activity is
     * returned so the caller can ask which screen it opened.
     */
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
        // a leftward swipe on each page, the last one going on past it
        for (int page = 0; page < 3; page++) {
            assertEquals(page, pager.getCurrentItem());
            long t = SystemClock.uptimeMillis();
            // The finger goes down at x 600, moves twice to x 100 and lifts, all at y 600 within
            // 150 ms. That is a 500-pixel leftward drag on each page.
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 600, 600, 0));
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 350, 600, 0));
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 600, 0));
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 600, 0));
            // One second of looper time lets the page change settle before the next page index is
            // checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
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
