/*
 * Lists the replies under one comment page by page and lets the user reply to the comment, reply
 * to a specific reply, or delete one. initView reads the extras and creates an empty adapter,
 * setListener attaches it with load-more, item-click and delete handlers, and setOthers fetches
 * the first page. page and requestSeq are shared by every path. A delete or a sent reply resets
 * page to 1 and raises requestSeq before reloading, so a load-more reply still in flight is
 * dropped instead of being appended to the fresh list.
 */
package com.pridatec.middlepush.activity.comment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sellalin.mclibrary.dialog.InputDialog;
import com.sellalin.mclibrary.views.shape.ShapeTextView;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.adapter.CommentReplyAdapter;
import com.pridatec.middlepush.base.BaseActivity;
import com.pridatec.middlepush.bean.BaseListModel;
import com.pridatec.middlepush.bean.BaseModel;
import com.pridatec.middlepush.bean.CommentBean;
import com.pridatec.middlepush.http.HttpRxListener;
import com.pridatec.middlepush.http.RequestBodyUtil;
import com.pridatec.middlepush.http.RtRxOkHttp;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

//回复详情
public class CommentReplyDetailsActivity extends BaseActivity {

    ImageView ivBack;
    TextView tvTitle;
    RecyclerView recyData;
    SwipeRefreshLayout refreshLayout;
    ShapeTextView tvComment;

    /**
     * Parent comment id from the "id" extra, default 0. It is both the list query key and the
     * reply target when no specific reply is chosen.
     */
    int id;
    /**
     * Sent back to the server as source and relation_id with every new reply.
     */
    int src;
    int relationId;

    /**
     * Next page to request; it advances only after a page with code 0 arrives.
     */
    int page = 1;

    /**
     * Raised on every reload from page 1 so that replies to requests made before it are ignored.
     */
    int requestSeq = 0;
    CommentReplyAdapter adapter;

    @Override
    public void initView() {
        setContentView(R.layout.activity_comment_reply);

        id = getIntent().getIntExtra("id", 0);
        src = getIntent().getIntExtra("source", 0);
        relationId = getIntent().getIntExtra("relationId",0);
        adapter = new CommentReplyAdapter(null);
    }

    @Override
    public void setListener() {
        recyData.setLayoutManager(new LinearLayoutManager(CommentReplyDetailsActivity.this));
        recyData.setAdapter(adapter);
        // Fires when the list scrolls to its end and requests whatever page number is currently
        // held.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getCommentData();
            }
        }, recyData);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Replying to one reply sends that reply's id and a hint with its author's
                // nickname; for example, tapping reply 42 posts with id "42".
                sendComment(CommentReplyDetailsActivity.this.adapter.getItem(position).getId()+"","回复"+CommentReplyDetailsActivity.this.adapter.getItem(position).getUserinfo().getNickname());

            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int viewId = view.getId();
                // Only the delete child view is handled; other child clicks are ignored.
                if (viewId == R.id.tv_delete) {
                    deleteConmment(CommentReplyDetailsActivity.this.adapter.getItem(position).getId()+"");
                }
            }
        });
    }

    private void deleteConmment(String id) {
        showLoading();
        Map<String,String> map = new HashMap<>();
        map.put("id",id);
        Observable<BaseModel> observable = RtRxOkHttp.getApiService().delComment(RequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, new HttpRxListener() {
            @Override
            public void httpResponse(Object data, boolean success, int requestCode) {
                dismissLoading();
                BaseModel res = (BaseModel)data;
                if (res.code==0){
                    toastMsg("删除成功");
                    // Raised before the reload so an older load-more response cannot land on the
                    // refreshed list.
                    requestSeq++;
                    page = 1;
                    getCommentData();
                }else {
                    toastMsg(res.msg);
                }
            }
        },1);
    }

    @Override
    public void setOthers() {
        tvTitle.setText("回复");
        getCommentData();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_comment:
                // Null id and hint: the hint falls back to the default text, and addComment
                // targets the parent comment.
                sendComment(null,null);
                break;
        }
    }

    /**
     * id is captured by the dialog callback, so the target chosen at tap time is the one posted
     * when the user sends.
     */
    private void sendComment(String id,String replyHint) {
        if (TextUtils.isEmpty(replyHint)){
            replyHint = "说点什么...";
        }
        InputDialog dialog = new InputDialog(this,replyHint);
        dialog.setInputListener(new InputDialog.InputListener() {
            @Override
            public void send(String val) {
                addComment(id,val);
                dialog.dismissView();
            }
        });
        dialog.showDialog();
    }

    private void addComment(String replayId,String content){
        showLoading();
        Map<String,Object> map = new HashMap<>();
        map.put("source",src);
        map.put("relation_id",relationId);
        map.put("content",content);
        // A reply id from an item tap takes priority; otherwise the parent id is used, so the
        // bottom button posts a direct reply to the comment itself.
        if (!TextUtils.isEmpty(replayId)){
            map.put("id",replayId);
        }else {
            map.put("id",this.id);
        }

        Observable<BaseModel> observable = RtRxOkHttp.getApiService().sendComment(RequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, new HttpRxListener() {
            @Override
            public void httpResponse(Object data, boolean success, int requestCode) {
                dismissLoading();
                if (success){
                    BaseModel res = (BaseModel)data;
                    if (res.code==0){
                        toastMsg(res.msg);
                        requestSeq++;
                        page = 1;
                        getCommentData();
                    }else {
                        toastMsg(res.msg);
                    }
                }
            }
        },3);
    }

    /**
     * Fetches the current page for the parent id, then replaces or appends the adapter data.
     */
    private void getCommentData() {
        final int seq = requestSeq;
        Map<String,Object> map = new HashMap<>();
        map.put("page",page);
        map.put("id",id);
        Observable<BaseListModel<CommentBean>> secondCommentList = RtRxOkHttp.getApiService().getSecondCommentList(RequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(secondCommentList, new HttpRxListener() {
            @Override
            public void httpResponse(Object data, boolean success, int requestCode) {
                // Stale-reply check: if a page-2 request went out at seq 0 and a delete then
                // raised requestSeq to 1, that page-2 result is ignored here.
                if (seq != requestSeq) return;
                // Called before the code check so the load-more indicator stops even when the
                // server reports an error code.
                adapter.loadMoreComplete();
                BaseListModel<CommentBean> res = (BaseListModel<CommentBean>)data;
                if (res.code==0){
                    List<CommentBean> mData = res.data.list;
                    if (page==1){
                        adapter.setNewData(mData);
                    }else {
                        adapter.addData(mData);
                    }
                    page++;
                    // Stops further load-more once the adapter holds at least the server's total.
                    // With count 25, the page that brings the list to 25 items ends paging.
                    if (adapter.getData().size()>=res.data.count){
                        adapter.loadMoreEnd();
                    }
                }
            }
        },1);
    }
}
