/*
 * Base for presenters: it holds a view between attachView and detachView, runs Rx observables on
 * the io scheduler, delivers results on the main thread and turns the progress indicator on and
 * off. checkResponse turns server response statuses into private exception types.
 * BaseSubscriber.onError maps each of those types to a view error, a retry, or a jump to
 * AuthActivity. The two static flags are shared by every presenter, so one success or retry
 * affects all of them. attachView must come before subscribe or subscribeZip, because both call
 * getView() at once, and dataManager must be injected before any response or error is handled.
 */
package com.ixnonex.frogoapp.ui.base;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.ixnonex.frogoapp.IxnonexApp;
import com.ixnonex.frogoapp.R;
import com.ixnonex.frogoapp.data.DataManager;
import com.ixnonex.frogoapp.data.models.BaseResponse;
import com.ixnonex.frogoapp.data.remote.gcm.RegistrationIntentService;
import com.ixnonex.frogoapp.ui.auth.AuthActivity;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public abstract class BasePresenter<V extends BaseView> {

    /**
     * Static, so it is shared across all presenters. It is set when an automatic retry starts and
     * cleared on a successful response, a retry tap, a token refresh or a busy-delay retry, which
     * limits automatic retries to one until one of those happens.
     */
    private static boolean alreadyRetried = false;
    /**
     * Static; true only when the last expired-token response carried a non-null new token, and
     * onError retries a TokenExpiredException only then.
     */
    private static boolean tokenUpdated = false;
    private V view;
    /**
     * clear() in detachView unsubscribes every pending request so no callback runs after
     * detaching, and it leaves the composite usable for the next attachView.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the presenter; it
     * schedules the delayed retry after a busy response.
     */
    private Handler handler = new Handler();
    /**
     * Built once, on the first busy error, and reused, so that removeCallbacks can cancel an
     * earlier pending post before a new one is scheduled.
     */
    private Runnable retry;

    /**
     * If a client error message contains this text, the generic server error is shown instead of
     * the message itself.
     */
    private static final String IDENTIFIER = "identifier";
    private static final String USER_ID = "user_id";
    private static final String EXCEPTION_MESSAGE = "exception_message";
    private static final String EXCEPTION_TRACE = "exception_trace";
    private static final String DEVICE_INFO = "device_info";

    /**
     * Filled by BasePresenter_MembersInjector; checkResponse, sendErrorLog and several onError
     * branches read it.
     */
    @Inject public DataManager dataManager;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        // A null view makes onTryAgain skip its resubscribe.
        this.view = null;
        subscriptions.clear();
    }

    private void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    protected V getView() {
        return view;
    }

    /**
     * Sent in the background; its reply is ignored.
     */
    private void sendErrorLog(Throwable throwable) {
        Map<String, Object> params = new HashMap<>();
        // Uses -1 as the user id when no user is stored. The trace is put in as the raw
        // StackTraceElement array, not as text.
        params.put(USER_ID, dataManager.getUser() != null ? dataManager.getUser().id : -1L);
        params.put(EXCEPTION_MESSAGE, throwable.getMessage());
        params.put(EXCEPTION_TRACE, throwable.getStackTrace());
        params.put(DEVICE_INFO, "API version: " + android.os.Build.VERSION.SDK_INT + "; Device: " + android.os.Build.MODEL);
        // Both the reply and any failure go to empty actions, and the subscription is not added to
        // subscriptions, so detachView does not cancel it.
        dataManager.sendLog(params).subscribeOn(Schedulers.io()).subscribe(Actions.empty(), Actions.empty());
    }

    /**
     * The checks run in order and the first match wins; for example, a response that is both a
     * client error and token-expired throws ClientErrorException. In RxJava 1, an exception thrown
     * from onNext is passed to the same subscriber's onError, and that is how these throws reach
     * BaseSubscriber.onError.
     */
    protected <M> void checkResponse(BaseResponse<M> response) {
        if (response.isClientError()) {
            throw new ClientErrorException(response.getErrorMessage());
        } else if (response.isTokenExpired()) {
            // The token is saved even when it is null, but tokenUpdated only becomes true for a
            // non-null token.
            dataManager.saveServerToken(response.token);
            tokenUpdated = response.token != null;
            throw new TokenExpiredException();
        } else if (response.isUserDeleted() || response.isBlacklisted()) {
            //user is deleted
            throw new UserDeletedException();
        } else if (response.isTokenInvalid()) {
            throw new TokenInvalidException();
        } else if (response.isBusy()) {
            throw new SystemBusyException();
        } else if (response.isUserSuspended()) {
            //user suspended
            throw new UserSuspendedException();
        } else if (!response.isSuccess()) {
            // Any other unsuccessful status ends up in onError's last branch, which shows the
            // server error and sends an error log.
            throw new RuntimeException(response.getErrorMessage());
        } else if (response.isSuccess()) {
            //everything is ok
            alreadyRetried = false;
        }
    }

    /**
     * Handles observables of BaseResponse: each response is checked, and only its result is passed
     * to action. The view must be attached when this is called.
     */
    protected <M> void subscribe(final boolean showProgress, final Observable<? extends BaseResponse<M>> observable, final Action1<M> action) {
        getView().setProgress(showProgress);

        Subscription subscription = observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResponse<M>>() {

                    @Override
                    protected void onResult(BaseResponse<M> response) {
                        // Runs before action, so action is called only when the response passed
                        // every check.
                        checkResponse(response);
                        action.call(response.result);
                    }

                    @Override
                    protected void onTryAgain() {
                        // Only the first call after the flag was cleared resubscribes the same
                        // observable with the same action. The new subscription is added to
                        // subscriptions like the first one.
                        if (!alreadyRetried) {
                            alreadyRetried = true;
                            try {
                                // After detachView there is no view, so the retry is dropped.
                                if (getView() != null) {
                                    getView().setProgress(showProgress);
                                    subscribe(showProgress, observable, action);
                                }
                            } catch (Exception e) {
                                // A failure while resubscribing is handled by this subscriber's
                                // own error mapping.
                                onError(e);
                            }
                        }
                    }
                });

        addSubscription(subscription);
    }

    /**
     * Same thread and retry handling as subscribe, but the value goes straight to action without
     * checkResponse, for observables whose items are not BaseResponse.
     */
    protected <T> void subscribeZip(final boolean showProgress, final Observable<T> observable, final Action1<T> action) {
        getView().setProgress(showProgress);

        Subscription subscription = observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<T>() {

                    @Override
                    protected void onResult(T result) {
                        action.call(result);
                    }

                    @Override
                    protected void onTryAgain() {
                        if (!alreadyRetried) {
                            alreadyRetried = true;
                            try {
                                if (getView() != null) {
                                    getView().setProgress(showProgress);
                                    subscribeZip(showProgress, observable, action);
                                }
                            } catch (Exception e) {
                                onError(e);
                            }
                        }
                    }
                });

        addSubscription(subscription);
    }

    /**
     * Shared callbacks for both subscribe methods: onNext hides progress and then calls onResult,
     * and onError picks a handling by the exception type. Subclasses supply onResult and the
     * resubscribe step in onTryAgain.
     */
    private abstract class BaseSubscriber<T> extends Subscriber<T> {

        @Override
        public void onCompleted() {
        }

        @Override
        public void onNext(T t) {
            getView().setProgress(false);
            onResult(t);
        }

        @Override
        public void onError(Throwable e) {
            Log.e("Error From Google pluse",e+"");
            getView().setProgress(false);
            // An IOException shows a connection error. Tapping it clears the retry flag, starts
            // RegistrationIntentService and then retries, so a tap always resubscribes.
            if (e instanceof IOException) {
                //no connection
                getView().showConnectionError(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alreadyRetried = false;
                        Intent intent=new Intent(IxnonexApp.getContext(), RegistrationIntentService.class);
                        IxnonexApp.getContext().startService(intent);
                        onTryAgain();
                    }
                });
            } else if (e instanceof ClientErrorException) {
                // A null message does not match here, so showError receives null.
                if (e.getMessage() != null && e.getMessage().contains(IDENTIFIER)) {
                    //server error
                    getView().showServerError();
                } else {
                    //something go wrong - show error message from server
                    getView().showError(e.getMessage());
                }
            } else if (e instanceof TokenExpiredException) {
                // Without a new token nothing is shown; progress was already hidden above.
                if (tokenUpdated) {
                    //everything is good. just need check token again
                    alreadyRetried = false;
                    onTryAgain();
                }
            } else if (e instanceof TokenInvalidException) {
                //token invalid
                if (!alreadyRetried) {
                    // First failure: the flag is false, so onTryAgain sets it and resubscribes. If
                    // that try also fails, the flag is true, so it is reset and the auth screen
                    // opens.
                    onTryAgain();
                } else {
                    alreadyRetried = false;
                    Intent intent = new Intent(IxnonexApp.getContext(), AuthActivity.class);
                    // NEW_TASK is needed to start an activity from the application context, and
                    // CLEAR_TASK removes the current activities from the task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    IxnonexApp.getContext().startActivity(intent);
                }
            } else if (e instanceof UserDeletedException) {
                //user is deleted
                dataManager.removeUser();
                // The stored user was just removed, so the auth screen starts in a fresh task.
                Intent intent = new Intent(IxnonexApp.getContext(), AuthActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                IxnonexApp.getContext().startActivity(intent);
            } else if (e instanceof SystemBusyException) {
                try {
                    // reconnectDelay is shown in the message and used below as seconds; for
                    // example, 5 gives a 5000 ms post.
                    getView().showBusyError(IxnonexApp.getContext().getResources().getString(R.string.system_busy, dataManager.getSettingsFromPrefs().reconnectDelay));
                    if (retry == null) {
                        retry = new Runnable() {
                            @Override
                            public void run() {
                                alreadyRetried = false;
                                BaseSubscriber.this.onTryAgain();
                            }
                        };
                    }
                    // Cancels any retry still pending, so only one delayed retry is queued.
                    handler.removeCallbacks(retry);
                    handler.postDelayed(retry, dataManager.getSettingsFromPrefs().reconnectDelay * 1000);
                } catch (Exception ignore) {
                }
            } else if (e instanceof UserSuspendedException) {
                //user suspended
                getView().showSuspendedError(IxnonexApp.getContext().getResources().getString(R.string.user_suspended));
            } else {
                //something go wrong - show simple error
                getView().showServerError();
                // Unmatched failures, including unsuccessful responses with no special status, are
                // reported to the server in the background.
                sendErrorLog(e);
            }
        }

        protected abstract void onResult(T result);

        protected abstract void onTryAgain();

    }

    /**
     * These private types carry a response status from checkResponse to onError; they are thrown
     * and caught only inside this class.
     */
    private static class ClientErrorException extends RuntimeException {
        private ClientErrorException(String message) {
            super(message);
        }
    }

    private static class TokenExpiredException extends RuntimeException {
    }

    private static class TokenInvalidException extends RuntimeException {
    }

    private static class UserDeletedException extends RuntimeException {
    }

    private static class SystemBusyException extends RuntimeException {
    }

    private static class UserSuspendedException extends RuntimeException {
    }
}
