/*
 * Shows a shop's goods as a list and lets each row put an item on sale, take it off sale or delete
 * it through two request objects owned by the adapter. Before a row sends a request it stores its
 * own position in the shared `position` field. On success, the request's kind and its 100/200 type
 * are turned into a change code from 0 to 3. That code and the stored position go to the hosting
 * CommodityManagementActivity's callback, and the server's toast is shown when the request ends.
 */
package com.lc.distribution.guosenshop.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.distribution.guosenshop.R;
import com.lc.distribution.guosenshop.activity.CommodityManagementActivity;
import com.lc.distribution.guosenshop.activity.GoodsDetailsActivity;
import com.lc.distribution.guosenshop.conn.GetDelete;
import com.lc.distribution.guosenshop.conn.GetPutAway;
import com.lc.distribution.guosenshop.view.GoodManagerBottom;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

import java.io.Serializable;

public class GoodManagerAdapter extends AppRecyclerAdapter {
    /**
     * Registers GoodBottomView as the holder that draws every GoodBottomItem in the list.
     */
    public GoodManagerAdapter(Context context) {
        super(context);
        addItemHolder(GoodBottomItem.class, GoodBottomView.class);
    }

    /**
     * Holds the row of the latest action, or -1 before any action, in which case success reports
     * nothing; only the most recently tapped row is kept.
     */
    public int position = -1;
    /**
     * One request object serves both shelf directions: a row sets goods_id and state on it just
     * before execute, so those fields always describe the last request sent.
     */
    public GetPutAway getPutAway = new GetPutAway(new AsyCallBack<String>() {
        @Override
        public void onSuccess(String toast, int type, Object o, String s) throws Exception {
            try {
                if (type == 100) {//下架
                    // The context must be a CommodityManagementActivity, and any exception here, a
                    // failed cast included, ends in the empty catch below.
                    CommodityManagementActivity.CallBack call = ((CommodityManagementActivity) context).getAppCallBack(CommodityManagementActivity.class);
                    // A type-100 success is reported as change code 0 (taken off sale).
                    if (position != -1)
                        call.onDateChange(0, position);
                } else if (type == 200) {//上架
                    // A type-200 success is reported as change code 2 (put on sale).
                    CommodityManagementActivity.CallBack call = ((CommodityManagementActivity) context).getAppCallBack(CommodityManagementActivity.class);
                    if (position != -1)
                        call.onDateChange(2, position);
                }
            } catch (Exception e) {
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // Runs for every request outcome and shows the toast text the request returned.
            UtilToast.show(toast);
        }
    });
    /**
     * Shares the same `position` field as getPutAway, so a delete and a shelf change report
     * against whichever row was tapped last.
     */
    public GetDelete getDelete = new GetDelete(new AsyCallBack<String>() {
        @Override
        public void onSuccess(String toast, int type, Object o, String s) throws Exception {
            try {
                // A type-100 delete is reported as code 1 and a type-200 delete as code 3, so the
                // activity can tell which list the item left.
                if (type == 100) {//删除
                    CommodityManagementActivity.CallBack call = ((CommodityManagementActivity) context).getAppCallBack(CommodityManagementActivity.class);
                    if (position != -1)
                        call.onDateChange(1, position);
                } else if (type == 200) {//删除
                    CommodityManagementActivity.CallBack call = ((CommodityManagementActivity) context).getAppCallBack(CommodityManagementActivity.class);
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

    public static class GoodBottomView extends ViewHolder<GoodBottomItem> {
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
            // Every row inflates the same lv_insale layout.
            return R.layout.lv_insale;
        }

        @Override
        public void load(final int position, final GoodBottomItem goodBottomItem) {
            // The item's status goes to the bottom bar before its action callback is attached.
            goodBottom.setType(goodBottomItem.status);
            GlideLoader.getInstance().get(context, goodBottomItem.thumb_img, img);
            price.setText(goodBottomItem.price);
            title.setText(goodBottomItem.title);
            // The warning appears only when inventory is exactly the string "0", and the next
            // lines expect the first three children of message to be TextViews for sold count,
            // stock and today's visitors.
            warning.setVisibility(goodBottomItem.inventory.equals("0") ? View.VISIBLE : View.GONE);
            ((TextView) message.getChildAt(0)).setText("已售  " + goodBottomItem.sale_number);
            ((TextView) message.getChildAt(1)).setText("库存  " + goodBottomItem.inventory);
            ((TextView) message.getChildAt(2)).setText("今日  " + goodBottomItem.pv + "人");
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the row body opens GoodsDetailsActivity with the goods id under the
                    // "id" extra.
                    context.startActivity(new Intent(context, GoodsDetailsActivity.class).putExtra("id", goodBottomItem.id));
                }
            });
            // Each action stores this row's position and the goods id on the adapter before
            // executing. For example, take-off on row 4 sets position 4 and state "2", executes
            // with type 100, and success calls onDateChange(0, 4).
            goodBottom.setOnGoodManaferCallBack(new GoodManagerBottom.OnGoodManaferCallBack() {
                // Put on sale sends state "1" with type 200, which becomes change code 2.
                @Override
                public void onPutAway() {//上架
                    ((GoodManagerAdapter) adapter).position = position;
                    ((GoodManagerAdapter) adapter).getPutAway.goods_id = goodBottomItem.id;
                    ((GoodManagerAdapter) adapter).getPutAway.state = "1";
                    ((GoodManagerAdapter) adapter).getPutAway.execute(context, true, 200);
                }

                // A type-200 delete is reported as code 3.
                @Override
                public void onStoreDelete() {//删除如果是200就是上架的删除
                    ((GoodManagerAdapter) adapter).position = position;
                    ((GoodManagerAdapter) adapter).getDelete.goods_id = goodBottomItem.id;
                    ((GoodManagerAdapter) adapter).getDelete.execute(context, true, 200);
                }

                // Take off sale sends state "2" with type 100, which becomes change code 0.
                @Override
                public void onSoldOut() {//下架
                    ((GoodManagerAdapter) adapter).position = position;
                    ((GoodManagerAdapter) adapter).getPutAway.goods_id = goodBottomItem.id;
                    ((GoodManagerAdapter) adapter).getPutAway.state = "2";
                    ((GoodManagerAdapter) adapter).getPutAway.execute(context, true, 100);
                }

                // A type-100 delete is reported as code 1.
                @Override
                public void onBlockDelete() {//删除如果是100就是下架的删除
                    ((GoodManagerAdapter) adapter).position = position;
                    ((GoodManagerAdapter) adapter).getDelete.goods_id = goodBottomItem.id;
                    ((GoodManagerAdapter) adapter).getDelete.execute(context, true, 100);
                }
            });
        }
    }

    /**
     * Serializable, and shared with GoodSearchAdapter, which draws the same item type.
     */
    public static class GoodBottomItem extends Item implements Serializable {
        /**
         * Used both as goods_id in every request and as the "id" extra for the details screen.
         */
        public String id;
        public String price;//价格
        public String title;//标题
        public String sale_number;//销量
        public String pv;//今日浏览人数
        /**
         * Kept as a string and compared with "0" to decide whether the warning icon shows.
         */
        public String inventory;//库存
        public String rebate_percentage;//返利比例
        public String status;//商品状态
        public String thumb_img;//商品缩略图
    }

}
