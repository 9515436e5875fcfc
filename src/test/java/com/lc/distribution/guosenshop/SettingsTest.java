/*
 * Tests of the settings screen and the screens it leads to. They cover the help list and its web
 * articles, feedback with its input checks, about us with the terms page and the version check,
 * the service phone call and clearing the cache. A fresh settings activity is started before each
 * test. The open and dialogAfterTapping helpers tap one of its rows and hand back the screen or
 * the dialog that follows.
 */
package com.lc.distribution.guosenshop;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.lc.distribution.guosenshop.R;
import com.lc.distribution.guosenshop.activity.AboutUsActivity;
import com.lc.distribution.guosenshop.activity.FeedbackActivity;
import com.lc.distribution.guosenshop.activity.HelpAndFeedbackActivity;
import com.lc.distribution.guosenshop.activity.SettingsActivity;
import com.lc.distribution.guosenshop.activity.WebHelpActivity;
import com.lc.distribution.guosenshop.activity.WebServiceActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends ShopTestBase {

    /**
     * Set by openSettings before each test, and the helpers tap rows of this instance.
     */
    private Activity settings;

    @Before
    public void openSettings() {
        loggedInApproved();
        settings = start(SettingsActivity.class);
    }

    private Activity open(int row, Class<? extends Activity> expected) {
        tap(settings, row);
        Activity screen = next(settings);
        // Compares exact classes, so a subclass of the expected screen fails.
        assertEquals(expected, screen.getClass());
        return screen;
    }

    private Dialog dialogAfterTapping(int row) {
        tap(settings, row);
        // The latest dialog Robolectric has recorded, which must be the one the row tap just
        // showed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void helpListOpensAnArticle() {
        Activity help = open(R.id.setting_help, HelpAndFeedbackActivity.class);
        RecyclerView rows = help.findViewById(R.id.feedbackhelp_rec);
        // Three articles are expected, and the first child of the second row holds its title.
        assertEquals(3, rows.getChildCount());
        ViewGroup second = (ViewGroup) rows.getChildAt(1);
        assertEquals("如何处理退款？", ((TextView) second.getChildAt(0)).getText().toString());
        tap(second);
        Activity article = next(help);
        assertTrue(article instanceof WebHelpActivity);
        // The article screen takes its title from the tapped row, and the URL it loads ends with
        // that article's id, 2 for the second row.
        assertEquals("如何处理退款？", text(article, R.id.title_name));
        WebView web = article.findViewById(R.id.web_help_web_view);
        assertEquals("https://shop-api.example/index.php/interfaces/config/shop_info_view?id=2", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void feedbackIsSent() throws Exception {
        Activity help = open(R.id.setting_help, HelpAndFeedbackActivity.class);
        tap(help, R.id.feedbackhelp_feedback);
        Activity feedback = next(help);
        assertTrue(feedback instanceof FeedbackActivity);
        // The spaces around the text are trimmed before sending, so the stored content has none.
        type(feedback, R.id.ed_back, "  希望能批量上架商品  ");
        tap(feedback, R.id.commit);
        assertEquals("提交成功", toast());
        assertTrue(feedback.isFinishing());
        // Exactly one feedback record may reach the backend.
        assertEquals(1, backend.feedback().length());
        assertEquals("希望能批量上架商品", backend.feedback().getJSONObject(0).getString("content"));
    }

    @Test
    public void feedbackMustBeFilledAndFreeOfEmoji() {
        Activity feedback = start(FeedbackActivity.class);
        // Text made only of spaces counts as empty, so the check trims before testing.
        type(feedback, R.id.ed_back, "   ");
        tap(feedback, R.id.commit);
        assertEquals("请输入反馈内容", toast());
        type(feedback, R.id.ed_back, "很好用\uD83D\uDE00");
        tap(feedback, R.id.commit);
        assertEquals("含有非法字符请重新填写", toast());
        assertFalse(feedback.isFinishing());
        assertEquals(0, backend.feedback().length());
    }

    @Test
    public void aboutUsShowsThePhoneTheTermsAndANewVersion() {
        Activity about = open(R.id.setting_aboutus, AboutUsActivity.class);
        assertEquals("400-800-1234", text(about, R.id.tv_phone));

        // The terms page loads from a local asset in WebServiceActivity, not from the backend.
        tap(about, R.id.termsofservice);
        Activity terms = next(about);
        assertTrue(terms instanceof WebServiceActivity);
        assertEquals("服务条款", text(terms, R.id.title_name));
        WebView web = terms.findViewById(R.id.web_service_web_view);
        assertEquals("file:///android_asset/terms_of_service.html", shadowOf(web).getLastLoadedUrl());

        // When a newer version is offered, the check shows a toast and passes the download address
        // to an ACTION_VIEW intent, which Robolectric records instead of starting.
        tap(about, R.id.versionupdate);
        assertEquals("发现新版本2.0", toast());
        Intent view = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://shop-api.example/download/guosenshop-2.0.apk", view.getDataString());
    }

    @Test
    public void contactUsCallsTheServicePhone() {
        assertEquals("400-800-1234", ((TextView) ((ViewGroup) settings.findViewById(R.id.setting_contactus)).getChildAt(1)).getText().toString());
        // CALL_PHONE is granted first so that the call can be placed once the dialog is confirmed.
        // The confirm tap dismisses the dialog and starts ACTION_CALL with a tel: URI of the shown
        // number.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Dialog dialog = dialogAfterTapping(R.id.setting_contactus);
        assertEquals("是否确认拨打400-800-1234?", ((TextView) dialog.findViewById(R.id.contactUs_message)).getText().toString());
        tap(dialog.findViewById(R.id.contactUs_ensure));
        assertFalse(dialog.isShowing());
        Intent call = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-800-1234", call.getDataString());
    }

    @Test
    public void clearingTheCacheDeletesItsFiles() throws Exception {
        // One file sits in the internal cache and one in the external cache, each three bytes
        // long, and clearing must delete both.
        File internal = new File(settings.getCacheDir(), "image_manager_disk_cache/a.0");
        File external = new File(settings.getExternalCacheDir(), "b.tmp");
        for (File f : new File[]{internal, external}) {
            f.getParentFile().mkdirs();
            Files.write(f.toPath(), new byte[]{1, 2, 3});
        }
        Dialog dialog = dialogAfterTapping(R.id.setting_clearcache);
        tap(dialog.findViewById(R.id.clearcache_confirm));
        assertFalse(dialog.isShowing());
        assertEquals("清理成功", toast());
        assertFalse(internal.exists());
        assertFalse(external.exists());
    }
}
