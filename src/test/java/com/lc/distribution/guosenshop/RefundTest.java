/*
 * Robolectric tests of how the merchant handles refunds and returns, all started from the 退款 tab
 * of the order list and run against the backend field's records. Each test logs in as an approved
 * merchant, opens a row's handling screen and answers it. It then checks the toast, whether the
 * screen finished, the order and refund records the backend now holds, and whether the list still
 * offers the action. Two tests stop the backend to check the failure toasts, and one follows a
 * refund photo into the full-screen pager.
 */
package com.lc.distribution.guosenshop;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.lc.distribution.guosenshop.R;
import com.lc.distribution.guosenshop.activity.DealRefundActivity;
import com.lc.distribution.guosenshop.activity.MyOrderActivity;
import com.lc.distribution.guosenshop.activity.PhotoActivity;
import com.lc.distribution.guosenshop.activity.ReturnGoodActivity;
import com.lc.distribution.guosenshop.adapter.GvRefundAdapter;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RefundTest extends ShopTestBase {

    /**
     * Order numbers that key the backend's refund records for the refund row and the return row;
     * the refund one is also expected in the handling screen's number field.
     */
    private static final String REFUND = "GS202405020007", RETURN = "GS202404280010";

    @Before
    public void login() {
        // Runs before every test, so each one starts logged in as an approved merchant.
        loggedInApproved();
    }

    /** The order list on its 退款 tab. */
    private Activity refundOrders() {
        Activity orders = start(MyOrderActivity.class);
        tap(orders, R.id.my_order_refund);
        return orders;
    }

    /** The first shown view with this id in the order rows, scrolling down to it; null if no row shows one. */
    private View rowView(Activity orders, int id) {
        RecyclerView rv = orders.findViewById(R.id.my_order_recycler_view);
        // Walks every adapter position, not only the attached children, because a RecyclerView
        // holds views only for the rows in view, and the wanted button may sit on a row further
        // down.
        for (int p = 0; p < rv.getAdapter().getItemCount(); p++) {
            rv.scrollToPosition(p);
            // Idling the main looper lets the scroll lay out the newly reached rows before their
            // children are searched; without it getChildAt would still return the rows from before
            // the scroll.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            for (int i = 0; i < rv.getChildCount(); i++) {
                View v = rv.getChildAt(i).findViewById(id);
                // isShown skips a button that a row keeps but hides, so a row whose state no
                // longer offers the action does not count.
                if (v != null && v.isShown()) {
                    return v;
                }
            }
        }
        // The refresh checks assert on this null: after settle, no row may offer the button any
        // more.
        return null;
    }

    private Activity dealRefund(Activity orders) {
        tap(rowView(orders, R.id.order_function_bar_check));
        Activity deal = next(orders);
        assertTrue(deal instanceof DealRefundActivity);
        return deal;
    }

    @Test
    public void agreeingToARefundRefundsItAndRefreshesTheList() throws Exception {
        Activity orders = refundOrders();
        Activity deal = dealRefund(orders);
        // The detail fields come from the backend's refund record for REFUND, and the grid shows
        // its single photo through GvRefundAdapter.
        assertEquals("退款", text(deal, R.id.apply_tv_applyfortheservice));
        assertEquals("39.90", text(deal, R.id.apply_tv_price));
        assertEquals("拍错了规格", text(deal, R.id.apply_tv_description));
        assertEquals(REFUND, text(deal, R.id.apply_tv_number));
        GridView photos = deal.findViewById(R.id.apply_gv_refund);
        assertTrue(photos.getAdapter() instanceof GvRefundAdapter);
        assertEquals(1, photos.getAdapter().getCount());

        // The agree option is chosen first, so the submit tap sends an agreement.
        tap(deal, R.id.reply_tv_agree);
        tap(deal, R.id.apply_button_submit);
        assertEquals("操作成功", toast());
        assertTrue(deal.isFinishing());
        // Agreeing is expected to move order 7 to status 10 and the refund record to status 3, and
        // to keep the refunded price of 39.90.
        assertEquals(10, backend.order("7").getInt("status"));
        JSONObject refund = backend.refund(REFUND);
        assertEquals(3, refund.getInt("status"));
        assertEquals("39.90", refund.getString("price"));
        // settle lets the list reload after the handling screen finished, so rowView reads the
        // refreshed rows.
        settle();
        assertNull("the list still offers 处理退款", rowView(orders, R.id.order_function_bar_check));
    }

    @Test
    public void refusingARefundNeedsAReason() throws Exception {
        Activity deal = dealRefund(refundOrders());
        tap(deal, R.id.reply_tv_refuse);
        tap(deal, R.id.apply_button_submit);
        // A refusal without a reason is stopped by the toast before anything is saved, so order 7
        // keeps status 6.
        assertEquals("请输入拒绝理由", toast());
        assertEquals(6, backend.order("7").getInt("status"));

        // The spaces around the reason are trimmed before saving, as the message check below
        // expects.
        type(deal, R.id.apply_ed_refuse, " 规格没有拍错 ");
        tap(deal, R.id.apply_button_submit);
        assertEquals("操作成功", toast());
        assertTrue(deal.isFinishing());
        // With a reason, the refusal moves order 7 from 6 to 8 and the refund record to status 2.
        assertEquals(8, backend.order("7").getInt("status"));
        assertEquals(2, backend.refund(REFUND).getInt("status"));
        assertEquals("规格没有拍错", backend.refund(REFUND).getString("message"));
    }

    @Test
    public void refusingAReturnSavesTheReasonAndRefreshesTheList() throws Exception {
        Activity orders = refundOrders();
        tap(rowView(orders, R.id.order_function_bar_send_returnGood));
        Activity ret = next(orders);
        assertTrue(ret instanceof ReturnGoodActivity);
        tap(ret, R.id.refuse_tv_refuse);
        type(ret, R.id.refuse_ed_refuse, "退回的橙子不是本店的");
        tap(ret, R.id.refuse_button_submit);
        assertTrue(ret.isFinishing());
        // Refusing the return moves order 10 to status 11 and its refund record to 4, and stores
        // the typed reason as the message.
        assertEquals(11, backend.order("10").getInt("status"));
        assertEquals(4, backend.refund(RETURN).getInt("status"));
        assertEquals("退回的橙子不是本店的", backend.refund(RETURN).getString("message"));
        settle();
        assertNull("the list still offers 处理退货", rowView(orders, R.id.order_function_bar_send_returnGood));
    }

    @Test
    public void aReturnWithoutTheBackendShowsTheNetworkHint() throws Exception {
        Activity orders = refundOrders();
        tap(rowView(orders, R.id.order_function_bar_send_returnGood));
        Activity ret = next(orders);
        // The backend stops only after the return screen has opened, so only the submit request
        // fails. The hint arrives asynchronously, hence waitUntil, and the screen must stay open.
        backend.stop();
        tap(ret, R.id.refuse_button_submit);
        waitUntil(() -> "请检查您的网络连接".equals(toast()));
        assertFalse(ret.isFinishing());
    }

    @Test
    public void aRefundWithoutPhotosStillShowsItsDetails() throws Exception {
        // Without picArr the detail fields still fill in, and the photo grid gets an empty list
        // instead of failing.
        backend.refund(REFUND).remove("picArr");
        Activity deal = dealRefund(refundOrders());
        assertEquals("拍错了规格", text(deal, R.id.apply_tv_description));
        assertEquals(0, deal.<GridView>findViewById(R.id.apply_gv_refund).getAdapter().getCount());
    }

    @Test
    public void answeringARefundWhoseDetailsFailedToLoadSaysSo() throws Exception {
        Activity orders = refundOrders();
        // With the backend down before the handling screen opens, its detail load fails and shows
        // 网络加载失败.
        backend.stop();
        Activity deal = dealRefund(orders);
        waitUntil(() -> "网络加载失败".equals(toast()));
        // Clearing the toasts makes the next check see only what the submit tap shows, not the
        // toast from the failed load.
        ShadowToast.reset();
        tap(deal, R.id.apply_button_submit);
        assertEquals("网络加载失败", toast());
        assertFalse(deal.isFinishing());
    }

    @Test
    public void aRefundPhotoOpensFullScreenAndPages() throws Exception {
        // A second photo gives the pager two pages; the test taps the second cell, at position 1.
        backend.refund(REFUND).getJSONArray("picArr").put(new JSONObject().put("path", "images/refund/1_2.png"));
        Activity deal = dealRefund(refundOrders());
        GridView photos = deal.findViewById(R.id.apply_gv_refund);
        assertEquals(2, photos.getAdapter().getCount());
        assertTrue(photos.performItemClick(photos.getChildAt(1), 1, 1));
        Activity photo = next(deal);
        assertTrue(photo instanceof PhotoActivity);
        // The pager opens on the tapped photo, so index 1 shows as 2/2.
        assertEquals("2/2", text(photo, R.id.tv_page));
        ViewPager pager = photo.findViewById(R.id.viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // At first exactly one page holds a loaded photo; after paging back to index 0, both do.
        waitUntil(() -> loadedPhotos(pager) == 1);
        pager.setCurrentItem(0);
        settle();
        assertEquals("1/2", text(photo, R.id.tv_page));
        waitUntil(() -> loadedPhotos(pager) == 2);
        // The first child of the pager is taken as the photo to tap. A down and an up at its
        // centre, 50 ms apart, make a tap, and a second of idling gives it time to be recognised
        // before isFinishing is checked.
        View shown = pager.getChildAt(0).findViewById(R.id.img_photo);
        long t = SystemClock.uptimeMillis();
        float x = shown.getWidth() / 2f, y = shown.getHeight() / 2f;
        shown.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        shown.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue("a tap on the photo closes it", photo.isFinishing());
    }

    /** How many pages show a photo that came from the backend. */
    private static int loadedPhotos(ViewPager pager) {
        // Only a GlideBitmapDrawable counts, so a page with any other drawable or with none is not
        // taken as a loaded photo.
        int n = 0;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (((ImageView) pager.getChildAt(i).findViewById(R.id.img_photo)).getDrawable() instanceof GlideBitmapDrawable) {
                n++;
            }
        }
        return n;
    }
}
