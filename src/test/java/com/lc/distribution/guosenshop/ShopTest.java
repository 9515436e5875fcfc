/*
 * Tests of my shop: the day's figures and their refresh on a pull, a new shop logo picked from the
 * album, and an edit of every shop field through its own editor. Pictures are checked through
 * shown, which reads the address Glide loaded into an ImageView. Field edits are checked both on
 * the information row and in the backend's shop record.
 */
package com.lc.distribution.guosenshop;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.Request;
import com.lc.distribution.guosenshop.R;
import com.lc.distribution.guosenshop.activity.MyShopActivity;
import com.lc.distribution.guosenshop.activity.ShopInformationActivity;

import org.json.JSONObject;
import org.junit.Test;

import java.lang.reflect.Field;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** My shop's figures, its logo and its fields. */
public class ShopTest extends ShopTestBase {

    /** The number shown in one of my shop's figure boxes. */
    private static String figure(Activity shop, int box) {
        // The number sits in the first child of each box.
        return ((TextView) ((ViewGroup) shop.findViewById(box)).getChildAt(0)).getText().toString();
    }

    private static TextView value(Activity info, int row) {
        // The value sits in the second child of each row.
        return (TextView) ((ViewGroup) info.findViewById(row)).getChildAt(1);
    }

    /** The address of the picture Glide has put into this view, or null while it loads. */
    private static String shown(ImageView view) {
        // Glide keeps its Request as the view's tag; until the request completes, the view may
        // still show an older picture.
        Request request = (Request) view.getTag();
        if (request == null || !request.isComplete()) {
            return null;
        }
        try {
            // The address the request was asked to load is kept in a private field named model and
            // is read by reflection; if the field is missing, the test fails with an
            // AssertionError.
            Field model = request.getClass().getDeclaredField("model");
            model.setAccessible(true);
            return String.valueOf(model.get(request));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void myShopShowsTodaysFiguresAndRefreshesOnPull() throws Exception {
        loggedInApproved();
        MyShopActivity shop = start(MyShopActivity.class);
        assertEquals("鲜果小店", text(shop, R.id.home_tv_shopname));
        assertEquals("2", figure(shop, R.id.tv_today_order));
        assertEquals("47.80", figure(shop, R.id.tv_today_volume));
        assertEquals("165", figure(shop, R.id.tv_visitor_volume));
        // two evaluations wait for a reply: the marked icon
        ImageView evaluations = (ImageView) ((ViewGroup) shop.findViewById(R.id.ll_evaluationmanagement)).getChildAt(0);
        // With reviews waiting for a reply, the entry shows the tttttt icon.
        assertEquals(R.mipmap.tttttt, shadowOf(evaluations.getDrawable()).getCreatedFromResId());

        // Raising the pv of goods 1 to 28 should lift the visitor figure from 165 to 175 once my
        // shop reloads.
        backend.goods("1").put("pv", 28);
        View list = shop.findViewById(R.id.home_rec);
        long t = SystemClock.uptimeMillis();
        // A drag on the list from y 100 to y 400, 50 ms per step, is the pull that starts the
        // refresh, and waitUntil then waits for the reload.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 400, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 400, 0));
        waitUntil(() -> figure(shop, R.id.tv_visitor_volume).equals("175"));
    }

    @Test
    public void changeTheShopLogoFromTheAlbum() throws Exception {
        loggedInApproved();
        MyShopActivity shop = start(MyShopActivity.class);
        tap(shop, R.id.ll_shopinformation);
        Activity info = next(shop);
        ImageView logo = (ImageView) ((ViewGroup) info.findViewById(R.id.re_shophead)).getChildAt(1);
        // The logo is read from the information screen's row and first checked against the current
        // logo address.
        waitUntil(() -> "http://shop-api.example/images/logo/1.png".equals(shown(logo)));

        tap(info, R.id.re_shophead);
        // pickFromAlbum returns the bytes of the picked picture, and below they must match what
        // the backend stored under the new logo path.
        byte[] photo = pickFromAlbum(info);
        waitUntil(() -> toast() != null);
        assertEquals("修改成功", toast());
        String path = backend.merchant("1").getJSONObject("shop").getString("logo");
        assertArrayEquals(photo, backend.upload(path));
        // The information screen and my shop build the full address from the same stored path with
        // different prefixes, so each one is awaited with its own.
        waitUntil(() -> ("http://mall.example/" + path).equals(shown(logo)));
        // my shop, still open below, reloads and shows it too
        ImageView shopLogo = shop.findViewById(R.id.home_iv_name);
        waitUntil(() -> ("https://shop-api.example/" + path).equals(shown(shopLogo)));
    }

    @Test
    public void editEachShopField() throws Exception {
        // row, editor's input, value typed, backend key, what the row then shows
        Object[][] fields = {
                {R.id.re_shopname, R.id.shopname_input_shopname, "鲜果旗舰店", "title", "鲜果旗舰店"},
                {R.id.re_abstract, R.id.shopdescription_input_shopname, "当季水果，每日新鲜到货。", "description", "当季水果，每日新鲜到货。"},
                {R.id.re_delivery, R.id.shipAddress_input_shopname, "杭州市滨江区江南大道1号", "ship_address", "杭州市滨江区江南大道1号"},
                {R.id.re_returngoods, R.id.retrun_input_shopname, "杭州市滨江区江南大道1号 售后部", "refund_address", "杭州市滨江区江南大道1号 售后部"},
                {R.id.re_cardholder, R.id.cardPerson_input_shopname, "李四", "cardholder_name", "李四"},
                {R.id.re_bank, R.id.cardname_input_shopname, "中国工商银行", "bank_name", "中国工商银行"},
                {R.id.re_cardnumber, R.id.cardNumber_input_shopname, "4111111111111111", "cardholder_number", "4111 1111 1111 1111"},
        };
        loggedInApproved();
        ShopInformationActivity info = start(ShopInformationActivity.class);
        JSONObject shop = backend.merchant("1").getJSONObject("shop");
        // The row shows the card number in groups of four, while the editor holds the bare digits.
        assertEquals("6225 8801 3770 5613", value(info, R.id.re_cardnumber).getText().toString());
        for (Object[] f : fields) {
            int row = (Integer) f[0];
            int input = (Integer) f[1];
            String before = value(info, row).getText().toString();
            tap(info, row);
            Activity editor = next(info);
            // the editor starts with the current value (the card number without its spaces)
            assertEquals(before.replace(" ", ""), text(editor, input).replace(" ", ""));
            // Typing replaces the old value. The card number 4111111111111111 passes the bank card
            // check and comes back on the row as 4111 1111 1111 1111.
            type(editor, input, (String) f[2]);
            tap(editor, R.id.title_right_name);
            // Saving is asynchronous, so the test waits for the editor to finish before it checks
            // the toast, the backend key and the row.
            waitUntil(editor::isFinishing);
            assertEquals("修改成功", toast());
            // The backend key holds exactly the typed value, while the row shows the fifth column,
            // which differs only for the grouped card number.
            assertEquals(f[2], shop.getString((String) f[3]));
            assertEquals(f[4], value(info, row).getText().toString());
        }
    }
}
