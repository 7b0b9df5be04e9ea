/*
 * Loads the three paged lists of a history screen (frogs, likes and chats) and runs unfrog and
 * unlike requests, handing results to a HistoryView. loadHistory fetches the first page of all
 * three lists together and records the next page for each list. loadFrogs, loadLikes and loadChats
 * then fetch one more page of a single list from that stored page number. loadHistory has to run
 * first, since it is what sets the page counters the per-list loaders read.
 */
package com.ixnonex.frogoapp.ui.history;

import com.ixnonex.frogoapp.data.models.Chat;
import com.ixnonex.frogoapp.data.models.History;
import com.ixnonex.frogoapp.data.models.PaginationResponse;
import com.ixnonex.frogoapp.data.models.User;
import com.ixnonex.frogoapp.ui.base.BasePresenter;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func3;

public class HistoryPresenter extends BasePresenter<HistoryView> {

    /**
     * Next page to request for each list. loadHistory sets these to 1 and each response advances
     * them; a value of -1 stops further loads of that list.
     */
    private int frogsPage;
    private int likesPage;
    private int chatsPage;

    @Inject
    public HistoryPresenter() {
    }

    public void loadHistory() {
        // Resetting to 1 makes every call restart paging, so a refresh drops any earlier page
        // positions.
        frogsPage = 1;
        likesPage = 1;
        chatsPage = 1;
        // zip emits only after all three requests have each produced a response, so the view gets
        // one combined History. If a request fails or checkResponse throws inside the zip
        // function, RxJava delivers an error instead of a History.
        subscribeZip(true, Observable.zip(
                dataManager.getFrogs(frogsPage),
                dataManager.getLikes(likesPage),
                dataManager.getChats(chatsPage),
                new Func3<PaginationResponse<User>, PaginationResponse<User>, PaginationResponse<Chat>, History>() {
                    @Override
                    public History call(PaginationResponse<User> frogsResponse,
                                        PaginationResponse<User> likesResponse,
                                        PaginationResponse<Chat> chatsResponse) {
                        checkResponse(frogsResponse);
                        checkResponse(likesResponse);
                        checkResponse(chatsResponse);
                        return new History(frogsResponse, likesResponse, chatsResponse);
                    }
                }), new Action1<History>() {
            @Override
            public void call(History history) {
                // The next pages from the first responses let later loadX calls carry on from page
                // 2 or whatever page the response reports.
                frogsPage = history.getFrogsNextPage();
                likesPage = history.getLikesNextPage();
                chatsPage = history.getChatsNextPage();
                // Chats go through Chat.swapUsers with the current user id here and in loadChats,
                // so first and later pages reach the view in the same form.
                Chat.swapUsers(history.getChatsList(), dataManager.getUserId());
                getView().showHistory(history);
            }
        });
    }

    public void loadFrogs() {
        // A page of -1 skips the request entirely, so scrolling past the last page sends nothing.
        if (frogsPage == -1) {
            return;
        }
        subscribe(false, dataManager.getFrogs(frogsPage), new Action1<PaginationResponse.PaginationData<User>>() {
            @Override
            public void call(PaginationResponse.PaginationData<User> data) {
                // Example: after loadHistory stored 2, this call requests page 2 and then stores
                // the next page reported by that response.
                frogsPage = data.getNextPage();
                getView().showFrogs(data.getList());
            }
        });
    }

    public void loadLikes() {
        if (likesPage == -1) {
            return;
        }
        subscribe(false, dataManager.getLikes(likesPage), new Action1<PaginationResponse.PaginationData<User>>() {
            @Override
            public void call(PaginationResponse.PaginationData<User> data) {
                likesPage = data.getNextPage();
                getView().showLikes(data.getList());
            }
        });
    }

    public void loadChats() {
        if (chatsPage == -1) {
            return;
        }
        subscribe(false, dataManager.getChats(chatsPage), new Action1<PaginationResponse.PaginationData<Chat>>() {
            @Override
            public void call(PaginationResponse.PaginationData<Chat> data) {
                chatsPage = data.getNextPage();
                Chat.swapUsers(data.getList(), dataManager.getUserId());
                getView().showChats(data.getList());
            }
        });
    }

    public void unfrogUser(long userId) {
        subscribe(false, dataManager.unfrogUser(userId), new Action1<Object>() {
            @Override
            public void call(Object response) {
            }
        });
    }

    /**
     * userId is final because the anonymous callback captures it. The view gets the id back only
     * after the request succeeds, so it can drop the matching row.
     */
    public void unlikeUser(final long userId) {
        subscribe(false, dataManager.unlikeUser(userId), new Action1<Object>() {
            @Override
            public void call(Object response) {
                getView().userUnliked(userId);
            }
        });
    }
}
