/*
 * Lists evaluations in a paged list and lets the user reply to one of them from an input box.
 * getEvaluateList loads page 1 on layout init and on pull-to-refresh, and its type 0 branch
 * replaces the list. Load-more passes type 1, which appends the rows and updates the paging fields
 * in currentInfo. Tapping reply on a row stores that row's position and ids, then shows the box.
 * The send button checks the text and posts it through postEvaluateReply, and on success the row
 * at the stored position is removed from currentInfo.list. The right title button opens the reply
 * history.
 */
package com.lc.distribution.guosenshop.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.distribution.guosenshop.R;
import com.lc.distribution.guosenshop.adapter.EvaluationManagementAdapter;
import com.lc.distribution.guosenshop.conn.PostEvaluateList;
import com.lc.distribution.guosenshop.conn.PostEvaluateReply;
import com.lc.distribution.guosenshop.utils.StrUtils;
import com.lc.distribution.guosenshop.view.AsyActivityView;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilKeyBoard;
import com.zcx.helper.util.UtilToast;

//测评管理
public class EvaluationManagementActivity extends BaseActivity implements View.OnClickListener {
    @BoundView(R.id.evaluate_recycler_view)
    private XRecyclerView xRecyclerView;
    private EvaluationManagementAdapter adapter;
    @BoundView(R.id.ed_pinglun)
    private EditText edWrite;
    @BoundView(R.id.evaluate_rl_comment)
    private ViewGroup comment;
    @BoundView(value = R.id.evaluate_tv_pinglun, isClick = true)
    private TextView sendComment;
    private PostEvaluateList getEvaluateList = new PostEvaluateList(new AsyCallBack<PostEvaluateList.Info>() {
        @Override
        public void onSuccess(String toast, int type, PostEvaluateList.Info info) throws Exception {
            if (type == 0) {
                currentInfo = info;
                adapter.setList(info.list);
                // The rows are new, so a reply box opened on an old row is closed.
                position = -1;
                comment.setVisibility(View.GONE);
                // An empty first page shows the AsyActivityView empty placeholder for this request
                // class.
                if(info.list.size() == 0){
                    AsyActivityView.nothing(context, PostEvaluateList.class);
                }
            } else {
                currentInfo.total = info.total;
                currentInfo.current_page = info.current_page;
                currentInfo.per_page = info.per_page;
                currentInfo.list.addAll(info.list);
                adapter.addList(info.list);
            }
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            // On failure the keyboard is closed and the reply box is hidden.
            UtilKeyBoard.closeKeybord(edWrite);
            comment.setVisibility(View.GONE);
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // Both indicators are stopped whichever one was running.
            xRecyclerView.refreshComplete();
            xRecyclerView.loadMoreComplete();
        }
    });
    /**
     * Holds the first page's Info with later pages appended to it. It is null until the first
     * success, and onLoadMore checks for that.
     */
    private PostEvaluateList.Info currentInfo;
    private PostEvaluateReply postEvaluateReply = new PostEvaluateReply(new AsyCallBack<String>() {
        @Override
        public void onSuccess(String toast, int type, Object o, String s) throws Exception {
            UtilKeyBoard.closeKeybord(edWrite);
            edWrite.setText("");
            // The guard skips the removal when no row was chosen, or when a refresh has reset
            // position to -1.
            if (position != -1) {
                currentInfo.list.remove(position);
                adapter.setList(currentInfo.list);
                adapter.notifyDataSetChanged();
            }
            comment.setVisibility(View.GONE);
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // Shows the server's message on the end of any reply request.
            UtilToast.show(toast);
        }
    });
    /**
     * The index in currentInfo.list of the row being replied to, or -1 when there is none.
     */
    private int position = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_evaluation_management);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("评价管理");
        setRightName("历史回复");
        setEditText(edWrite);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new EvaluationManagementAdapter(this);
        xRecyclerView.setAdapter(adapter);
        // Any touch on the list closes the keyboard. Returning false lets the list still scroll
        // and receive clicks.
        xRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                UtilKeyBoard.closeKeybord(edWrite);
                return false;
            }
        });
        // The ids stored here are what onClick checks before sending. Without a reply tap, the
        // send button posts nothing.
        adapter.setReplyonClickListener(new EvaluationManagementAdapter.onReplyonClickListener() {
            @Override
            public void OnReplyonClickListener(int position, String id, String member_id) {
                if (comment.getVisibility() == View.GONE) {
                    comment.setVisibility(View.VISIBLE);
                }
                EvaluationManagementActivity.this.position = position;
                edWrite.requestFocus();
                UtilKeyBoard.openKeybord(edWrite);
                postEvaluateReply.id = id;
                postEvaluateReply.user_id = member_id;
            }
        });
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                getEvaluateList.page = 1;
                getEvaluateList.execute(context, false);
            }

            @Override
            public void onLoadMore() {

                // Pages are requested only while total exceeds the rows already covered. Otherwise
                // the indicators are stopped, so the footer does not keep spinning.
                if (currentInfo != null && currentInfo.total > (currentInfo.per_page * currentInfo.current_page)) {
                    getEvaluateList.page = currentInfo.current_page + 1;
                    getEvaluateList.execute(context, false, 1);
                } else {

                    xRecyclerView.refreshComplete();
                    xRecyclerView.loadMoreComplete();

                }
            }
        });
        this.getEvaluateList.page = 1;
        this.getEvaluateList.execute(this);
    }

    @Override
    public void onRightClick(View view) {
        startVerifyActivity(HistoryBackActivity.class);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.evaluate_tv_pinglun://点击评论
                // The checks run in order: empty text, then emoji, then the presence of the ids.
                // The first two show a message and stop, while missing ids fail with no message.
                if (TextUtils.isEmpty(edWrite.getText().toString().trim())) {
                    UtilToast.show("请输入评论内容");
                    break;
                }
                if (StrUtils.isEmojiCharacter(edWrite.getText().toString().trim())){
                    UtilToast.show("含有非法字符");
                    break;
                }
                if (!TextUtils.isEmpty(postEvaluateReply.id) && !TextUtils.isEmpty(postEvaluateReply.user_id)) {
                    postEvaluateReply.reply = edWrite.getText().toString().trim();
                    postEvaluateReply.execute(context);
                }
                break;
        }
    }
}
