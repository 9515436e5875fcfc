/*
 * Lists help topics by title, and tapping a row opens WebHelpActivity with that topic's id and
 * title. Every row except the last shows its third child, which is hidden on the final row.
 */
package com.lc.distribution.guosenshop.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lc.distribution.guosenshop.R;
import com.lc.distribution.guosenshop.activity.WebHelpActivity;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

import java.io.Serializable;

public class HelpAndFeedbackAdapter extends AppRecyclerAdapter {
    public HelpAndFeedbackAdapter(Context context) {
        super(context);
        addItemHolder(FeedBackItem.class, FeedBackView.class);
    }

    public static class FeedBackView extends ViewHolder<FeedBackItem> {
        @BoundView(R.id.item_rl_help)
        private ViewGroup rl;

        public FeedBackView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.lv_helpandfeedback;
        }

        /**
         * Expects rl's first child to be a TextView and its third child to exist.
         */
        @Override
        public void load(int position, final FeedBackItem feedBackItem) {
            ((TextView) rl.getChildAt(0)).setText(feedBackItem.title);
            // Only the last row hides child 2: with 5 topics, position 4 equals size − 1 and gets
            // GONE.
            rl.getChildAt(2).setVisibility(position == adapter.getList().size() - 1 ? View.GONE : View.VISIBLE);
            rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The topic's id and title go to the help screen as the "id" and "title"
                    // extras.
                    context.startActivity(new Intent(context, WebHelpActivity.class).putExtra("id",feedBackItem.id).putExtra("title",feedBackItem.title));
                }
            });
        }
    }

    public static class FeedBackItem extends Item implements Serializable {
        public String id;
        public String title;
    }
}
