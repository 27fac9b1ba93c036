/*
 * Shows one offline course. Details from the server fill a header with the title, teacher row and
 * follow button, and a web view inside that header loads the course page. A paged comment list
 * sits below the header in a RecyclerView. setListener relies on headView, headHolder, mWeb and
 * commentAdapter, which initView creates. Each resume reloads the details and restarts the
 * comments at page one, and the bottom bar likes, comments, shares or opens the order screen.
 * Shared state is the id from the launching intent, detailsBean once details arrive, and the page
 * counter that drives comment paging.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.pridatec.middlepush.bean.BaseListModel;
import com.pridatec.middlepush.bean.BaseModel;
import com.pridatec.middlepush.bean.CommentBean;
import com.pridatec.middlepush.bean.CourseOffLineBean;
import com.pridatec.middlepush.dialog.ShareDialog;
import com.pridatec.middlepush.http.HttpRxListener;
import com.pridatec.middlepush.http.HttpUtils;
import com.pridatec.middlepush.http.RequestBodyUtil;
import com.pridatec.middlepush.http.RtRxOkHttp;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseOfflineDetailsActivity extends BaseActivity {


    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.recy_comment)
    RecyclerView recyComment;
    @BindView(R.id.tv_pay)
    ShapeTextView tvPay;
    @BindView(R.id.iv_praise)
    ImageView ivPraise;
    @BindView(R.id.tv_praise_num)
    ShapeTextView tvPraiseNum;
    @BindView(R.id.iv_comment)
    ImageView ivComment;
    @BindView(R.id.tv_comment_num)
    ShapeTextView tvCommentNum;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    /**
     * Course id from the launching intent. It is sent as id or relation_id in the details, comment
     * and praise requests, and it is passed to the order screen.
     */
    private int id;
    /**
     * Null until getDetails first succeeds. The praise, share and follow handlers return early
     * while it is null.
     */
    private CourseOffLineBean detailsBean;

    CommentAdapter commentAdapter;

    @Override
    public void initView() {
        setContentView(R.layout.activity_course_offline);

        // -1 is the fallback when the intent has no id extra. It is not rejected and is sent to
        // the server as it is.
        id = getIntent().getIntExtra("id", -1);

        // The adapter starts with no data. The 7 and id passed here are the same source and
        // relation_id values that getCommentData and changePraise send.
        commentAdapter = new CommentAdapter(null, 7, id);
        // The header is inflated with no parent so it can be handed to the adapter as a header
        // view in setListener.
        headView = LayoutInflater.from(this).inflate(R.layout.header_comment_dynamic, null);
        // Binding the holder to headView lets setListener and getDetails reach the header's title,
        // teacher and follow views.
        headHolder = new ViewHolder(headView);
        // The web view is built in code rather than taken from the layout; initWebView places it
        // inside the header's llContent.
        mWeb = new AdvancedWebView(this);
    }

    ViewHolder headHolder;
    View headView;

    @Override
    public void setListener() {
        // The follow toggle sends the opposite of the current is_follow value. The label and
        // colours change only after success, from the value the server returns. Before getDetails
        // has filled detailsBean the tap does nothing.
        headHolder.tvAtten.setOnClickListener(new View.OnClickListener() {//关注
            @Override
            public void onClick(View v) {
                if (detailsBean == null) return;
                HttpUtils.addAtten(CourseOfflineDetailsActivity.this, detailsBean.getTeacher().getIs_follow() == 1 ? 0 : 1, detailsBean.getTeacher().getId(), new HttpUtils.RequestCallBack() {
                    @Override
                    public void success(Object obj) {
                        // The callback's result is cast to int and becomes the new follow state.
                        // For example, a tap while is_follow is 0 sends 1, and a returned 1
                        // switches to the followed label with a transparent stroke and grey text.
                        int is_follow = (int) obj;
                        detailsBean.getTeacher().setIs_follow(is_follow);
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
                // Only a teacher's avatar opens the user home screen, passing the teacher id.
                // Other avatars do nothing, and so does any tap before details load.
                if (detailsBean != null && detailsBean.getTeacher().getIs_teacher() == 1) {
                    startActivity(new Intent(CourseOfflineDetailsActivity.this, UserHomeActivity.class).putExtra("id", detailsBean.getTeacher().getId()));
                }
            }
        });

        // initWebView uses the bound llContent and rlContent and the header holder, so it runs
        // only after both exist.
        initWebView();

        recyComment.setLayoutManager(new LinearLayoutManager(this));
        recyComment.setAdapter(commentAdapter);
        // The header holding the title, teacher row and web page goes into the adapter, so it
        // scrolls together with the comments.
        commentAdapter.addHeaderView(headView);
        // Each load-more asks for the current page, which getCommentData raises after every
        // response with code 0.
        commentAdapter.setOnLoadMoreListener(() -> getCommentData(), recyComment);
        commentAdapter.setReplyCallBack(new CommentAdapter.ReplyCallBack() {
            @Override
            public void delete(String commentId) {
                deleteComment(commentId);
            }

            @Override
            public void reply(String commentId, String hint) {
                sendComment(commentId, hint);
            }
        });
    }

    /**
     * Deletes one comment by id. On code 0 it reloads the comments from page 1 so the removal
     * shows; otherwise it shows the server message and leaves the list as it is. A failed request
     * only hides the loading indicator.
     */
    private void deleteComment(String commentId) {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("id", commentId);
        Observable<BaseModel> observable = RtRxOkHttp.getApiService().delComment(RequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, new HttpRxListener() {
            @Override
            public void httpResponse(Object o, boolean success, int status) {
                dismissLoading();
                if (success) {
                    BaseModel info = (BaseModel) o;
                    if (info.code == 0) {
                        toastMsg("删除成功");
                        page = 1;
                        getCommentData();
                    } else {
                        toastMsg(info.msg);
                    }
                }
            }
        }, 2);
    }

    private void initWebView() {
        mWeb.setVerticalScrollBarEnabled(true);
        // LOAD_NO_CACHE makes every load of the course page go to the network instead of the
        // cache.
        mWeb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWeb.getSettings().setDefaultFontSize(13);
        mWeb.getSettings().setUseWideViewPort(true);
        mWeb.getSettings().setBuiltInZoomControls(true);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        //支持js交互
        mWeb.getSettings().setJavaScriptEnabled(true);
        mWeb.getSettings().setSupportZoom(true);
        //自适应
        mWeb.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mWeb.getSettings().setLoadWithOverviewMode(true);
        // Every link followed inside the page opens in a separate WebActivity. Returning true
        // stops this web view from navigating, so the header keeps showing the course page.
        mWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                startActivity(new Intent(CourseOfflineDetailsActivity.this, WebActivity.class).putExtra("url", url));
                return true;
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // Once the page has finished, images are unblocked and automatic image loading is
                // switched on, so images held back while loading can appear.
                mWeb.getSettings().setBlockNetworkImage(false);
                if (!mWeb.getSettings().getLoadsImagesAutomatically()) {
                    mWeb.getSettings().setLoadsImagesAutomatically(true);
                }
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);

            }

        });
        // The web view is hidden while a page loads and shown when it finishes. The null checks
        // cover callbacks that arrive after onDestroy has set mWeb to null.
        mWeb.setListener(this, new AdvancedWebView.Listener() {
            @Override
            public void onPageStarted(String url, Bitmap favicon) {
                if (mWeb != null) {
                    mWeb.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPageFinished(String url) {
                if (mWeb != null) {
                    mWeb.setVisibility(View.VISIBLE);
                }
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

        // setMixedContentMode exists only from API 21, hence the version check. Compatibility mode
        // lets an https page load some http resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWeb.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Loads made through this web view send the X-Requested-With header with an empty value.
        mWeb.addHttpHeader("X-Requested-With", "");
        //下面定义视频全屏的效果
        mWebChromeClient = new VideoEnabledWebChromeClient(llContent, rlContent, null, mWeb) {
            @Override
            public void onProgressChanged(WebView view, int progress) {
            }
        };
        mWebChromeClient.setOnToggledFullscreen(new VideoEnabledWebChromeClient.ToggledFullscreenCallback() {
            @Override
            public void toggledFullscreen(boolean fullscreen) {
                // Entering full screen forces landscape and sets the fullscreen and keep-screen-on
                // window flags. Leaving it forces portrait and clears both flags. The orientation
                // is only requested when it differs from the current request.
                if (fullscreen) {
                    // 如果当前为竖屏
                    if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//转变为横屏
                    }
                    WindowManager.LayoutParams attrs = getWindow().getAttributes();
                    attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    getWindow().setAttributes(attrs);
                } else {
                    // 如果当前为横屏,转变为竖屏
                    if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                    WindowManager.LayoutParams attrs = getWindow().getAttributes();
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    getWindow().setAttributes(attrs);
                }
            }
        });

        mWeb.setWebChromeClient(mWebChromeClient);

        // Adding the web view to the header's llContent puts the course page above the comments
        // inside the list header.
        headHolder.llContent.addView(mWeb);
    }

    private VideoEnabledWebChromeClient mWebChromeClient;

    @Override
    protected void onResume() {
        super.onResume();
        // Details and the first comment page are requested again on every resume, for example
        // after returning from the order or user screens.
        mWeb.onResume();
        mWeb.resumeTimers();
        getDetails();
        // page is reset after the details request is issued, so the first comment request of each
        // resume asks for page 1.
        page = 1;
        getCommentData();
    }

    @Override
    protected void onDestroy() {
        if (null != mWeb) {
            // Loading an empty document and clearing history before detaching and destroying
            // releases the course page. mWeb is then nulled, so the AdvancedWebView listener's
            // null checks skip it.
            mWeb.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWeb.clearHistory();
            ((ViewGroup) mWeb.getParent()).removeView(mWeb);
            mWeb.destroy();
            mWeb = null;
        }
        super.onDestroy();
    }

    @Override
    public void setOthers() {

    }

    @OnClick({R.id.iv_left, R.id.iv_praise, R.id.iv_comment, R.id.iv_share, R.id.tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_praise:
                // Praise and share need a login and loaded details. Comment and pay need only a
                // login, so they work before the details arrive.
                if (!isLogin() || detailsBean == null) return;
                changePraise();
                break;
            case R.id.iv_comment:
                if (!isLogin()) return;
                sendComment(null, null);
                break;
            case R.id.iv_share:
                if (!isLogin() || detailsBean == null) return;
                ShareDialog dialog = new ShareDialog(CourseOfflineDetailsActivity.this);
                dialog.show();
                // The bean's id is overwritten with the intent's id before the bean is handed to
                // the share dialog.
                detailsBean.setId(id);
                dialog.setOfflineCourseBean(detailsBean);
                break;
            case R.id.tv_pay:
                if (!isLogin()) return;
                // The order screen receives the course id as a string.
                OfflineCourseConfirmOrderActivity.start(this, id + "");
                break;
        }
    }

    private void getDetails() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        Observable observable = RtRxOkHttp.getApiService().getCourseOfflineHotMettingDetails(RequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, new HttpRxListener() {
            @Override
            public void httpResponse(Object o, boolean success, int status) {
                dismissLoading();
                if (success) {
                    BaseModel info = (BaseModel) o;
                    if (info.code == 0) {
                        // detailsBean is replaced on every success, including each resume, so
                        // local like or follow changes give way to the server's values.
                        detailsBean = (CourseOffLineBean) info.data;
                        tvCommentNum.setVisibility(detailsBean.getComment_nums() == 0 ? View.GONE : View.VISIBLE);
                        tvCommentNum.setText(detailsBean.getComment_nums() + "");

                        llBottom.setVisibility(View.VISIBLE);
                        // loadUrl runs on every successful details load, so each resume reloads
                        // the course page in the header.
                        mWeb.loadUrl(detailsBean.getUrl());

                        headHolder.tvTitle.setText(detailsBean.getName());

                        // A missing teacher, or a teacher id of 0, hides the whole teacher row,
                        // including the follow button.
                        if (detailsBean.getTeacher() == null || detailsBean.getTeacher().getId() == 0) {
                            headHolder.tvUserName.setVisibility(View.GONE);
                            headHolder.ivUser.setVisibility(View.GONE);
                            headHolder.llVip.setVisibility(View.GONE);
                            headHolder.tvDate.setVisibility(View.GONE);
                            headHolder.tvAtten.setVisibility(View.GONE);
                        } else {
                            headHolder.tvUserName.setText(detailsBean.getTeacher().getNickname());
                            App.setImage(CourseOfflineDetailsActivity.this, detailsBean.getTeacher().getHead_img(), headHolder.ivUser);
                            // A teacher gets one badge and a VIP user another. A teacher who is
                            // also VIP gets the teacher badge because is_teacher is tested first.
                            if (detailsBean.getTeacher().getIs_teacher() == 1 || detailsBean.getTeacher().getIs_vip() == 1) {
                                headHolder.ivUserVip.setVisibility(View.VISIBLE);
                                headHolder.ivUserVip.setImageResource(detailsBean.getTeacher().getIs_teacher() == 1 ? R.drawable.bg_233 : R.drawable.bg_231);
                            } else {
                                headHolder.ivUserVip.setVisibility(View.GONE);
                            }
                            // The level label is shown only for users who are not teachers, while
                            // the follow button is shown only for teachers.
                            headHolder.tvUserLevel.setVisibility(detailsBean.getTeacher().getIs_teacher() == 1 ? View.GONE : View.VISIBLE);
                            headHolder.tvUserLevel.setText("LV." + detailsBean.getTeacher().getUser_level());

                            headHolder.tvAtten.setVisibility(detailsBean.getTeacher().getIs_teacher() == 1 ? View.VISIBLE : View.GONE);
                            headHolder.tvAtten.setText(detailsBean.getTeacher().getIs_follow() == 0 ? "关注" : "已关注");

                            headHolder.tvAtten.setStokeColor(Color.parseColor(detailsBean.getTeacher().getIs_follow() == 0 ? "#F70707" : "#00000000"));
                            headHolder.tvAtten.setTextColor(Color.parseColor(detailsBean.getTeacher().getIs_follow() == 0 ? "#F70707" : "#b1b1b1"));

                        }

                        // The date is set even when the teacher branch has hidden tvDate.
                        headHolder.tvDate.setText(detailsBean.getCreate_time_tran());

                        tvPraiseNum.setVisibility(detailsBean.getLike_nums() == 0 ? View.GONE : View.VISIBLE);
                        tvPraiseNum.setText(detailsBean.getLike_nums() + "");
                        ivPraise.setImageResource(detailsBean.getLike_status() == 1 ? R.drawable.bg_87 : R.drawable.bg_89);

                        // The deposit fee fills the %s in the pay label. Only is_enroll 0 leaves
                        // the button enabled with the red fill; any other value greys and disables
                        // it.
                        tvPay.setText(String.format("支付%s元  去报名", detailsBean.getDeposit_fee()));
                        tvPay.setSolidColor(detailsBean.getIs_enroll() == 1 ? "#6e6e6e" : "#F70707");
                        tvPay.setEnabled(detailsBean.getIs_enroll() == 0);
                    } else {
                        toastMsg(info.msg);
                    }
                }
            }
        });
    }

    /**
     * 点赞
     */
    private void changePraise() {
        // Sends the opposite of the current like status with source 7 and the course id, and takes
        // the callback's int as the new status. The count is adjusted locally instead of being
        // fetched again: status 1 adds one and anything else subtracts one. For example, unliking
        // at 4 gives 3, and unliking at 1 gives 0, which hides the count.
        HttpUtils.addPraise(this, detailsBean.getLike_status() == 0 ? 1 : 0, 7, id, new HttpUtils.RequestCallBack() {
            @Override
            public void success(Object obj) {
                int likeStatus = (int) obj;
                detailsBean.setLike_status(likeStatus);
                detailsBean.setLike_nums(likeStatus == 1 ? detailsBean.getLike_nums() + 1 : detailsBean.getLike_nums() - 1);
                tvPraiseNum.setText(detailsBean.getLike_nums() + "");
                if (detailsBean.getLike_nums() == 0) {//点赞数为0时隐藏
                    tvPraiseNum.setVisibility(View.GONE);
                } else {
                    tvPraiseNum.setVisibility(View.VISIBLE);
                }

                ivPraise.setImageResource(detailsBean.getLike_status() == 1 ? R.drawable.bg_87 : R.drawable.bg_89);
            }
        });
    }

    /**
     * This is the next comment page to request. It starts at 1, goes up after each successful
     * load, and is reset to 1 on resume and after posting.
     */
    int page = 1;

    /**
     * Requests page number page of this course's comments. Page 1 replaces the list and later
     * pages are appended. Load-more ends once the adapter holds at least count items: with count
     * 25 and pages of 10, the third response reaches 25 and ends it.
     */
    private void getCommentData() {
        Map<String, Object> map = new HashMap<>();
        map.put("source", 7);
        map.put("page", page);
        map.put("relation_id", id);
        Observable<BaseListModel<CommentBean>> observable = RtRxOkHttp.getApiService().getCommentList(RequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, new HttpRxListener() {
            @Override
            public void httpResponse(Object o, boolean success, int status) {
                // loadMoreComplete runs before the code check, so the adapter's loading state ends
                // even when the server returns an error code.
                commentAdapter.loadMoreComplete();
                BaseListModel<CommentBean> info = (BaseListModel<CommentBean>) o;
                if (info.code == 0) {
                    List<CommentBean> data = info.data.list;
                    if (page == 1) {
                        commentAdapter.setNewData(data);
                    } else {
                        commentAdapter.addData(data);
                    }
                    // page goes up only on code 0, so a failed page is asked for again on the next
                    // load-more.
                    page++;
                    if (commentAdapter.getData().size() >= info.data.count) {
                        commentAdapter.loadMoreEnd();
                    }
                }
            }
        }, 1);
    }

    /**
     * @param comment_id 发布评论时传null,回复传评论的Id
     * @param nickName 输入框提示文字，为空时使用默认提示
     */
    private void sendComment(String comment_id, String nickName) {
        // A null or empty nickname falls back to the default prompt. Replies pass the hint from
        // the adapter's reply callback.
        String hint = TextUtils.isEmpty(nickName) ? "说点什么..." : nickName;
        InputDialog dialog = new InputDialog(CourseOfflineDetailsActivity.this, hint);
        dialog.setInputListener(new InputDialog.InputListener() {
            @Override
            public void send(String content) {
                // The dialog is dismissed right after the request is started, without waiting for
                // its result.
                addComment(comment_id, content);
                dialog.dismissView();
            }
        });
        dialog.showDialog();
    }

    /**
     * comment_id is added only when it is not empty, so a new comment has no id and a reply
     * carries its parent comment's id. On code 0 the server message is shown and the comments
     * reload from page 1.
     */
    private void addComment(String comment_id, String content) {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("source", 7);
        map.put("relation_id", id);
        map.put("content", content);
        if (!TextUtils.isEmpty(comment_id)) {
            map.put("id", comment_id);
        }
        Observable<BaseModel> observable = RtRxOkHttp.getApiService().sendComment(RequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, new HttpRxListener() {
            @Override
            public void httpResponse(Object o, boolean success, int status) {
                dismissLoading();
                if (success) {
                    BaseModel info = (BaseModel) o;
                    if (info.code == 0) {
                        toastMsg(info.msg);
                        page = 1;
                        getCommentData();
                    } else {
                        toastMsg(info.msg);
                    }
                }
            }
        }, 3);
    }

    /**
     * Holds the header's views. The constructor binds them from the view it is given, so that view
     * must be the inflated header layout.
     */
    static class ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_user)
        RoundImageView ivUser;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.ll_content)
        LinearLayout llContent;
        @BindView(R.id.iv_user_vip)
        ImageView ivUserVip;
        @BindView(R.id.view)
        View view;
        @BindView(R.id.tv_user_level)
        TextView tvUserLevel;
        @BindView(R.id.ll_vip)
        LinearLayout llVip;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_atten)
        ShapeTextView tvAtten;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Created in initView and set to null in onDestroy; the AdvancedWebView listener checks for
     * null before using it.
     */
    AdvancedWebView mWeb;
}
