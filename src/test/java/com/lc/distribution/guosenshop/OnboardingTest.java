/*
 * Tests walk a merchant through creating a store, submitting personal authentication and seeing
 * the review result, checking each step against the backend's account, shop and authentication
 * records. The first two tests set up a session with `loggedIn` and start the screen under test
 * directly. The third logs in, so the login routing itself opens the pending and rejected screens.
 * Pictures come back as activity results: a camera bitmap for the logo and album picks for the ID
 * photos. The tests then compare the uploaded bytes or dimensions with what was supplied.
 */
package com.lc.distribution.guosenshop;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.lc.distribution.guosenshop.R;
import com.lc.distribution.guosenshop.activity.CetifacationFailActivity;
import com.lc.distribution.guosenshop.activity.CetifacationingActivity;
import com.lc.distribution.guosenshop.activity.CreateStoreActivity;
import com.lc.distribution.guosenshop.activity.PersonalAuthenticationActivity;
import com.lc.distribution.guosenshop.activity.WebServiceActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Create a store, authenticate, see the review state. */
public class OnboardingTest extends ShopTestBase {

    /** Logs in and returns the screen the login opened. */
    private Activity screenAfterLogIn(String phone) {
        // The login starts its next screen only after its request returns, so `next` is called
        // once polling has seen it.
        Activity login = logIn(phone, "123456");
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        return next(login);
    }

    @Test
    public void createAStoreWithLogoNameAndCategory() throws Exception {
        loggedIn("2", "13800000000", "0");
        CreateStoreActivity create = start(CreateStoreActivity.class);
        tap(create, R.id.img_head);
        // 拍照, with the camera allowed: the camera hands back a small picture
        shadowOf(create.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.chage_head_camera));
        // Choosing the camera starts an image-capture intent for a result. Replying with a 16×12
        // bitmap in the data extra stands in for the camera's picture.
        Intent camera = shadowOf(create).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(create).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(16, 12, Bitmap.Config.ARGB_8888)));
        settle();
        type(create, R.id.ed_title, "阿明杂货铺");

        tap(create, R.id.selectstore);
        Activity types = next(create);
        ListView list = types.findViewById(R.id.lv_storeclassification);
        // `populateItems` lays out the list's rows so `getChildAt` can reach row 2.
        shadowOf(list).populateItems();
        assertEquals(4, list.getCount());
        assertEquals("数码家电", ((TextView) list.getChildAt(2).findViewById(R.id.item_store_classification_title)).getText().toString());
        // Picking position 2 closes the category list and writes its title into the create
        // screen's picker; the backend later stores type_id 3 for it.
        shadowOf(list).performItemClick(2);
        assertTrue(types.isFinishing());
        assertEquals("数码家电", text(create, R.id.selectstore));

        tap(create, R.id.complete);
        // Creating the store is a request, so the test waits for its toast before checking where
        // it leads.
        waitUntil(() -> toast() != null);
        assertEquals("创建成功", toast());
        assertNext(create, PersonalAuthenticationActivity.class);
        assertTrue(create.isFinishing());
        JSONObject merchant = backend.account("13800000000");
        // Status 4 is the one that opens personal authentication, as the login tests show.
        assertEquals(4, merchant.getInt("status"));
        JSONObject shop = merchant.getJSONObject("shop");
        assertEquals("阿明杂货铺", shop.getString("title"));
        assertEquals("3", shop.getString("type_id"));
        // The logo value is a key into the backend's uploads, and decoding it back to 16×12 shows
        // that the captured bitmap itself was sent.
        byte[] logo = backend.upload(shop.getString("logo"));
        Bitmap uploaded = BitmapFactory.decodeByteArray(logo, 0, logo.length);
        assertEquals(16, uploaded.getWidth());
        assertEquals(12, uploaded.getHeight());
    }

    @Test
    public void submitPersonalAuthenticationAfterReadingTheAgreement() throws Exception {
        loggedIn("5", "13800000004", "4");
        PersonalAuthenticationActivity auth = start(PersonalAuthenticationActivity.class);
        // The agreement link opens a web screen that loads a bundled asset; finishing that screen
        // returns to the form.
        tap(auth, R.id.auth_tv_guan);
        Activity agreement = next(auth);
        assertTrue(agreement instanceof WebServiceActivity);
        assertEquals("平台管理协议", text(agreement, R.id.title_name));
        assertEquals("file:///android_asset/management_agreement.html",
                shadowOf((WebView) agreement.findViewById(R.id.web_service_web_view)).getLastLoadedUrl());
        agreement.finish();

        type(auth, R.id.auth_ed_personname, "王小五");
        type(auth, R.id.auth_ed_personcard, "330106199001011234");
        tap(auth, R.id.auth_re_personHalf);
        // Each picture row opens an album pick; `pickFromAlbum` returns the bytes it supplied, so
        // they can be matched against the upload.
        byte[] half = pickFromAlbum(auth);
        tap(auth, R.id.auth_re_personCard);
        byte[] card = pickFromAlbum(auth);
        tap(auth, R.id.auth_iv_check);
        tap(auth, R.id.auth_btn_submit);
        waitUntil(() -> toast() != null);
        assertEquals("提交成功", toast());
        assertNext(auth, CetifacationingActivity.class);
        // Status 3 is the under-review state, matching the CetifacationingActivity that submitting
        // opens.
        assertEquals(3, backend.account("13800000004").getInt("status"));
        assertEquals(1, backend.auths().length());
        JSONObject sent = backend.auths().getJSONObject(0);
        // The 5 passed to `loggedIn` comes back as shop_id, and each picture is compared byte for
        // byte with its upload.
        assertEquals("5", sent.getString("shop_id"));
        assertEquals("1", sent.getString("type"));
        assertEquals("王小五", sent.getString("name"));
        assertEquals("330106199001011234", sent.getString("number_id"));
        assertArrayEquals(half, backend.upload(sent.getString("picUrl")));
        assertArrayEquals(card, backend.upload(sent.getString("company_img")));
    }

    @Test
    public void seeThePendingAndTheRejectedStateThenReapply() throws Exception {
        // Account 13800000003 has status 3 and 13800000002 has status 2, so login alone opens each
        // review screen.
        Activity pending = screenAfterLogIn("13800000003");
        assertTrue(pending instanceof CetifacationingActivity);
        assertEquals("认证", text(pending, R.id.title_name));
        assertTrue(shows(pending.getWindow().getDecorView(), "认证审核中，请耐心等待"));

        Activity rejected = screenAfterLogIn("13800000002");
        assertTrue(rejected instanceof CetifacationFailActivity);
        assertTrue(shows(rejected.getWindow().getDecorView(), "认证未通过"));
        // The reason shown is read straight from the account record.
        assertEquals(backend.account("13800000002").getString("reason"), text(rejected, R.id.rzfail_tv_season));
        // Reapplying finishes the rejected screen and opens the authentication form.
        tap(rejected, R.id.rzfail_tv_reapply);
        assertNext(rejected, PersonalAuthenticationActivity.class);
        assertTrue(rejected.isFinishing());
    }
}
