/*
 * Plays one lesson of a course with the Aliyun VOD player and shows a directory tab and a comment
 * tab beneath it. The course and the lesson index arrive as intent extras, which initView reads.
 * setOthers builds the tabs and then calls getPlayerAuth, which fetches a play credential from the
 * server and hands it to playerVideo to start playback. Player callbacks come back through weakly
 * held listeners: orientation changes hide or show the title bar, and position updates drive a
 * counter that periodically posts study progress. Lifecycle and configuration callbacks keep the
 * player's size and fullscreen flags matched to the orientation, and they pause or resume
 * playback.
 */
package com.pridatec.middlepush.activity.course;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.aliyun.player.IPlayer;
import com.aliyun.player.alivcplayerexpand.bean.AliyunPlayAuth;
import com.aliyun.player.alivcplayerexpand.constants.GlobalPlayerConfig;
import com.aliyun.player.alivcplayerexpand.view.TryEndView;
import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.aliyun.player.aliyunplayerbase.util.AliyunScreenMode;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.source.VidAuth;
import com.sellalin.mclibrary.adapter.MyPagerAdapter;
import com.sellalin.mclibrary.utils.currency.EmptyUtil;
import com.sellalin.mclibrary.utils.currency.ScreenUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.activity.mine.VIPCenterActivity;
import com.pridatec.middlepush.base.BaseActivity;
import com.pridatec.middlepush.bean.BaseModel;
import com.pridatec.middlepush.bean.CourseDetailsBean;
import com.pridatec.middlepush.bean.CourseDirectoryBean;
import com.pridatec.middlepush.dialog.ShareDialog;
import com.pridatec.middlepush.fragment.course.CourseCommentFragment;
import com.pridatec.middlepush.fragment.course.CoursePlayerDirectoryFragment;
import com.pridatec.middlepush.http.RequestBodyUtil;
import com.pridatec.middlepush.http.RtRxOkHttp;

import io.reactivex.Observable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class CoursePlayerActivity extends BaseActivity {
    // Bound by CoursePlayerActivity$$ViewBinder
    View statusbar;
    ImageView ivBack;
    ImageView ivShare;
    FrameLayout flPlayer;
    MagicIndicator magicIndicator;
    ViewPager viewPager;
    AliyunVodPlayerView mAliyunVodPlayerView;

    /**
     * Course whose course_list supplies the video id, lesson id and trial time of the current
     * lesson; it is read from the intent and used without a null check, so initView must have
     * stored it before setOthers runs.
     */
    private CourseDetailsBean detailsBean;
    /**
     * Index into detailsBean's course_list of the lesson being played; getPlayerAuth overwrites it
     * when another lesson is loaded.
     */
    private int position;

    /**
     * Tab labels; their order must match the fragments added in addTab, first the directory
     * fragment and then the comment fragment.
     */
    private String[] titles = {"目录", "评论"};
    private List<String> titleList;
    private List<Fragment> viewList;
    MyPagerAdapter myPagerAdapter;

    /**
     * Passes the course as a Serializable extra and the lesson index as an int extra, under the
     * same keys that initView reads back.
     */
    public static void start(Context mContext, CourseDetailsBean detailsBean, int position) {
        Intent intent = new Intent(mContext, CoursePlayerActivity.class);
        intent.putExtra("detailsBean", detailsBean);
        intent.putExtra("position", position);
        mContext.startActivity(intent);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_course_player);
        // Falls back to the first lesson when no index was passed.
        position = getIntent().getIntExtra("position", 0);
        detailsBean = (CourseDetailsBean) getIntent().getSerializableExtra("detailsBean");
    }

    @Override
    public void setListener() {
        // Resets any previous immersion settings and paints the status bar black above the player.
        ImmersionBar.with(this).reset().statusBarColorInt(ContextCompat.getColor(this, R.color.black)).init();
    }

    @Override
    public void setOthers() {
        addTab();

        // Runs after addTab, so the tabs already exist while the credential request is in flight.
        getPlayerAuth(position);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                // The share dialog opens only for a logged-in user, and the course is handed to
                // the dialog after it is shown.
                if (isLogin()) {
                    ShareDialog shareDialog = new ShareDialog(this);
                    shareDialog.show();
                    shareDialog.setCourseBean(detailsBean);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reapplies the orientation layout, since the orientation may have changed while the
        // activity was not in front.
        updatePlayerViewMode();

        // When background playback is off, playback resumes here and is paused again in onStop;
        // when it is on, neither callback touches the player.
        if (!GlobalPlayerConfig.PlayConfig.mEnablePlayBackground) {
            if (mAliyunVodPlayerView != null) {
                mAliyunVodPlayerView.setAutoPlay(true);
                mAliyunVodPlayerView.onResume();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (!GlobalPlayerConfig.PlayConfig.mEnablePlayBackground) {
            if (mAliyunVodPlayerView != null) {
                mAliyunVodPlayerView.setAutoPlay(false);
                mAliyunVodPlayerView.onStop();
            }
        }
    }

    /**
     * Id of the lesson whose credential was last requested; submitStudyData sends it once and then
     * clears it to 0.
     */
    int directoryId;

    /**
     * 获取视频播放凭证
     *
     * @param position
     */
    public void getPlayerAuth(int position) {
        // Stores the index first so that playerVideo reads the trial time of the same lesson whose
        // credential is requested.
        this.position = position;
        // A lesson without a video id gets a toast and no request, and directoryId keeps the
        // previous lesson's id.
        if (EmptyUtil.isEmpty(detailsBean.getCourse_list().get(position).getVideo_id())) {
            toastMsg("视频不存在");
            return;
        }
        directoryId = detailsBean.getCourse_list().get(position).getId();

        // The loading indicator is dismissed in the callback on every response; when isOk is false
        // nothing else happens.
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("video_id", detailsBean.getCourse_list().get(position).getVideo_id());
        Observable<BaseModel<AliyunPlayAuth>> observable = RtRxOkHttp.getApiService()
                .getPlayAuth(RequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, (result, isOk, type) -> {
            dismissLoading();
            if (isOk) {
                BaseModel<AliyunPlayAuth> bean = (BaseModel<AliyunPlayAuth>) result;
                // code 0 marks success; any other code shows the server's message instead of
                // playing.
                if (bean.code == 0) {
                    playerVideo(bean.data);
                } else {
                    toastMsg(bean.msg);
                }
            }
        });
    }

    private void playerVideo(AliyunPlayAuth aliyunPlayAuth) {
        //单个视频ID
        VidAuth vidAuth = new VidAuth();
        //点播ID
        vidAuth.setVid(aliyunPlayAuth.getVideoMeta().getVideoId());
        //播放凭证
        vidAuth.setPlayAuth(aliyunPlayAuth.getPlayAuth());

        // Configures the player before setAuthInfo, so the listeners and the auto-play flag are
        // already set when the new source is given.
        initAliyunPlayerView();
        mAliyunVodPlayerView.setTrailerTime(detailsBean.getCourse_list().get(position).getTry_time());
        mAliyunVodPlayerView.setAuthInfo(vidAuth);
    }

    /**
     * Holds the activity weakly so that this listener alone does not keep it reachable; once the
     * activity is collected, orientation callbacks are ignored.
     */
    private static class MyOrientationChangeListener implements AliyunVodPlayerView.OnOrientationChangeListener {
        private final WeakReference<CoursePlayerActivity> weakReference;

        public MyOrientationChangeListener(CoursePlayerActivity activity) {
            weakReference = new WeakReference<CoursePlayerActivity>(activity);
        }

        @Override
        public void orientationChange(boolean from, AliyunScreenMode currentMode) {
            CoursePlayerActivity activity = weakReference.get();
            if (activity != null) {
                activity.hideTitle(currentMode);
            }
        }
    }

    /**
     * Uses the same weak-reference pattern for playback info events and forwards them to
     * onInfoChange.
     */
    private static class MyOnInfoChangeListener implements IPlayer.OnInfoListener {

        private final WeakReference<CoursePlayerActivity> weakReference;

        public MyOnInfoChangeListener(CoursePlayerActivity activity) {
            weakReference = new WeakReference<CoursePlayerActivity>(activity);
        }

        @Override
        public void onInfo(InfoBean infoBean) {
            CoursePlayerActivity activity = weakReference.get();
            if (activity != null) {
                activity.onInfoChange(infoBean);
            }
        }
    }


    private void initAliyunPlayerView() {
        mAliyunVodPlayerView.setKeepScreenOn(true);
        mAliyunVodPlayerView.setAutoPlay(true);
        mAliyunVodPlayerView.setOrientationChangeListener(new MyOrientationChangeListener(this));
        mAliyunVodPlayerView.setOnInfoListener(new MyOnInfoChangeListener(this));
        // When the trial ends, the user can open the VIP center or the order page for this course;
        // both paths close the player.
        mAliyunVodPlayerView.setOnTryEndViewClickListener(new TryEndView.OnTryEndViewClickListener() {
            @Override
            public void onOpenVip() {
                startActivity(new Intent(CoursePlayerActivity.this, VIPCenterActivity.class));
                finish();
            }

            @Override
            public void onBuyCourse() {
                CourseConfirmOrderActivity.start(CoursePlayerActivity.this, detailsBean.getId());
                finish();
            }
        });
    }

    /**
     * Last position bucket seen, used to ignore repeated reports of the same value.
     */
    long mCurrentPosition;
    int studyTimeCount;//计时器，用于上传学习时间

    private void onInfoChange(InfoBean infoBean) {
        if (infoBean.getCode() == InfoCode.CurrentPosition) {
            //当前进度，这里可以更新SeekBar的进度
            long position = infoBean.getExtraValue() / 1000;
            // position is the raw value divided by 1000 as an integer, so 12000 through 12999 all
            // give 12 and only the first report of 12 advances the counter; a seek also counts as
            // a single new value.
            if (mCurrentPosition == position) {
                return;
            }
            mCurrentPosition = position;
            studyTimeCount++;
            // Every 10th new value triggers an upload and restarts the count; for example, buckets
            // 1 through 10 in turn send one request, at the 10th.
            if (studyTimeCount >= 10) {
                studyTimeCount = 0;
                submitStudyData();
            }
        }
    }

    /**
     * Always sends the course id. list_id is added only on the first upload after a lesson's
     * credential is requested, because directoryId is cleared right after. A null callback is
     * passed, so the response is not handled.
     */
    private void submitStudyData() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", detailsBean.getId());
        if (directoryId > 0) {
            map.put("list_id", directoryId);
        }
        directoryId = 0;
        Observable<BaseModel> add = RtRxOkHttp.getApiService().setCourseStudyAdd(RequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(add, null);
    }

    private void hideTitle(AliyunScreenMode currentMode) {
        // The title bar and the back and share icons show only in Small mode, and in any other
        // mode they are removed from the layout.
        if (currentMode == AliyunScreenMode.Small) {
            statusbar.setVisibility(View.VISIBLE);
            ivBack.setVisibility(View.VISIBLE);
            ivShare.setVisibility(View.VISIBLE);
        } else {
            statusbar.setVisibility(View.GONE);
            ivBack.setVisibility(View.GONE);
            ivShare.setVisibility(View.GONE);
        }
    }

    /*******************************************播放器配置代码*******************************************/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // If the player view reports that it did not handle the key, the activity returns false
        // without default handling; otherwise the default handling runs.
        if (mAliyunVodPlayerView != null && !mAliyunVodPlayerView.onKeyDown(keyCode, event)) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updatePlayerViewMode();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        updatePlayerViewMode();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAliyunVodPlayerView != null) {
            // Releases the player view's resources when the activity is destroyed.
            mAliyunVodPlayerView.onDestroy();
        }
    }


    private void addTab() {
        titleList = new ArrayList<>();
        viewList = new ArrayList<>();

        titleList.addAll(Arrays.asList(titles));

        Bundle bundle = new Bundle();
        // Both fragments receive the same arguments: the course id, the current lesson index and
        // the whole course.
        bundle.putString("courseId", detailsBean.getId());
        bundle.putInt("position", position);
        bundle.putSerializable("detailsBean", detailsBean);
        CoursePlayerDirectoryFragment coursePlayerDirectoryFragment = new CoursePlayerDirectoryFragment();
        coursePlayerDirectoryFragment.setArguments(bundle);
        viewList.add(coursePlayerDirectoryFragment);

        CourseCommentFragment courseCommentFragment = new CourseCommentFragment();
        courseCommentFragment.setArguments(bundle);
        viewList.add(courseCommentFragment);

        //给ViewPager添加适配器
        myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), titleList, viewList);
        // With two titles the limit is 2 * 2 - 1 = 3, which is more than the page count, so
        // neither tab's page is destroyed when switching.
        viewPager.setOffscreenPageLimit(titleList.size() * 2 - 1);
        viewPager.setAdapter(myPagerAdapter);

        // The indicator is built after the adapter is set, so ViewPagerHelper binds to a pager
        // that already has its pages.
        setMigicIndicator();
    }

    private void updatePlayerViewMode() {
        // Does nothing while flPlayer is still null.
        if (flPlayer != null) {
            int orientation = this.getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                //竖屏
                //显示状态栏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                // Passing 0 clears the immersive flags set in landscape, so the system bars come
                // back.
                flPlayer.setSystemUiVisibility(0);

                // The layout params are edited in place, and the cast requires flPlayer's parent
                // to be a LinearLayout.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) flPlayer.getLayoutParams();

                // The height is 9/16 of the screen width, truncated; a width of 1080 gives 607.5
                // and so 607.
                float v = ScreenUtils.getScreenWidth(this);
                int height = (int) ((9.0f * v) / 16.0f);// 传入宽度，获得对应的16：9的高度
                layoutParams.height = height;
                layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Devices matched by isStrangePhone keep their system bars in landscape, but the
                // player still gets MATCH_PARENT in both directions.
                if (!isStrangePhone()) {
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    flPlayer.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
                }
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) flPlayer.getLayoutParams();
                layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
                layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
            }
        }
    }

    //对一些畸形屏的判断
    protected boolean isStrangePhone() {
        // Compares the device name, ignoring case, against a fixed list; two entries also require
        // a matching manufacturer.
        return "mx5".equalsIgnoreCase(Build.DEVICE)
                || "Redmi Note2".equalsIgnoreCase(Build.DEVICE)
                || "Z00A_1".equalsIgnoreCase(Build.DEVICE)
                || "hwH60-L02".equalsIgnoreCase(Build.DEVICE)
                || "hermes".equalsIgnoreCase(Build.DEVICE)
                || ("V4".equalsIgnoreCase(Build.DEVICE) && "Meitu".equalsIgnoreCase(Build.MANUFACTURER))
                || ("m1metal".equalsIgnoreCase(Build.DEVICE) && "Meizu".equalsIgnoreCase(Build.MANUFACTURER));
    }

    private void setMigicIndicator() {

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 while titleList has not been built.
                return titleList == null ? 0 : titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                CommonPagerTitleView title = new CommonPagerTitleView(context);
                title.setContentView(R.layout.layout_tab_common);
                TextView tvName = title.findViewById(R.id.tv_name);
                ImageView ivSelect = title.findViewById(R.id.iv_select);

                tvName.setText(titleList.get(index));

                // Tapping a title moves the pager to that title's page, using the index captured
                // from getTitleView.
                title.setOnClickListener(v -> {
                    viewPager.setCurrentItem(index);
                });

                title.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        ivSelect.setVisibility(View.VISIBLE);
                        tvName.setTextColor(ContextCompat.getColor(CoursePlayerActivity.this, R.color.colorPrimary));

                        // Also moves the pager, so the indicator's selection and the pager's page
                        // stay in step.
                        viewPager.setCurrentItem(index);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        ivSelect.setVisibility(View.GONE);
                        tvName.setTextColor(ContextCompat.getColor(CoursePlayerActivity.this, R.color.gray_666666));
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }
                });

                return title;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No sliding indicator is drawn; the selected tab is marked only by ivSelect and
                // the text color.
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Forwards pager scrolls and page changes to the indicator, so the highlighted title
        // follows swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }
}
