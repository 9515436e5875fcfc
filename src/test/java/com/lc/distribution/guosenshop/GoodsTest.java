/*
 * Robolectric tests drive the merchant's goods screens through their views and check both what
 * they show and the goods records that `backend` returns. Each test logs in as an approved
 * merchant in the `@Before` step, then opens the goods list from my shop. Helpers read row titles
 * and the two tab labels, so assertions compare the displayed strings directly. The details tests
 * open the first goods on sale and read rows of one RecyclerView by position, so the index
 * arithmetic depends on that adapter's row order: pictures, title, tabs, then the web page row
 * last.
 */
package com.lc.distribution.guosenshop;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.lc.distribution.guosenshop.R;
import com.lc.distribution.guosenshop.activity.CommodityManagementActivity;
import com.lc.distribution.guosenshop.activity.CommoditySearchActivity;
import com.lc.distribution.guosenshop.activity.GoodsDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GoodsTest extends ShopTestBase {

    @Before
    public void login() {
        // Runs before every test, because every test here works on the shop's own goods and needs
        // an approved merchant session.
        loggedInApproved();
    }

    /** The goods list, reached from my shop's goods entry. */
    private Activity goods() {
        return fromMyShop(R.id.ll_commoditymanagement, CommodityManagementActivity.class);
    }

    /** The goods titles of every row, top to bottom. */
    private List<String> titles(RecyclerView rv) {
        List<String> titles = new ArrayList<>();
        // Walks adapter positions rather than laid-out children, so the list has one title per
        // loaded item and its size equals the item count.
        for (int p = 0; p < rv.getAdapter().getItemCount(); p++) {
            titles.add(((TextView) rowView(rv, p, R.id.goodview_tv_name)).getText().toString());
        }
        return titles;
    }

    private String tab(Activity goods, int id) {
        // Each tab is a layout whose first child is the label TextView carrying the count.
        return ((TextView) ((ViewGroup) goods.findViewById(id)).getChildAt(0)).getText().toString();
    }

    /**
     * Both labels put spaces inside the brackets, e.g. 12 goods on sale reads 出售中 ( 12 ).
     */
    private void assertCounts(Activity goods, int sell, int warehouse) {
        assertEquals("出售中 ( " + sell + " )", tab(goods, R.id.goodmanager_insale));
        assertEquals("仓库中 ( " + warehouse + " )", tab(goods, R.id.goodmanager_inStore));
    }

    @Test
    public void takingGoodsOffSaleAndPuttingThemBackMovesThemBetweenTabs() {
        Activity goods = goods();
        RecyclerView rv = goods.findViewById(R.id.goodmanager_recycler_view);
        // The shop has 12 goods on sale and 3 in the warehouse, but only the first page of 10
        // on-sale goods is loaded.
        assertCounts(goods, 12, 3);
        assertEquals(10, rv.getAdapter().getItemCount());
        assertEquals("红富士苹果 5斤", ((TextView) rowView(rv, 0, R.id.goodview_tv_name)).getText().toString());
        assertEquals("39.90", ((TextView) rowView(rv, 0, R.id.goodview_tv_price)).getText().toString());

        // Taking goods 1 off sale makes the backend record state 2. Both counts shift by one, from
        // 12 and 3 to 11 and 4, and the row leaves the list, so the next goods moves up to
        // position 0.
        tap(rowView(rv, 0, R.id.btn_down));
        assertEquals("下架成功", toast());
        assertEquals(2, backend.goods("1").optInt("state"));
        assertCounts(goods, 11, 4);
        assertEquals("赣南脐橙 5斤", ((TextView) rowView(rv, 0, R.id.goodview_tv_name)).getText().toString());

        // Switching tabs reloads the same RecyclerView with warehouse goods, and goods 1 now leads
        // the four.
        tap(goods, R.id.goodmanager_inStore);
        assertEquals(Arrays.asList("红富士苹果 5斤", "陕西猕猴桃 3斤", "泰国山竹 6个装", "蓝莓 4盒装"), titles(rv));
        // Warehouse rows hide the off-sale button and offer the put-on-sale button instead.
        assertFalse(rowView(rv, 0, R.id.btn_down).isShown());
        tap(rowView(rv, 0, R.id.btn_up));
        assertEquals("上架成功", toast());
        // State 1 marks goods on sale again; the warehouse list shrinks back to 3 items and the
        // counts return to 12 and 3.
        assertEquals(1, backend.goods("1").optInt("state"));
        assertCounts(goods, 12, 3);
        assertEquals(3, rv.getAdapter().getItemCount());
    }

    @Test
    public void deletingAWarehouseItemLowersTheWarehouseCount() {
        Activity goods = goods();
        RecyclerView rv = goods.findViewById(R.id.goodmanager_recycler_view);
        tap(goods, R.id.goodmanager_inStore);
        // Row 1 of the warehouse tab is 泰国山竹 6个装, which is goods 14. Its record stays retrievable
        // with a deleted flag, and only the warehouse count drops.
        tap(rowView(rv, 1, R.id.btn_deleteStore));
        assertEquals("删除成功", toast());
        assertTrue(backend.goods("14").optBoolean("deleted"));
        assertCounts(goods, 12, 2);
        assertEquals(Arrays.asList("陕西猕猴桃 3斤", "蓝莓 4盒装"), titles(rv));
    }

    @Test
    public void sortingBySalesPutsTheBestSellerFirst() {
        Activity goods = goods();
        RecyclerView rv = goods.findViewById(R.id.goodmanager_recycler_view);
        // The sort button opens a dialog, and choosing sales must close it and reload the list,
        // still as a first page of 10.
        tap(goods, R.id.goodmanager_sort);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sales));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        List<String> titles = titles(rv);
        assertEquals(Arrays.asList("海南香蕉 3斤", "广西沃柑 5斤", "红富士苹果 5斤"), titles.subList(0, 3));
        assertEquals(10, titles.size());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        Activity goods = goods();
        RecyclerView rv = goods.findViewById(R.id.goodmanager_recycler_view);
        // Scrolling to the last loaded position and idling the main looper lays that row out. The
        // idle scroll-state call then tells the scroll listener that scrolling stopped, which
        // makes the list ask for the next page, and `settle` lets it arrive.
        rv.scrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idle();
        rv.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        settle();
        List<String> titles = titles(rv);
        // The second page adds the remaining 2 goods on sale, for 12 in all, matching the on-sale
        // count.
        assertEquals(12, titles.size());
        assertEquals(Arrays.asList("烟台大樱桃 1斤", "广西沃柑 5斤", "丹东草莓 2斤"), titles.subList(9, 12));
    }

    @Test
    public void searchFindsMatchingGoodsOnSaleAndInTheWarehouse() {
        Activity goods = goods();
        // Search looks at goods on sale first. A term matching nothing leaves the adapter empty
        // and shows the no-data text, and a later match hides that text again.
        tap(goods, R.id.goodmanager_img_search);
        Activity search = next(goods);
        assertTrue(search instanceof CommoditySearchActivity);
        RecyclerView rv = search.findViewById(R.id.goosearch_recycler_view);
        type(search, R.id.goodsearch_ed_goodsname, "西瓜");
        tap(search, R.id.goodsearch_tv_search);
        assertEquals(0, rv.getAdapter().getItemCount());
        assertTrue(shows(search.getWindow().getDecorView(), "暂无数据"));
        type(search, R.id.goodsearch_ed_goodsname, "泰国");
        tap(search, R.id.goodsearch_tv_search);
        assertFalse(shows(search.getWindow().getDecorView(), "暂无数据"));
        assertEquals(Arrays.asList("泰国金枕榴莲 1个"), titles(rv));

        // The title-bar button switches the search to warehouse goods and relabels itself. The
        // results change without another search tap, so the current term 泰国 is rerun and finds the
        // mangosteen with a put-on-sale button.
        tap(search, R.id.title_right_name);
        assertEquals("仓库中", text(search, R.id.title_right_name));
        assertEquals(Arrays.asList("泰国山竹 6个装"), titles(rv));
        assertTrue(rowView(rv, 0, R.id.btn_up).isShown());
    }

    /** The details of the first goods on sale. */
    private Activity details() {
        Activity goods = goods();
        // Tapping the row's whole layout, not one of its buttons, opens the details of goods 1,
        // the first on sale.
        tap(rowView(goods.<RecyclerView>findViewById(R.id.goodmanager_recycler_view), 0, R.id.goodview_ll));
        Activity details = next(goods);
        assertTrue(details instanceof GoodsDetailsActivity);
        return details;
    }

    @Test
    public void goodsDetailsShowTitlePricePicturesAndPages() {
        Activity details = details();
        RecyclerView rv = details.findViewById(R.id.good_details_recycler_view);
        // Row 0 holds the picture carousel, whose first child is a ViewPager with one page per
        // picture; goods 1 has 2 pictures.
        ViewPager pictures = (ViewPager) ((ViewGroup) rowView(rv, 0, R.id.good_details_advert)).getChildAt(0);
        assertEquals(2, pictures.getAdapter().getCount());
        assertEquals("红富士苹果 5斤", ((TextView) rowView(rv, 1, R.id.good_details_title)).getText().toString());
        assertEquals("39.90", ((TextView) rowView(rv, 1, R.id.good_details_price)).getText().toString());

        // The last row holds the web pages and the row before it holds the tabs. The introduction
        // page loads by default, and tapping the parameter tab loads the spec page for the same id
        // 1.
        int last = rv.getAdapter().getItemCount() - 1;
        WebView introduce = (WebView) rowView(rv, last, R.id.good_details_introduce_web_view);
        assertEquals("http://shop.example/index.php/interfaces/config/goods_view?id=1", shadowOf(introduce).getLastLoadedUrl());
        tap(rowView(rv, last - 1, R.id.good_details_tab_parameter));
        WebView parameter = (WebView) rowView(rv, last, R.id.good_details_parameter_web_view);
        assertEquals("http://shop.example/index.php/interfaces/config/goods_spec?id=1", shadowOf(parameter).getLastLoadedUrl());
    }

    @Test
    public void recommendedGoodsShowTheirRebateAndLoadTheNextPage() {
        RecyclerView rv = details().findViewById(R.id.good_details_recycler_view);
        // Item count minus 2 is the tab row, the same row that `last - 1` reaches in the previous
        // test.
        int tabs = rv.getAdapter().getItemCount() - 2;
        tap(rowView(rv, tabs, R.id.good_details_tab_recommend));
        // the shop's 10 other goods on the first page, two to a row
        assertEquals(tabs + 6, rv.getAdapter().getItemCount());
        // Each row after the tabs shows a pair of goods with their rebate scales, so tabs + 1 is
        // the first pair.
        assertEquals("5%", ((TextView) rowView(rv, tabs + 1, R.id.good_view_scale_1)).getText().toString());
        assertEquals("8%", ((TextView) rowView(rv, tabs + 1, R.id.good_view_scale_2)).getText().toString());
        // Fetching the last pair row at tabs + 5 binds it before the idle scroll signal asks for
        // the next page.
        rowView(rv, tabs + 5, R.id.good_view_scale_1);
        rv.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        settle();
        // The second page adds one row at tabs + 6, and its first goods shows a 6% rebate.
        assertEquals(tabs + 7, rv.getAdapter().getItemCount());
        assertEquals("6%", ((TextView) rowView(rv, tabs + 6, R.id.good_view_scale_1)).getText().toString());
    }

    @Test
    public void theTitleBarTurnsWhiteAsThePicturesScrollAway() {
        Activity details = details();
        RecyclerView rv = details.findViewById(R.id.good_details_recycler_view);
        View bar = details.findViewById(R.id.good_details_layout);
        // The picture row's height sets the scroll distances below: with 720 pixels, 5/6 is 600
        // and then a third is 240.
        int pictures = rowView(rv, 0, R.id.good_details_advert).getHeight();
        // past the fade distance (516 of the pictures' 720) in one move
        rv.scrollBy(0, pictures * 5 / 6);
        // After 600 pixels of scrolling the bar's background is a plain white color drawable.
        assertEquals(Color.WHITE, ((ColorDrawable) bar.getBackground()).getColor());
        rv.scrollBy(0, pictures / 3);
        // At 840 pixels in total, beyond the whole picture row, the bar's background is no longer
        // a ColorDrawable at all.
        assertFalse(bar.getBackground() instanceof ColorDrawable);
    }
}
