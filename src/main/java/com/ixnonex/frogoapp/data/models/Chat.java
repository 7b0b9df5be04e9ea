/*
 * Holds a chat between two users, as parsed from JSON, with an unread counter for each side.
 * swapUsers reorders chats so that, when the current user appears as member, they move into user
 * and userUnread; setRead then lowers that unread count.
 */
package com.ixnonex.frogoapp.data.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Chat {

    @Expose
    public long id;
    @Expose
    @SerializedName("created_at")
    public String createdAt;
    @Expose
    @SerializedName("updated_at")
    public String updatedAt;
    @Expose
    @SerializedName("last_message")
    public String lastMessage;
    @Expose
    @SerializedName("last_author")
    public long lastAuthor;
    @Expose
    public User user;
    @Expose
    public User member;
    @Expose
    @SerializedName("user_unread")
    public int userUnread;
    @Expose
    @SerializedName("member_unread")
    public int memberUnread;

    /**
     * Mutates the chats in place; the unread counts are swapped together with the users so each
     * count stays with its owner.
     */
    public static void swapUsers(List<Chat> list, long myId) {
        for (Chat chat : list) {
            // Swap members if current user is the member
            if (chat.member.id == myId) {
                User member = chat.user;
                chat.user = chat.member;
                chat.member = member;

                // Swap unread
                int unread = chat.userUnread;
                chat.userUnread = chat.memberUnread;
                chat.memberUnread = unread;
            }
        }
    }

    public void setRead(int baseUnread) {
        int unread = userUnread - baseUnread;
        // Clamps at zero: with userUnread 3 and baseUnread 5, 3 - 5 = -2 becomes 0.
        userUnread = unread >= 0 ? unread : 0;
    }
}
