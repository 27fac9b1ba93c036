package com.pridatec.middlepush;

import static com.pridatec.middlepush.AppRunner.click;
import static com.pridatec.middlepush.AppRunner.find;
import static com.pridatec.middlepush.AppRunner.idleUntil;
import static com.pridatec.middlepush.AppRunner.screenText;
import static com.pridatec.middlepush.AppRunner.visit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pridatec.middlepush.activity.course.CourseDetailsActivity;
import com.pridatec.middlepush.activity.good.GoodDetailsActivity;
import com.pridatec.middlepush.activity.live.LiveDescActivity;
import com.pridatec.middlepush.activity.live.LiveRoomActivity;
import com.pridatec.middlepush.bean.GoodListBean;
import com.pridatec.middlepush.bean.GoodPushBean;
import com.pridatec.middlepush.dialog.MessageProtectionDialog;
import com.pridatec.middlepush.message.RCChatroomBarrage;
import com.pridatec.middlepush.message.RCChatroomEnterMsg;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.rongcloud.liveroom.api.RCLiveEngine;
import cn.rongcloud.liveroom.api.interfaces.RCLiveEventListener;
import cn.rongcloud.liveroom.api.interfaces.RCLiveLinkListener;
import cn.rongcloud.liveroom.manager.RCDataManager;
import cn.rongcloud.liveroom.manager.SeatManager;
import cn.rongcloud.liveroom.weight.RCLiveView;
import cn.rongcloud.rtc.api.RCRTCEngine;
import com.sellalin.mclibrary.utils.function.JsonPraise;
import io.rong.imlib.RongCoreClient;
import io.rong.imlib.chatroom.base.RongChatRoomClient;
import io.rong.imlib.listener.OnReceiveMessageWrapperListener;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.ReceivedProfile;

/**
 * The live jobs (L1-L9): the list, the room's details, the room as a viewer and as the host, with
 * a second member of the room (the host or a viewer) on the RongCloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveJobsTest {
    @BeforeClass
    public static void server() {
        AppRunner.server();
    }

    @Before
    public void reset() {
        AppRunner.reset();
    }

    /** L1, L3, L4, L9: a viewer opens a live room from the list, chats with the host and leaves. */
    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void viewerEntersRoomChatsAndLeaves() {
        Activity main = start("13800000002");
        // The host of 800001 is live in the room.
        String hostToken = token("13900000001");
        api(hostToken, "api/live/livein", "{\"roomid\":\"800001\"}");
        RCLiveEngine.forUser("1").begin("800001", null);
        List<MessageContent> hostGot = listen("1");
        // The host has pushed the room's first product.
        JsonObject first = api(hostToken, "api/live/goodslist", "{\"roomid\":\"800001\"}").getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject();
        GoodListBean pushed = new Gson().fromJson(first, GoodListBean.class);
        RCLiveEngine.forUser("1").setRoomInfo(Collections.singletonMap("room_push_good", JsonPraise.objToJson(new GoodPushBean(1, pushed))), null);

        click(main.findViewById(R.id.tv_tab_3));
        idleUntil(() -> screenText(main).contains("高血压用药答疑直播"));
        // A like is stored and its count shows on the row; a second tap takes it back.
        int likes = AppRunner.server().store().where("room_likes", l -> "800001".equals(l.get("roomid").getAsString())).size();
        View row = parentWithId(find(main, "高血压用药答疑直播"), R.id.sl_view);
        click(row.findViewById(R.id.iv_praise_click));
        idleUntil(() -> String.valueOf(likes + 1).contentEquals(((TextView) row.findViewById(R.id.tv_praise)).getText()));
        idleUntil(() -> true);
        click(row.findViewById(R.id.iv_praise_click));
        idleUntil(() -> AppRunner.server().store().where("room_likes", l -> "800001".equals(l.get("roomid").getAsString())).size() == likes);
        click(parentWithId(find(main, "高血压用药答疑直播"), R.id.sl_view));
        Activity desc = AppRunner.next(main);
        idleUntil(() -> screenText(desc).contains("进入直播间"));
        click(find(desc, "进入直播间"));
        Activity room = AppRunner.next(desc);
        // The room's notice, the member count and the host's name show; the host hears the entry.
        idleUntil(() -> screenText(room).contains("欢迎来到直播间，请文明发言。"));
        idleUntil(() -> hostGot.stream().anyMatch(c -> c instanceof RCChatroomEnterMsg));
        assertEquals("小周 来了", ((RCChatroomEnterMsg) hostGot.get(0)).getContent());
        assertTrue(screenText(room).contains("王建国"));
        assertEquals(pushed.getGoods_name(), ((TextView) room.findViewById(R.id.tv_good_title)).getText().toString());
        idleUntil(() -> room.findViewById(R.id.fl_live_view).getVisibility() == View.VISIBLE);
        assertTrue(((ViewGroup) room.findViewById(R.id.fl_live_view)).getChildAt(0) instanceof RCLiveView);
        assertEquals("2", ((TextView) room.findViewById(R.id.tv_live_member)).getText().toString());

        // The host chats: the line shows in the viewer's list.
        JsonObject said = api(hostToken, "api/live/formatsay", "{\"roomid\":\"800001\",\"content\":\"大家好\"}");
        RCChatroomBarrage barrage = new RCChatroomBarrage();
        barrage.setContent(said.getAsJsonObject("data").toString());
        barrage.setUserId("1");
        barrage.setUserName("王建国");
        RongCoreClient.forUser("1").sendMessage(Conversation.ConversationType.CHATROOM, "800001", barrage, null, null, null);
        idleUntil(() -> screenText(room).contains("王建国：大家好"));

        // The viewer chats; the server masks the sensitive word and the host gets the line.
        click(room.findViewById(R.id.ll_comment));
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) findIn(input, "聊聊吧...")).setText("可以加微信吗");
        click(findIn(input, "发送"));
        idleUntil(() -> hostGot.stream().anyMatch(c -> c instanceof RCChatroomBarrage));
        idleUntil(() -> screenText(room).contains("小周：可以***吗"));
        assertTrue(((RCChatroomBarrage) hostGot.get(1)).getContent().contains("可以***吗"));

        // L6: the pushed product opens its course; the room's list holds the listed products.
        click(room.findViewById(R.id.rl_good));
        assertEquals(CourseDetailsActivity.class.getName(), shadowOf(room).getNextStartedActivity().getComponent().getClassName());
        click(room.findViewById(R.id.iv_shop));
        Dialog goods = ShadowDialog.getLatestDialog();
        String goodsName = AppRunner.server().store().find("goods", 1).get("goods_name").getAsString();
        idleUntil(() -> textOf(goods).contains(goodsName));
        assertTrue(!textOf(goods).contains("发送") && !textOf(goods).contains("下架"));
        click(rowOf(findIn(goods, goodsName)));
        Intent opened = shadowOf(room).getNextStartedActivity();
        assertEquals(GoodDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("800001", opened.getStringExtra("roomId"));
        goods.dismiss();

        // L5: the host's card unfollows, which shows the header's follow button; that follows again.
        click(room.findViewById(R.id.iv_user));
        Dialog card = ShadowDialog.getLatestDialog();
        idleUntil(() -> textOf(card).contains("取消关注"));
        assertTrue(textOf(card).contains("王建国"));
        click(findIn(card, "取消关注"));
        idleUntil(() -> textOf(card).contains("关注\n") && room.findViewById(R.id.tv_atten).getVisibility() == View.VISIBLE);
        assertTrue(AppRunner.server().store().first("follows", f -> f.get("user_id").getAsLong() == 5 && f.get("follow_id").getAsLong() == 1) == null);
        idleUntil(() -> true);
        click(room.findViewById(R.id.tv_atten));
        idleUntil(() -> room.findViewById(R.id.tv_atten).getVisibility() == View.GONE);
        assertTrue(AppRunner.server().store().first("follows", f -> f.get("user_id").getAsLong() == 5 && f.get("follow_id").getAsLong() == 1) != null);
        card.dismiss();

        // L9: the viewer leaves; the room no longer holds the viewer.
        click(room.findViewById(R.id.iv_close));
        click(findIn(ShadowDialog.getLatestDialog(), "确定"));
        idleUntil(room::isFinishing);
        assertTrue(!RongChatRoomClient.isMember("800001", "5"));
    }

    /** L7, L9: the host starts the live, mutes, unmutes and kicks a viewer, then closes the live. */
    @Test
    public void hostStartsModeratesAndCloses() {
        ActivityController<LiveRoomActivity> controller = hostRoom("800101");
        Activity room = controller.get();
        // The room's timer keeps the host's camera picture unmirrored.
        idleUntil(() -> !RCRTCEngine.getInstance().getDefaultVideoStream().isEncoderMirror());
        JsonObject live = AppRunner.server().store().first("live", x -> "800101".equals(x.get("roomid").getAsString()));
        assertEquals(1, live.get("status").getAsInt());
        idleUntil(() -> screenText(room).contains("欢迎新主播"));

        // A viewer (user 6) enters; the host sees two members.
        String viewer = viewerJoins("800101", "13800000003", "6");
        idleUntil(() -> "2".contentEquals(((TextView) room.findViewById(R.id.tv_live_member)).getText()));

        // Member list -> the viewer's card -> mute: the viewer can no longer chat.
        Dialog card = memberCard(room, "康宁大药房");
        click(findIn(card, "禁言"));
        idleUntil(() -> !card.isShowing());
        idleUntil(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("您已被禁言", apiCode(viewer, "api/live/formatsay", "{\"roomid\":\"800101\",\"content\":\"hi\"}", 1));
        Dialog card2 = memberCard(room, "康宁大药房");
        click(findIn(card2, "解除禁言"));
        idleUntil(() -> !card2.isShowing());
        api(viewer, "api/live/formatsay", "{\"roomid\":\"800101\",\"content\":\"hi\"}");

        // Kick: the viewer is put out of the room and may not come back.
        Dialog card3 = memberCard(room, "康宁大药房");
        click(findIn(card3, "踢出"));
        idleUntil(() -> !RongChatRoomClient.isMember("800101", "6"));
        idleUntil(() -> "1".contentEquals(((TextView) room.findViewById(R.id.tv_live_member)).getText()));
        assertEquals("您已被移出该直播间", apiCode(viewer, "api/live/livein", "{\"roomid\":\"800101\"}", 1));

        // L9: the host closes the live; the server marks it ended.
        click(room.findViewById(R.id.iv_close));
        click(findIn(ShadowDialog.getLatestDialog(), "确定"));
        idleUntil(room::isFinishing);
        assertEquals(3, live.get("status").getAsInt());
        // Once the room is gone its timer stops: a new camera stream stays mirrored.
        controller.pause().stop().destroy();
        RCRTCEngine.getInstance().openDefaultVideoStream();
        long closed = System.currentTimeMillis();
        idleUntil(() -> System.currentTimeMillis() - closed > 1200);
        assertTrue(RCRTCEngine.getInstance().getDefaultVideoStream().isEncoderMirror());
        RCRTCEngine.getInstance().closeDefaultVideoStream();
    }

    /** L2: the short videos of followed users, then the recommended ones; a video opens its post. */
    @Test
    public void shortVideoFeed() {
        Activity main = start("13800000002");
        click(main.findViewById(R.id.tv_tab_3));
        click(find(main, "短视频"));
        // User 5 follows only teacher 1, who has posted no video.
        idleUntil(() -> screenText(main).contains("暂无数据"));
        assertTrue(!screenText(main).contains("干粉吸入剂使用演示"));
        click(find(main, "推荐"));
        idleUntil(() -> screenText(main).contains("干粉吸入剂使用演示"));
        click(parentWithId(find(main, "干粉吸入剂使用演示"), R.id.sl_view));
        Intent post = shadowOf(main).getNextStartedActivity();
        assertEquals("com.pridatec.middlepush.activity.home.ForumDetailsActivity", post.getComponent().getClassName());
        assertEquals("5", String.valueOf(post.getExtras().get("id")));
    }

    /** L6, L8: the host pushes a product and lists one, switches to link-mic mode, invites and hangs up. */
    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void hostProductsAndLinkMic() {
        Activity room = hostRoom("800102").get();
        String viewer = viewerJoins("800102", "13800000003", "6");
        List<String> viewerInfo = new ArrayList<>();
        RCLiveEngine.forUser("6").setLiveEventListener(eventsTo(viewerInfo));
        assertEquals(1, api(viewer, "api/live/goodslist", "{\"roomid\":\"800102\"}").getAsJsonObject("data").get("count").getAsInt());

        // The host's list holds the unlisted goods too; pushing the course shows it to everyone.
        click(room.findViewById(R.id.iv_shop));
        Dialog goods = ShadowDialog.getLatestDialog();
        idleUntil(() -> textOf(goods).contains("已下架"));
        String course = AppRunner.server().store().find("courses", 3).get("name").getAsString();
        View courseRow = rowOf(findIn(goods, course));
        click(courseRow.findViewById(R.id.ll_send));
        idleUntil(() -> room.findViewById(R.id.rl_good).getVisibility() == View.VISIBLE);
        assertEquals(course, ((TextView) room.findViewById(R.id.tv_good_title)).getText().toString());
        idleUntil(() -> viewerInfo.stream().anyMatch(e -> e.startsWith("room_push_good") && e.contains(course)));
        idleUntil(() -> textOf(goods).contains("取消发送"));
        // Listing the goods: viewers now see two products.
        click(rowOf(findIn(goods, "已下架")).findViewById(R.id.ll_up));
        idleUntil(() -> !textOf(goods).contains("已下架"));
        assertEquals(2, api(viewer, "api/live/goodslist", "{\"roomid\":\"800102\"}").getAsJsonObject("data").get("count").getAsInt());
        // Tapping the pushed one again takes it back.
        idleUntil(() -> true);
        click(courseRow.findViewById(R.id.ll_send));
        idleUntil(() -> room.findViewById(R.id.rl_good).getVisibility() == View.GONE);
        goods.dismiss();

        // Inviting is refused in the one-to-one mode; the menu switches to link-mic mode.
        click(findIn(memberCard(room, "康宁大药房"), "邀请连麦"));
        idleUntil(() -> "请先切换连麦模式".equals(ShadowToast.getTextOfLatestToast()));
        ShadowDialog.getLatestDialog().dismiss();
        menu(room, "连麦模式");
        idleUntil(() -> RCDataManager.get().getMixType() == 8);
        // The viewer accepts the invitation and takes seat 0; the host hangs up from the menu.
        RCLiveEngine.forUser("6").getLinkManager().setLiveLinkListener(acceptor("6"));
        Dialog card = memberCard(room, "康宁大药房");
        click(findIn(card, "邀请连麦"));
        idleUntil(() -> "用户连线成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("6", SeatManager.get().getSeatByIndex(0).getUserId());
        // While linked the single mode is refused; the guest's card hangs up.
        menu(room, "单人模式");
        idleUntil(() -> "请先挂断连线".equals(ShadowToast.getTextOfLatestToast()));
        click(findIn(memberCard(room, "康宁大药房"), "断开链接"));
        idleUntil(() -> "抱下麦位成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(SeatManager.get().getSeatByIndex(0).getUserId().isEmpty());
        // Linked again, the menu hangs up.
        ShadowToast.reset();
        click(findIn(memberCard(room, "康宁大药房"), "邀请连麦"));
        idleUntil(() -> "6".equals(SeatManager.get().getSeatByIndex(0).getUserId()));
        menu(room, "挂断连线");
        idleUntil(() -> "抱下麦位成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(SeatManager.get().getSeatByIndex(0).getUserId().isEmpty());
    }

    /** L3, L8: a viewer entering by the live's own id is invited on a seat, mutes, hangs up, rejects; the host ends the live. */
    @Test
    public void viewerLinkMicAndLiveEnds() {
        Activity main = start("13800000001");
        String hostToken = token("13900000001");
        api(hostToken, "api/live/livein", "{\"roomid\":\"800001\"}");
        RCLiveEngine host = RCLiveEngine.forUser("1");
        host.begin("800001", null);
        // NoticeMessageAdapter, MainActivity and the banners pass the live's id, not its room number.
        Activity desc = AppRunner.start(new Intent(main, LiveDescActivity.class).putExtra("roomId", "1"));
        idleUntil(() -> screenText(desc).contains("进入直播间"));
        click(find(desc, "进入直播间"));
        Activity room = AppRunner.next(desc);
        idleUntil(() -> RongChatRoomClient.isMember("800001", "4"));

        List<String> hostHeard = new ArrayList<>();
        host.getLinkManager().setLiveLinkListener(new LinkListener() {
            @Override
            public void onLiveVideoInvitationRejected(String userId) {
                hostHeard.add("rejected " + userId);
            }
        });
        host.setCustomerMixType(8, null);
        host.getLinkManager().inviteLiveVideo("4", 1, null);
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && textOf(ShadowDialog.getLatestDialog()).contains("连麦邀请"));
        click(findIn(ShadowDialog.getLatestDialog(), "同意"));
        idleUntil(() -> room.findViewById(R.id.iv_more).getVisibility() == View.VISIBLE);
        assertEquals("4", host.getSeatManager().getSeatByIndex(1).getUserId());
        menu(room, "关闭麦克风");
        idleUntil(() -> !host.getSeatManager().getSeatByIndex(1).isEnableAudio());
        menu(room, "挂断连线");
        idleUntil(() -> host.getSeatManager().getSeatByUserId("4") == null);

        host.getLinkManager().inviteLiveVideo("4", 1, null);
        idleUntil(() -> ShadowDialog.getLatestDialog().isShowing() && textOf(ShadowDialog.getLatestDialog()).contains("连麦邀请"));
        click(findIn(ShadowDialog.getLatestDialog(), "拒绝"));
        idleUntil(() -> hostHeard.contains("rejected 4"));

        // The host ends the live: the viewer's room closes.
        host.leaveRoom(null);
        idleUntil(room::isFinishing);
        assertEquals("直播已结束", ShadowToast.getTextOfLatestToast());
    }

    /** L7 seen by a viewer: kicked out, the room closes and the server refuses a new entry. */
    @Test
    public void viewerKickedOut() {
        Activity main = start("13800000099");
        String userId = RongCoreClient.getInstance().getCurrentUserId();
        String hostToken = token("13900000001");
        api(hostToken, "api/live/livein", "{\"roomid\":\"800001\"}");
        RCLiveEngine host = RCLiveEngine.forUser("1");
        host.begin("800001", null);
        Activity desc = AppRunner.start(new Intent(main, LiveDescActivity.class).putExtra("roomId", "800001"));
        idleUntil(() -> screenText(desc).contains("进入直播间"));
        click(find(desc, "进入直播间"));
        Activity room = AppRunner.next(desc);
        idleUntil(() -> RongChatRoomClient.isMember("800001", userId));

        api(hostToken, "api/live/kickuser", "{\"roomid\":\"800001\",\"userid\":\"" + userId + "\"}");
        host.kickOutRoom(userId, null);
        idleUntil(room::isFinishing);
        assertEquals("您被房主踢出房间", ShadowToast.getTextOfLatestToast());
        // The details screen takes one tap a second.
        long tapped = System.currentTimeMillis();
        idleUntil(() -> System.currentTimeMillis() - tapped > 1100);
        click(find(desc, "进入直播间"));
        idleUntil(() -> "您已被移出该直播间".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** L1, L3: what the details screen offers by the room's status, and refusals of the server. */
    @Test
    public void descOffersByStatus() {
        Activity main = start("13800000001");
        // Not started: the button says so and the server refuses entry.
        Activity notStarted = AppRunner.start(new Intent(main, LiveDescActivity.class).putExtra("roomId", "2"));
        idleUntil(() -> screenText(notStarted).contains("直播未开始"));
        click(find(notStarted, "直播未开始"));
        idleUntil(() -> "直播未开始".equals(ShadowToast.getTextOfLatestToast()));
        // Ended.
        Activity ended = AppRunner.start(new Intent(main, LiveDescActivity.class).putExtra("roomId", "800003"));
        idleUntil(() -> screenText(ended).contains("直播已结束"));
        click(find(ended, "直播已结束"));
        idleUntil(() -> "直播已结束".equals(ShadowToast.getTextOfLatestToast()));
        idleUntil(() -> true);
        assertEquals(null, shadowOf(ended).getNextStartedActivity());
        // No such room.
        AppRunner.start(new Intent(main, LiveDescActivity.class).putExtra("roomId", "999"));
        idleUntil(() -> "直播间不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Every member of this process leaves its room (rooms and members outlive a test here). */
    @Before
    @After
    public void leaveRooms() {
        for (RCLiveEngine e : new RCLiveEngine[]{RCLiveEngine.getInstance(), RCLiveEngine.forUser("1"), RCLiveEngine.forUser("6")}) {
            e.leaveRoom(null);
        }
        idleUntil(() -> true);
        // The rooms hostRoom added leave the server's list again.
        AppRunner.server().store().table("live").removeIf(x -> x.get("roomid").getAsString().startsWith("8001"));
    }

    // ---- helpers ----

    /** Opens the room's bottom menu and taps the item. */
    private static void menu(Activity room, String item) {
        idleUntil(() -> true);
        click(room.findViewById(R.id.iv_more));
        Dialog menu = ShadowDialog.getLatestDialog();
        click(rowOf(findIn(menu, item)));
    }

    /** A member's link listener that accepts every invitation. */
    private static RCLiveLinkListener acceptor(String userId) {
        return new LinkListener() {
            @Override
            public void onLiveVideoInvitationReceived(String inviter, int seatIndex) {
                RCLiveEngine.forUser(userId).getLinkManager().acceptInvitation(inviter, seatIndex, null);
            }
        };
    }

    private static class LinkListener implements RCLiveLinkListener {
        public void onLiveVideoRequestChange() { }
        public void onLiveVideoRequestAccepted() { }
        public void onLiveVideoRequestRejected() { }
        public void onLiveVideoRequestCanceled() { }
        public void onLiveVideoInvitationReceived(String userId, int seatIndex) { }
        public void onLiveVideoInvitationCanceled() { }
        public void onLiveVideoInvitationAccepted(String userId) { }
        public void onLiveVideoInvitationRejected(String userId) { }
    }

    /** A member's event listener that notes the room info updates as "key value". */
    private static RCLiveEventListener eventsTo(List<String> out) {
        return (RCLiveEventListener) java.lang.reflect.Proxy.newProxyInstance(RCLiveEventListener.class.getClassLoader(),
                new Class<?>[]{RCLiveEventListener.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onRoomInfoUpdate")) out.add(args[0] + " " + args[1]);
                    return null;
                });
    }

    /**
     * Adds a not-started room of teacher 3 (13900000003) to the server, logs the teacher in and
     * starts the live from LiveDescActivity (the screen the list opens).
     */
    private static ActivityController<LiveRoomActivity> hostRoom(String roomid) {
        JsonObject live = JsonParser.parseString("{\"id\":" + roomid + ",\"roomid\":\"" + roomid + "\",\"name\":\"新主播直播\","
                + "\"cover\":\"/img/live-1.png\",\"user_id\":3,\"status\":0,\"start_time\":\"2024-07-01 20:00:00\",\"video_url\":\"\","
                + "\"message\":\"欢迎新主播\",\"views\":0,\"goods\":[{\"id\":1,\"model\":\"course\",\"goods_id\":3,\"status\":1},"
                + "{\"id\":2,\"model\":\"goods\",\"goods_id\":1,\"status\":-1}]}").getAsJsonObject();
        AppRunner.server().store().table("live").add(live);
        Activity main = start("13900000003");
        Activity desc = AppRunner.start(new Intent(main, LiveDescActivity.class).putExtra("roomId", roomid));
        idleUntil(() -> screenText(desc).contains("开始直播"));
        click(find(desc, "开始直播"));
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(desc).getNextStartedActivity()) != null);
        ActivityController<LiveRoomActivity> room = Robolectric.buildActivity(LiveRoomActivity.class, next[0]).setup();
        idleUntil(() -> RongChatRoomClient.isMember(roomid, "3"));
        return room;
    }

    /** A second user enters the room: on the server (livein) and in the live room. Gives the token. */
    private static String viewerJoins(String roomid, String phone, String userId) {
        String token = token(phone);
        api(token, "api/live/livein", "{\"roomid\":\"" + roomid + "\"}");
        RCLiveEngine.forUser(userId).joinCDNRoom(roomid, null, null, null);
        idleUntil(() -> RongChatRoomClient.isMember(roomid, userId));
        return token;
    }

    /** The host opens the member list and the card of the member named. */
    private static Dialog memberCard(Activity room, String name) {
        idleUntil(() -> true);
        click(room.findViewById(R.id.tv_live_member));
        Dialog list = ShadowDialog.getLatestDialog();
        idleUntil(() -> textOf(list).contains(name));
        click(rowOf(findIn(list, name)));
        Dialog card = ShadowDialog.getLatestDialog();
        idleUntil(() -> textOf(card).contains(name));
        return card;
    }

    /** From the launcher to MainActivity: accepts the privacy terms (which starts RongCloud) and logs in. */
    private static Activity start(String phone) {
        Activity main = AppRunner.next(AppRunner.launch());
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof MessageProtectionDialog);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree));
        String userId = AppRunner.login(main, phone).getUser_id();
        idleUntil(() -> userId.equals(RongCoreClient.getInstance().getCurrentUserId()));
        return main;
    }

    private static View parentWithId(View view, int id) {
        View v = view;
        while (v != null && v.getId() != id) v = (View) v.getParent();
        if (v == null) throw new AssertionError("no parent with the id");
        return v;
    }

    /** The shown view of the dialog whose text (or hint) is the given one. */
    private static TextView findIn(Dialog dialog, String text) {
        List<TextView> found = new ArrayList<>();
        visit(dialog.getWindow().getDecorView(), v -> {
            if (v instanceof TextView && (text.contentEquals(((TextView) v).getText())
                    || ((TextView) v).getHint() != null && text.contentEquals(((TextView) v).getHint()))) found.add((TextView) v);
        });
        if (found.isEmpty()) throw new AssertionError("no \"" + text + "\" in " + textOf(dialog));
        return found.get(0);
    }

    /** The texts of the dialog's shown views, one line each. */
    private static String textOf(Dialog dialog) {
        StringBuilder out = new StringBuilder();
        visit(dialog.getWindow().getDecorView(), v -> {
            if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.append(((TextView) v).getText()).append('\n');
        });
        return out.toString();
    }


    /** The row of a RecyclerView that holds the view. */
    private static View rowOf(View view) {
        View v = view;
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** What the member userId receives from now on. */
    private static List<MessageContent> listen(String userId) {
        List<MessageContent> got = new ArrayList<>();
        RongCoreClient.forUser(userId).addReceiveListener(new OnReceiveMessageWrapperListener() {
            @Override
            public void onReceivedMessage(Message message, ReceivedProfile profile) {
                got.add(message.getContent());
            }
        });
        return got;
    }

    /** Logs a second user in on the server (not in the app) and gives the token. */
    private static String token(String phone) {
        String device = "live-test-" + phone;
        try {
            new URL(com.pridatec.middlepush.http.Constant.HTTP_IMAGE_CODE + device).openStream().close();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        String code = AppRunner.server().store().captchaCode(device);
        api(null, "api/index/sendPhoneCode", "{\"phone\":\"" + phone + "\",\"code\":\"" + code + "\",\"device_id\":\"" + device + "\"}");
        String sms = AppRunner.server().store().smsCode(phone);
        JsonObject login = api(null, "api/index/phoneLogin", "{\"phone\":\"" + phone + "\",\"code\":\"" + sms + "\",\"device_id\":\"" + device + "\"}");
        return login.getAsJsonObject("data").get("token").getAsString();
    }

    /** Posts the JSON to the server as the user of the token; gives the answer, which must be code 0. */
    private static JsonObject api(String token, String path, String json) {
        JsonObject answer = post(token, path, json);
        assertEquals(path + ": " + answer, 0, answer.get("code").getAsInt());
        return answer;
    }

    /** Posts the JSON and checks the answer's code; gives its message. */
    private static String apiCode(String token, String path, String json, int code) {
        JsonObject answer = post(token, path, json);
        assertEquals(path + ": " + answer, code, answer.get("code").getAsInt());
        return answer.get("msg").getAsString();
    }

    private static JsonObject post(String token, String path, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(AppRunner.server().baseUrl() + "/" + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            if (token != null) c.setRequestProperty("__token__", token);
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
