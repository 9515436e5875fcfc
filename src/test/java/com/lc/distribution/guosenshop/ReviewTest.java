/*
 * Tests of the replies to buyer reviews: the unreplied list reached from my shop, its reply bar
 * and the reply history screen. Each reply is checked on screen and in the backend's evaluation
 * records. One test marks both records as replied to check the empty list.
 */
package com.lc.distribution.guosenshop;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lc.distribution.guosenshop.R;
import com.lc.distribution.guosenshop.activity.EvaluationManagementActivity;
import com.lc.distribution.guosenshop.activity.HistoryBackActivity;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ReviewTest extends ShopTestBase {

    @Before
    public void login() {
        loggedInApproved();
    }

    /** The unreplied reviews, reached from my shop's review entry. */
    private Activity reviews() {
        return fromMyShop(R.id.ll_evaluationmanagement, EvaluationManagementActivity.class);
    }

    private String rowText(RecyclerView rv, int position, int id) {
        // The cast to TextView means this helper only suits the ids of text fields.
        return ((TextView) rowView(rv, position, id)).getText().toString();
    }

    @Test
    public void replyingToAReviewSavesTheReplyAndTakesTheReviewOffTheList() {
        Activity reviews = reviews();
        RecyclerView rv = reviews.findViewById(R.id.evaluate_recycler_view);
        // Two reviews start unreplied, and row 0 belongs to evaluation 1, the record the reply
        // below is saved to.
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("苹果很甜，包装也很好", rowText(rv, 0, R.id.good_details_evaluate_message));
        assertEquals("红富士苹果 5斤  5斤装", rowText(rv, 0, R.id.good_details_evaluate_style));

        // Tapping reply on row 0 shows the comment bar, and sending the reply hides it again.
        tap(rowView(rv, 0, R.id.good_details_evaluate_reply));
        assertEquals(View.VISIBLE, reviews.findViewById(R.id.evaluate_rl_comment).getVisibility());
        type(reviews, R.id.ed_pinglun, "谢谢您的好评");
        tap(reviews, R.id.evaluate_tv_pinglun);
        assertEquals("回复成功", toast());
        // The reply is stored on evaluation 1 with reply_status 1, which takes it off the
        // unreplied list. The count drops from 2 to 1, and the second review moves up to row 0.
        assertEquals("谢谢您的好评", backend.evaluation("1").optString("reply"));
        assertEquals(1, backend.evaluation("1").optInt("reply_status"));
        assertEquals(View.GONE, reviews.findViewById(R.id.evaluate_rl_comment).getVisibility());
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("橙子个头均匀，就是物流慢了点", rowText(rv, 0, R.id.good_details_evaluate_message));
    }

    @Test
    public void replyHistoryShowsTheMerchantsReplies() {
        Activity reviews = reviews();
        tap(reviews, R.id.title_right_name);
        Activity history = next(reviews);
        assertTrue(history instanceof HistoryBackActivity);
        RecyclerView rv = history.findViewById(R.id.evaluatehistory_recycler_view);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("香蕉很新鲜", rowText(rv, 0, R.id.good_details_evaluatehistory_message));
        // A replied row shows its reply block, whose first child holds the text behind the 商家回复 :
        // prefix.
        ViewGroup reply = (ViewGroup) rowView(rv, 0, R.id.good_details_evaluatehistory_reply);
        assertTrue(reply.isShown());
        assertEquals("商家回复 : 感谢支持，欢迎再来！", ((TextView) reply.getChildAt(0)).getText().toString());
        reply = (ViewGroup) rowView(rv, 1, R.id.good_details_evaluatehistory_reply);
        assertEquals("商家回复 : 抱歉给您带来不便，已为您补发。", ((TextView) reply.getChildAt(0)).getText().toString());
    }

    @Test
    public void withEveryReviewRepliedTheListShowsItIsEmpty() throws Exception {
        // Marking both records replied before the screen opens leaves it nothing to list, so it
        // shows the 暂无数据 hint.
        backend.evaluation("1").put("reply_status", 1).put("reply", "谢谢");
        backend.evaluation("2").put("reply_status", 1).put("reply", "谢谢");
        Activity reviews = reviews();
        RecyclerView rv = reviews.findViewById(R.id.evaluate_recycler_view);
        assertEquals(0, rv.getAdapter().getItemCount());
        assertTrue(shows(reviews.getWindow().getDecorView(), "暂无数据"));
    }
}
