package com.pridatec.middlepush.activity.live;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pridatec.middlepush.R;
import com.pridatec.middlepush.adapter.LiveListAdapter;
import com.pridatec.middlepush.app.App;
import com.pridatec.middlepush.base.BaseActivity;
import com.pridatec.middlepush.bean.BaseModel;
import com.pridatec.middlepush.bean.LiveBean;
import com.pridatec.middlepush.bean.RoomInfo;
import com.pridatec.middlepush.http.RequestBodyUtil;
import com.pridatec.middlepush.http.RtRxOkHttp;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Details of one live room, opened with the String extra "roomId". The room card is the live list
 * row in desc mode (praise and the host's avatar work, the row itself does not reopen this
 * screen). The bottom button asks the server for the room (livein); the host, whom the server
 * marks with auth 1, also tells the server that the broadcast starts (startlive). Then
 * LiveRoomActivity opens with the RoomInfo.
 */
public class LiveDescActivity extends BaseActivity {

    RecyclerView recyLive;
    TextView tvMessage;
    TextView tvEnter;

    LiveListAdapter adapter;
    String roomId;
    LiveBean liveBean;

    @Override
    public void initView() {
        setContentView(R.layout.activity_live_desc);
        roomId = getIntent().getStringExtra("roomId");
        recyLive = findViewById(R.id.recy_live_desc);
        tvMessage = findViewById(R.id.tv_live_message);
        tvEnter = findViewById(R.id.tv_live_enter);
        adapter = new LiveListAdapter(null);
        // Tapping the card body would open this screen again, so desc mode turns it off.
        adapter.setDesc(true);
    }

    @Override
    public void setListener() {
        recyLive.setLayoutManager(new LinearLayoutManager(this));
        recyLive.setAdapter(adapter);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        tvEnter.setOnClickListener(v -> {
            // Nothing to enter until the room has loaded; entering needs a login.
            if (liveBean == null || !isClickEnabled()) return;
            if (!isLogin()) return;
            enterRoom();
        });
    }

    @Override
    public void setOthers() {
        getLiveInfo();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from the room or the login screen: the status may have changed.
        getLiveInfo();
    }

    /**
     * api/live/liveinfo. A non-zero code toasts the server message and leaves the screen as it was.
     */
    private void getLiveInfo() {
        if (TextUtils.isEmpty(roomId)) {
            toastMsg("直播间不存在");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("roomid", roomId);
        Observable<BaseModel<LiveBean>> observable = RtRxOkHttp.getApiService().getLiveInfo(RequestBodyUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(observable, (response, isSuccess, requestCode) -> {
            if (isSuccess) {
                BaseModel<LiveBean> model = (BaseModel<LiveBean>) response;
                if (model.code == 0 && model.data != null) {
                    setData(model.data);
                } else {
                    toastMsg(model.msg);
                }
            }
        }, 1);
    }

    private void setData(LiveBean bean) {
        liveBean = bean;
        List<LiveBean> list = new ArrayList<>();
        list.add(bean);
        adapter.setNewData(list);
        if (TextUtils.isEmpty(bean.message)) {
            tvMessage.setVisibility(View.GONE);
        } else {
            tvMessage.setVisibility(View.VISIBLE);
            tvMessage.setText(bean.message);
        }
        tvEnter.setText(getEnterText(bean));
    }

    /**
     * The room's owner starts the live; anyone else enters it. Status 0 has not started yet and
     * status 3 has ended (see LiveListAdapter's status icons).
     */
    private String getEnterText(LiveBean bean) {
        if (isOwner(bean)) {
            return bean.status == 1 || bean.status == 2 ? "继续直播" : "开始直播";
        }
        if (bean.status == 0) return "直播未开始";
        if (bean.status == 3) return "直播已结束";
        return "进入直播间";
    }

    private boolean isOwner(LiveBean bean) {
        String userId = App.getInstance().getUserId_2();
        return bean.getUser() != null && !TextUtils.isEmpty(userId)
                && userId.equals(bean.getUser().getId() + "");
    }

    /**
     * api/live/livein gives the RoomInfo the room screen needs. auth 1 means the logged-in user
     * hosts this room.
     */
    private void enterRoom() {
        // Callers pass either the room id or the live's id; the loaded room names its room id.
        String liveRoomId = TextUtils.isEmpty(liveBean.roomid) ? roomId : liveBean.roomid;
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("roomid", liveRoomId);
        Observable<BaseModel<RoomInfo>> observable = RtRxOkHttp.getApiService().requestRoom(RequestBodyUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(observable, (response, isSuccess, requestCode) -> {
            if (!isSuccess) {
                dismissLoading();
                return;
            }
            BaseModel<RoomInfo> model = (BaseModel<RoomInfo>) response;
            if (model.code != 0 || model.data == null) {
                dismissLoading();
                toastMsg(model.msg);
                return;
            }
            RoomInfo roomInfo = model.data;
            if (roomInfo.auth == 1) {
                startLive(roomInfo);
            } else {
                dismissLoading();
                openRoom(roomInfo);
            }
        }, 2);
    }

    /**
     * api/live/startlive: the host tells the server that the broadcast begins.
     */
    private void startLive(RoomInfo roomInfo) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomid", roomInfo.roomid);
        Observable<BaseModel> observable = RtRxOkHttp.getApiService().pushCDN(RequestBodyUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(observable, (response, isSuccess, requestCode) -> {
            dismissLoading();
            if (isSuccess) {
                BaseModel model = (BaseModel) response;
                if (model.code == 0) {
                    openRoom(roomInfo);
                } else {
                    toastMsg(model.msg);
                }
            }
        }, 3);
    }

    private void openRoom(RoomInfo roomInfo) {
        startActivity(new Intent(this, LiveRoomActivity.class).putExtra("roomInfo", roomInfo));
    }
}
