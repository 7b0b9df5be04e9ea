/*
 * Bundles three paginated replies, for frogs, likes and chats, and exposes each one's next page
 * number and item list. Each getter delegates to PaginationResponse, so a reply with no result
 * yields page -1 and an empty list.
 */
package com.ixnonex.frogoapp.data.models;

import java.util.List;

public class History {

    private PaginationResponse<User> frogs;
    private PaginationResponse<User> likes;
    private PaginationResponse<Chat> chats;

    public History(PaginationResponse<User> frogs, PaginationResponse<User> likes, PaginationResponse<Chat> chats) {
        this.frogs = frogs;
        this.likes = likes;
        this.chats = chats;
    }

    public int getFrogsNextPage() {
        return frogs.getNextPage();
    }

    public int getLikesNextPage() {
        return likes.getNextPage();
    }

    public int getChatsNextPage() {
        return chats.getNextPage();
    }

    public List<User> getFrogsList() {
        return frogs.getList();
    }

    public List<User> getLikesList() {
        return likes.getList();
    }

    public List<Chat> getChatsList() {
        return chats.getList();
    }

}
