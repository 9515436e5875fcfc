/*
 * Tests cover what a merchant does to one order: changing its price, shipping it with a chosen
 * courier, checking its logistics and deleting it. Most tests open the orders list as an approved
 * merchant and find a row's button by its status label, using OrderTest's static helpers. They
 * then follow the screen that opens and assert both the toast and the backend order record. The
 * tall screen qualifier lets the whole first page lay out at once, so any row on it can be found
 * by its text.
 */
package com.lc.distribution.guosenshop;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.lc.distribution.guosenshop.R;
import com.lc.distribution.guosenshop.activity.ChangeOrderActivity;
import com.lc.distribution.guosenshop.activity.CheckLogisticsActivity;
import com.lc.distribution.guosenshop.activity.ChooseLogisticsActivity;
import com.lc.distribution.guosenshop.activity.ExpressListActivity;
import com.lc.distribution.guosenshop.activity.MyOrderActivity;
import com.lc.distribution.guosenshop.activity.SendLogisticsActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static com.lc.distribution.guosenshop.OrderTest.button;
import static com.lc.distribution.guosenshop.OrderTest.label;
import static com.lc.distribution.guosenshop.OrderTest.list;
import static com.lc.distribution.guosenshop.OrderTest.pick;
import static com.lc.distribution.guosenshop.OrderTest.row;
import static com.lc.distribution.guosenshop.OrderTest.shownOrders;
import static com.lc.distribution.guosenshop.OrderTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** What the merchant does to an order from its row in the list. */
@Config(qualifiers = "w360dp-h6000dp")
public class OrderActionTest extends ShopTestBase {

    private MyOrderActivity orders() {
        loggedInApproved();
        return start(MyOrderActivity.class);
    }

    @Test
    public void changeAnUnpaidOrdersPrice() throws Exception {
        MyOrderActivity orders = orders();
        // The unpaid order is order 1 at 79.8. The new price is stored with two decimals, so 69.5
        // becomes 69.50, and the list row shows it after returning.
        tap(button(orders, "等待买家付款", R.id.order_function_bar_change_order));
        ChangeOrderActivity change = (ChangeOrderActivity) next(orders);
        assertEquals("79.8", text(change, R.id.changepeice_ed_phone));
        type(change, R.id.changepeice_ed_phone, "69.5");
        tap(change, R.id.changepeice_confirm);
        assertEquals("修改成功", toast());
        assertTrue(change.isFinishing());
        assertEquals("69.50", backend.order("1").getString("price"));
        assertEquals("￥69.50", texts(list(orders), R.id.my_order_bottom_total).get(0));
    }

    @Test
    public void aChangedPriceMustMatchThePricePattern() throws Exception {
        loggedInApproved();
        // Starting the screen directly with extras skips the list; the price is passed as a float.
        ChangeOrderActivity change = start(ChangeOrderActivity.class, new Intent().putExtra("order_id", "1").putExtra("price", 79.8f));
        // Three decimals and seven digits before the point both fail the pattern, and the order
        // keeps 79.80.
        for (String price : new String[]{"12.345", "1234567"}) {
            type(change, R.id.changepeice_ed_phone, price);
            tap(change, R.id.changepeice_confirm);
            assertEquals("请填写正确价格", toast());
        }
        assertFalse(change.isFinishing());
        assertEquals("79.80", backend.order("1").getString("price"));
    }

    @Test
    public void shipAnOrderChoosingACompany() throws Exception {
        MyOrderActivity orders = orders();
        // The ship button sits under order 2, the one waiting for shipment.
        tap(button(orders, "待发货", R.id.order_function_bar_send_goods));
        SendLogisticsActivity send = (SendLogisticsActivity) next(orders);
        tap(send, R.id.refund_express_company);
        ExpressListActivity companies = (ExpressListActivity) next(send);
        RecyclerView names = companies.findViewById(R.id.express_xrecyclerview);
        assertEquals(Arrays.asList("顺丰速运", "圆通速递", "中通快递", "韵达快递"), texts(names, R.id.item_tv_name));
        // Choosing a company closes the list and writes its name into the picker label.
        tap(row(names, "圆通速递"));
        assertTrue(companies.isFinishing());
        assertEquals("圆通速递", label(send, R.id.refund_express_company));

        type(send, R.id.refund_express_number, "YT2000000002");
        tap(send, R.id.refund_apply_submit);
        assertEquals("发货成功", toast());
        assertTrue(send.isFinishing());
        // Shipping moves order 2 to status 2 and stores the company's code, yuantong, beside its
        // name. The list then shows the order as shipped with a logistics button.
        JSONObject order = backend.order("2");
        assertEquals(2, order.getInt("status"));
        assertEquals("圆通速递", order.getString("express_name"));
        assertEquals("yuantong", order.getString("express_value"));
        assertEquals("YT2000000002", order.getString("express_number"));
        assertEquals("已发货 查看物流", shownOrders(orders).get(1));
    }

    @Test
    public void theCompanyListScreenShowsEveryCompany() {
        loggedInApproved();
        // The standalone choose screen lists the same four companies in the same order.
        ChooseLogisticsActivity choose = start(ChooseLogisticsActivity.class);
        assertEquals(Arrays.asList("顺丰速运", "圆通速递", "中通快递", "韵达快递"),
                texts(choose.findViewById(R.id.lv_storeclassification), R.id.item_tv_name));
    }

    @Test
    public void checkLogisticsOfAShippedOrder() {
        MyOrderActivity orders = orders();
        // Order SF1000000003 is the shipped one, and its logistics screen shows the status,
        // carrier, number and two tracking events.
        tap(button(orders, "已发货", R.id.order_function_bar_check_logistics));
        CheckLogisticsActivity check = (CheckLogisticsActivity) next(orders);
        assertEquals("查询成功", toast());
        assertEquals("共1件商品", text(check, R.id.tv_num));
        assertEquals("物流状态 :在途中", text(check, R.id.tv_status));
        assertEquals("承运公司 :顺丰快递", text(check, R.id.tv_kuaidi));
        assertEquals("运单编号 :SF1000000003", text(check, R.id.tv_number));
        assertEquals(Arrays.asList("快件已到达【杭州转运中心】", "顺丰速运 已收取快件"),
                texts(check.findViewById(R.id.lv_logistics), R.id.item_logistic_tc_content));
    }

    @Test
    public void deleteAClosedOrder() throws Exception {
        MyOrderActivity orders = orders();
        // The closed filter lives in the more pop-up; `settle` lets the filtered page load before
        // the delete button is looked up.
        tap(orders, R.id.my_order_more);
        pick(R.id.tv_close);
        settle();
        tap(button(orders, "已关闭", R.id.order_function_bar_delete_order));
        assertEquals("删除成功", toast());
        assertTrue(backend.order("6").getBoolean("deleted"));
        assertTrue(shownOrders(orders).isEmpty());
        // `texts` with id 0 collects every visible TextView, so the no-data text is found wherever
        // it sits.
        assertTrue(texts(orders.getWindow().getDecorView(), 0).contains("暂无数据"));
    }
}
