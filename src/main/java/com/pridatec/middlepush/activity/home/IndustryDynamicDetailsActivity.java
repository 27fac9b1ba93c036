/*
 * Shows one industry-news article, identified by the "id" intent extra, as a web page embedded in
 * the header of a comment list, with praise, comment, share and follow actions. initView inflates
 * the views and creates the web view, and setListener configures it and wires the adapter and
 * header callbacks. Each resume then fetches the details and the first comment page. Details fill
 * the header and load the article URL into the web view. Comment, delete and praise actions go
 * through network calls whose callbacks update detailsBean, page and the visible counts.
 */
package com.pridatec.middlepush.activity.home;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sellalin.mclibrary.activity.WebActivity;
import com.sellalin.mclibrary.dialog.InputDialog;
import com.sellalin.mclibrary.views.RoundImageView;
import com.sellalin.mclibrary.views.shape.ShapeTextView;
import com.sellalin.mclibrary.webview.AdvancedWebView;
import com.sellalin.mclibrary.webview.VideoEnabledWebChromeClient;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.activity.mine.UserHomeActivity;
import com.pridatec.middlepush.adapter.CommentAdapter;
import com.pridatec.middlepush.app.App;
import com.pridatec.middlepush.base.BaseActivity;
import com.pridatec.middlepush.bean.ArticleDetailsBean;
import com.pridatec.middlepush.bean.BaseListModel;
import com.pridatec.middlepush.bean.BaseModel;
import com.pridatec.middlepush.bean.CommentBean;
import com.pridatec.middlepush.dialog.ShareDialog;
import com.pridatec.middlepush.http.HttpRxListener;
import com.pridatec.middlepush.http.HttpUtils;
import com.pridatec.middlepush.http.RequestBodyUtil;
import com.pridatec.middlepush.http.RtRxOkHttp;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IndustryDynamicDetailsActivity extends BaseActivity {
    ImageView ivLeft;
    RecyclerView recyComment;
    ShapeTextView tvComment;
    ImageView ivPraise;
    ShapeTextView tvPraiseNum;
    ImageView ivComment;
    ShapeTextView tvCommentNum;
    ImageView ivShare;
    LinearLayout llContent;
    RelativeLayout rlContent;

    CommentAdapter commentAdapter;
    View headView;
    ViewHolder headHolder;

    /**
     * Falls back to -1 when the launching intent carries no "id" extra; that value is still sent
     * to the server.
     */
    private int id;
    /**
     * Stays null until the first successful getDetails response, and the follow, praise and share
     * handlers check it for that reason.
     */
    private ArticleDetailsBean detailsBean;
    /**
     * Built in code instead of coming from a layout; initWebView places it inside the header's
     * llContent.
     */
    AdvancedWebView mWeb;
    private VideoEnabledWebChromeClient mWebChromeClient;

    @Override
    public void initView() {
        setContentView(R.layout.activity_industry_dynamic_details);

        id = getIntent().getIntExtra("id", -1);

        // The 3 passed here matches the "source" value of 3 that this class sends in its comment
        // requests.
        commentAdapter = new CommentAdapter(null, 3, id);
        // Inflated with no parent, so it is attached only when added as the adapter's header.
        headView = LayoutInflater.from(this).inflate(R.layout.header_comment_dynamic, null);
        headHolder = new ViewHolder(headView);

        mWeb = new AdvancedWebView(this);
    }

    @Override
    public void setListener() {
        // initWebView uses headHolder, which initView creates, so initView must run before this.
        initWebView();
        recyComment.setLayoutManager(new LinearLayoutManager(this));
        recyComment.setAdapter(commentAdapter);
        commentAdapter.addHeaderView(headView);
        // Load-more fetches whatever page the counter now holds; getCommentData advances it after
        // each successful response.
        commentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getCommentData();
            }
        }, recyComment);
        commentAdapter.setReplyCallBack(new CommentAdapter.ReplyCallBack() {
            @Override
            public void reply(String parentId, String content) {
                sendComment(parentId, content);
            }

            @Override
            public void delete(String commentId) {
                deleteConmment(commentId);
            }
        });

        headHolder.tvAtten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends 0 to unfollow when already followed, otherwise 1. Taps before getDetails
                // has set detailsBean are ignored.
                if (detailsBean == null) return;
                // The first argument asks for the opposite of the current follow state, e.g.
                // is_follow 1 sends 0.
                HttpUtils.addAtten(IndustryDynamicDetailsActivity.this, detailsBean.getTeacher().getIs_follow() == 1 ? 0 : 1, detailsBean.getTeacher().getId(), new HttpUtils.RequestCallBack() {
                    @Override
                    public void success(Object object) {
                        // The callback's object is the new follow status, and it becomes the
                        // source of truth for the label and colours below.
                        int status = (int) object;

                        detailsBean.getTeacher().setIs_follow(status);

                        headHolder.tvAtten.setText(detailsBean.getTeacher().getIs_follow() == 0 ? "关注" : "已关注");
                        headHolder.tvAtten.setStokeColor(Color.parseColor(detailsBean.getTeacher().getIs_follow() == 0 ? "#F70707" : "#00000000"));
                        headHolder.tvAtten.setTextColor(Color.parseColor(detailsBean.getTeacher().getIs_follow() == 0 ? "#F70707" : "#b1b1b1"));
                    }
                });
            }
        });

        headHolder.ivUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only teacher authors open a profile; taps before details load, or on
                // non-teachers, do nothing.
                if(detailsBean != null && detailsBean.getTeacher().getIs_teacher()==1){
                    startActivity(new Intent(IndustryDynamicDetailsActivity.this, UserHomeActivity.class)
                            .putExtra("id", detailsBean.getTeacher().getId()));
                }
            }
        });
    }


    private void deleteConmment(String commentId) {
        showLoading();

        Map<String, Object> map = new HashMap<>();
        map.put("id", commentId);

        Observable<BaseModel> observable = RtRxOkHttp.getApiService().delComment(RequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, new HttpRxListener() {
            @Override
            public void httpResponse(Object data, boolean isSucceed, int requestCode) {
                dismissLoading();

                BaseModel model = (BaseModel) data;
                if (model.code == 0) {
                    toastMsg("删除成功");
                    // Resets to the first page so the list is replaced rather than appended after
                    // the delete.
                    page = 1;
                    getCommentData();
                } else {
                    toastMsg(model.msg);
                }
            }
        }, 1);
    }

    private void initWebView() {
        mWeb.setVerticalScrollBarEnabled(true);
        // Caching is off, so each load fetches the article again from the network.
        mWeb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWeb.getSettings().setDefaultFontSize(13);
        mWeb.getSettings().setUseWideViewPort(true);
        mWeb.getSettings().setBuiltInZoomControls(true);// 显示放大缩小
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        mWeb.getSettings().setJavaScriptEnabled(true);
        mWeb.getSettings().setSupportZoom(true);
        mWeb.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mWeb.getSettings().setLoadWithOverviewMode(true);
        mWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every in-page navigation opens in a separate WebActivity, and returning true
                // keeps this embedded view on the article.
                startActivity(new Intent(IndustryDynamicDetailsActivity.this, WebActivity.class)
                        .putExtra("url", url));
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Clears any block on network images and enables automatic image loading once the
                // page has finished.
                mWeb.getSettings().setBlockNetworkImage(false);
                if (!mWeb.getSettings().getLoadsImagesAutomatically()) {
                    mWeb.getSettings().setLoadsImagesAutomatically(true);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });

        mWeb.setListener(this, new AdvancedWebView.Listener() {
            @Override
            public void onPageStarted(String url, Bitmap favicon) {
                // The view is hidden while a page loads and shown again when loading finishes; the
                // null checks cover callbacks that arrive after onDestroy.
                if (mWeb != null)
                    mWeb.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onPageFinished(String url) {
                if (mWeb != null)
                    mWeb.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageError(int errorCode, String description, String failingUrl) {

            }

            @Override
            public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {

            }

            @Override
            public void onExternalPageRequest(String url) {

            }
        });

        // setMixedContentMode exists only from API 21, hence the version guard.
        if (Build.VERSION.SDK_INT >= 21)
            mWeb.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        mWeb.addHttpHeader("X-Requested-With", "");

        // Receives the activity's llContent and rlContent along with the web view; the progress
        // override does nothing with the progress value.
        mWebChromeClient = new VideoEnabledWebChromeClient(llContent, rlContent, null, mWeb)
        {
            @Override
            public void onProgressChanged(WebView view, int progress) {
            }
        };

        mWebChromeClient.setOnToggledFullscreen(new VideoEnabledWebChromeClient.ToggledFullscreenCallback() {
            @Override
            public void toggledFullscreen(boolean fullscreen) {
                // Entering fullscreen forces landscape and sets the fullscreen and keep-screen-on
                // flags, and leaving it restores portrait and clears both flags. The orientation
                // is only requested when it differs from the current one.
                if (fullscreen) {
                    if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                    WindowManager.LayoutParams attrs = getWindow().getAttributes();
                    // OR-ing sets a flag without touching the others, and the `&= ~` lines below
                    // clear it the same way.
                    attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    getWindow().setAttributes(attrs);

                } else {
                    if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                    WindowManager.LayoutParams attrs = getWindow().getAttributes();
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    getWindow().setAttributes(attrs);
                }
            }
        });
        mWeb.setWebChromeClient(mWebChromeClient);

        // The web view scrolls as part of the list header rather than as a separate view.
        headHolder.llContent.addView(mWeb);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // resumeTimers restores JavaScript timers, which WebView pauses globally.
        mWeb.onResume();
        mWeb.resumeTimers();

        // Details and comments are requested on every resume, the comments from page 1. Each
        // successful details response loads the article URL again.
        getDetails();
        page = 1;
        getCommentData();
    }

    @Override
    protected void onDestroy() {
        if (mWeb != null) {
            // Loads an empty document and clears history before detaching and destroying, and all
            // of this runs before super.onDestroy.
            mWeb.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWeb.clearHistory();

            ((ViewGroup) mWeb.getParent()).removeView(mWeb);
            mWeb.destroy();
            // Setting the field to null lets the AdvancedWebView listener's null checks skip late
            // callbacks.
            mWeb = null;
        }

        super.onDestroy();
    }

    @Override
    public void setOthers() {

    }

    /**
     * Comment, praise and share actions return early unless isLogin() is true.
     */
    public void onViewClicked(View view) {
        // Back closes the screen; the text and icon comment views both open a new top-level
        // comment.
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_comment:
            case R.id.iv_comment:
                if (!isLogin()) return;
                sendComment(null, null);
                break;
            case R.id.iv_praise:
                if (!isLogin()) return;
                changePraise();
                break;
            case R.id.iv_share:
                // Sharing also needs detailsBean, because the dialog is filled from it.
                if (!isLogin() || detailsBean == null) return;
                ShareDialog shareDialog = new ShareDialog(this);
                shareDialog.show();
                shareDialog.setArticleBean(detailsBean);
                break;
        }
    }

    /**
     * Posts the article id and, on success, stores the details, loads the article URL and fills
     * the header and praise views.
     */
    private void getDetails() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);

        Observable<BaseModel<ArticleDetailsBean>> observable = RtRxOkHttp.getApiService().getArticleDetail(RequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, (data, isSucceed, requestCode) -> {
            // Runs on every response, whatever the outcome, so a loading indicator shown elsewhere
            // is always dismissed.
            dismissLoading();
            if (isSucceed) {
                BaseModel<ArticleDetailsBean> model = (BaseModel<ArticleDetailsBean>) data;
                if (model.code == 0) {
                    detailsBean = model.data;

                    mWeb.loadUrl(detailsBean.getUrl());

                    headHolder.tvTitle.setText(detailsBean.getTitle());
                    if (detailsBean.getTeacher() != null) {
                        headHolder.tvUserName.setText(detailsBean.getTeacher().getNickname());
                        App.setImage(this, detailsBean.getTeacher().getHead_img(), headHolder.ivUser);
                    }

                    // A praise count of 0 hides the number, while any other value shows it.
                    tvPraiseNum.setVisibility(detailsBean.getLike_nums() == 0 ? View.GONE : View.VISIBLE);
                    tvPraiseNum.setText(detailsBean.getLike_nums() + "");
                    // like_status 1 selects bg_87 and any other value bg_89, the same choice
                    // changePraise makes after toggling.
                    ivPraise.setImageResource(detailsBean.getLike_status() == 1 ? R.drawable.bg_87 : R.drawable.bg_89);

                    if (detailsBean.getTeacher() != null) {
                        // The teacher badge wins when both flags are set; for example is_teacher 1
                        // and is_vip 1 show bg_233.
                        if (detailsBean.getTeacher().getIs_teacher() == 1 || detailsBean.getTeacher().getIs_vip() == 1) {
                            headHolder.ivUserVip.setVisibility(View.VISIBLE);
                            headHolder.ivUserVip.setImageResource(detailsBean.getTeacher().getIs_teacher() == 1 ? R.drawable.bg_233 : R.drawable.bg_231);
                        } else {
                            headHolder.ivUserVip.setVisibility(View.GONE);
                        }

                        // Teachers show the follow button and no level, while other authors show
                        // "LV." plus their level and no follow button.
                        headHolder.tvUserLevel.setVisibility(detailsBean.getTeacher().getIs_teacher() == 1 ? View.GONE : View.VISIBLE);
                        headHolder.tvUserLevel.setText("LV." + detailsBean.getTeacher().getUser_level());
                        headHolder.tvAtten.setVisibility(detailsBean.getTeacher().getIs_teacher() == 1 ? View.VISIBLE : View.GONE);
                        headHolder.tvAtten.setText(detailsBean.getTeacher().getIs_follow() == 0 ? "关注" : "已关注");
                        headHolder.tvAtten.setStokeColor(Color.parseColor(detailsBean.getTeacher().getIs_follow() == 0 ? "#F70707" : "#00000000"));
                        headHolder.tvAtten.setTextColor(Color.parseColor(detailsBean.getTeacher().getIs_follow() == 0 ? "#F70707" : "#b1b1b1"));
                    }

                    headHolder.tvDate.setText(detailsBean.getCreate_time());
                    headHolder.tvDate1.setText(detailsBean.getCreate_time());

                    // With no author, or author id 0, the author row is hidden and the standalone
                    // date tvDate1 is shown instead.
                    if (detailsBean.getTeacher() == null || detailsBean.getTeacher().getId() == 0) {
                        headHolder.clUser.setVisibility(View.GONE);
                        headHolder.tvDate1.setVisibility(View.VISIBLE);
                    } else {
                        headHolder.clUser.setVisibility(View.VISIBLE);
                        headHolder.tvDate1.setVisibility(View.GONE);
                    }
                } else {
                    toastMsg(model.msg);
                }
            }
        });
    }

    /**
     * 点赞
     */
    private void changePraise() {
        if (detailsBean == null) return;
        // Requests the opposite of the current like_status, with 3 and the article id as the other
        // arguments.
        HttpUtils.addPraise(this, detailsBean.getLike_status() == 0 ? 1 : 0, 3, id, new HttpUtils.RequestCallBack() {
            @Override
            public void success(Object object) {
                int status = (int) object;

                detailsBean.setLike_status(status);
                // For example like_nums 5 becomes 6 when the returned status is 1, and 4
                // otherwise.
                detailsBean.setLike_nums(status == 1 ? detailsBean.getLike_nums() + 1 : detailsBean.getLike_nums() - 1);

                tvPraiseNum.setText("" + detailsBean.getLike_nums());
                if (detailsBean.getLike_nums() == 0)
                    tvPraiseNum.setVisibility(View.GONE);
                else tvPraiseNum.setVisibility(View.VISIBLE);

                ivPraise.setImageResource(detailsBean.getLike_status() == 1 ? R.drawable.bg_87 : R.drawable.bg_89);
            }
        });
    }

    /**
     * 评论列表
     */
    int page = 1;

    /**
     * Requests comment page page for this article with source 3; the response updates the count
     * badge and the adapter.
     */
    private void getCommentData() {
        Map<String, Object> map = new HashMap<>();
        map.put("source", 3);
        map.put("page", page);
        map.put("relation_id", id);

        Observable<BaseListModel<CommentBean>> observable = RtRxOkHttp.getApiService().getCommentList(RequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, new HttpRxListener() {
            @Override
            public void httpResponse(Object data, boolean isSucceed, int requestCode) {
                // Load-more is completed on every response so the adapter can take another
                // load-more request.
                commentAdapter.loadMoreComplete();

                BaseListModel<CommentBean> model = (BaseListModel<CommentBean>) data;
                if (model.code == 0) {
                    tvCommentNum.setVisibility(model.data.count == 0 ? View.GONE : View.VISIBLE);
                    tvCommentNum.setText("" + model.data.count);

                    List<CommentBean> beans = model.data.list;
                    // Page 1 replaces the list, which is how a resume, delete or new comment
                    // refreshes it; later pages are appended.
                    if (page == 1) {
                        commentAdapter.setNewData(beans);
                    } else commentAdapter.addData(beans);

                    // The counter moves on only after a successful response, so a failed page is
                    // requested again next time.
                    page++;
                    // For example with count 23 and 10 per page, after the third page the size is
                    // 23, which is at least 23, so load-more ends.
                    if (commentAdapter.getData().size() >= model.data.count)
                        commentAdapter.loadMoreEnd();
                }
            }
        }, 1);

    }

    /**
     * 发送评论
     */
    private void sendComment(String parentId, String content) {
        // An empty content, including null for a new comment, is replaced by the default prompt
        // text passed to the dialog.
        String contentStr = TextUtils.isEmpty(content) ? "说点什么..." : content;
        InputDialog dialog = new InputDialog(this, contentStr);
        dialog.setInputListener(new InputDialog.InputListener() {
            @Override
            public void send(String text) {
                // The typed text goes out with the same parentId, so a reply stays attached to its
                // parent.
                addComment(parentId, text);
                dialog.dismissView();
            }
        });
        dialog.showDialog();
    }

    /**
     * 提交评论请求
     */
    private void addComment(String parentId, String text) {
        showLoading();

        Map<String, Object> map = new HashMap<>();
        map.put("source", 3);
        map.put("relation_id", id);
        map.put("content", text);
        // The "id" key is sent only for replies; a null or empty parentId makes a top-level
        // comment.
        if (!TextUtils.isEmpty(parentId)) map.put("id", parentId);

        Observable<BaseModel> observable = RtRxOkHttp.getApiService().sendComment(RequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, new HttpRxListener() {
            @Override
            public void httpResponse(Object data, boolean isSucceed, int requestCode) {
                dismissLoading();

                if (isSucceed) {
                    BaseModel model = (BaseModel) data;
                    if (model.code == 0) {
                        toastMsg(model.msg);

                        // On success the list is reloaded from page 1 so the new comment appears.
                        page = 1;
                        getCommentData();
                    } else {
                        toastMsg(model.msg);
                    }
                }
            }
        }, 3);
    }

    /**
     * Holds the header layout's views; the constructor binds them through ButterKnife.
     */
    static class ViewHolder {
        TextView tvTitle;
        RoundImageView ivUser;
        TextView tvUserName;
        LinearLayout llContent;
        ConstraintLayout clUser;
        ImageView ivUserVip;
        View view;
        TextView tvUserLevel;
        TextView tvDate;
        TextView tvDate1;
        ShapeTextView tvAtten;

        ViewHolder(View view) {
            // ButterKnife finds the binder class for ViewHolder and fills these fields from the
            // header view.
            ButterKnife.bind(this, view);
        }
    }
}
