/*
 * Tests for the orders list, order search and order details also hold the static helpers that
 * OrderActionTest imports. The helpers read what is on screen rather than adapter data. `list`
 * picks the orders or search RecyclerView, `layout` forces a measure and layout so newly loaded
 * rows exist as children, and `texts` walks the view tree collecting visible text. `shownOrders`
 * joins each order's status label with its bar's button labels into one string, which `PAGE_ONE`
 * and the filter assertions compare against.
 */
package com.lc.distribution.guosenshop;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lc.distribution.guosenshop.R;
import com.lc.distribution.guosenshop.activity.MyOrderActivity;
import com.lc.distribution.guosenshop.activity.MyShopActivity;
import com.lc.distribution.guosenshop.activity.OrderDetailsActivity;
import com.lc.distribution.guosenshop.activity.OrderSearchActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The orders list, search and details. A tall screen lays out a whole page of orders. */
@Config(qualifiers = "w360dp-h6000dp")
public class OrderTest extends ShopTestBase {

    /** The first page of 'all': each order's status label and the buttons under it, newest first. */
    static final List<String> PAGE_ONE = Arrays.asList("等待买家付款 修改价格", "待发货 发货", "已发货 查看物流",
            "订单完成 查看物流", "订单完成 查看物流", "已关闭 删除订单", "待审核 处理退款", "审核成功", "审核失败", "退货中 查看物流 处理退货");

    static RecyclerView list(Activity activity) {
        // The search screen and the orders screen use different RecyclerView ids; the other
        // helpers work on either.
        return activity.findViewById(activity instanceof OrderSearchActivity ? R.id.order_search_recycler_view : R.id.my_order_recycler_view);
    }

    /** Each order the list shows: its status label, then the labels of the buttons shown under it. */
    static List<String> shownOrders(Activity activity) {
        RecyclerView rv = list(activity);
        // Measuring and laying out at the current size turns rows loaded since the last layout
        // into child views.
        layout(rv);
        List<String> out = new ArrayList<>();
        // The loop goes over children, not adapter positions: an order can span several child
        // rows, and only rows with a status label start a new entry.
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            out.addAll(texts(row, R.id.order_my_shop_view_state));
            View bar = row.findViewById(R.id.my_order_bottom_function);
            if (bar != null) {
                // Bar labels are appended to the latest status, e.g. 待发货 plus 发货 gives 待发货 发货.
                // `trim` drops the trailing space when the bar shows no button, as with 审核成功.
                out.set(out.size() - 1, String.join(" ", out.get(out.size() - 1), String.join(" ", texts(bar, 0))).trim());
            }
        }
        return out;
    }

    /** The row of this list that shows this text. */
    static View row(RecyclerView rv, String text) {
        layout(rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            // `contains` on the list matches a whole text, not a substring, and the first laid-out
            // row showing it wins; no match fails the test.
            if (texts(rv.getChildAt(i), 0).contains(text)) {
                return rv.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The button under the first order with this status label. */
    static View button(Activity activity, String state, int id) {
        RecyclerView rv = list(activity);
        int i = rv.indexOfChild(row(rv, state));
        // Starts at the status row and moves down to the first child with a bottom bar, which
        // `shownOrders` also treats as that order's bar.
        while (rv.getChildAt(i).findViewById(R.id.my_order_bottom_function) == null) {
            i++;
        }
        return rv.getChildAt(i).findViewById(id);
    }

    static void layout(View view) {
        // EXACTLY specs at the view's current size keep its bounds while its children are laid out
        // again.
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }

    /** The texts shown in this view, in screen order; id 0 takes every TextView. */
    static List<String> texts(View view, int id) {
        List<String> out = new ArrayList<>();
        // A hidden or gone view hides its whole subtree, so the walk stops there.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        // Empty texts are skipped, so blank labels never appear in the result.
        if (view instanceof TextView && (id == 0 || view.getId() == id) && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) view).getChildAt(i), id));
        }
        return out;
    }

    /** The text of the first child of this group, the label of a picker row. */
    static String label(Activity activity, int id) {
        return ((TextView) ((ViewGroup) activity.findViewById(id)).getChildAt(0)).getText().toString();
    }

    /** Taps a choice in the pop-up that is showing; the pop-up closes. The caller settles. */
    static void pick(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // `performClick` returns true only when a click listener ran, so a choice with no handler
        // fails here.
        assertTrue(dialog.findViewById(id).performClick());
        assertFalse(dialog.isShowing());
    }

    private MyOrderActivity orders() {
        loggedInApproved();
        return start(MyOrderActivity.class);
    }

    /**
     * The more pop-up holds the shipped, complete and closed filters; `settle` waits for the
     * filtered page.
     */
    private void more(MyOrderActivity activity, int choice) {
        tap(activity, R.id.my_order_more);
        pick(choice);
        settle();
    }

    @Test
    public void ordersByStatusMoreFiltersAndNextPage() {
        loggedInApproved();
        MyShopActivity shop = start(MyShopActivity.class);
        tap(shop, R.id.ll_ordermanagement);
        MyOrderActivity activity = (MyOrderActivity) next(shop);
        assertEquals(PAGE_ONE, shownOrders(activity));

        tap(activity, R.id.my_order_obligation);
        assertEquals(Arrays.asList("等待买家付款 修改价格"), shownOrders(activity));
        tap(activity, R.id.my_order_waitsend);
        assertEquals(Arrays.asList("待发货 发货"), shownOrders(activity));
        tap(activity, R.id.my_order_refund);
        // The refund tab shows six orders, including the two refund results that the all tab
        // reaches only on its second page.
        assertEquals(Arrays.asList("待审核 处理退款", "审核成功", "审核失败", "退货中 查看物流 处理退货", "退款成功", "退款失败"),
                shownOrders(activity));
        more(activity, R.id.tv_delivery);
        assertEquals(Arrays.asList("已发货 查看物流"), shownOrders(activity));
        more(activity, R.id.tv_complete);
        assertEquals(Arrays.asList("订单完成 查看物流", "订单完成 查看物流"), shownOrders(activity));
        more(activity, R.id.tv_close);
        assertEquals(Arrays.asList("已关闭 删除订单"), shownOrders(activity));

        tap(activity, R.id.my_order_all);
        assertEquals(PAGE_ONE, shownOrders(activity));
        RecyclerView rv = list(activity);
        // Scrolling to the last item and signalling that the list went idle loads page two, which
        // appends those two refund results after the first ten.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        layout(rv);
        rv.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        settle();
        List<String> all = new ArrayList<>(PAGE_ONE);
        all.addAll(Arrays.asList("退款成功", "退款失败"));
        assertEquals(all, shownOrders(activity));
    }

    @Test
    public void searchOrdersByNumberAndByTitle() {
        MyOrderActivity orders = orders();
        tap(orders, R.id.title_right_image);
        OrderSearchActivity search = (OrderSearchActivity) next(orders);
        // Search matches by order number by default; the pop-up switches it to goods title, which
        // relabels the picker.
        type(search, R.id.order_search_ed_search, "GS202405060003");
        tap(search, R.id.order_search_tv_search);
        assertEquals(Arrays.asList("已发货 查看物流"), shownOrders(search));

        tap(search, R.id.order_search_ll_lin);
        pick(R.id.ordersearch_tv_commoditytitle);
        assertEquals("商品标题", label(search, R.id.order_search_ll_lin));
        type(search, R.id.order_search_ed_search, "苹果");
        tap(search, R.id.order_search_tv_search);
        assertEquals(Arrays.asList("等待买家付款 修改价格", "订单完成 查看物流", "待审核 处理退款"), shownOrders(search));
        // All three matches, across unpaid, completed and refund orders, show the apple as their
        // goods name.
        assertEquals(Arrays.asList("红富士苹果 5斤", "红富士苹果 5斤", "红富士苹果 5斤"), texts(list(search), R.id.my_order_good_name));
    }

    @Test
    public void orderDetails() {
        MyOrderActivity orders = orders();
        // The row showing 新疆哈密瓜 opens that order's details. Its goods at 25.00 and 12.80 plus
        // 10.00 postage give the 47.80 paid.
        tap(row(list(orders), "新疆哈密瓜 1个"));
        OrderDetailsActivity details = (OrderDetailsActivity) next(orders);
        assertEquals("交易状态 : 待发货", text(details, R.id.item_orderdetail_tv_status));
        assertEquals("李小红", text(details, R.id.item_orderdetail_tv_name));
        assertEquals("13900000102", text(details, R.id.item_orderdetail_tv_phone));
        assertEquals("上海市 浦东新区   世纪大道8号", text(details, R.id.item_orderdetail_tv_address));
        assertEquals("买家昵称 : 小红", text(details, R.id.order_shop_view_title));
        View goods = details.findViewById(R.id.order_details_recycler_view);
        assertEquals(Arrays.asList("赣南脐橙 5斤", "新疆哈密瓜 1个"), texts(goods, R.id.order_good_name));
        assertEquals(Arrays.asList("￥25.00", "￥12.80"), texts(goods, R.id.order_good_price));
        assertEquals("共付款47.80 ( 其中邮费 : 10.00元 快递 )", text(details, R.id.order_details_bottom_payStatus));
        assertEquals("GS202405080002", text(details, R.id.order_details_bottom_orderNumber));
    }
}
