/*
 * Lists product reviews, one row per review, showing the reviewer's avatar, star rating, name,
 * product title with attribute, text, time and a nested grid of review pictures. Each row holder
 * owns its own BaskAdapter for the pictures and a list of their image addresses. Tapping a picture
 * opens PhotoActivity at that picture. Tapping the reply area hands the row position, review id
 * and member id to the adapter's onReplyonClickListener, if one is set.
 */
package com.lc.distribution.guosenshop.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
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

public class EvaluationManagementAdapter extends AppRecyclerAdapter {
    public EvaluationManagementAdapter(Context context) {
        super(context);
        addItemHolder(EvaluateItem.class, EvaluateView.class);
    }

    public onReplyonClickListener onReplyonClickListener;

    public void setReplyonClickListener(EvaluationManagementAdapter.onReplyonClickListener onReplyonClickListener) {
        this.onReplyonClickListener = onReplyonClickListener;
    }

    public interface onReplyonClickListener {
        void OnReplyonClickListener(int position,String id,String memberId);
    }
    public static class EvaluateItem extends AppRecyclerAdapter.Item {
        public String id;
        public String goods_id;
        public String member_id;
        public String attr;
        public String avatar;        //会员头像
        public String nickname;        //会员昵称
        public int grade;        //评级
        public String title;        //商品标题
        public String reply_status;        //回复状态
        public String create_time;        //时间
        public String content;
        /**
         * Holds the review pictures; load casts each entry to BaskAdapter.BaskItem, so only
         * BaskItem instances may be put here.
         */
        public List<Item> picArr = new ArrayList<>();
        public String status;


    }

    public static class EvaluateView extends ViewHolder<EvaluationManagementAdapter.EvaluateItem> {
        @BoundView(R.id.good_details_evaluate_image)
        private ImageView image;
        @BoundView(R.id.good_details_evaluate_start)
        private EvaluateStartView start;
        @BoundView(R.id.good_details_evaluate_title)
        private TextView title;
        @BoundView(R.id.good_details_evaluate_style)
        private TextView style;
        @BoundView(R.id.good_details_evaluate_message)
        private TextView message;
        @BoundView(R.id.good_details_evaluate_time)
        private TextView time;
        @BoundView(R.id.good_details_evaluate_recycler)
        private RecyclerView recycler;

        @BoundView(R.id.good_details_evaluate_reply)
        private ViewGroup reply;

        /**
         * Image addresses of the currently bound review, rebuilt on every load so a reused holder
         * does not keep pictures from an earlier row.
         */
        private List<String> list = new ArrayList<>();

        private BaskAdapter baskAdapter;

        public EvaluateView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);

            // The picture grid is set up once per holder, three columns wide; any exception raised
            // here is caught and dropped.
            try {
                recycler.setAdapter(baskAdapter = new BaskAdapter(context));
                recycler.setLayoutManager(baskAdapter.gridLayoutManager(context, 3));
            } catch (Exception e) {
            }
        }

        @Override
        public int resourceId() {
            return R.layout.lv_evaluationmanagement;
        }

        @Override
        public void load(final int position, final EvaluationManagementAdapter.EvaluateItem item) {
            GlideLoader.getInstance().get(context, item.avatar, image);
            // grade is shifted down by one before setSelect, so a grade of 5 passes 4 and a grade
            // of 1 passes 0.
            start.setSelect(item.grade-1);
            title.setText(item.nickname);
            style.setText(item.title+ "  "+ item.attr);
            message.setText(item.content);
            time.setText(item.create_time);
            baskAdapter.setList(item.picArr);
            reply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is read when the tap happens; with none set, taps on the reply
                    // area do nothing.
                    if (((EvaluationManagementAdapter) adapter).onReplyonClickListener != null) {
                        ((EvaluationManagementAdapter) adapter).onReplyonClickListener.OnReplyonClickListener(position,item.id,item.member_id);
                    }
                }
            });
            // Rebuilt in the same order as picArr, so a picture's grid position matches its index
            // in list.
            list.clear();
            for (int i = 0; i < item.picArr.size(); i++) {
                    list.add(((BaskAdapter.BaskItem)item.picArr.get(i)).image);
            }
            baskAdapter.setOnItemClickListener(new BaskAdapter.onOnItemClickListener() {
                @Override
                public void OnItemClick(int position) {
                    // position here is the picture's index from the inner grid, shadowing the
                    // review row's position. It becomes the page extra, and list is passed as the
                    // image extra; the cast holds because list is an ArrayList.
                    context.startActivity(new Intent(context, PhotoActivity.class).putStringArrayListExtra("image", (ArrayList<String>) list).putExtra("page", position));
                }
            });
        }
    }
}
