/*
 * Holds a chat message parsed from JSON and passes it between Android components as a Parcelable,
 * with Gson helpers to turn it into and from a JSON string. Sent and read states are timestamp
 * strings: a null or empty value means not yet sent or not yet viewed. A message built with the
 * three-argument constructor takes its creation time from DateUtils.currentUtc() and keeps id 0
 * until something else sets it.
 */
package com.ixnonex.frogoapp.data.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ixnonex.frogoapp.utils.DateUtils;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Message implements Parcelable {

    @Expose
    public long id;
    @Expose
    @SerializedName("user_id")
    public long userId;
    @Expose
    @SerializedName("chat_id")
    public long chatId;
    @Expose
    public String message;
    @Expose
    @SerializedName("created_at")
    public String createdAt;
    @Expose
    @SerializedName("updated_at")
    public String sentAt;
    @Expose
    @SerializedName("read")
    public String viewAt;

    public Message() {
    }

    public Message(long userId, long chatId, String message) {
        this.userId = userId;
        this.chatId = chatId;
        this.message = message;
        this.createdAt = DateUtils.currentUtc();
    }

    protected Message(Parcel in) {
        id = in.readLong();
        userId = in.readLong();
        chatId = in.readLong();
        message = in.readString();
        createdAt = in.readString();
        sentAt = in.readString();
        viewAt = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(userId);
        dest.writeLong(chatId);
        dest.writeString(message);
        dest.writeString(createdAt);
        dest.writeString(sentAt);
        dest.writeString(viewAt);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel in) {
            return new Message(in);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };

    public static String toJson(Message message) {
        // A plain Gson ignores @Expose, so every field is included.
        return new Gson().toJson(message);
    }

    public static Message fromJson(String json) {
        return new Gson().fromJson(json, Message.class);
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof Message)) {
            return false;
        }

        Message msg = (Message) o;
        // Compares only user, chat, text and creation time; id and the sent and read times are
        // ignored, so copies that differ only in those are equal. hashCode XORs the same four
        // fields to stay consistent with this.
        return this.userId == msg.userId
                && this.chatId == msg.chatId
                && this.message.equals(msg.message)
                && this.createdAt.equals(msg.createdAt);
    }

    @Override
    public int hashCode() {
        return Long.valueOf(userId).hashCode() ^ Long.valueOf(chatId).hashCode() ^ message.hashCode() ^ createdAt.hashCode();
    }

    public boolean isSent() {
        return !TextUtils.isEmpty(sentAt);
    }

    public boolean isViewed() {
        return !TextUtils.isEmpty(viewAt);
    }

    public void setViewed() {
        viewAt = DateUtils.currentUtc();
    }

}
