/*
 * Shows a bottom-anchored sheet where the user picks one value in each attribute group of a
 * product and sets a quantity, for a new product, a cart entry or an order entry. addData fills
 * the header and the attribute list, and each selection rebuilds a comma-joined attribute string.
 * Once every group has a value, a price and inventory query runs; its result limits the quantity
 * stepper and fills in the price. The create and update cart requests share the goods id,
 * attribute and price fields that addData and the query fill in, then dismiss the dialog when they
 * succeed.
 */
package com.lc.distribution.guosenshop.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lc.distribution.guosenshop.BaseApplication;
import com.lc.distribution.guosenshop.R;
import com.lc.distribution.guosenshop.adapter.CarAdapter;
import com.lc.distribution.guosenshop.adapter.GoodAttributeAdapter;
import com.lc.distribution.guosenshop.adapter.GoodDetailsAdapter;
import com.lc.distribution.guosenshop.conn.MemberShoppingCartCartCreateGet;
import com.lc.distribution.guosenshop.conn.MemberShoppingCartCartUpdateGet;
import com.lc.distribution.guosenshop.conn.ShopGoodsAttrGainGet;
import com.lc.distribution.guosenshop.entity.GoodAttributeEntity;
import com.lc.distribution.guosenshop.fragment.CarFragment;
import com.lc.distribution.guosenshop.recycler.item.OrderGoodItem;
import com.lc.distribution.guosenshop.view.CalculateView;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilAsyHandler;
import com.zcx.helper.util.UtilFormat;
import com.zcx.helper.util.UtilToast;

import java.util.List;

public class GoodAttributeDialog extends BaseDialog implements View.OnClickListener {

    @BoundView(R.id.good_attribute_list_view)
    private ListView listView;
    @BoundView(R.id.good_attribute_close)
    private View close;
    @BoundView(R.id.good_attribute_add_car)
    private View add;
    @BoundView(R.id.good_attribute_buy)
    private View buy;
    @BoundView(R.id.good_attribute_calculate)
    private CalculateView calculate;
    @BoundView(R.id.good_attribute_confirm)
    private View confirm;
    @BoundView(R.id.good_attribute_title)
    private TextView title;
    @BoundView(R.id.good_attribute_price)
    private TextView price;
    @BoundView(R.id.good_attribute_attribute)
    TextView attribute;
    @BoundView(R.id.good_attribute_image)
    private ImageView image;

    @BoundView(R.id.good_attribute_calculate_layout)
    private View calculateLayout;

    private GoodDetailsAdapter.TitleItem currentTitleItem;
    private CarAdapter.GoodItem currentGoodItem;
    OrderGoodItem currentOrdeGoodItem;
    String currentAttr;
    private ShopGoodsAttrGainGet.Info currentInfo;

    public GoodAttributeDialog(Context context) {
        super(context);
        // The @BoundView fields are read right after this call, so the content view must be set
        // before any of them is used.
        setContentView(R.layout.dialog_good_attribute);
        // The adapter is assigned to the field inside the setAdapter call because the anonymous
        // subclass reads it back through goodAttributeAdapter whenever a value is selected.
        listView.setAdapter(goodAttributeAdapter = new GoodAttributeAdapter<GoodAttributeEntity, GoodAttributeAdapter.ViewHolder>(getContext()) {
            @Override
            public void onSelected() {
                // doHandler builds the attribute string and doComplete receives that result to
                // update the label and the requests.
                new UtilAsyHandler<String>() {
                    @Override
                    protected String doHandler() {
                        String attr = "";
                        // Only the first selected value of each group is taken. For groups [Red*,
                        // Blue] and [S, L*] this gives "Red,L,".
                        for (int i = 0; i < goodAttributeAdapter.getCount(); i++) {
                            GoodAttributeEntity entity = (GoodAttributeEntity) goodAttributeAdapter.getItem(i);
                            for (int j = 0; j < entity.list.size(); j++) {
                                GoodAttributeEntity.Attribute attribute = entity.list.get(j);
                                if (attribute.isSelect) {
                                    attr += attribute.attribute + ",";
                                    break;
                                }
                            }
                        }
                        // Drops the trailing comma, so "Red,L," becomes "Red,L". An empty string
                        // is left as it is.
                        if (attr.length() > 1) {
                            attr = attr.substring(0, attr.length() - 1);
                        }
                        return attr;
                    }

                    @Override
                    protected void doComplete(String attr) {
                        GoodAttributeDialog.this.attribute.setText("已选 " + attr);

                        // When editing an order entry, the choice is only kept in currentAttr and
                        // no price query is made.
                        if (currentOrdeGoodItem != null) {
                            currentAttr = attr;
                        } else {
                            // The query runs only when the number of comma parts equals the number
                            // of groups. With two groups, "Red,L" has two parts and triggers it,
                            // while a single selection does not.
                            if (attr.split(",").length == goodAttributeAdapter.getCount()) {
                                memberShoppingCartCartUpdateGet.attr =
                                        memberShoppingCartCartCreateGet.attr =
                                                shopGoodsAttrGainGet.attr = attr;
                                shopGoodsAttrGainGet.execute(context);
                            }

                        }

                    }
                };
            }


        });

        calculate.setOnCalculateCallBack(new CalculateView.OnCalculateCallBack() {
            @Override
            public boolean onChange(int number) {
                // Any quantity is allowed when there are no attribute groups. Otherwise the
                // quantity must not exceed the queried inventory, so with inventory 5 a change to
                // 6 is refused. Every change is refused while currentInfo is null.
                return goodAttributeAdapter.getCount() <= 0 || currentInfo != null && number <= currentInfo.inventory;
            }

        });

        add.setOnClickListener(this);
        buy.setOnClickListener(this);
        close.setOnClickListener(this);
        confirm.setOnClickListener(this);
    }

    /**
     * Holds the adapter created in the constructor. The selection callback and the quantity check
     * both read it.
     */
    GoodAttributeAdapter goodAttributeAdapter;

    /**
     * Each argument is dispatched by its type. A cart or order item must come before the attribute
     * List, in the same call or an earlier one, so that its saved attribute can preselect values.
     */
    public void addData(Object... data) {
        for (int i = 0; i < data.length; i++) {
            Object object = data[i];
            if (object instanceof GoodDetailsAdapter.TitleItem) {
                // A product title sets the goods id for both the price query and the create
                // request, and seeds the create price with the listed price.
                shopGoodsAttrGainGet.goods_id = memberShoppingCartCartCreateGet.id = (currentTitleItem = (GoodDetailsAdapter.TitleItem) object).id;
                GlideLoader.getInstance().get(getContext(), currentTitleItem.rebate_percentage, image);
                title.setText(currentTitleItem.title);
                price.setText("￥" + (memberShoppingCartCartCreateGet.price = currentTitleItem.price));

            } else if (object instanceof GoodDetailsAdapter.AdvertItem) {
                // An empty or missing image list throws, and the exception is swallowed, so the
                // current image stays.
                try {
                    GlideLoader.getInstance().get(getContext(), ((GoodDetailsAdapter.AdvertItem) object).list.get(0), image);
                } catch (Exception e) {

                }
            } else if (object instanceof CarAdapter.GoodItem) {
                // A cart item switches to edit mode. The update request gets the goods and cart
                // ids, and the add and buy buttons give way to confirm.
                shopGoodsAttrGainGet.goods_id = memberShoppingCartCartUpdateGet.id = memberShoppingCartCartCreateGet.id = (currentGoodItem = (CarAdapter.GoodItem) object).id;
                memberShoppingCartCartUpdateGet.cart_id = currentGoodItem.cart_id;
                GlideLoader.getInstance().get(getContext(), currentGoodItem.thumb_img, image);
                title.setText(currentGoodItem.title);
                price.setText("￥" + currentGoodItem.price);
                attribute.setText("已选 " + currentGoodItem.attr);
                calculate.setNumber(currentGoodItem.number + "");
                add.setVisibility(View.GONE);
                buy.setVisibility(View.GONE);
                confirm.setVisibility(View.VISIBLE);
            } else if (object instanceof OrderGoodItem) {
                // An order item also hides the quantity layout, so only the attributes can be
                // changed.
                currentOrdeGoodItem = (OrderGoodItem) object;
                GlideLoader.getInstance().get(getContext(), currentOrdeGoodItem.thumb_img, image);
                title.setText(currentOrdeGoodItem.title);
                price.setText("￥" + currentOrdeGoodItem.price);
                attribute.setText("已选 " + currentOrdeGoodItem.attr);
                calculate.setNumber(currentOrdeGoodItem.number + "");
                add.setVisibility(View.GONE);
                buy.setVisibility(View.GONE);
                calculateLayout.setVisibility(View.GONE);
                confirm.setVisibility(View.VISIBLE);
            } else if (object instanceof List) {
                List<GoodAttributeEntity> list = (List<GoodAttributeEntity>) object;
                try {
                    // With neither a cart nor an order item, attrs stays empty and the selection
                    // flags from the server are kept.
                    String[] attrs = new String[0];
                    if (currentOrdeGoodItem != null) {
                        attrs = currentOrdeGoodItem.attr.split(",");
                    } else if (currentGoodItem != null) {
                        attrs = currentGoodItem.attr.split(",");
                    }

                    for (int j = 0; j < list.size(); j++) {
                        GoodAttributeEntity goodAttributeEntity = list.get(j);
                        for (int k = 0; k < goodAttributeEntity.list.size(); k++) {
                            GoodAttributeEntity.Attribute attribute = goodAttributeEntity.list.get(k);
                            for (int p = 0; p < attrs.length; p++) {
                                // The assignment inside the condition marks a value selected as
                                // soon as any saved part equals it. When nothing matches,
                                // isSelect ends false.
                                if (attribute.isSelect = attrs[p].equals(attribute.attribute)) {
                                    break;
                                }
                            }
                        }
                    }
                } catch (Exception e) {

                }
                // The list is set even if preselection threw part way, for example on a null saved
                // attribute.
                goodAttributeAdapter.setList(list);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onClick(View v) {
    }

    private OnEditCallBack onEditCallBack;

    /**
     * The callback must be given before the dialog shows because a successful cart update calls
     * it.
     */
    public void show(OnEditCallBack onEditCallBack) {
        this.onEditCallBack = onEditCallBack;
        super.show();
    }

    /**
     * The price and inventory query. onStart clears currentInfo so that no quantity passes the
     * check until the new result arrives.
     */
    ShopGoodsAttrGainGet shopGoodsAttrGainGet = new ShopGoodsAttrGainGet(new AsyCallBack<ShopGoodsAttrGainGet.Info>() {
        @Override
        public void onStart(int what) throws Exception {
            currentInfo = null;
        }

        @Override
        public void onSuccess(String toast, int what, ShopGoodsAttrGainGet.Info info) throws Exception {
            currentInfo = info;
            // The returned price is shown formatted and is also copied into the create request.
            price.setText(UtilFormat.getInstance().formatPrice(memberShoppingCartCartCreateGet.price = info.price));
        }
    });

    /**
     * On success the cart item takes the new attribute and the queried price, then the callback
     * fires. A null item, info or callback throws into the catch, but the dialog is still
     * dismissed.
     */
    MemberShoppingCartCartUpdateGet memberShoppingCartCartUpdateGet = new MemberShoppingCartCartUpdateGet(new AsyCallBack() {
        @Override
        public void onSuccess(String toast, int what, Object info) throws Exception {
            try {
                currentGoodItem.attr = memberShoppingCartCartUpdateGet.attr;
                currentGoodItem.price = Float.valueOf(currentInfo.price);
                onEditCallBack.onEdit();
            } catch (Exception e) {

            }
            dismiss();
        }
    });

    /**
     * The server message is shown as a toast once the request ends. On success the dialog closes
     * and the cart fragment's callback registered with BaseApplication is asked to refresh.
     */
    MemberShoppingCartCartCreateGet memberShoppingCartCartCreateGet = new MemberShoppingCartCartCreateGet(new AsyCallBack() {
        @Override
        public void onEnd(String toast, int what) throws Exception {
            UtilToast.show(toast);
        }

        @Override
        public void onSuccess(String toast, int what, Object info) throws Exception {

            dismiss();

            try {
                ((CarFragment.CarCallBack) BaseApplication.INSTANCE.getAppCallBack(CarFragment.class)).onRefresh();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    });

    /**
     * Implemented by the caller of show(OnEditCallBack) and called after a successful cart
     * attribute update.
     */
    public interface OnEditCallBack {
        void onEdit();
    }
}
