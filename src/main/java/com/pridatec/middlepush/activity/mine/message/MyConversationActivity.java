/*
 * Opens one IM conversation named by the Intent extras, loads its latest history once, then
 * appends live messages and the user's own sent texts to a single in-memory list that a
 * RecyclerView draws. initView reads the extras and builds the adapter, setListener attaches that
 * adapter and registers the receive listener, setOthers checks the target id and starts the
 * history load, and onDestroy removes the listener. History, incoming and sent messages all land
 * in adapter.data on the main thread. Each new sender id triggers one nickname request, whose
 * reply fills names and redraws the list.
 */
package com.pridatec.middlepush.activity.mine.message;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pridatec.middlepush.R;
import com.pridatec.middlepush.app.App;
import com.pridatec.middlepush.base.BaseActivity;
import com.pridatec.middlepush.bean.BaseModel;
import com.pridatec.middlepush.bean.UserBean;
import com.pridatec.middlepush.http.RequestBodyUtil;
import com.pridatec.middlepush.http.RtRxOkHttp;

import io.reactivex.Observable;
import io.rong.imlib.IRongCoreCallback;
import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.RongCoreClient;
import io.rong.imlib.listener.OnReceiveMessageWrapperListener;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.ReceivedProfile;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The RongCloud conversation screen (registered in App for RouteUtils), used for the offline-course
 * group chats that MessageMainActivity lists. Extras: "ConversationType" (the type's name in lower
 * case), "targetId" and "groupName". Shows the latest history, adds messages of this conversation
 * as they arrive and sends text messages. Senders' nicknames come from api/common/getUserInfo.
 */
public class MyConversationActivity extends BaseActivity {

    /**
     * How many history messages are shown on opening.
     */
    private static final int HISTORY_COUNT = 50;

    /**
     * Looked up in initView and null before it, so setListener must run after initView.
     */
    RecyclerView recyMessage;
    EditText etInput;
    TextView tvSend;

    /**
     * Type and target id decide both which incoming messages isThisConversation accepts and where
     * sendText sends.
     */
    Conversation.ConversationType conversationType;
    String targetId;
    /**
     * The logged-in user's id; a message with this sender is drawn on the right, gets the fixed
     * own label from senderName and is never looked up by askName.
     */
    String myId;
    ConversationAdapter adapter;
    /**
     * Nicknames by user id; a user id is asked for once.
     */
    Map<String, String> names = new HashMap<>();

    /**
     * Kept in a field so onDestroy removes the same instance that setListener added.
     */
    private final OnReceiveMessageWrapperListener receiveListener = new OnReceiveMessageWrapperListener() {
        @Override
        public void onReceivedMessage(Message message, ReceivedProfile profile) {
            // Listeners may be called off the main thread; only this conversation's messages show.
            runOnUiThread(() -> {
                // isThisConversation also rejects null, so a null message never reaches
                // addMessage.
                if (isThisConversation(message)) addMessage(message);
            });
        }
    };

    @Override
    public void initView() {
        setContentView(R.layout.activity_my_conversation);
        // parseType falls back to GROUP, so conversationType is never null even without the extra.
        conversationType = parseType(getIntent().getStringExtra("ConversationType"));
        // May be null; setOthers then closes the screen before any history is asked for.
        targetId = getIntent().getStringExtra("targetId");
        String groupName = getIntent().getStringExtra("groupName");
        myId = App.getInstance().getUserId_2();
        recyMessage = findViewById(R.id.recy_conversation);
        etInput = findViewById(R.id.et_conversation_input);
        tvSend = findViewById(R.id.tv_conversation_send);
        ((TextView) findViewById(R.id.tv_title)).setText(TextUtils.isEmpty(groupName) ? "群聊" : groupName);
        // Created here but attached to the list only in setListener.
        adapter = new ConversationAdapter();
    }

    /**
     * The type travels as its name; an unknown or missing name means a group, which is what the
     * app opens.
     */
    private Conversation.ConversationType parseType(String name) {
        // The match ignores case, so any casing of a type's name selects that type; a name
        // matching none falls through to GROUP.
        if (!TextUtils.isEmpty(name)) {
            for (Conversation.ConversationType type : Conversation.ConversationType.values()) {
                if (name.equalsIgnoreCase(type.getName())) return type;
            }
        }
        return Conversation.ConversationType.GROUP;
    }

    @Override
    public void setListener() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Stacking from the end keeps a short list at the bottom, next to the input.
        layoutManager.setStackFromEnd(true);
        recyMessage.setLayoutManager(layoutManager);
        recyMessage.setAdapter(adapter);
        tvSend.setOnClickListener(v -> sendText());
        // Added once per screen; from here on, messages for this conversation can reach addMessage
        // even before the history arrives.
        RongCoreClient.addOnReceiveMessageListener(receiveListener);
    }

    @Override
    public void setOthers() {
        // Without a target id neither history nor sending can work, so the screen closes with a
        // toast.
        if (TextUtils.isEmpty(targetId)) {
            toastMsg("会话不存在");
            finish();
            return;
        }
        getHistory();
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy so that no later message reaches this activity's views.
        RongCoreClient.removeOnReceiveMessageListener(receiveListener);
        super.onDestroy();
    }

    /**
     * The latest messages, which the IM library gives newest first.
     */
    private void getHistory() {
        // At most HISTORY_COUNT (50) messages come back.
        RongCoreClient.getInstance().getHistoryMessages(conversationType, targetId, -1, HISTORY_COUNT,
                new IRongCoreCallback.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        // A null or empty result changes nothing and shows no toast; messages
                        // already received stay.
                        if (messages == null || messages.isEmpty()) return;
                        // Copied before reversing, so the list the callback received is left
                        // unchanged; reversing turns newest-first into oldest-first, for example
                        // [m3, m2, m1] becomes [m1, m2, m3], so the newest ends at the bottom.
                        List<Message> list = new ArrayList<>(messages);
                        Collections.reverse(list);
                        runOnUiThread(() -> {
                            // Messages that arrived while history loaded stay after it.
                            adapter.data.addAll(0, list);
                            // A full redraw, since every existing row moves down by the history's
                            // size.
                            adapter.notifyDataSetChanged();
                            // Repeated senders cost nothing, because askName skips ids already in
                            // names.
                            for (Message message : list) askName(message.getSenderUserId());
                            scrollToEnd();
                        });
                    }

                    @Override
                    public void onError(IRongCoreEnum.CoreErrorCode e) {
                        runOnUiThread(() -> toastMsg("历史消息加载失败"));
                    }
                });
    }

    /**
     * Sends only when the trimmed input is non-empty; the trimmed text is what is sent.
     */
    private void sendText() {
        String text = etInput.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            toastMsg("请输入内容");
            return;
        }
        // Disabled while the send is in flight so a double tap cannot send twice; onSuccess and
        // onError both enable it again.
        tvSend.setEnabled(false);
        RongCoreClient.getInstance().sendMessage(conversationType, targetId, TextMessage.obtain(text), null, null,
                new IRongCoreCallback.ISendMessageCallback() {
                    // Nothing is shown before the send completes; the message is added only in
                    // onSuccess.
                    @Override
                    public void onAttached(Message message) {
                    }

                    @Override
                    public void onSuccess(Message message) {
                        runOnUiThread(() -> {
                            tvSend.setEnabled(true);
                            // Cleared only on success, so after a failure the text stays in the
                            // box for another try.
                            etInput.setText("");
                            addMessage(message);
                        });
                    }

                    @Override
                    public void onError(Message message, IRongCoreEnum.CoreErrorCode coreErrorCode) {
                        runOnUiThread(() -> {
                            tvSend.setEnabled(true);
                            toastMsg("发送失败");
                        });
                    }
                });
    }

    /**
     * Type and target id must both match; a null targetId matches nothing.
     */
    private boolean isThisConversation(Message message) {
        return message != null && message.getConversationType() == conversationType
                && targetId != null && targetId.equals(message.getTargetId());
    }

    /**
     * Appends at the end and notifies only that row; with 12 rows the new one is position 12. Then
     * it asks for the sender's name and scrolls down.
     */
    private void addMessage(Message message) {
        adapter.data.add(message);
        adapter.notifyItemInserted(adapter.data.size() - 1);
        askName(message.getSenderUserId());
        scrollToEnd();
    }

    private void scrollToEnd() {
        // Guarded so that -1 is never passed when the list is empty.
        if (adapter.getItemCount() > 0)
            recyMessage.scrollToPosition(adapter.getItemCount() - 1);
    }

    /**
     * Asks the server for a sender's nickname the first time the id is seen; the list is redrawn
     * when it arrives.
     */
    private void askName(String userId) {
        // Skips empty ids, the own id and ids already in names, whether they are answered or still
        // pending.
        if (TextUtils.isEmpty(userId) || userId.equals(myId) || names.containsKey(userId)) return;
        // The null entry marks the id as asked before the reply arrives, so rows bound meanwhile
        // show the raw id and a second message from the same sender sends no second request.
        names.put(userId, null);
        Map<String, Object> map = new HashMap<>();
        map.put("id", userId);
        Observable<BaseModel<UserBean>> observable = RtRxOkHttp.getApiService().getUserBaseInfo(RequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, (response, isSuccess, requestCode) -> {
            // After a failed call the null entry stays, so the id is not asked again while the
            // screen lives and keeps showing as itself.
            if (!isSuccess) return;
            BaseModel<UserBean> model = (BaseModel<UserBean>) response;
            // A reply with a nonzero code or no data also leaves the id unnamed.
            if (model.code == 0 && model.data != null) {
                names.put(userId, model.data.getNickname());
                // A full redraw, because this sender's rows can be anywhere in the list.
                adapter.notifyDataSetChanged();
            }
        }, 1);
    }

    /**
     * A missing, pending or empty nickname falls back to the id itself; with names {"42" → null},
     * user "42" shows as "42".
     */
    private String senderName(String userId) {
        if (userId != null && userId.equals(myId)) return "我";
        String name = names.get(userId);
        return TextUtils.isEmpty(name) ? userId : name;
    }

    /**
     * One row per message: the sender above the text; own messages on the right. Only text
     * messages have text to show.
     */
    class ConversationAdapter extends RecyclerView.Adapter<ConversationAdapter.Holder> {
        /**
         * The activity adds to this list directly and sends the matching notify call itself; every
         * change happens on the main thread.
         */
        final List<Message> data = new ArrayList<>();

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Rows are built in code, not inflated: a vertical LinearLayout with a small grey name
            // line above a padded text block.
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setOrientation(LinearLayout.VERTICAL);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setPadding(dp(13), dp(6), dp(13), dp(6));
            TextView tvName = new TextView(parent.getContext());
            tvName.setTextSize(12);
            tvName.setTextColor(Color.parseColor("#999999"));
            TextView tvContent = new TextView(parent.getContext());
            tvContent.setTextSize(15);
            tvContent.setTextColor(Color.parseColor("#333333"));
            tvContent.setPadding(dp(10), dp(8), dp(10), dp(8));
            row.addView(tvName, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.addView(tvContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new Holder(row, tvName, tvContent);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            Message message = data.get(position);
            // A null sender counts as someone else; gravity and background are set both ways on
            // every bind, because recycled holders keep the last row's values.
            boolean mine = message.getSenderUserId() != null && message.getSenderUserId().equals(myId);
            ((LinearLayout) holder.itemView).setGravity(mine ? Gravity.END : Gravity.START);
            holder.tvName.setText(senderName(message.getSenderUserId()));
            // Content that is not a TextMessage shows a fixed placeholder instead of text.
            holder.tvContent.setText(message.getContent() instanceof TextMessage
                    ? ((TextMessage) message.getContent()).getContent() : "[暂不支持的消息]");
            holder.tvContent.setBackgroundColor(mine ? Color.parseColor("#D6E6FA") : Color.WHITE);
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        /**
         * Keeps the two TextViews built in onCreateViewHolder so that binding needs no view
         * lookups.
         */
        class Holder extends RecyclerView.ViewHolder {
            TextView tvName;
            TextView tvContent;

            Holder(View itemView, TextView tvName, TextView tvContent) {
                super(itemView);
                this.tvName = tvName;
                this.tvContent = tvContent;
            }
        }
    }
}
