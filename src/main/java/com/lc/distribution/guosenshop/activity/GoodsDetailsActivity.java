/*
 * Shows a product's detail page loaded by ShopGoodsViewGet for the "id" extra in the Intent. The
 * first load and each refresh replace the list with the response rows plus an introduce item.
 * Load-more appends info.newGoods. The adapter's tab callbacks keep the fixed header items and
 * swap the content below them through keepItem, turning load-more on only for the recommend tab.
 * currentInfo is shared by the load callback, onLoadMore and the recommend tab. Scroll events are
 * forwarded to the title view.
 */
package com.lc.distribution.guosenshop.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.distribution.guosenshop.R;
import com.lc.distribution.guosenshop.adapter.GoodDetailsAdapter;
import com.lc.distribution.guosenshop.conn.ShopGoodsViewGet;
import com.lc.distribution.guosenshop.dialog.GoodAttributeDialog;
import com.lc.distribution.guosenshop.recycler.item.GoodItem;
import com.lc.distribution.guosenshop.view.GoodDetailsTitleView;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

import java.util.ArrayList;
import java.util.List;

//商品详情
public class GoodsDetailsActivity extends BaseActivity {
    @BoundView(R.id.good_details_title)
    private GoodDetailsTitleView goodDetailsTitleView;
    @BoundView(R.id.good_details_recycler_view)
    private XRecyclerView xRecyclerView;
    private GoodDetailsAdapter goodDetailsAdapter;
    private GoodItem currentGoodItem;

    private GoodAttributeDialog goodAttributeDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_goods_details);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        goodDetailsTitleView.setLayoutManager(linearLayoutManager);

        // Only back does anything; the car and other callbacks are empty.
        goodDetailsTitleView.setOnTitleCallBack(new GoodDetailsTitleView.OnTitleCallBack() {
            @Override
            public void onCar() {

            }

            @Override
            public void onBakc() {
                finish();
            }

            @Override
            public void onOther() {

            }
        });

        xRecyclerView.setLayoutManager(linearLayoutManager);
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh goes back to page 1 and reads the id from the Intent again.
                shopGoodsViewGet.page = 1;
                shopGoodsViewGet.id = getIntent().getStringExtra("id");
                shopGoodsViewGet.execute(context, false);
            }

            @Override
            public void onLoadMore() {
                // With total 30, per_page 10 and current_page 3, 30 > 30 is false, so no request
                // is sent and the indicators are stopped.
                if (currentInfo != null && currentInfo.total > (currentInfo.per_page * currentInfo.current_page)) {
                    shopGoodsViewGet.page = currentInfo.current_page + 1;
                    shopGoodsViewGet.execute(context, false, 1);
                } else {
                    xRecyclerView.refreshComplete();
                    xRecyclerView.loadMoreComplete();
                }
            }
        });
        xRecyclerView.setAdapter(goodDetailsAdapter = new GoodDetailsAdapter(this) {
            @Override
            protected void onParameter() {
                // Each tab switch sets load-more and rebuilds the list through keepItem. The kept
                // header classes are the same in all three tabs, and only getNewList differs.
                xRecyclerView.setLoadingMoreEnabled(false);
                goodDetailsAdapter.keepItem(new KeepItemCallBack() {
                    @Override
                    public Class<? extends Item>[] getKeepItem() {
                        return new Class[]{AdvertItem.class, TitleItem.class,
                                EvaluateItem.class, ShopItem.class,
                                ComboItem.class, InfoTabItem.class};
                    }

                    @Override
                    public List<Item> getNewList() {
                        List<Item> itemList = new ArrayList<>();
                        GoodDetailsAdapter.ParameterItem parameterItem = new GoodDetailsAdapter.ParameterItem();
                        // The item carries a URL with the goods id appended, so the id must be set
                        // before this tab is chosen.
                        parameterItem.url = "http://shop.example/index.php/interfaces/config/goods_spec?id=" + shopGoodsViewGet.id;
                        itemList.add(parameterItem);
                        return itemList;
                    }
                });
            }

            @Override
            protected void onIntroduce() {
                xRecyclerView.setLoadingMoreEnabled(false);
                goodDetailsAdapter.keepItem(new KeepItemCallBack() {
                    @Override
                    public Class<? extends Item>[] getKeepItem() {
                        return new Class[]{AdvertItem.class, TitleItem.class,
                                EvaluateItem.class, ShopItem.class,
                                ComboItem.class, InfoTabItem.class};
                    }

                    @Override
                    public List<Item> getNewList() {
                        List<Item> itemList = new ArrayList<>();
                        GoodDetailsAdapter.IntroduceItem introduceItem = new GoodDetailsAdapter.IntroduceItem();
                        introduceItem.url = "http://shop.example/index.php/interfaces/config/goods_view?id=" + shopGoodsViewGet.id;
                        itemList.add(introduceItem);
                        return itemList;
                    }
                });

            }

            // Leaves the current list and load-more state unchanged.
            @Override
            protected void onAttribute() {
            }

            @Override
            protected void onRecommend() {
                // Only the recommended goods page further, so only this tab turns load-more on.
                xRecyclerView.setLoadingMoreEnabled(true);
                goodDetailsAdapter.keepItem(new KeepItemCallBack() {
                    @Override
                    public Class<? extends Item>[] getKeepItem() {
                        return new Class[]{AdvertItem.class, TitleItem.class,
                                EvaluateItem.class, ShopItem.class,
                                ComboItem.class, InfoTabItem.class};
                    }

                    @Override
                    public List<Item> getNewList() {
                        // Returns the goods from the latest response, so currentInfo must already
                        // be set by a successful load.
                        return currentInfo.goods;
                    }
                });
            }
        });
        // View.setOnScrollChangeListener exists only from API 23. Older devices use the
        // RecyclerView scroll listener, and both paths call onScroll.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            xRecyclerView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    goodDetailsTitleView.onScroll();
                }
            });
        }else {
            xRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    goodDetailsTitleView.onScroll();
                }
            });
        }
        // The first load sets the id and uses the default execute, which reaches the type 0
        // branch.
        shopGoodsViewGet.id = getIntent().getStringExtra("id");
        shopGoodsViewGet.execute(context);
    }

    private ShopGoodsViewGet.Info currentInfo;

    private ShopGoodsViewGet shopGoodsViewGet = new ShopGoodsViewGet(new AsyCallBack<ShopGoodsViewGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, ShopGoodsViewGet.Info info) throws Exception {
            // Set on every success, load-more included, so current_page follows the last page
            // fetched, and onLoadMore builds the next page number from it.
            currentInfo = info;
            if (type == 0) {
                // A full reload disables load-more and ends the list with the introduce item, so
                // the list matches the introduce tab.
                xRecyclerView.setLoadingMoreEnabled(false);
                GoodDetailsAdapter.IntroduceItem introduceItem = new GoodDetailsAdapter.IntroduceItem();
                introduceItem.url = "http://shop.example/index.php/interfaces/config/goods_view?id=" + shopGoodsViewGet.id;
                info.list.add(introduceItem);
                goodDetailsAdapter.setList(info.list);
            } else
                goodDetailsAdapter.addList(info.newGoods);
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            xRecyclerView.refreshComplete();
            xRecyclerView.loadMoreComplete();
        }
    });
}
