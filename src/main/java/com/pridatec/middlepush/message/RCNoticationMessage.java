/*
 * Defines a custom IM message tagged MC:NOTICE with three string fields: type, value and content.
 * The byte[] constructor parses them from UTF-8 JSON, and encode writes them back as UTF-8 JSON
 * bytes. Parcel support goes through writeToParcel, readFromParcel and the protected Parcel
 * constructor, which all use the order type, value, content and must stay in step.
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

@MessageTag(value = "MC:NOTICE")
public class RCNoticationMessage extends MessageContent {
    /**
     * 日志tag
     */
    private static final String TAG = "MC:NOTICE";

    private String type;
    private String value;
    private String content;


    public RCNoticationMessage(byte[] data) {
        super(data);
        // A key that is absent leaves its field null. If the bytes are not valid JSON, all three
        // fields stay null and the error is only logged.
        String jsonStr = new String(data, StandardCharsets.UTF_8);
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("value")) {
                value = jsonObject.getString("value");
            }
            if (jsonObject.has("type")) {
                type = jsonObject.getString("type");
            }
            if (jsonObject.has("content")) {
                content = jsonObject.getString("content");
            }
        } catch (JSONException e) {
            RLog.e(TAG, "JSONException " + e.getMessage());
        }
    }


    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Null or empty fields are left out. After encode and the byte[] constructor they come
            // back as null, not as empty strings.
            if (!TextUtils.isEmpty(value)) {
                jsonObject.put("value", value);
            }
            if (!TextUtils.isEmpty(type)) {
                jsonObject.put("type", type);
            }
            if (!TextUtils.isEmpty(content)) {
                jsonObject.put("content", content);
            }
            return jsonObject.toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            Log.e(TAG, "JSONException " + e.getMessage());
            // A JSON failure while building yields null instead of a payload.
            return null;
        }
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * 写出这些字段
     *
     * @param dest 外部的Parcel
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(value);
        dest.writeString(content);
    }

    public void readFromParcel(Parcel source) {
        type = source.readString();
        value = source.readString();
        content = source.readString();
    }

    /**
     * Leaves all three fields null until the setters or readFromParcel fill them.
     */
    public RCNoticationMessage() {
    }


    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Rebuilds messages through the protected Parcel constructor. newArray only allocates an array
     * of nulls of the given size.
     */
    public static final Creator<RCNoticationMessage> CREATOR = new Creator<RCNoticationMessage>() {

        @Override
        public RCNoticationMessage createFromParcel(Parcel source) {
            return new RCNoticationMessage(source);
        }

        @Override
        public RCNoticationMessage[] newArray(int size) {
            return new RCNoticationMessage[size];
        }
    };

    protected RCNoticationMessage(Parcel in) {
        type = in.readString();
        value = in.readString();
        content = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
