/*
 * Shows a bottom sheet of three share targets in a five-column grid, for a course, an offline
 * course, a live room, an article or an invite link. The caller picks the content with one setter
 * before the user taps. Content setters build a ShareBean and fetch its link from the server
 * asynchronously, while the invite-link setter supplies the link directly. Until shareBean has a
 * link, taps on the targets are ignored. Both WeChat targets go through ShareUtil with a callback
 * that reports a successful share to the server, and the copy target puts the link on the
 * clipboard.
 */
package com.pridatec.middlepush.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sellalin.mclibrary.utils.currency.EmptyUtil;
import com.sellalin.mclibrary.utils.currency.Utils;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.adapter.ShareTypeAdapter;
import com.pridatec.middlepush.base.BaseDialog;
import com.pridatec.middlepush.bean.ArticleDetailsBean;
import com.pridatec.middlepush.bean.BaseModel;
import com.pridatec.middlepush.bean.CourseDetailsBean;
import com.pridatec.middlepush.bean.CourseOffLineBean;
import com.pridatec.middlepush.bean.MyLinkBean;
import com.pridatec.middlepush.bean.RoomInfo;
import com.pridatec.middlepush.bean.ShareBean;
import com.pridatec.middlepush.bean.ShareTypeBean;
import com.pridatec.middlepush.bean.UrlBean;
import com.pridatec.middlepush.callback.ClickCallback;
import com.pridatec.middlepush.http.RequestBodyUtil;
import com.pridatec.middlepush.http.RtRxOkHttp;
import com.pridatec.middlepush.utils.ShareUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareDialog extends BaseDialog {
    private ShareTypeAdapter mAdapter;
    private List<ShareTypeBean> mList = new ArrayList<>();
    /**
     * Must be an Activity, because the share branches cast it to one.
     */
    private Context mContext;
    /**
     * Replaced by every setter; getShareData later writes the link into whichever instance this
     * field holds when its response arrives.
     */
    private ShareBean shareBean;
    private RecyclerView recyclerView;
    private CourseDetailsBean courseBean;
    private CourseOffLineBean offlineCourseBean;
    private RoomInfo roomInfo;
    private ArticleDetailsBean articleBean;
    ClickCallback clickCallBack;

    public int type;

    public ShareDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        setWindowData(Gravity.BOTTOM, true);
        setCanceledOnTouchOutside(true);
        findViewById(R.id.tv_close).setOnClickListener(v -> dismiss());

        recyclerView = findViewById(R.id.recycler_view);

        // The list is filled before the adapter is built, because the adapter is handed mList
        // itself.
        initData();
        mAdapter = new ShareTypeAdapter(mList);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        recyclerView.setAdapter(mAdapter);

        // ShareUtil's result o is expected to be a Boolean, and only true reports the share.
        clickCallBack = new ClickCallback() {
            @Override
            public void onResult(Object o, String code) {
                if (((boolean) o)) shareSuccess();

            }
        };
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Returning here also skips dismiss(), so the sheet stays open while the link is still
            // loading.
            if (shareBean == null || EmptyUtil.isEmpty(shareBean.getUrl())) return;
            // The switch is on the item id, 1 to 3 as set in setBaseData, not on its grid
            // position.
            int id = mAdapter.getData().get(position).getId();
            switch (id) {
                case 1:
                    ShareUtil.share((Activity) mContext, shareBean, SHARE_MEDIA.WEIXIN_CIRCLE, clickCallBack);
                    break;
                case 2:
                    ShareUtil.share((Activity) mContext, shareBean, SHARE_MEDIA.WEIXIN, clickCallBack);
                    break;
                case 3:
                    // 复制链接
                    boolean isSuccess = Utils.copyText(mContext, shareBean.getUrl());
                    toastMsg(isSuccess ? "复制成功" : "复制失败");
                    break;
            }
            // Every accepted tap closes the sheet; for the WeChat targets, the share result
            // arrives later through clickCallBack.
            dismiss();
        });
    }

    /**
     * 分享成功
     */
    private void shareSuccess() {
        // The first non-null bean wins, in the order course, offline course, live, article. The
        // setters never clear the other beans. An invite link sets none of them, so it posts an
        // empty map.
        Map<String, String> map = new HashMap<>();
        if (courseBean != null) {
            map.put("type", "course");
            map.put("id", courseBean.getId());
        } else if (offlineCourseBean != null) {
            map.put("type", "course_offline");
            map.put("id", offlineCourseBean.getId() + "");
        } else if (roomInfo != null) {
            map.put("type", "live");
            map.put("id", roomInfo.room.id);
        } else if (articleBean != null) {
            map.put("type", "article");
            map.put("id", articleBean.getId() + "");
        }
        // The report is fire-and-forget: the dialog does nothing with the response.
        Observable observable = RtRxOkHttp.getApiService().shareSuccess(RequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, (o, success, code) -> {
            if (success) {
                BaseModel baseModel = (BaseModel) o;
                int code1 = baseModel.code;
            }
        });
    }

    private void initData() {
        setBaseData();
    }

    private void setBaseData() {
        mList.add(new ShareTypeBean(1, "朋友圈", R.drawable.bg_247));
        mList.add(new ShareTypeBean(2, "微信", R.drawable.bg_242));
        mList.add(new ShareTypeBean(3, "复制链接", R.drawable.bg_243));
    }

    /**
     * Each content setter fills title, a fixed description and the cover, then requests the link
     * with the same type string that shareSuccess posts. For example, an offline course with id 42
     * requests {type: "course_offline", id: "42"}.
     */
    public void setCourseBean(CourseDetailsBean courseBean) {
        this.courseBean = courseBean;
        shareBean = new ShareBean();
        shareBean.setTitle(courseBean.getName());
        shareBean.setDesc("线上课程");
        shareBean.setLogo(courseBean.getCover());
        getShareData("course", courseBean.getId());
    }

    public void setLiveBean(RoomInfo roomInfo) {
        this.roomInfo = roomInfo;
        shareBean = new ShareBean();
        shareBean.setTitle(roomInfo.room.getName());
        shareBean.setDesc("直播");
        shareBean.setLogo(roomInfo.room.cover);
        getShareData("live", roomInfo.roomid);
    }

    public void setOfflineCourseBean(CourseOffLineBean offlineCourseBean) {
        this.offlineCourseBean = offlineCourseBean;
        shareBean = new ShareBean();
        shareBean.setTitle(offlineCourseBean.getName());
        shareBean.setDesc("线下课程");
        shareBean.setLogo(offlineCourseBean.getCover());
        getShareData("course_offline", String.valueOf(offlineCourseBean.getId()));
    }

    public void setArticleBean(ArticleDetailsBean articleBean) {
        this.articleBean = articleBean;
        shareBean = new ShareBean();
        shareBean.setTitle(articleBean.getTitle());
        shareBean.setDesc("行业动态");
        shareBean.setLogo(articleBean.getCover());
        getShareData("article", String.valueOf(articleBean.getId()));
    }

    /**
     * The link is known at once, so taps work without waiting for a request.
     */
    public void setMyInviteLink(MyLinkBean myLinkBean) {
        this.shareBean = new ShareBean();
        shareBean.setUrl(myLinkBean.getUrl());
        shareBean.setDesc(myLinkBean.getDesc());
        shareBean.setTitle(myLinkBean.getTitle());
        shareBean.setLogo(myLinkBean.getCover());
    }

    /** 获取分享链接  */
    private void getShareData(String type, String id) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("id", id);
        Observable observable = RtRxOkHttp.getApiService().getShareUrl(RequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, (o, success, code) -> {
            if (success) {
                BaseModel baseModel = (BaseModel) o;
                int code1 = baseModel.code;
                if (code1 == 0) {
                    UrlBean bean = (UrlBean) baseModel.data;
                    shareBean.setUrl(bean.getUrl());
                }
            }
        });
    }

    /**
     * 发送短信
     */
    private void sendSMS(String text) {
        // The text sent is a fixed recommendation sentence followed by the given address.
        String sb = "我正在浏览这个,觉得真不错,推荐给你哦~ 地址:" + text;
        Uri smsToUri = Uri.parse("smsto:");
        Intent intent = new Intent(Intent.ACTION_VIEW, smsToUri);
        // The message body goes in the "sms_body" extra that the SMS compose screen reads.
        intent.putExtra("sms_body", sb);
        intent.setType("vnd.android-dir/mms-sms");
        mContext.startActivity(intent);
    }
}
