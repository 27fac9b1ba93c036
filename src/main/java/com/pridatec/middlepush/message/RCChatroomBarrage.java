/*
 * RongCloud message content for barrage lines, registered under the tag MC:BARRAGE. It travels two
 * ways: encode() writes the three String fields as UTF-8 JSON and the byte[] constructor reads
 * them back, while writeToParcel and the Parcel constructor carry the same fields across Android
 * parcels in a fixed order. Empty fields are left out of the JSON and come back as null.
 */
package com.pridatec.middlepush.message;

import android.os.Parcel;
import android.text.TextUtils;
import android.util.Log;

import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A chat-room barrage line: the server-formatted chat (ChatResultBean JSON) and who sent it.
 */
@MessageTag(value = "MC:BARRAGE")
public class RCChatroomBarrage extends MessageContent {
    private static final String TAG = "MC:BARRAGE";

    private String content;
    private String userId;
    private String userName;

    public RCChatroomBarrage() {
    }

    /**
     * Rebuilds the message from the JSON that encode() wrote; a missing key leaves its field null.
     */
    public RCChatroomBarrage(byte[] data) {
        // If the bytes are not a JSON object, the error is only logged and every field stays null.
        super(data);
        String jsonStr = new String(data, StandardCharsets.UTF_8);
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("content")) {
                // getString turns a non-string value, such as a number, into its text.
                content = jsonObject.getString("content");
            }
            if (jsonObject.has("userId")) {
                userId = jsonObject.getString("userId");
            }
            if (jsonObject.has("userName")) {
                userName = jsonObject.getString("userName");
            }
        } catch (JSONException e) {
            RLog.e(TAG, "JSONException " + e.getMessage());
        }
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            // TextUtils.isEmpty is true for both null and "", so an empty field is not sent and
            // decodes as null rather than "".
            if (!TextUtils.isEmpty(content)) {
                jsonObject.put("content", content);
            }
            if (!TextUtils.isEmpty(userId)) {
                jsonObject.put("userId", userId);
            }
            if (!TextUtils.isEmpty(userName)) {
                jsonObject.put("userName", userName);
            }
            // UTF-8 on both sides, matching the byte[] constructor, so non-ASCII names and text
            // survive the round trip.
            return jsonObject.toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            Log.e(TAG, "JSONException " + e.getMessage());
            return null;
        }
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads them.
        dest.writeString(content);
        dest.writeString(userId);
        dest.writeString(userName);
    }

    public static final Creator<RCChatroomBarrage> CREATOR = new Creator<RCChatroomBarrage>() {

        @Override
        public RCChatroomBarrage createFromParcel(Parcel source) {
            return new RCChatroomBarrage(source);
        }

        @Override
        public RCChatroomBarrage[] newArray(int size) {
            return new RCChatroomBarrage[size];
        }
    };

    /**
     * Reads content, userId and userName in the order writeToParcel wrote them; a field written as
     * null reads back as null.
     */
    protected RCChatroomBarrage(Parcel in) {
        content = in.readString();
        userId = in.readString();
        userName = in.readString();
    }

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors, so 0.
        return 0;
    }
}
