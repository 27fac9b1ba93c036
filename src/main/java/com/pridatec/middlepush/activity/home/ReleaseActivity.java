/*
 * Builds a post composer: the user enters text and attaches either a list of pictures or one
 * video, then publishes to one of two endpoints chosen by the type intent extra. Publishing is a
 * re-entrant loop. release checks the content and calls solveFile, which starts one pending upload
 * (a picture, the video through the VOD upload client, or the video cover) and returns false. Each
 * upload's success callback calls release again, until solveFile finds everything remote and the
 * form is posted. picList, authBean, videoUrl and videoCover are the shared state that records
 * what is already uploaded, and adding either pictures or a video hides llMenu, so only one kind
 * is attached at a time.
 */
package com.pridatec.middlepush.activity.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClient;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sellalin.mclibrary.activity.BigImageActivity;
import com.sellalin.mclibrary.dialog.SelectorDialog;
import com.sellalin.mclibrary.utils.currency.Utils;
import com.sellalin.mclibrary.utils.function.JsonPraise;
import com.sellalin.mclibrary.utils.function.PicSelectUtils;
import com.sellalin.mclibrary.utils.function.RuntimePermissionsManager;
import com.sellalin.mclibrary.utils.function.VideoSelectUtils;
import com.sellalin.mclibrary.views.RoundImageView;
import com.sellalin.mclibrary.views.shape.ShapeEditText;
import com.sellalin.mclibrary.views.shape.ShapeLinearLayout;
import com.sellalin.mclibrary.views.shape.ShapeTextView;
import com.google.gson.JsonObject;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.adapter.PicRepleaseAdapter;
import com.pridatec.middlepush.base.BaseActivity;
import com.pridatec.middlepush.bean.AuthBean;
import com.pridatec.middlepush.bean.BaseModel;
import com.pridatec.middlepush.http.HttpRxListener;
import com.pridatec.middlepush.http.RequestBodyUtil;
import com.pridatec.middlepush.http.RtRxOkHttp;
import com.pridatec.middlepush.utils.PathUtils;

import io.reactivex.Observable;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发布
 */
public class ReleaseActivity extends BaseActivity {

    /**
     * Assigned by the view binder; null before binding and after unbind.
     */
    ImageView ivBack;
    ShapeTextView tvRight;
    ShapeEditText etContent;
    RoundImageView ivCover;
    ImageView ivVideoPlay;
    ImageView ivDelete;
    ConstraintLayout clVideo;
    RecyclerView recyImg;
    ShapeLinearLayout llVideo;
    ShapeLinearLayout llPic;
    LinearLayout llMenu;
    /**
     * When non-empty, the last entry is the literal "add" tile marker and the others are local
     * paths or http URLs; refreshPicAdd inserts before the marker and the upload code skips it.
     */
    List<String> picList = new ArrayList<>();
    PicRepleaseAdapter picRepleaseAdapter;
    PicSelectUtils picSelectUtils;
    VideoSelectUtils videoSelectUtils;
    /**
     * Local path of the chosen video, read for its file name, for the upload and for preview.
     */
    String videoUrl = null;
    VODUploadClient uploader;
    /**
     * Server-issued upload credentials and video id; null means the video is not yet uploaded, so
     * solveFile starts from the auth request.
     */
    AuthBean authBean = null;
    /**
     * Cover image path: a local file after clipImage, replaced by the server URL once uploaded; a
     * value starting with http counts as done.
     */
    String videoCover = null;
    /**
     * 1 posts through release and tags the video upload as forum; any other value uses
     * DynamicRelease and dynamic.
     */
    int type = 1;

    @Override
    public void initView() {
        setContentView(R.layout.activity_release);
        // Defaults to 1 when the starting intent carries no type extra.
        type = getIntent().getIntExtra("type", 1);
        picSelectUtils = new PicSelectUtils(this);
        videoSelectUtils = new VideoSelectUtils(this);
        // callback is a field initializer, so it already exists when passed to uploader.init.
        initUpload();
    }

    /**
     * Configures the VOD client with the class-level region and progress-record flag and registers
     * callback for its upload events.
     */
    private void initUpload() {
        uploader = new VODUploadClientImpl(this);
        uploader.setRegion(VOD_REGION);
        uploader.setRecordUploadProgressEnabled(VOD_RECORD_UPLOAD_PROGRESS_ENABLED);
        uploader.init(callback);
        // Parts of 1048576 bytes, i.e. 1 MiB.
        uploader.setPartSize(1048576);
        uploader.setTemplateGroupId("xxx");
        uploader.setStorageLocation("xxx");
    }

    @Override
    public void setOthers() {

    }

    @Override
    public void setListener() {
        // The adapter is built on picList itself, so later list edits followed by
        // notifyDataSetChanged redraw the strip.
        picRepleaseAdapter = new PicRepleaseAdapter(picList);
        picRepleaseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_delete) {
                    refreshPicRemove(position);
                }
                if (view.getId() == R.id.iv_cover) {
                    // The last position is always the "add" tile: tapping it opens the picker, any
                    // other cover opens the preview. With [a, b, add], position 2 picks and
                    // position 0 previews a.
                    if (position == picRepleaseAdapter.getData().size() - 1) {
                        selectPicSrc();
                    } else {
                        previewImage(position);
                    }
                }
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyImg.setLayoutManager(linearLayoutManager);
        recyImg.setAdapter(picRepleaseAdapter);
    }

    /**
     * 移除某个图片
     *
     * @param position
     */
    private void refreshPicRemove(int position) {
        // Removing the last real picture leaves only the marker: [a, add] minus position 0 gives
        // [add], size 1, so the list is cleared, the strip hidden and the menu shown again for a
        // new choice.
        picList.remove(position);
        if (picList.size() == 1) {
            picList.clear();
            recyImg.setVisibility(View.GONE);
            llMenu.setVisibility(View.VISIBLE);
        }
        picRepleaseAdapter.notifyDataSetChanged();
    }

    /**
     * Single handler for the debounced clicks set up by the view binder; any other id is ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_video://选择视频
                selectVideoSrc();
                break;
            case R.id.ll_pic://选择图片
                selectPicSrc();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                release();
                break;
            // Only the activity's own delete view reaches here; delete icons inside picture items
            // go through the adapter listener.
            case R.id.iv_delete:
                refreshVideoRemove();
                break;
            case R.id.iv_video_play:
                previewVideo();
                break;
        }
    }

    /**
     * 发布
     */
    private void release() {
        // Nothing to post when the text is empty and neither the picture strip nor the video panel
        // is showing.
        if (TextUtils.isEmpty(Utils.getText(etContent)) && recyImg.getVisibility() != View.VISIBLE && clVideo.getVisibility() != View.VISIBLE) {
            toastMsg("请先录入文字或图片视频内容");
            return;
        }
        // False means an upload was started and its callback will re-enter release, so this branch
        // runs only once every file is remote.
        if (solveFile()) {
            dismissLoading();
            showLoading();
            Map<String, Object> map = new HashMap<>();
            if (!TextUtils.isEmpty(Utils.getText(etContent))) {
                map.put("title", Utils.getText(etContent));
            }
            // Drops the "add" marker so imgs holds only the uploaded URLs, serialized as a JSON
            // array string.
            if (!Utils.isEmptyList(picList)) {
                List<String> list = new ArrayList<>();
                for (String pic : picList) {
                    if (!pic.equals("add")) {
                        list.add(pic);
                    }
                }
                map.put("imgs", JsonPraise.objToJson(list));
            }
            // authBean is set only for a video, and by this point videoCover is either empty or an
            // http URL.
            if (authBean != null) {
                map.put("video_cover", videoCover);
                map.put("video_id", authBean.getVideoId());
            }
            Observable<BaseModel> observable = type == 1 ?
                    RtRxOkHttp.getApiService().release(RequestBodyUtil.createRequestBody(map)) :
                    RtRxOkHttp.getApiService().DynamicRelease(RequestBodyUtil.createRequestBody(map));
            // Loading closes on any response; the activity finishes with RESULT_OK only for code
            // 0, otherwise the server message is shown and the form stays open.
            RtRxOkHttp.getInstance().createRtRx(observable, new HttpRxListener() {
                @Override
                public void httpResponse(Object o, boolean isSuccess, int actionId) {
                    dismissLoading();
                    if (isSuccess) {
                        BaseModel model = (BaseModel) o;
                        if (model.code == 0) {
                            toastMsg("发布成功");
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            toastMsg(model.msg);
                        }
                    }
                }
            }, 1);
        }
    }

    /**
     * 处理文件：有未上传的文件时先上传并返回 false，上传完成后会再次调用发布；全部就绪时返回 true
     */
    private Boolean solveFile() {
        //图片
        if (recyImg.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < picList.size(); i++) {
                if (!picList.get(i).startsWith("http") && !picList.get(i).equals("add")) {
                    showLoading("图片上传中:" + (i + 1) + "/" + (picList.size() - 1));
                    // An effectively final copy so the callback writes the URL back into the same
                    // slot.
                    int indexToUpdate = i;
                    uploadFile(picList.get(i), new UploadCallBack() {
                        @Override
                        public void LoadSuccess(String src) {
                            picList.set(indexToUpdate, src);
                            release();
                        }
                    });
                    return false;
                }
            }
        } else if (clVideo.getVisibility() == View.VISIBLE) {//视频
            // First video pass: request upload auth keyed by the file name, then hand the file to
            // the VOD client, whose onUploadSucceed re-enters release.
            if (authBean == null) {
                Map<String, Object> map = new HashMap<>();
                // The name is the path's last segment, e.g. /sdcard/DCIM/clip.mp4 gives clip.mp4.
                String[] split = videoUrl.split("\\/");
                map.put("name", split[split.length - 1]);
                map.put("type", type == 1 ? "forum" : "dynamic");
                Observable<JsonObject> observable = RtRxOkHttp.getApiService().getUpdateData(RequestBodyUtil.createRequestBody(map));
                RtRxOkHttp.getInstance().createRtRx(observable, new HttpRxListener() {
                    @Override
                    public void httpResponse(Object o, boolean isSuccess, int actionId) {
                        if (isSuccess) {
                            // Stored before start because onUploadStarted reads its credentials.
                            authBean = (AuthBean) JsonPraise.jsonToObj(o.toString(), AuthBean.class);
                            String[] split = videoUrl.split("\\/");
                            VodInfo vodInfo = new VodInfo();
                            // The title keeps only the text before the first dot: clip.mp4 becomes
                            // clip.
                            vodInfo.setTitle(split[split.length - 1].split("\\.")[0]);
                            vodInfo.setDesc("描述");
                            vodInfo.setIsProcess(true);
                            uploader.addFile(videoUrl, vodInfo);
                            uploader.start();
                        }
                    }
                }, 1);
            } else {
                // Second pass, after the video is up: a local cover is uploaded and its URL
                // replaces videoCover before the third pass.
                if (!TextUtils.isEmpty(videoCover) && !videoCover.startsWith("http")) {
                    showLoading("视频封面图上传中");
                    uploadFile(videoCover, new UploadCallBack() {
                        @Override
                        public void LoadSuccess(String videoCover) {
                            ReleaseActivity.this.videoCover = videoCover;
                            release();
                        }
                    });
                } else {
                    // The cover is remote or absent and the video is uploaded, so release may
                    // post.
                    return true;
                }
            }
            // Reached after starting either the auth request or the cover upload.
            return false;
        }
        // Also the result for a text-only post.
        return true;
    }

    /**
     * 上传文件
     *
     * @param path
     * @param callBack
     */
    private void uploadFile(String path, UploadCallBack callBack) {
        // Sends the file as a multipart part named file; the server returns its URL under src in
        // data.
        Observable<BaseModel<JsonObject>> observable = RtRxOkHttp.getApiService().uploadFile(RequestBodyUtil.createRequestBody("file", new File(path)));
        RtRxOkHttp.getInstance().createRtRx(observable, new HttpRxListener() {
            @Override
            public void httpResponse(Object o, boolean isSuccess, int actionId) {
                if (isSuccess) {
                    BaseModel model = (BaseModel) o;
                    // The callback runs only on success with code 0; on any other outcome release
                    // is not re-entered.
                    if (model.code == 0) {
                        String src = JsonPraise.optCode(((JsonObject) model.data).toString(), "src");
                        if (callBack != null) {
                            callBack.LoadSuccess(src);
                        }
                    } else {
                        toastMsg(model.msg);
                    }
                }
            }
        }, 1);
    }

    /**
     * 移除视频
     */
    private void refreshVideoRemove() {
        // Clearing authBean and videoCover makes a later video start its upload from the
        // beginning; videoUrl is left as it is.
        authBean = null;
        videoCover = null;
        clVideo.setVisibility(View.GONE);
        llMenu.setVisibility(View.VISIBLE);
    }

    /**
     * 预览视频
     */
    private void previewVideo() {
        // Hands the local path to any app that can view video/mp4.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(videoUrl);
        intent.setDataAndType(uri, "video/mp4");
        startActivity(intent);
    }


    /**
     * Receives the server URL of an uploaded file.
     */
    interface UploadCallBack {
        void LoadSuccess(String src);
    }

    /**
     * 选择图片来源
     */
    private void selectPicSrc() {
        SelectorDialog dialog = new SelectorDialog(this);
        // Index 0 picks from the gallery and index 1 takes a photo; each dismisses the dialog
        // before asking for permissions.
        dialog.showSelectDialog(2, new String[]{"从相册选择", "拍照"},
                new View.OnClickListener[]{new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        selectPic(false);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        selectPic(true);
                    }
                }});
    }

    /**
     * 选择视频来源
     */
    private void selectVideoSrc() {
        SelectorDialog dialog = new SelectorDialog(this);
        dialog.showSelectDialog(2, new String[]{"从本机选择", "录制"},
                new View.OnClickListener[]{new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        selectVideo(false);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        selectVideo(true);
                    }
                }});
    }

    /**
     * 选择视频
     *
     * @param type
     */
    private void selectVideo(boolean type) {
        // Recording needs camera, microphone and storage; picking an existing file needs only read
        // storage.
        String[] manPers;
        if (type) {//录制
            manPers = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.READ_EXTERNAL_STORAGE"};
        } else {//本地选择
            manPers = new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
        }
        manager.workwithPermission(manPers, new RuntimePermissionsManager.RequestCallback() {
            @Override
            public void requestSuccess() {
                // Request code 2 marks video results; select ignores any other code.
                videoSelectUtils.startSelect(type, 2, new VideoSelectUtils.OnSelectListener() {
                    @Override
                    public void select(int requestCode, Object... objects) {
                        if (requestCode == 2) {
                            String path = (String) objects[0];
                            refreshVideoadd(path);
                        }
                    }
                }, VideoSelectUtils.PicType.FilePath);
            }

            @Override
            public void requestFailed() {
                // Permissions refused: the inherited manager shows its dialog and nothing is
                // selected.
                manager.showDialog();
            }
        });
    }

    /**
     * 选择图片
     *
     * @param type
     */
    private void selectPic(boolean type) {
        String[] manPers;
        if (type) {//拍照
            manPers = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE"};
        } else {//本地选择
            manPers = new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
        }
        manager.workwithPermission(manPers, new RuntimePermissionsManager.RequestCallback() {
            @Override
            public void requestSuccess() {
                // Request code 1 marks picture results, matching the check in select.
                picSelectUtils.startSelect(type, 1, new PicSelectUtils.OnSelectListener() {
                    @Override
                    public void select(int requestCode, Object... objects) {
                        if (requestCode == 1) {
                            String path = (String) objects[0];
                            refreshPicAdd(path);
                        }
                    }
                }, PicSelectUtils.PicType.FilePath);
            }

            @Override
            public void requestFailed() {
                manager.showDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded to both picker helpers, whose listeners then act only on their own codes, 1 or
        // 2.
        picSelectUtils.onActivityResult(requestCode, resultCode, data);
        videoSelectUtils.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 刷新视频
     *
     * @param path
     */
    private void refreshVideoadd(String path) {
        // Reset so the newly chosen video gets its own auth and upload.
        authBean = null;
        videoCover = null;
        videoUrl = path;
        // Glide decodes a frame of the local video as a drawable; the cover is set and saved later
        // in this callback, after the panel below is already shown.
        Glide.with(this).load(Uri.fromFile(new File(videoUrl))).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // Portrait frames (taller than wide) are cropped to fill; landscape or square
                // frames fit inside.
                if (resource.getIntrinsicHeight() > resource.getIntrinsicWidth()) {
                    ivCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
                } else {
                    ivCover.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }
                ivCover.setImageDrawable(resource);
                clipImage();
            }
        });
        clVideo.setVisibility(View.VISIBLE);
        llMenu.setVisibility(View.GONE);
    }

    /**
     * 剪切图片
     */
    private void clipImage() {
        // This writes a copy of the shown frame as a JPEG at quality 80. The copy is then recycled,
        // and the view is reloaded from the saved file.
        videoCover = PathUtils.getCoverImagePath();
        // videoCover already names the target file here, so it holds that path even if the write
        // fails.
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(videoCover);
            // Works only when the view holds a BitmapDrawable; any other type throws and is caught
            // below.
            Bitmap bmp = ((BitmapDrawable) ivCover.getDrawable()).getBitmap().copy(Bitmap.Config.ARGB_8888, false);
            bmp.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            if (!bmp.isRecycled()) {
                bmp.recycle();
            }
            ivCover.setImageURI(Uri.fromFile(new File(videoCover)));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closes the stream on every path, including after an exception.
            Utils.close(fos);
        }
    }

    /**
     * 浏览图片
     *
     * @param position
     */
    private void previewImage(int position) {
        ArrayList<String> list = new ArrayList<>();
        // Stops before the last entry so the "add" marker is not previewed; positions still match
        // because only the tail is dropped.
        for (int i = 0; i < picList.size() - 1; i++) {
            list.add(picList.get(i));
        }
        startActivity(new Intent(this, BigImageActivity.class)
                .putExtra("position", position)
                .putStringArrayListExtra("list", list));
    }

    /**
     * 刷新图片
     *
     * @param path
     */
    private void refreshPicAdd(String path) {
        // First picture: append it and the "add" marker, show the strip and hide the menu. Later
        // pictures go just before the marker: [a, add] plus b gives [a, b, add].
        if (Utils.isEmptyList(picRepleaseAdapter.getData())) {
            picList.add(path);
            picList.add("add");
            recyImg.setVisibility(View.VISIBLE);
            llMenu.setVisibility(View.GONE);
        } else {
            picList.add(picList.size() - 1, path);
        }
        picRepleaseAdapter.notifyDataSetChanged();
    }

    /**
     * Static settings read when initUpload configures the client.
     */
    public static boolean VOD_RECORD_UPLOAD_PROGRESS_ENABLED = true;
    public static String VOD_REGION = "cn-shanghai";
    /**
     * Success, failure and progress post their UI work through runOnUiThread.
     */
    VODUploadCallback callback = new VODUploadCallback() {
        // Counts progress events since the last UI refresh.
        private int progressCount = 0;

        @Override
        public void onUploadSucceed(UploadFileInfo info) {
            Log.e("vod_upload", "onsucceed ------------------" + info.getFilePath());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showLoading("上传进度100%");
                    // authBean is set now, so this pass moves on to the cover upload or to
                    // posting.
                    release();
                }
            });
        }

        @Override
        public void onUploadFailed(UploadFileInfo info, String code, String message) {
            Log.e("vod_upload", "onfailed ------------------ " + info.getFilePath() + " " + code + " " + message);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Cleared so the next release requests new auth and uploads the video again.
                    authBean = null;
                    dismissLoading();
                }
            });
        }

        @Override
        public void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize) {
            Log.e("vod_upload", "onProgress ------------------ " + info.getFilePath() + " " + uploadedSize + " " + totalSize);
            progressCount++;
            // 每三次进度回调才刷新一次界面
            if (progressCount > 2) {
                progressCount = 0;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Integer percent, truncated: 524288 of 1048576 bytes gives 50, and 1000
                        // of 3000 gives 33.
                        int progress = (int) (uploadedSize * 100 / totalSize);
                        showLoading("上传进度" + progress + "%");
                    }
                });
            }
        }

        @Override
        public void onUploadTokenExpired() {
            Log.e("vod_upload", "onExpired ------------- ");
        }

        @Override
        public void onUploadRetry(String s, String s1) {
            Log.e("vod_upload", "onUploadRetry ------------- ");

        }

        @Override
        public void onUploadRetryResume() {
            Log.e("vod_upload", "onUploadRetryResume ------------- ");
        }

        @Override
        public void onUploadStarted(UploadFileInfo info) {
            Log.e("vod_upload", "onUploadStarted ------------- ");
            // Applies the credentials that solveFile stored in authBean before start, so the
            // client uploads to the address the server issued.
            uploader.setUploadAuthAndAddress(info, authBean.getUploadAuth(), authBean.getUploadAddress());
            showLoading("上传进度0%");
        }
    };

}
