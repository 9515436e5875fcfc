/*
 * Shows product reviews, each with the reviewer's avatar and name, star rating, product title and
 * spec, text, time and an optional merchant reply. Each review's pictures appear in a nested
 * three-column grid driven by a BaskAdapter that the holder owns. Every bind rebuilds a list of
 * that review's image URLs. A tap on a picture opens PhotoActivity with the whole list and the
 * tapped index.
 */
package com.lc.distribution.guosenshop.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.distribution.guosenshop.R;
import com.lc.distribution.guosenshop.activity.PhotoActivity;
import com.lc.distribution.guosenshop.view.EvaluateStartView;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

import java.util.ArrayList;
import java.util.List;

public class HistoryBackAdapter extends AppRecyclerAdapter {
    public HistoryBackAdapter(Context context) {
        super(context);
        addItemHolder(EvaluateHistoryItem.class, EvaluateHistoryView.class);
    }

    public static class EvaluateHistoryView extends ViewHolder<EvaluateHistoryItem> {
        @BoundView(R.id.good_details_evaluatehistory_image)
        private ImageView image;
        @BoundView(R.id.good_details_evaluatehistory_title)
        private TextView title;
        @BoundView(R.id.good_details_evaluatehistory_time)
        private TextView time;
        @BoundView(R.id.good_details_evaluatehistory_style)
        private TextView style;
        @BoundView(R.id.good_details_evaluatehistory_start)
        private EvaluateStartView start;
        @BoundView(R.id.good_details_evaluatehistory_message)
        private TextView message;
        @BoundView(R.id.good_details_evaluatehistory_reply)
        private ViewGroup reply;
        @BoundView(R.id.good_details_evaluatehistory_recycler)
        private RecyclerView recycler;
        /**
         * Created once per holder in the constructor and refilled on every bind, instead of being
         * rebuilt per review.
         */
        private BaskAdapter baskAdapter;
        /**
         * Rebuilt on each load; the tap listener reads it when tapped, so it always holds the
         * images of the review currently bound.
         */
        private List<String> list = new ArrayList<>();

        public EvaluateHistoryView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
            // Exceptions during grid setup are caught and ignored, which leaves baskAdapter null.
            try {
                baskAdapter = new BaskAdapter(context);
                recycler.setAdapter(baskAdapter);
                // The picture grid has three columns.
                recycler.setLayoutManager(baskAdapter.gridLayoutManager(context, 3));
            } catch (Exception e) {
            }
        }

        @Override
        public int resourceId() {
            return R.layout.lv_historyback;
        }

        @Override
        public void load(int position, EvaluateHistoryItem evaluateHistoryItem) {
            GlideLoader.getInstance().get(context, evaluateHistoryItem.avatar, image);
            // Grade is 1-based while setSelect takes a 0-based index, so a 5-star review passes 4.
            start.setSelect(evaluateHistoryItem.grade - 1);
            title.setText(evaluateHistoryItem.nickname);
            // Product title and spec are joined by two spaces.
            style.setText(evaluateHistoryItem.title + "  " + evaluateHistoryItem.attr);
            message.setText(evaluateHistoryItem.content);
            time.setText(evaluateHistoryItem.create_time);
            baskAdapter.setList(evaluateHistoryItem.picArr);
            list.clear();
            // Every picArr entry must be a BaskAdapter.BaskItem, or the cast throws.
            for (int i = 0; i < evaluateHistoryItem.picArr.size(); i++)
                list.add(((BaskAdapter.BaskItem) evaluateHistoryItem.picArr.get(i)).image);
            // The listener is replaced on each bind; its position is the picture's index in the
            // grid and hides the row position.
            baskAdapter.setOnItemClickListener(new BaskAdapter.onOnItemClickListener() {
                @Override
                public void OnItemClick(int position) {
                    // The cast works because list was created as an ArrayList.
                    context.startActivity(new Intent(context, PhotoActivity.class).putStringArrayListExtra("image", (ArrayList<String>) list).putExtra("page", position));
                }
            });
            // The reply block is hidden when the reply is null or empty, and its first child gets
            // the text only when a reply exists.
            reply.setVisibility(TextUtils.isEmpty(evaluateHistoryItem.reply) ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(evaluateHistoryItem.reply))
                ((TextView) reply.getChildAt(0)).setText("商家回复 : " + evaluateHistoryItem.reply);
        }
    }

    public static class EvaluateHistoryItem extends Item {
        public String id;//评价id
        public String member_id;//会员id
        public String goods_id;//商品id
        /**
         * An int, used directly to pick the number of stars.
         */
        public int grade;//评分
        public String title;//商品标题
        public String avatar;//用户头像
        public String nickname;//用户昵称
        public String attr;//商品规格
        public String content;//评价内容
        /**
         * Typed as List<Item> so it can go straight into the grid adapter, and starts empty so
         * size() works without a null check.
         */
        public List<Item> picArr = new ArrayList<>();
        public String reply;//商家回复内容
        public String reply_status;//回复状态
        public String status;//状态
        public String create_time;//评论时间
    }
}
