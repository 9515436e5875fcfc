/*
 * Drives a shopping cart list that mixes shop header rows and good rows, with each good tied to
 * its shop. Rows render in one of two modes chosen by isDelete: an editing mode with quantity
 * buttons and an attribute editor, and a normal mode with name, count, price and rebate. Quantity
 * and attribute changes go through two request objects held by the adapter. Their callbacks update
 * the GoodItem passed as the execute tag and redraw the list. The attribute result opens a shared
 * dialog that can merge the edited good into an identical one.
 */
package com.lc.distribution.guosenshop.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.distribution.guosenshop.R;
import com.lc.distribution.guosenshop.conn.MemberShoppingCartCartAttrGet;
import com.lc.distribution.guosenshop.conn.MemberShoppingCartCartReduceGet;
import com.lc.distribution.guosenshop.dialog.GoodAttributeDialog;
import com.lc.distribution.guosenshop.entity.GoodAttributeEntity;
import com.lc.distribution.guosenshop.view.CheckView;
import com.zcx.helper.adapter.AppCarAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilAsyHandler;
import com.zcx.helper.util.UtilFormat;
import com.zcx.helper.util.UtilToast;

import java.util.List;

public class CarAdapter extends AppCarAdapter {

    public CarAdapter(Context context) {
        super(context);
        addItemHolder(ShopItem.class, ShopView.class);
        addItemHolder(GoodItem.class, GoodView.class);
    }

    public static class ShopItem extends AppCarAdapter.ShopItem {
        public String shop_id;
        public String title;
    }

    public static class GoodItem extends AppCarAdapter.GoodItem {
        public String id;
        public String cart_id;
        public String attr;
        public String goods_id;
        public String member_id;
        public String title;
        public String thumb_img;
        public String rebate_percentage;//返利系数
        /**
         * The owning shop item is passed up to AppCarAdapter.GoodItem; the merge step later reads
         * the sibling goods through goodItem.shopItem.
         */
        public GoodItem(AppCarAdapter.ShopItem item) {
            super(item);
        }
    }

    public static class ShopView extends AppCarAdapter.ShopViewHolder<ShopItem> {

        @BoundView(R.id.car_shop_check_layout)
        private View layout;
        @BoundView(R.id.car_shop_check)
        private CheckView check;
        @BoundView(R.id.car_shop_name)
        private TextView name;

        public ShopView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.item_car_shop;
        }

        @Override
        public void load(Context context, final AppCarAdapter adapter, final ShopItem shopItem, boolean isDelete) {
            name.setText(shopItem.title);
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The box is flipped first and its new value is passed to shopSelect, so the
                    // adapter is told the state the user now sees.
                    check.setCheck(!check.isCheck());
                    adapter.shopSelect(shopItem, check.isCheck());
                }
            });
            // Runs on every bind and takes the flag for the current mode, isDelete while editing
            // and isSelect otherwise, so a reused holder never keeps another row's check state.
            check.setCheck(isDelete ? shopItem.isDelete : shopItem.isSelect, false);
        }
    }

    public static class GoodView extends AppCarAdapter.GoodViewHolder<GoodItem> {
        @BoundView(R.id.car_good_check_layout)
        private View layout;
        @BoundView(R.id.car_good_check)
        private CheckView check;
        @BoundView(R.id.car_good_info)
        private View info;
        @BoundView(R.id.car_good_title)
        private TextView title;
        @BoundView(R.id.car_good_calculate_minus)
        private View minus;
        @BoundView(R.id.car_good_calculate_number)
        private TextView numbers;
        @BoundView(R.id.car_good_calculate_add)
        private View add;
        @BoundView(R.id.car_good_calculate)
        private View calculate;
        @BoundView(R.id.car_good_image)
        private ImageView image;
        @BoundView(R.id.car_good_name)
        private TextView name;
        @BoundView(R.id.car_good_scale)
        private TextView scale;
        @BoundView(R.id.car_good_content)
        private TextView content;
        @BoundView(R.id.car_good_number)
        private TextView number;
        @BoundView(R.id.car_good_price)
        private TextView price;
        @BoundView(R.id.car_good_calculate_attribute)
        private TextView attribute;
        @BoundView(R.id.car_good_calculate_attribute_edit)
        private View edit;

        private CarAdapter carAdapter;

        public GoodView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
            this.carAdapter = (CarAdapter) adapter;
        }

        @Override
        public int resourceId() {
            return R.layout.item_car_good;
        }

        @Override
        public void load(final Context context, final AppCarAdapter adapter, final GoodItem goodItem, boolean isDelete) {
            // In editing mode the info block is hidden and the title, quantity controls and
            // attribute line are shown; the quantity text is the bare number, without the x prefix
            // used in normal mode.
            if (isDelete) {
                info.setVisibility(View.GONE);
                title.setVisibility(View.VISIBLE);

                // This is followed by the two-argument setCheck at the end of load, which sets the
                // box again from the same isDelete flag.
                check.setCheck(goodItem.isDelete);
                calculate.setVisibility(View.VISIBLE);
                title.setText(goodItem.title);
                numbers.setText("" + goodItem.number);
                attribute.setText("颜色分类：" + goodItem.attr);
                minus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A decrease is only sent while at least two remain: number 2 gives 1 > 0
                        // and sends the request, while number 1 gives 0 and does nothing, so a
                        // good never drops below one here.
                        if (goodItem.number - 1 > 0) {
                            // type 2 marks a decrease and 1 an increase. The success callback
                            // reads type back from this same shared request object to choose
                            // between decrement and increment, and the good itself travels as the
                            // execute tag.
                            carAdapter.memberShoppingCartCartReduceGet.type = "2";
                            carAdapter.memberShoppingCartCartReduceGet.id = goodItem.cart_id;
                            carAdapter.memberShoppingCartCartReduceGet.number = 1;
                            carAdapter.memberShoppingCartCartReduceGet.execute(context, goodItem);
                        }
                    }
                });
                add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        carAdapter.memberShoppingCartCartReduceGet.type = "1";
                        carAdapter.memberShoppingCartCartReduceGet.id = goodItem.cart_id;
                        carAdapter.memberShoppingCartCartReduceGet.number = 1;
                        carAdapter.memberShoppingCartCartReduceGet.execute(context, goodItem);
                    }
                });
                // When attr equals the literal marker, the edit view gets a null listener and
                // nothing opens; otherwise a tap requests the good's attribute options using its
                // id.
                edit.setOnClickListener(goodItem.attr.equals("无属性") ? null : new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        carAdapter.memberShoppingCartCartAttrGet.id=goodItem.id;
                        carAdapter.memberShoppingCartCartAttrGet.execute(context, goodItem);
                    }
                });
            } else {
                title.setVisibility(View.GONE);
                info.setVisibility(View.VISIBLE);

                check.setCheck(goodItem.isSelect);
                calculate.setVisibility(View.GONE);
                name.setText(goodItem.title);
                content.setText("颜色分类：" + goodItem.attr);
                number.setText("x" + goodItem.number);
                price.setText("￥" + UtilFormat.getInstance().formatPrice(goodItem.price));
                scale.setText(goodItem.rebate_percentage + "%");
            }
            // Image loading and the check toggle are shared by both modes; the toggle flips the
            // box, then reports its new state to goodSelect.
            GlideLoader.getInstance().get(context, goodItem.thumb_img, image);
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    check.setCheck(!check.isCheck());
                    adapter.goodSelect(goodItem, check.isCheck());
                }
            });
            check.setCheck(isDelete ? goodItem.isDelete : goodItem.isSelect, false);
        }
    }

    /**
     * On an attribute result the tag is the GoodItem whose edit view was tapped. The dialog is
     * built once on first use and reused for later goods, and addData loads this good and its
     * options before show.
     */
    public MemberShoppingCartCartAttrGet memberShoppingCartCartAttrGet = new MemberShoppingCartCartAttrGet(new AsyCallBack<List<GoodAttributeEntity>>() {
        @Override
        public void onSuccess(String toast, int type, Object t, List<GoodAttributeEntity> o) throws Exception {
            final GoodItem goodItem = (GoodItem) t;
            if (goodAttributeDialog == null) {
                goodAttributeDialog = new GoodAttributeDialog(context);
            }
            goodAttributeDialog.addData(t, o);
            goodAttributeDialog.show(new GoodAttributeDialog.OnEditCallBack() {
                @Override
                public void onEdit() {
                    //删除
                    new UtilAsyHandler<Boolean>() {
                        @Override
                        protected Boolean doHandler() {
                            // Looks in the same shop for another row with equal id and attr as
                            // goodItem holds them when onEdit runs. The first match absorbs the
                            // edited row's number; for example, rows with numbers 2 and 3 that now
                            // match leave one row of 5.
                            List<AppCarAdapter.GoodItem> goods = goodItem.shopItem.goods;
                            for (int i = 0; i < goods.size(); i++) {
                                GoodItem item = (GoodItem) goods.get(i);
                                // The equals check skips the edited row itself, so a row is never
                                // merged into itself.
                                if (!goodItem.equals(item) && item.id.equals(goodItem.id) && item.attr.equals(goodItem.attr)) {
                                    item.number += goodItem.number;
                                    return true;
                                }
                            }
                            return false;
                        }

                        @Override
                        protected void doComplete(Boolean merged) {
                            // A merge removes the edited row through deleteGood; otherwise the
                            // list is only redrawn to show the new attribute.
                            if (merged) {
                                deleteGood(goodItem);
                            } else {
                                notifyDataSetChanged();
                            }
                        }
                    };
                }
            });
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }
    });

    public MemberShoppingCartCartReduceGet memberShoppingCartCartReduceGet = new MemberShoppingCartCartReduceGet(new AsyCallBack() {
        @Override
        public void onSuccess(String toast, int type, Object t, Object o) throws Exception {
            // The local count changes by one only after the request succeeds, then the whole list
            // is redrawn so the row's quantity text updates.
            if (memberShoppingCartCartReduceGet.type.equals("1")) {
                ((GoodItem) t).number++;
            } else {
                ((GoodItem) t).number--;
            }
            notifyDataSetChanged();
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }
    });

    /**
     * Null until the first attribute result arrives, then kept and reused for the adapter's
     * lifetime.
     */
    public GoodAttributeDialog goodAttributeDialog;
}
