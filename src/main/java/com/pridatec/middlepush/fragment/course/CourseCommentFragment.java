/*
 * Shows paginated comments for one course and lets the user post, reply to and delete comments.
 * courseId comes from the "courseId" argument and is sent as relation_id with source 1 on list and
 * post requests. A refresh, on first lazy load, pull-to-refresh, or after a successful post or
 * delete, resets page to 0 and requests page 1, which replaces the list. Load-more requests the
 * next page and appends it. Posting opens an InputDialog; replies pass the target comment's id,
 * new comments pass none.
 */
package com.pridatec.middlepush.fragment.course;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sellalin.mclibrary.dialog.InputDialog;
import com.sellalin.mclibrary.utils.currency.EmptyUtil;
import com.sellalin.mclibrary.views.EmptyView;
import com.sellalin.mclibrary.views.shape.ShapeTextView;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.adapter.CommentAdapter;
import com.pridatec.middlepush.base.BaseLazyFragment;
import com.pridatec.middlepush.bean.BaseListModel;
import com.pridatec.middlepush.bean.BaseModel;
import com.pridatec.middlepush.http.HttpRxListener;
import com.pridatec.middlepush.http.RequestBodyUtil;
import com.pridatec.middlepush.http.RtRxOkHttp;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class CourseCommentFragment extends BaseLazyFragment {

    /**
     * Created only when arguments exist, together with courseId.
     */
    CommentAdapter mAdapter = null;
    String courseId;
    /**
     * Number of the most recently requested page; 0 right after a reset, so the next getListData
     * asks for page 1.
     */
    int page;

    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    ShapeTextView tvComment;

    @Override
    public void initView() {
        layoutView = View.inflate(getActivity(), R.layout.fragment_course_comment, null);
        if (getArguments() != null) {
            this.courseId = getArguments().getString("courseId");
            // courseId must parse as an int here, or Integer.parseInt throws
            // NumberFormatException.
            mAdapter = new CommentAdapter(null, 1, Integer.parseInt(courseId));
        }
    }

    @Override
    public void setListener() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);
        // Reaching the end of the list calls getListData, which moves page forward by one.
        mAdapter.setOnLoadMoreListener(this::getListData, recyclerView);
        refreshLayout.setOnRefreshListener(this::setOnRefreshData);
        // The adapter reports a comment's id and name to reply to it, or its id to delete it.
        mAdapter.setReplyCallBack(new CommentAdapter.ReplyCallBack() {
            @Override
            public void reply(String id, String name) {
                sendComment(id, name);
            }

            @Override
            public void delete(String id) {
                deleteConmment(id);
            }
        });
    }

    /**
     * 删除评论
     */
    private void deleteConmment(String id) {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        Observable<BaseModel> observable = RtRxOkHttp.getApiService().delComment(RequestBodyUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(observable, new HttpRxListener() {
            @Override
            public void httpResponse(Object data, boolean isSuccess, int flag) {
                dismissLoading();
                BaseModel result = (BaseModel) data;
                // Code 0 reloads from page 1 so the deleted comment disappears; any other code
                // shows the server's message.
                if (result.code == 0) {
                    toastMsg("删除成功");
                    setOnRefreshData();
                } else {
                    toastMsg(result.msg);
                }
            }
        }, 1);
    }

    @Override
    protected void lazyLoad() {
        setOnRefreshData();
    }

    @Override
    public void setOthers() {

    }

    /**
     * Bound to the comment button; a null id and name mean a new comment rather than a reply.
     */
    public void onViewClicked() {
        sendComment(null, null);
    }


    /**
     * 刷新数据
     */
    private void setOnRefreshData() {
        // Resetting to 0 makes getListData request page 1, whose handler replaces the list instead
        // of appending.
        this.page = 0;
        getListData();
    }

    /**
     * 获取课程评论列表
     */
    private void getListData() {
        page++;
        // Kept for the callback, which compares it with page; page may have moved on if another
        // request started meanwhile.
        final int requestPage = page;
        Map<String, Object> params = new HashMap<>();
        params.put("source", 1);
        params.put("page", page);
        params.put("relation_id", courseId);
        Observable observable = RtRxOkHttp.getApiService().getCommentList(RequestBodyUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(observable, (data, isSuccess, flag) -> {
            // A response for a page other than the latest request is outdated and is ignored.
            if (requestPage != page) {
                return;
            }
            // The refresh spinner stops for the latest response, whether it succeeded or failed.
            refreshLayout.setRefreshing(false);
            if (isSuccess) {
                BaseListModel result = (BaseListModel) data;
                if (result.code == 0) {
                    if (page == 1) {
                        mAdapter.setNewData(result.data.list);
                        // When page 1 does not fill the screen, load-more is turned off; the empty
                        // view shows if page 1 has no items.
                        mAdapter.disableLoadMoreIfNotFullPage();
                        mAdapter.setEmptyView(new EmptyView(getActivity()));
                    } else {
                        mAdapter.addData(result.data.list);
                    }
                    // A non-empty page lets paging continue; an empty one marks the end, e.g. an
                    // empty page 4 stops further load-more calls.
                    if (!EmptyUtil.isEmpty(result.data.list)) {
                        mAdapter.loadMoreComplete();
                    } else {
                        mAdapter.loadMoreEnd();
                    }
                    return;
                }
            }
            // On a failed request or a nonzero code, page steps back so the next load-more asks
            // for the same page; e.g. a failed page 3 leaves page at 2.
            page--;
            mAdapter.loadMoreFail();
        });
    }


    /**
     * 发送评论
     */
    private void sendComment(String id, String name) {
        // The name is passed to the InputDialog; when it is empty, a default prompt text is passed
        // instead.
        if (TextUtils.isEmpty(name)) {
            name = "说点什么...";
        }
        InputDialog dialog = new InputDialog(getActivity(), name);
        // The entered content is sent for the same id captured here, then the dialog is closed.
        dialog.setInputListener(content -> {
            addComment(id, content);
            dialog.dismissView();
        });
        dialog.showDialog();
    }

    /**
     * 添加评论
     */
    private void addComment(String id, String content) {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("source", 1);
        params.put("relation_id", courseId);
        params.put("content", content);
        // An id is sent only for replies; new comments leave it out.
        if (!TextUtils.isEmpty(id)) {
            params.put("id", id);
        }
        Observable observable = RtRxOkHttp.getApiService().sendComment(RequestBodyUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(observable, (data, isSuccess, flag) -> {
            dismissLoading();
            if (isSuccess) {
                BaseModel result = (BaseModel) data;
                toastMsg(result.msg);
                // The server message shows on any successful response, but only code 0 reloads the
                // list from page 1.
                if (result.code == 0) {
                    setOnRefreshData();
                }
            }
        });
    }
}
