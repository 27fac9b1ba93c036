/*
 * Runs one live-streaming room screen by linking a LiveRoomView to the RongCloud live-room and RTC
 * engines and to the app's HTTP API. The constructor installs a custom seat layout and registers
 * this object as the link listener, and joinRoom registers it as the LiveEventHelper room
 * callback. From there SDK and server results flow back through anonymous callbacks to the view.
 * joinRoom takes a presenter path (prepare, then begin) or an audience path (joinRoom); both end
 * by showing the preview, setting 30 fps, sending an enter message and loading the pushed-goods
 * attribute. roomId, roomInfo and liveView are shared by every request and callback, and
 * unRegister nulls them, so most late callbacks check liveView before touching it.
 */
package com.pridatec.middlepush.activity.live;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.rongcloud.liveroom.api.RCHolder;
import cn.rongcloud.liveroom.api.RCLiveEngine;
import cn.rongcloud.liveroom.api.RCLiveMixType;
import cn.rongcloud.liveroom.api.RCParamter;
import cn.rongcloud.liveroom.api.RCRect;
import cn.rongcloud.liveroom.api.callback.RCLiveCallback;
import cn.rongcloud.liveroom.api.callback.RCLiveResultCallback;
import cn.rongcloud.liveroom.api.error.RCLiveError;
import cn.rongcloud.liveroom.api.interfaces.RCLiveLinkListener;
import cn.rongcloud.liveroom.api.model.RCLiveSeatInfo;
import cn.rongcloud.liveroom.manager.RCDataManager;
import cn.rongcloud.liveroom.manager.SeatManager;
import cn.rongcloud.liveroom.weight.RCLiveCanvas;
import cn.rongcloud.liveroom.weight.interfaces.IRCLiveLayout;
import cn.rongcloud.liveroom.weight.wrapper.RCLiveVideoWrapperView;
import cn.rongcloud.rtc.api.RCRTCEngine;
import cn.rongcloud.rtc.api.stream.RCRTCCameraOutputStream;
import cn.rongcloud.rtc.api.stream.RCRTCVideoInputStream;
import cn.rongcloud.rtc.api.stream.RCRTCVideoOutputStream;
import cn.rongcloud.rtc.base.RCRTCParamsType;

import com.sellalin.mclibrary.dialog.PromptThemeDialog;
import com.sellalin.mclibrary.utils.function.JsonPraise;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.activity.live.helper.LiveEventHelper;
import com.pridatec.middlepush.app.App;
import com.pridatec.middlepush.bean.BaseModel;
import com.pridatec.middlepush.bean.ChatResultBean;
import com.pridatec.middlepush.bean.RoomInfo;
import com.pridatec.middlepush.bean.UserBean;
import com.pridatec.middlepush.callback.ClickCallback;
import com.pridatec.middlepush.callback.LeaveRoomCallBack;
import com.pridatec.middlepush.callback.LiveRoomCallBack;
import com.pridatec.middlepush.http.HttpRxListener;
import com.pridatec.middlepush.http.RequestBodyUtil;
import com.pridatec.middlepush.http.RtRxOkHttp;
import com.pridatec.middlepush.message.RCChatroomBarrage;
import com.pridatec.middlepush.message.RCChatroomEnterMsg;
import com.pridatec.middlepush.utils.DelayUtils;
import com.pridatec.middlepush.utils.EToast;

import io.reactivex.Observable;
import io.rong.imlib.IRongCoreCallback;
import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.RongCoreClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves two roles: LiveRoomCallBack receives room events relayed by LiveEventHelper, and
 * RCLiveLinkListener receives co-host link events and seat-view inflation requests from the link
 * manager.
 */
public class LiveRoomHelper implements LiveRoomCallBack, RCLiveLinkListener {
    private String TAG = "LiveRoomPresenter";
    RoomInfo roomInfo;
    String roomId;
    float left = 0.7F;
    float right = 0.95F;
    float top = 0.65F;
    float bottom = 0.83F;
    /**
     * Set once in the constructor and cleared by unRegister; callbacks that can arrive after that
     * guard against null.
     */
    LiveRoomView liveView;
    /**
     * Drives the repeating mirror check started in the constructor; onRoomDestroy clears its
     * callback and drops the reference.
     */
    DelayUtils delayUtils;


    /**
     * Starts a repeating 500 ms check that clears encoder mirroring on the default camera stream.
     * Each tick re-arms the timer, so the check runs until onRoomDestroy or unRegister removes the
     * callback.
     */
    public LiveRoomHelper(LiveRoomView liveView) {
        this.liveView = liveView;
        // Registering the layout and link listener here means they are in place before joinRoom
        // starts any SDK entry.
        setListener();
        delayUtils = new DelayUtils();
        delayUtils.setTimeCallBack(new DelayUtils.TimeCallBack() {
            @Override
            public void onTimeEnd() {
                RCRTCCameraOutputStream defaultVideoStream = RCRTCEngine.getInstance().getDefaultVideoStream();
                if (defaultVideoStream != null && defaultVideoStream.isEncoderMirror()) {
                    defaultVideoStream.setEncoderMirror(false);
                }
                delayUtils.startFloat(500);
            }
        });
        delayUtils.startFloat(500);
    }

    private void setListener() {
        addCustomLayoutListener();
        RCLiveEngine.getInstance().getLinkManager().setLiveLinkListener(this);
    }

    private void addCustomLayoutListener() {
        // The layout draws on a fixed 720x1280 canvas, and seat rectangles are given as fractions
        // of it, so a value of 0.8 against the 720-pixel side comes to 576 pixels.
        RCLiveEngine.getInstance().setCustomerLayout(new IRCLiveLayout() {
            @Override
            public RCLiveCanvas configCanvas(int countPerRow) {
                return new RCLiveCanvas(720, 1280);
            }

            @Override
            public RCRect[] seatFrameRects(int countPerRow) {
                Log.e("qyh", "视图变化");
                // Returns two seat rectangles no matter what countPerRow is: a large one and a
                // small one near the top right.
                return new RCRect[]{new RCRect(0F, 0.1F, 0.8F, 0.8F),
                        new RCRect(0.8F, 0.1008F, 0.2F, 0.18F),
                };
            }

            @Override
            public int createrIndex(int encodeIndex) {
                // Returns 1 for every encodeIndex.
                return 1;
            }

            @Override
            public void onBindVideoView(int countPerRow, final String userId, List<RCLiveSeatInfo> liveSeats, List<RCLiveVideoWrapperView> userVideoView, RCRTCVideoOutputStream outputStream, Map<String, RCRTCVideoInputStream> inputStreamMap) {
                Log.e("qyh", "test");
            }
        });
    }

    /**
     * Tears down in this order: clears shared state so pending callbacks see a null view, stops
     * the mirror loop, then detaches from LiveEventHelper and the link manager. Any exception
     * thrown by the detach calls is caught and printed, so the method itself does not throw.
     */
    public void unRegister() {


        liveView = null;
        roomId = null;
        roomInfo = null;
        // Ends the mirror-check loop started in the constructor.
        if (delayUtils != null) delayUtils.setTimeCallBack(null);
        try {
            LiveEventHelper.getInstance().unRegister();
            if (RCLiveEngine.getInstance().getLinkManager() != null) {
                RCLiveEngine.getInstance().getLinkManager().setLiveLinkListener(null);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 进入房间
     *
     * @param roomInfo
     * @param isPresenter
     */
    public void joinRoom(RoomInfo roomInfo, Boolean isPresenter) {
        // roomInfo is stored before anything else because onUserEnter compares entering users
        // against roomInfo.user.
        this.roomInfo = roomInfo;
        // Registered before prepare or joinRoom, so room events raised during entry already reach
        // this helper.
        LiveEventHelper.getInstance().setLiveRoomCallBack(this);
        roomId = roomInfo.roomid;

        liveView.showLoading("正在进入直播");

        // The presenter prepares locally and then starts the broadcast; the loading view is
        // dismissed inside begin's callback, or here if prepare fails. The audience path dismisses
        // loading on either outcome and closes the activity on failure.
        if (isPresenter) {
            LiveEventHelper.getInstance().prepare(new ClickCallback<Boolean>() {
                @Override
                public void onResult(Boolean result, String string) {
                    if (result) {
                        addNotice();
                        setCurrentRoom();
                        // Loading stays visible until begin's callback dismisses it.
                        begin(roomId);
                    } else {
                        liveView.dismissLoadding();
                    }
                }
            });
        } else {
            LiveEventHelper.getInstance().joinRoom(roomId, new ClickCallback<Boolean>() {
                @Override
                public void onResult(Boolean result, String string) {
                    liveView.dismissLoadding();
                    if (result) {
                        addNotice();
                        setCurrentRoom();
                        // The audience path sends its enter message right after joining, while the
                        // presenter path sends it from begin.
                        sendEnterRoomMsg();
                        reSetViewDiction();
                        getRoomGood();
                    } else {
                        liveView.showFinishView();
                        liveView.finish();
                    }
                }
            });
        }
    }

    private void addNotice() {

        liveView.addNotice();
    }


    /**
     * 开始直播
     */
    public void begin(String roomid) {
        // On success, loads pushed goods, announces entry and, if seat 0 already holds a user,
        // subscribes to that seat's stream after a delay. On failure, the SDK message is shown.
        LiveEventHelper.getInstance().begin(roomid, new ClickCallback<Boolean>() {
            @Override
            public void onResult(Boolean result, String string) {
                liveView.dismissLoadding();

                if (result) {
                    getRoomGood();
                    sendEnterRoomMsg();
                    // A seat counts as occupied only if it exists and has a non-empty user id; an
                    // empty seat is left alone.
                    RCLiveSeatInfo listByIndex = SeatManager.get().getSeatByIndex(0);
                    if (listByIndex != null && !TextUtils.isEmpty(listByIndex.getUserId())) {
                        enableTiny(0);
                    }
                    reSetViewDiction();
                } else {
                    liveView.show(string);
                }
            }
        });


    }

    private void getRoomGood() {
        // Reads the room attribute "room_push_good" and hands the raw string to the view. Errors
        // are ignored, so the view keeps whatever it showed before.
        RCLiveEngine.getInstance().getRoomInfo("room_push_good", new RCLiveResultCallback<String>() {
            @Override
            public void onResult(String s) {
                if (liveView != null) {
                    liveView.refreshPushGood(s);
                }
            }

            @Override
            public void onError(int i, RCLiveError rcLiveError) {

            }
        });
    }

    /****发送进入房间消息*****/
    private void sendEnterRoomMsg() {
        // First fetches the current user's profile by getUserId_2, then builds the chatroom enter
        // message from the returned nickname and id. A failed request or a non-zero code sends
        // nothing.
        Map<String, Object> params = new HashMap<>();

        params.put("id", App.getInstance().getUserId_2());

        Observable<BaseModel<UserBean>> observable = RtRxOkHttp.getApiService().getUserBaseInfo(RequestBodyUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(observable, new HttpRxListener() {
            @Override
            public void httpResponse(Object data, boolean isSuccess, int requestCode) {
                if (isSuccess) {
                    BaseModel<UserBean> baseModel = (BaseModel<UserBean>) data;
                    if (baseModel.code == 0) {
                        RCChatroomEnterMsg rcChatroomEnterMsg = new RCChatroomEnterMsg();
                        rcChatroomEnterMsg.setContent(((UserBean) baseModel.data).getNickname() + " 来了");
                        rcChatroomEnterMsg.setUserId(((UserBean) baseModel.data).getId() + "");
                        rcChatroomEnterMsg.setUserName(((UserBean) baseModel.data).getNickname() + "");

                        // Sent to the CHATROOM conversation keyed by roomId, so roomId must
                        // already be set by joinRoom.
                        RongCoreClient.getInstance().sendMessage(Conversation.ConversationType.CHATROOM, roomId, rcChatroomEnterMsg, null, null, new IRongCoreCallback.ISendMessageCallback() {
                            @Override
                            public void onAttached(Message message) {

                            }

                            @Override
                            public void onSuccess(Message message) {
                                // The sender's own message is fed back through onReceiveMessage so
                                // it also appears on the sender's screen.
                                onReceiveMessage(message);

                            }

                            @Override
                            public void onError(Message message, IRongCoreEnum.CoreErrorCode coreErrorCode) {
                                Log.e("qyh", "onError");
                            }
                        });
                    }
                }
            }
        }, 1);

    }

    /****显示预览画面并设置帧率******/
    public void setCurrentRoom() {
        // preview() supplies the view shown on screen. The fps call runs even when liveView is
        // null, and its result is only logged.
        if (liveView != null) {
            liveView.showRCLiveVideoView(RCLiveEngine.getInstance().preview());
        }
        RCLiveEngine.getInstance().setVideoFps(RCRTCParamsType.RCRTCVideoFps.Fps_30, new RCLiveCallback() {
            @Override
            public void onSuccess() {
                Log.e("song", "setVideoFps成功");
            }

            @Override
            public void onError(int i, RCLiveError rcLiveError) {
                Log.e("song", "setVideoFps失败" + rcLiveError.getMessage());
            }
        });
    }

    /******静音状态切换***/
    public void muteSeat(int seat, Boolean enable) {
        // Toggles audio for the seat at the given index; the outcome is only logged, and the view
        // is not updated.
        RCLiveEngine.getInstance().getSeatManager().enableAudio(seat, enable, new RCLiveCallback() {
            @Override
            public void onSuccess() {
                Log.e("qyh", "静音状态改变成功");
            }

            @Override
            public void onError(int i, RCLiveError rcLiveError) {
                Log.e("qyh", "静音状态改变失败");
            }
        });
    }

    /**
     * The server formats the chat text first. Its whole ChatResultBean reply is serialized to JSON
     * as the barrage content, and the sender id and name come from the bean's user, not from the
     * local user.
     */
    public void sendMessage(String content, Boolean showLocation) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomid", roomId);
        params.put("userid", App.getInstance().getUserId_2());
        params.put("content", content);
        Observable<BaseModel<ChatResultBean>> observable = RtRxOkHttp.getApiService().formatsay(RequestBodyUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(observable, new HttpRxListener() {
            @Override
            public void httpResponse(Object data, boolean isSuccess, int requestCode) {
                if (isSuccess) {
                    BaseModel<ChatResultBean> baseModel = (BaseModel<ChatResultBean>) data;
                    if (baseModel.code == 0) {
                        RCChatroomBarrage rcChatroomBarrage = new RCChatroomBarrage();
                        rcChatroomBarrage.setContent(JsonPraise.objToJson(baseModel.data));
                        rcChatroomBarrage.setUserId(baseModel.data.getUser().getId() + "");
                        rcChatroomBarrage.setUserName(baseModel.data.getUser().getNickname());

                        RongCoreClient.getInstance().sendMessage(Conversation.ConversationType.CHATROOM, roomId, rcChatroomBarrage, null, null, new IRongCoreCallback.ISendMessageCallback() {
                            @Override
                            public void onAttached(Message message) {

                            }

                            @Override
                            public void onSuccess(Message message) {
                                // With showLocation false, the message is still sent, but no toast
                                // or local echo happens. A send error is only logged.
                                if (showLocation && liveView != null) {
                                    liveView.show("发送成功");
                                    onReceiveMessage(message);
                                }
                            }

                            @Override
                            public void onError(Message message, IRongCoreEnum.CoreErrorCode coreErrorCode) {
                                Log.e("qyh", "onError");
                            }
                        });


                    } else if (liveView != null) {
                        // Covers a non-zero server code. A failed request shows nothing.
                        liveView.show(baseModel.msg);
                    }
                }
            }
        }, 1);
    }

    // 断开连麦
    public void disconnectLink(ClickCallback<Boolean> callback) {
        // When isLive is set, the user on seat 0 is kicked. Otherwise this client leaves its own
        // seat. The caller's callback fires only on success, while the result text is always
        // shown.
        if (LiveEventHelper.getInstance().isLive) {
            RCLiveSeatInfo listByIndex = SeatManager.get().getSeatByIndex(0);
            if (listByIndex != null && !TextUtils.isEmpty(listByIndex.getUserId())) {
                LiveEventHelper.getInstance().kickUserFromSeat(listByIndex.getUserId(), new ClickCallback<Boolean>() {
                    @Override
                    public void onResult(Boolean result, String string) {
                        if (result) {
                            if (callback != null) {
                                callback.onResult(true, "断开成功");
                            }
                        }
                        liveView.show(string);
                    }
                });
            } else {
                // An empty seat 0 means there is nobody to disconnect, so no request is made.
                liveView.show("该麦位无人");
            }


        } else {
            LiveEventHelper.getInstance().leaveSeat(new ClickCallback<Boolean>() {
                @Override
                public void onResult(Boolean result, String string) {
                    if (result) {
                        if (callback != null) {
                            callback.onResult(true, "断开成功");
                        }
                    }
                    liveView.show(string);
                }
            });

        }

    }

    public void inviteLiveVideo(String userId, ClickCallback<Boolean> callback) {
        // Two preconditions must hold before an invite: the room must not be in one-to-one mix
        // mode, and seat 0 must be free. Either failure shows a prompt and returns without calling
        // the callback.
        Boolean isOneMixType = RCDataManager.get().getMixType() == RCLiveMixType.RCMixTypeOneToOne.getValue();
        if (isOneMixType) {
            liveView.show("请先切换连麦模式");
            return;
        }
        if (SeatManager.get().getSeatByIndex(0) != null && !TextUtils.isEmpty(SeatManager.get().getSeatByIndex(0).getUserId())) {
            liveView.show("您正在连麦中，请先断开当前连麦");
            return;
        }
        // The invite always targets seat index 0, which is the seat checked just above.
        RCLiveEngine.getInstance().getLinkManager().inviteLiveVideo(userId, 0, new RCLiveCallback() {
            @Override
            public void onSuccess() {
                // The toast and callback run only if the view is still attached. Errors are
                // shown and passed to the callback as false.
                if (liveView != null) {
                    liveView.show("已向该用户发出连麦邀请，请耐心等待");
                    if (callback != null) {
                        callback.onResult(true, "");
                    }
                }

            }

            @Override
            public void onError(int i, RCLiveError rcLiveError) {
                if (liveView != null) {
                    liveView.show(rcLiveError.getMessage());
                    if (callback != null) {
                        callback.onResult(false, rcLiveError.getMessage());
                    }
                }
            }
        });


    }


    /**
     * The enableTiny call with false runs 1000 ms later on a Handler bound to the calling thread's
     * Looper, so this must be called from a thread that has one. Its result is only logged.
     */
    public void enableTiny(int seatIndex) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                RCLiveEngine.getInstance().getSeatManager().enableTiny(seatIndex, false, new RCLiveCallback() {
                    @Override
                    public void onSuccess() {
                        Log.e("qyh", "订阅大流成功");
                    }

                    @Override
                    public void onError(int i, RCLiveError rcLiveError) {
                        Log.e("qyh", "订阅大流失败" + rcLiveError.getCode());
                    }
                });
            }
        }, 1000);


    }


    // 在一对一模式与自定义模式(8)之间切换
    public void setLinkViewType() {
        // Toggles between the two modes: if the current mix type is one-to-one, the target is
        // custom type 8; from any other type, the target is one-to-one.
        boolean isAllLink = RCDataManager.get().getMixType() == RCLiveMixType.RCMixTypeOneToOne.getValue();
        int type = isAllLink ? 8 : RCLiveMixType.RCMixTypeOneToOne.getValue();
        // Runs before the SDK change is requested, so the preview refresh happens whether or not
        // setMixType succeeds.
        onRoomMixTypeChange(type);
        if (type == RCLiveMixType.RCMixTypeOneToOne.getValue()) {
            RCLiveEngine.getInstance().setMixType(RCLiveMixType.RCMixTypeOneToOne, new RCLiveCallback() {

                @Override
                public void onSuccess() {
                    Log.e("qyh", "setMixType==onSuccess");
                    reSetViewDiction();
                }

                @Override
                public void onError(int i, RCLiveError rcLiveError) {
                    Log.e("qyh", "onError: " + rcLiveError.getMessage());
                }
            });
        } else {
            // Custom mode goes through setCustomerMixType with the raw value 8, which is the same
            // value inflaterSeatView checks when it decides on placeholder views.
            RCLiveEngine.getInstance().setCustomerMixType(8, new RCLiveCallback() {
                @Override
                public void onSuccess() {
                    Log.e("qyh", "setMixType==setCustomerMixType");

                    reSetViewDiction();

                }

                @Override
                public void onError(int i, RCLiveError rcLiveError) {

                }
            });
        }

    }


    /**
     * 离开房间
     */
    public void leaveLiveRoom(ClickCallback callBack) {
        // On success, only the callback is told. On failure, this method finishes the activity and
        // unregisters, and the callback is never called.
        LiveEventHelper.getInstance().leaveRoom(new LeaveRoomCallBack() {
            @Override
            public void onSuccess() {
                Log.e("qyh", "离开房间成功");
                if (callBack != null) {
                    callBack.onResult(true, "退出成功");
                }
            }

            @Override
            public void onError(int code, String msg) {
                Log.e("qyh", "退出失败");
                // The view is finished before unRegister, because unRegister sets liveView to
                // null.
                liveView.finish();
                unRegister();

            }
        });
    }

    public void finishRoom(ClickCallback<Boolean> callBack) {
        // Leaves the SDK room first and then asks the server to destroy it. The activity finishes
        // only after the server confirms, and otherwise the server message is shown. A failed
        // leave shows a toast and goes no further.
        LiveEventHelper.getInstance().leaveRoom(new LeaveRoomCallBack() {
            @Override
            public void onSuccess() {
                Log.e("qyh", "离开房间成功");
                destoryRoom(new ClickCallback<Boolean>() {
                    @Override
                    public void onResult(Boolean result, String string) {
                        if (result) {
                            liveView.finish();
                        } else {
                            liveView.show(string);
                        }
                    }
                });
            }

            @Override
            public void onError(int code, String msg) {
                Log.e("qyh", "退出失败");
                EToast.showToast(msg);

            }
        });
    }

    /**
     * Calls back true when code is 0 and false with the server message otherwise. A failed request
     * calls back false.
     */
    private void destoryRoom(ClickCallback<Boolean> callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomid", roomId);
        Observable<BaseModel> observable = RtRxOkHttp.getApiService().destoryRoom(RequestBodyUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(observable, new HttpRxListener() {
            @Override
            public void httpResponse(Object data, boolean isSuccess, int requestCode) {

                if (isSuccess) {
                    BaseModel baseModel = (BaseModel) data;
                    if (baseModel.code == 0) {
                        if (callBack != null) {
                            callBack.onResult(true, "销毁成功");
                        }

                    } else {
                        // Reached when the request succeeded but the code is non-zero.
                        callBack.onResult(false, baseModel.msg);
                    }
                } else if (callBack != null) {
                    callBack.onResult(false, ((BaseModel) data).msg);
                }
            }
        }, 1);
    }


    /******禁言/取消禁言*****/
    public void shutUpChange(String userId, Boolean isShutUp) {
        // The same userid and roomid body goes to either the mute or the unmute endpoint,
        // depending on isShutUp. Only a completed request produces a toast.
        Map<String, Object> params = new HashMap<>();
        params.put("userid", userId);
        params.put("roomid", roomId);
        Observable<BaseModel> observable;
        if (isShutUp) {
            observable = RtRxOkHttp.getApiService().shutUpUser(RequestBodyUtil.createRequestBody(params));
        } else {
            observable = RtRxOkHttp.getApiService().removeShutUpUser(RequestBodyUtil.createRequestBody(params));
        }
        RtRxOkHttp.getInstance().createRtRx(observable, new HttpRxListener() {
            @Override
            public void httpResponse(Object data, boolean isSuccess, int requestCode) {
                if (isSuccess) {
                    BaseModel baseModel = (BaseModel) data;
                    if (baseModel.code == 0) {
                        liveView.show("操作成功");
                    } else {
                        liveView.show(baseModel.msg);
                    }
                }
            }
        }, 1);
    }

    /**
     * The server must accept the kick with code 0 before the SDK removes the user from the room,
     * so a server refusal leaves the user in the room.
     */
    public void kickOutUser(String userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("userid", userId);
        params.put("roomid", roomId);
        Observable<BaseModel> observable = RtRxOkHttp.getApiService().kickuser(RequestBodyUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(observable, new HttpRxListener() {
            @Override
            public void httpResponse(Object data, boolean isSuccess, int requestCode) {
                if (isSuccess) {
                    BaseModel baseModel = (BaseModel) data;
                    if (baseModel.code == 0) {
                        RCLiveEngine.getInstance().kickOutRoom(userId, new RCLiveCallback() {
                            @Override
                            public void onSuccess() {
                                Log.e("qyh", "踢出成功");
                            }

                            @Override
                            public void onError(int code, RCLiveError error) {
                                Log.e("qyh", "踢出失败");
                            }
                        });


                    } else {
                        liveView.show(baseModel.msg);
                    }
                }
            }
        }, 1);
    }


    // 以下为Rong 事件

    /************************消息**************************************/
    @Override
    public void onReceiveMessage(Message message) {
        // Adds only the message content to the screen, if liveView is still set.
        if (liveView != null) {
            liveView.addScreenMessage(message.getContent());
        }

    }

    /******************************监听连麦信息********************************************/


    @Override
    public View inflaterSeatView(RCLiveSeatInfo item, RCParamter params) {
        // Only an empty seat in custom mix mode 8 gets the offline placeholder view. Every other
        // case returns null.
        if (TextUtils.isEmpty(item.getUserId()) && params.getMixType() == 8) {
            return createEmptyMicLayout(params);
        }
        return null;
    }

    public void reSetViewDiction() {


    }

    private View createEmptyMicLayout(RCParamter params) {

        // The local names are swapped against their values: top holds the height and left the
        // width. For example, a 200-wide, 300-high seat gives LayoutParams(200, 300), which is
        // width then height.
        int top = params.getHeight();
        int left = params.getWidth();


        // The view is inflated with no parent, so layout params are not applied from XML. This is
        // why explicit params are set before it is returned.
        View emptyView = (View) LayoutInflater.from(liveView.getLiveActivity()).inflate(R.layout.item_live_seat_offline_layout, null);
        ConstraintLayout.LayoutParams emptyViewParams = new ConstraintLayout.LayoutParams(left, top);

        emptyView.setLayoutParams(emptyViewParams);
        return emptyView;
    }

    @Override
    public void onBindView(RCHolder hold, RCLiveSeatInfo item, RCParamter params) {

        // Labels the bound seat view's name field with a fixed waiting text. A holder with no root
        // view is left untouched.
        View rootView = hold.rootView();
        if (rootView != null) {
            TextView textView = (TextView) rootView.findViewById(R.id.tv_member_name);
            textView.setText("等待接入");
            ConstraintLayout constraintLayout = rootView.findViewById(R.id.cl_view);
        }
    }

    @Override
    public void onRoomDestroy() {
        // Runs only while the view is still attached. It stops the mirror loop and closes the
        // screen, so after unRegister a destroy event does nothing.
        if (liveView != null) {
            delayUtils.setTimeCallBack(null);
            delayUtils = null;
            liveView.finish();
        }
    }

    @Override
    public void showMsg(String message) {


        if (liveView != null) {
            liveView.show(message);
        }


    }

    @Override
    public void onRoomMixTypeChange(int type) {
        // Calls preview() again and discards the returned view.
        RCLiveEngine.getInstance().preview();
    }

    @Override
    public void onRoomMemberCountChange(int memberCount) {
        if (liveView != null) {
            liveView.changeLiveMemberCount(memberCount);
        }
    }

    @Override
    public void refreshOperationView() {
        if (liveView != null) {
            liveView.refreshOperationView();
        }
    }

    @Override
    public void refreshPushGood(String noticeString) {
        if (liveView != null) {
            liveView.refreshPushGood(noticeString);
        }

    }

    @Override
    public void onUserEnter(String userid) {
        // Compares against the room owner's id converted to a string. When the owner re-enters,
        // the preview and frame rate are set up again.
        if (roomInfo != null && userid.equals(roomInfo.user.getId() + "")) {
            setCurrentRoom();
        }
    }

    /*******************************监听连麦操作**************************/
    @Override
    public void onLiveVideoRequestChange() {
        Log.e("qyh", "helper==onLiveVideoRequestChange");

    }

    @Override
    public void onLiveVideoRequestAccepted() {
        Log.e("qyh", "helper==onLiveVideoRequestAccepted");

    }

    @Override
    public void onLiveVideoRequestRejected() {
        Log.e("qyh", "helper==onLiveVideoRequestRejected");

    }

    @Override
    public void onLiveVideoRequestCanceled() {
        Log.e("qyh", "helper==onLiveVideoRequestCanceled");
    }

    @Override
    public void onLiveVideoInvitationReceived(String userId, int seatIndex) {
        // Each invitation opens its own dialog. Nothing is answered until the user chooses.
        showPickReceivedDialog(userId, seatIndex);

    }

    @Override
    public void onLiveVideoInvitationCanceled() {
        Log.e("qyh", "helper==onLiveVideoInvitationCanceled");
    }

    @Override
    public void onLiveVideoInvitationAccepted(String userId) {
        EToast.showToast("用户连线成功");
        // Seat 0 is the index that inviteLiveVideo always uses, so the accepted user's stream is
        // subscribed there after the 1000 ms delay.
        enableTiny(0);

    }

    @Override
    public void onLiveVideoInvitationRejected(String userId) {
        EToast.showToast("用户拒绝连线");

    }


    /************************用户处理上麦信息************************/
    public void showPickReceivedDialog(String userId, int seatIndex) {
        // On accept, the SDK places this user in the invited seatIndex. On success, it refreshes
        // the controls, subscribes seat 1's stream after 1000 ms, schedules a layout reset after
        // 500 ms, and sets 30 fps. An accept failure is only logged.
        PromptThemeDialog promptDialog = new PromptThemeDialog(liveView.getLiveActivity(), "连麦邀请", "您收到一条连麦邀请，是否同意", "拒绝", "同意", new PromptThemeDialog.PromptClickSureListener() {
            @Override
            public void onSure() {
                RCLiveEngine.getInstance().getLinkManager().acceptInvitation(userId, seatIndex, new RCLiveCallback() {
                    @Override
                    public void onSuccess() {
                        liveView.refreshOperationView();
                        enableTiny(1);
                        Log.e("qyh", "上麦成功");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                reSetViewDiction();
                            }
                        }, 500);

                        RCLiveEngine.getInstance().setVideoFps(RCRTCParamsType.RCRTCVideoFps.Fps_30, new RCLiveCallback() {
                            @Override
                            public void onSuccess() {
                                Log.e("song", "setVideoFps成功");
                            }

                            @Override
                            public void onError(int i, RCLiveError rcLiveError) {
                                Log.e("song", "setVideoFps失败" + rcLiveError.getMessage());
                            }
                        });
                    }

                    @Override
                    public void onError(int i, RCLiveError rcLiveError) {
                        Log.e("qyh", "上麦失败" + rcLiveError.getCode());
                    }
                });
            }

            @Override
            public void onClose() {
                // Rejection is sent with a null callback, so its outcome is not observed.
                RCLiveEngine.getInstance().getLinkManager().rejectInvitation(userId, null);
            }
        });
        promptDialog.show();
    }

}
