/*
 * Loads the match profile, the liked-with-user flag and the likes-and-frogs data in one zipped
 * request. It merges them into a single User, keeps it for later reads through getUser and hands
 * it to the view.
 */
package com.ixnonex.frogoapp.ui.profile;

import com.ixnonex.frogoapp.data.models.BaseResponse;
import com.ixnonex.frogoapp.data.models.LikedWithUser;
import com.ixnonex.frogoapp.data.models.LikesAndFrogs;
import com.ixnonex.frogoapp.data.models.PaginationResponse;
import com.ixnonex.frogoapp.data.models.User;
import com.ixnonex.frogoapp.ui.frog.FrogPresenter;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func3;

public class ProfileDetailsPresenter extends FrogPresenter<ProfileDetailsView> {

    private User user;

    @Inject
    public ProfileDetailsPresenter() {
    }

    public void loadProfile(long userId) {
        // Observable.zip waits for one item from each of the three sources and combines them; each
        // response passes through checkResponse before its result is read.
        subscribeZip(true, Observable.zip(dataManager.getMatchProfile(userId), dataManager.likedWithUser(userId), dataManager.getLikesAndFrogs(), new Func3<PaginationResponse<User>, BaseResponse<LikedWithUser>, BaseResponse<LikesAndFrogs>, User>() {
            @Override
            public User call(PaginationResponse<User> profileResponse, BaseResponse<LikedWithUser> likedWithUserResponse, BaseResponse<LikesAndFrogs> likesAndFrogsResponse) {
                checkResponse(profileResponse);
                checkResponse(likedWithUserResponse);
                checkResponse(likesAndFrogsResponse);

                // The profile list must hold at least one user, since get(0) on an empty list
                // throws; the chat flag is taken directly from the liked value.
                User user = profileResponse.getList().get(0);
                user.isChatEnabled = likedWithUserResponse.result.liked;
                user.setLikedAndFroged(likesAndFrogsResponse.result);
                return user;
            }
        }), new Action1<User>() {
            @Override
            public void call(User result) {
                // The user is stored before the view is updated, so getUser returns the loaded
                // user as soon as showProfile runs.
                user = result;
                getView().showProfile(result);
            }
        });
    }

    public User getUser() {
        return user;
    }

    // read from the settings cached in preferences
    public int getCategoriesToShow() {
        return dataManager.getSettingsFromPrefs().matchCategotiesCountToShow;
    }
}
