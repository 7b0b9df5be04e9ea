/*
 * Loads a paged list of matches for a MatchesView. A reload requests settings and the user's likes
 * and frogs together, saves the settings, sends minMatchToLike to the view and then requests page
 * 1. A later call requests the stored next page, and every fetched user is marked against the
 * likesAndFrogs kept from the last reload. likeUser sends a like or unlike depending on the user's
 * current flag and flips that flag once the call succeeds.
 */
package com.ixnonex.frogoapp.ui.matches;

import com.ixnonex.frogoapp.data.models.BaseResponse;
import com.ixnonex.frogoapp.data.models.LikesAndFrogs;
import com.ixnonex.frogoapp.data.models.PaginationResponse;
import com.ixnonex.frogoapp.data.models.Settings;
import com.ixnonex.frogoapp.data.models.User;
import com.ixnonex.frogoapp.ui.frog.FrogPresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func2;

public class MatchesPresenter extends FrogPresenter<MatchesView> {

    /**
     * Replaced on every reload and applied to each user of each later page until the next reload.
     */
    private LikesAndFrogs likesAndFrogs;
    /**
     * Next page to request; it starts at 1 and becomes -1 when the server returns no data.
     */
    private int page = 1;

    @Inject
    public MatchesPresenter() {
    }

    public void loadMatches(boolean reload) {
        if (reload) {
            page = 1;
            // zip waits for both responses. Both are checked before their results are used, and
            // the settings are saved before the view callback, so getCategoriesToShow reads the
            // new value.
            subscribeZip(true,
                    Observable.zip(
                            dataManager.getSettings(),
                            dataManager.getLikesAndFrogs(),
                            new Func2<BaseResponse<Settings>, BaseResponse<LikesAndFrogs>, Integer>() {
                                @Override
                                public Integer call(BaseResponse<Settings> settingsResponse, BaseResponse<LikesAndFrogs> likesAndFrogsResponse) {
                                    checkResponse(settingsResponse);
                                    checkResponse(likesAndFrogsResponse);
                                    likesAndFrogs = likesAndFrogsResponse.result;
                                    dataManager.saveSettings(settingsResponse.result);
                                    return settingsResponse.result.minMatchToLike;
                                }
                            }
                    ),
                    new Action1<Integer>() {
                        @Override
                        public void call(Integer minMatchToLike) {
                            getView().setMinMatchToLike(minMatchToLike);
                            getMatches(true);
                        }
                    }
            );
        } else {
            // page is -1 once the last page has been loaded
            if (page != -1) {
                // Pages after the first do not refetch settings or likes.
                getMatches(false);
            }
        }
    }

    private void getMatches(final boolean reload) {
        subscribe(reload,
                dataManager.getMatches(page),
                new Action1<PaginationResponse.PaginationData<User>>() {
                    @Override
                    public void call(PaginationResponse.PaginationData<User> userPaginationData) {
                        if (reload) {
                            // The premium state is refreshed only on a reload, not on each page.
                            getView().showPremiumAccount(dataManager.getUser().isPremium());
                        }
                        if (userPaginationData != null) {
                            // The server's next page is stored: after page 1 with next page 2, the
                            // following scroll requests page 2.
                            page = userPaginationData.getNextPage();
                            List<User> users = userPaginationData.getList();
                            for (User user : users) {
                                user.setLikedAndFroged(likesAndFrogs);
                            }
                            getView().showMatches(userPaginationData.getList(), reload);
                        } else {
                            // Null data marks the list as finished and sends an empty list, which
                            // on a reload clears the shown matches.
                            page = -1;
                            getView().showMatches(new ArrayList<User>(), reload);
                        }
                    }
                }
        );
    }

    public void likeUser(final User user) {
        subscribe(false,
                user.isLiked ? dataManager.unlikeUser(user.id) : dataManager.likeUser(user.id),
                new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        user.isLiked = !user.isLiked;
                        getView().updateMatches();
                    }
                }
        );
    }

    public int getCategoriesToShow() {
        int result = 0;
        try {
            // Returns 0 instead of failing when no settings have been stored yet.
            result = dataManager.getSettingsFromPrefs().matchCategotiesCountToShow;
        } catch (NullPointerException e) {
        }
        return result;
    }
}
