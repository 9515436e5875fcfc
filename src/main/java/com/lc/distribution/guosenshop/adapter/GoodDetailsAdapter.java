/*
 * Builds the scrollable product-detail list from nine row types, pairing each Item subclass with
 * the ViewHolder that renders it: advert carousel, title and price, evaluation preview, shop card,
 * combo strip, info tab bar, GoodsItem rows, and introduction and parameter web pages. Each Item
 * is a plain data holder filled by the caller, and each holder binds one item in load(). Taps that
 * the hosting screen must handle leave through the four abstract hooks, which a concrete subclass
 * supplies. The tab bar and the title's attribute area reach those hooks by casting the holder's
 * shared adapter reference back to GoodDetailsAdapter.
 */
package com.lc.distribution.guosenshop.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.distribution.guosenshop.R;
import com.lc.distribution.guosenshop.recycler.item.GoodsItem;
import com.lc.distribution.guosenshop.recycler.item.view.GoodsView;
import com.lc.distribution.guosenshop.view.EvaluateStartView;
import com.lc.distribution.guosenshop.view.GoodAdvertView;
import com.lc.distribution.guosenshop.view.GoodDetailsTabView;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Abstract, so the screen that shows product details must subclass it and implement the four hooks
 * before it can be created.
 */
public abstract class GoodDetailsAdapter extends AppRecyclerAdapter {

    /**
     * Registers each item class with the holder class that renders it; a new row type needs its
     * own pair added here.
     */
    public GoodDetailsAdapter(Context context) {
        super(context);
        addItemHolder(AdvertItem.class, AdvertView.class);
        addItemHolder(TitleItem.class, TitleView.class);
        addItemHolder(EvaluateItem.class, EvaluateView.class);
        addItemHolder(ShopItem.class, ShopView.class);
        addItemHolder(ComboItem.class, ComboView.class);
        addItemHolder(InfoTabItem.class, InfoTabView.class);
        addItemHolder(GoodsItem.class, GoodsView.class);
        addItemHolder(IntroduceItem.class, IntroduceView.class);
        addItemHolder(ParameterItem.class, ParameterView.class);
    }

    /**
     * Called when the attribute area of the title row is tapped; what it opens is left to the
     * subclass.
     */
    protected abstract void onAttribute();

    /**
     * Called when the tab bar's recommend tab is chosen, forwarded through InfoTabView.
     */
    protected abstract void onRecommend();

    /**
     * Called when the tab bar's introduction tab is chosen, forwarded through InfoTabView.
     */
    protected abstract void onIntroduce();

    /**
     * Called when the tab bar's parameter tab is chosen, forwarded through InfoTabView.
     */
    protected abstract void onParameter();

    /**
     * Shows the product's parameter page by loading ParameterItem.url into an embedded WebView.
     */
    public static class ParameterView extends ViewHolder<ParameterItem> {

        @BoundView(R.id.good_details_parameter_web_view)
        private WebView webView;

        public ParameterView(AppRecyclerAdapter adapter, Context context, View view) {
            super(adapter, context, view);
        }

        @Override
        public boolean reuse() {
            return false;
        }

        @Override
        public int resourceId() {
            return R.layout.item_good_details_parameter;
        }

        @Override
        public void load(int position, ParameterItem parameterItem) {
            // A WebViewClient is set before loadUrl so that page navigation stays inside this
            // WebView instead of being handed to an external browser.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView webView, String url) {

                }
            });
            webView.loadUrl(parameterItem.url);
        }
    }

    /**
     * url is the page address that ParameterView loads, passed to the WebView as given.
     */
    public static class ParameterItem extends Item {
        public String url;
    }

    /**
     * Shows the product's introduction page by loading IntroduceItem.url into an embedded WebView,
     * in the same way as ParameterView.
     */
    public static class IntroduceView extends ViewHolder<IntroduceItem> {

        @BoundView(R.id.good_details_introduce_web_view)
        private WebView webView;

        public IntroduceView(AppRecyclerAdapter adapter, Context context, View view) {
            super(adapter, context, view);
        }

        @Override
        public boolean reuse() {
            return false;
        }

        @Override
        public int resourceId() {
            return R.layout.item_good_details_introduce;
        }

        @Override
        public void load(int position, IntroduceItem introduceItem) {
            // As in ParameterView, a client is attached before loading so navigation stays inside
            // the embedded WebView.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView webView, String url) {

                }
            });
            webView.loadUrl(introduceItem.url);
        }
    }

    /**
     * URL
     */
    public static class IntroduceItem extends Item {
        public String url;
    }

    /**
     * Hosts the detail tab bar and routes its three tab callbacks to the owning adapter's abstract
     * hooks.
     */
    public static class InfoTabView extends ViewHolder<InfoTabItem> {

        @BoundView(R.id.good_details_tab)
        private GoodDetailsTabView goodDetailsTabView;

        public InfoTabView(AppRecyclerAdapter adapter, Context context, View view) {
            super(adapter, context, view);
        }

        @Override
        public boolean reuse() {
            return false;
        }

        @Override
        public int resourceId() {
            return R.layout.item_good_details_info_tab;
        }

        @Override
        public void load(int position, InfoTabItem infoTabItem) {
            goodDetailsTabView.setOnTabCallBack(new GoodDetailsTabView.OnTabCallBack() {

                // The inherited adapter reference is cast once, when the callback object is
                // created; if this holder were registered in an adapter of another type, that cast
                // would throw ClassCastException.
                GoodDetailsAdapter goodDetailsAdapter = (GoodDetailsAdapter) adapter;

                @Override
                public void onIntroduce() {
                    goodDetailsAdapter.onIntroduce();
                }

                @Override
                public void onParameter() {
                    goodDetailsAdapter.onParameter();
                }

                @Override
                public void onRecommend() {
                    goodDetailsAdapter.onRecommend();
                }
            });
        }
    }

    /**
     * Carries no data; adding one to the list is what places the tab bar row.
     */
    public static class InfoTabItem extends Item {

    }

    /**
     * Shows the combo section as a horizontal strip of combo goods, drawn by a nested
     * GoodDetailsComboAdapter.
     */
    public static class ComboView extends ViewHolder<ComboItem> {

        @BoundView(R.id.good_details_combo)
        private View combo;
        @BoundView(R.id.good_details_combo_recycler_view)
        private RecyclerView recyclerView;

        public ComboView(AppRecyclerAdapter adapter, Context context, View view) {
            super(adapter, context, view);
        }

        @Override
        public int resourceId() {
            return R.layout.item_good_details_combo;
        }

        @Override
        public void load(int position, ComboItem comboItem) {
            combo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    adapter.getItem(new GetItemCallBack<TitleItem>(0) {
                        @Override
                        public void onItem(TitleItem item) {

                        }
                    });
                }
            });
            // Each load builds a new layout manager and nested adapter, so the strip always shows
            // the comboItem.list of the current bind; orientation is set to horizontal before the
            // manager is attached so the goods lay out in one row.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            GoodDetailsComboAdapter goodDetailsComboAdapter = new GoodDetailsComboAdapter(context);
            goodDetailsComboAdapter.setList(comboItem.list);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(goodDetailsComboAdapter);
        }
    }

    /**
     * list holds the nested rows; the nested adapter registers holders only for ComboGoodItem and
     * AddItem. It starts as an empty list, so a combo with nothing added shows an empty strip
     * rather than failing on null.
     */
    public static class ComboItem extends Item implements Serializable {

        public String combo_id;

        public List<Item> list = new ArrayList<>();
    }

    /**
     * Shows the seller card: logo loaded through GlideLoader, name, description, and two tappable
     * areas.
     */
    public static class ShopView extends ViewHolder<ShopItem> {

        @BoundView(R.id.good_details_shop_logo)
        private ImageView logo;
        @BoundView(R.id.good_details_shop_name)
        private TextView name;
        @BoundView(R.id.good_details_shop_description)
        private TextView description;
        @BoundView(R.id.good_details_shop_into)
        private View into;
        @BoundView(R.id.good_details_shop_classily)
        private View classily;

        public ShopView(AppRecyclerAdapter adapter, Context context, View view) {
            super(adapter, context, view);
        }

        @Override
        public boolean reuse() {
            return false;
        }

        @Override
        public int resourceId() {
            return R.layout.item_good_details_shop;
        }

        @Override
        public void load(int position, ShopItem shopItem) {
            GlideLoader.getInstance().get(context, shopItem.logo, logo);
            // The title is framed by hyphens, so a shop named Foo shows as -Foo-; a null title
            // shows as -null- because of string concatenation.
            name.setText("-" + shopItem.title + "-");
            description.setText(shopItem.description);
            into.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    adapter.getItem(new GetItemCallBack<TitleItem>(0) {
                        @Override
                        public void onItem(TitleItem item) {

                        }
                    });
                }
            });
            classily.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    adapter.getItem(new GetItemCallBack<TitleItem>(0) {
                        @Override
                        public void onItem(TitleItem item) {

                        }
                    });
                }
            });
        }
    }

    /**
     * Plain data for the shop card, read field by field in ShopView.load.
     */
    public static class ShopItem extends Item implements Serializable {
        public String logo;
        public String title;
        public String description;
        public String phone;
    }

    /**
     * Shows the evaluation preview: the review count in the header, then one review with avatar,
     * nickname, star rating, time and attribute line, and text.
     */
    public static class EvaluateView extends ViewHolder<EvaluateItem> {

        @BoundView(R.id.good_details_evaluate_layout)
        private View layout;
        @BoundView(R.id.good_details_evaluate_photo_evaluate)
        private View photoEvaluate;
        @BoundView(R.id.good_details_evaluate_evaluate)
        private View evaluate;
        @BoundView(R.id.good_details_evaluate_number)
        private TextView evaluateNumber;
        @BoundView(R.id.good_details_evaluate_image)
        private ImageView image;
        @BoundView(R.id.good_details_evaluate_title)
        private TextView title;
        @BoundView(R.id.good_details_evaluate_start)
        private EvaluateStartView start;
        @BoundView(R.id.good_details_evaluate_time_attribute)
        private TextView timeAttribute;
        @BoundView(R.id.good_details_evaluate_content)
        private TextView content;

        public EvaluateView(AppRecyclerAdapter adapter, Context context, View view) {
            super(adapter, context, view);
        }

        @Override
        public boolean reuse() {
            return false;
        }

        @Override
        public int resourceId() {
            return R.layout.item_good_details_evaluate;
        }

        @Override
        public void load(int position, EvaluateItem evaluateItem) {
            // evaluate is the count text, so a value of 12 shows as 商品评价(12).
            evaluateNumber.setText("商品评价" + "(" + evaluateItem.evaluate + ")");
            GlideLoader.getInstance().get(context, evaluateItem.avatar, image);
            title.setText(evaluateItem.nickname);
            // grade is passed minus one, so a grade of 5 reaches the star view as 4 and a grade of
            // 0 as -1.
            start.setSelect(evaluateItem.grade - 1);
            content.setText(evaluateItem.content);
            // The null test comes first so equals is never called on null; a null or empty attr
            // shows 无, otherwise create_time T and attr red give "T 颜色类别：red".
            timeAttribute.setText(evaluateItem.create_time + " 颜色类别：" + (evaluateItem.attr == null || evaluateItem.attr.equals("") ? "无" : evaluateItem.attr));
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    adapter.getItem(new GetItemCallBack<TitleItem>(0) {
                        @Override
                        public void onItem(TitleItem item) {

                        }
                    });
                }
            });
            photoEvaluate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    adapter.getItem(new GetItemCallBack<TitleItem>(0) {
                        @Override
                        public void onItem(TitleItem item) {

                        }
                    });
                }
            });
            evaluate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    adapter.getItem(new GetItemCallBack<TitleItem>(0) {
                        @Override
                        public void onItem(TitleItem item) {

                        }
                    });
                }
            });
        }
    }

    /**
     * grade is the only numeric field and is used for the stars; evaluate holds the review count
     * shown in the header, while the review text itself is in content.
     */
    public static class EvaluateItem extends Item {
        public String id;
        public String member_id;
        public String status;
        public String attr;
        public String evaluate;
        public String avatar;
        public String nickname;
        public int grade;
        public String content;
        public String create_time;
    }

    /**
     * Shows the product title, price, freight and monthly sales line, plus the attribute and
     * coupon areas.
     */
    public static class TitleView extends ViewHolder<TitleItem> {

        @BoundView(R.id.good_details_title)
        private TextView title;
        @BoundView(R.id.good_details_price)
        private TextView price;
        @BoundView(R.id.good_details_express_sales)
        private TextView expressSales;
        @BoundView(R.id.good_details_title_attribute)
        private ViewGroup attribute;
        @BoundView(R.id.good_details_title_coupon)
        private ViewGroup coupon;

        public TitleView(AppRecyclerAdapter adapter, Context context, View view) {
            super(adapter, context, view);
        }

        @Override
        public boolean reuse() {
            return false;
        }

        @Override
        public int resourceId() {
            return R.layout.item_good_details_title;
        }

        @Override
        public void load(int position, TitleItem titleItem) {
            title.setText(titleItem.title);
            price.setText(titleItem.price);
            // With freight 10 and sale_number 25 the line reads "快递 ：10元  月销 ：25笔"; values are
            // inserted as given, with no formatting.
            expressSales.setText("快递 ：" + titleItem.freight + "元  " + "月销 ：" + titleItem.sale_number + "笔");
            // The attribute tap goes to onAttribute through a cast of the shared adapter, so the
            // concrete subclass decides what happens.
            attribute.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((GoodDetailsAdapter) adapter).onAttribute();
                }
            });
            coupon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    adapter.getItem(new GetItemCallBack<TitleItem>(0) {
                        @Override
                        public void onItem(TitleItem item) {

                        }
                    });
                }
            });
        }
    }

    /**
     * price, freight and sale_number are strings shown as given, so any formatting must be done by
     * whoever fills the item.
     */
    public static class TitleItem extends Item implements Serializable {
        public String id;
        public String member_id;
        public String title;
        public String price;
        public String rebate_percentage;
        public String freight;
        public String sale_number;
        public String collection_status;

    }

    /**
     * Shows the product's image carousel by handing the item's string list to GoodAdvertView.
     */
    public static class AdvertView extends ViewHolder<AdvertItem> {

        @BoundView(R.id.good_details_advert)
        private GoodAdvertView goodAdvertView;

        public AdvertView(AppRecyclerAdapter adapter, Context context, View view) {
            super(adapter, context, view);
        }

        @Override
        public boolean reuse() {
            return false;
        }

        @Override
        public int resourceId() {
            return R.layout.item_good_details_advert;
        }

        @Override
        public void load(int position, AdvertItem advertItem) {
            goodAdvertView.setItemList(advertItem.list);
        }
    }

    /**
     * list holds the carousel entries as strings and starts empty, so an item with nothing added
     * gives the carousel an empty list rather than null.
     */
    public static class AdvertItem extends Item {
        public List<String> list = new ArrayList<>();
    }
}
