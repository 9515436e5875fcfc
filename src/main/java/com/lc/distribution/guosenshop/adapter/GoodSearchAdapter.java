/*
 * Shows search results as goods rows that work like the management list: each row has a bottom
 * action bar for putting an item on sale, taking it off sale or deleting it. The rows reuse
 * GoodManagerAdapter.GoodBottomItem. Results go to the hosting CommoditySearchActivity instead of
 * the management screen. A row writes its position and goods id into the adapter's shared fields,
 * then executes with type 100 or 200. On success, the request kind and type pick change code 0–3
 * for the activity's callback, and the returned toast is shown when the request ends.
 */
package com.lc.distribution.guosenshop.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.distribution.guosenshop.R;
import com.lc.distribution.guosenshop.activity.CommoditySearchActivity;
import com.lc.distribution.guosenshop.activity.GoodsDetailsActivity;
import com.lc.distribution.guosenshop.conn.GetDelete;
import com.lc.distribution.guosenshop.conn.GetPutAway;
import com.lc.distribution.guosenshop.view.GoodManagerBottom;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

public class GoodSearchAdapter extends AppRecyclerAdapter {
    public GoodSearchAdapter(Context context) {
        super(context);
        // Binds the item type owned by GoodManagerAdapter to this file's own holder class.
        addItemHolder(GoodManagerAdapter.GoodBottomItem.class, GoodBottomView.class);
    }

    /**
     * Stays -1 until a row acts, and then holds only the last tapped row's index; success
     * callbacks skip the activity while it is -1.
     */
    public int position = -1;
    /**
     * goods_id and state are filled in by the row just before execute, so one object carries both
     * shelf directions.
     */
    public GetPutAway getPutAway = new GetPutAway(new AsyCallBack<String>() {
        @Override
        public void onSuccess(String toast, int type, Object o, String s) throws Exception {
            try {
                if (type == 100) {//下架
                    // The context must be a CommoditySearchActivity, and any exception, including
                    // a failed cast, is dropped by the empty catch.
                    CommoditySearchActivity.CallBack call = ((CommoditySearchActivity) context).getAppCallBack(CommoditySearchActivity.class);
                    // Type 100 (off sale) becomes change code 0.
                    if (position != -1)
                        call.onDateChange(0, position);
                } else if (type == 200) {//上架
                    CommoditySearchActivity.CallBack call = ((CommoditySearchActivity) context).getAppCallBack(CommoditySearchActivity.class);
                    // Type 200 (on sale) becomes change code 2.
                    if (position != -1)
                        call.onDateChange(2, position);
                }
            } catch (Exception e) {
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // Shows the request's toast whatever the outcome.
            UtilToast.show(toast);
        }
    });
    /**
     * Deletes report through the same shared position as shelf changes.
     */
    public GetDelete getDelete = new GetDelete(new AsyCallBack<String>() {
        @Override
        public void onSuccess(String toast, int type, Object o, String s) throws Exception {
            try {
                // A type-100 delete becomes code 1 and a type-200 delete becomes code 3.
                if (type == 100) {//删除
                    CommoditySearchActivity.CallBack call = ((CommoditySearchActivity) context).getAppCallBack(CommoditySearchActivity.class);
                    if (position != -1)
                        call.onDateChange(1, position);
                } else if (type == 200) {//删除
                    CommoditySearchActivity.CallBack call = ((CommoditySearchActivity) context).getAppCallBack(CommoditySearchActivity.class);
                    if (position != -1)
                        call.onDateChange(3, position);
                }
            } catch (Exception e) {
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }
    });

    public static class GoodBottomView extends ViewHolder<GoodManagerAdapter.GoodBottomItem> {
        @BoundView(R.id.goodview_iv_img)
        private ImageView img;
        @BoundView(R.id.goodview_goodbottom)
        private GoodManagerBottom goodBottom;
        @BoundView(R.id.goodview_tv_name)
        private TextView title;
        @BoundView(R.id.goodview_tv_price)
        private TextView price;
        @BoundView(R.id.goodview_img_warning)
        private ImageView warning;
        @BoundView(R.id.goodview_ll_message)
        private ViewGroup message;
        @BoundView(R.id.goodview_ll)
        private View ll;

        public GoodBottomView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            // Uses the same row layout as the management list, so the bound view ids must match
            // it.
            return R.layout.lv_insale;
        }

        @Override
        public void load(final int position, final GoodManagerAdapter.GoodBottomItem goodBottomItem) {
            // The bottom bar receives the item status before its action listener is set.
            goodBottom.setType(goodBottomItem.status);
            GlideLoader.getInstance().get(context, goodBottomItem.thumb_img, img);
            price.setText(goodBottomItem.price);
            title.setText(goodBottomItem.title);
            // Only an inventory of exactly "0" shows the warning, and the first three children of
            // message must be TextViews for sold, stock and today's visitors.
            warning.setVisibility(goodBottomItem.inventory.equals("0") ? View.VISIBLE : View.GONE);
            ((TextView) message.getChildAt(0)).setText("已售  " + goodBottomItem.sale_number);
            ((TextView) message.getChildAt(1)).setText("库存  " + goodBottomItem.inventory);
            ((TextView) message.getChildAt(2)).setText("今日  " + goodBottomItem.pv + "人");
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the goods detail screen, passing the goods id as "id".
                    context.startActivity(new Intent(context, GoodsDetailsActivity.class).putExtra("id", goodBottomItem.id));
                }
            });
            // For example, deleting row 2 from the on-sale state stores position 2 and executes
            // with type 200, so success calls onDateChange(3, 2).
            goodBottom.setOnGoodManaferCallBack(new GoodManagerBottom.OnGoodManaferCallBack() {
                // State "1" with type 200 reports code 2.
                @Override
                public void onPutAway() {//上架
                    ((GoodSearchAdapter) adapter).position = position;
                    ((GoodSearchAdapter) adapter).getPutAway.goods_id = goodBottomItem.id;
                    ((GoodSearchAdapter) adapter).getPutAway.state = "1";
                    ((GoodSearchAdapter) adapter).getPutAway.execute(context, true, 200);
                }

                // Type 200 marks a delete of an on-sale item and reports code 3.
                @Override
                public void onStoreDelete() {//删除如果是200就是上架的删除
                    ((GoodSearchAdapter) adapter).position = position;
                    ((GoodSearchAdapter) adapter).getDelete.goods_id = goodBottomItem.id;
                    ((GoodSearchAdapter) adapter).getDelete.execute(context, true, 200);
                }

                // State "2" with type 100 reports code 0.
                @Override
                public void onSoldOut() {//下架
                    ((GoodSearchAdapter) adapter).position = position;
                    ((GoodSearchAdapter) adapter).getPutAway.goods_id = goodBottomItem.id;
                    ((GoodSearchAdapter) adapter).getPutAway.state = "2";
                    ((GoodSearchAdapter) adapter).getPutAway.execute(context, true, 100);
                }

                // Type 100 marks a delete of an off-sale item and reports code 1.
                @Override
                public void onBlockDelete() {//删除如果是100就是下架的删除
                    ((GoodSearchAdapter) adapter).position = position;
                    ((GoodSearchAdapter) adapter).getDelete.goods_id = goodBottomItem.id;
                    ((GoodSearchAdapter) adapter).getDelete.execute(context, true, 100);
                }
            });
        }
    }

}
