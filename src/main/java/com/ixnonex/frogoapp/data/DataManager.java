/*
 * Acts as the single gateway between the app and its data sources: local preferences, a chat
 * socket, in-app billing and a REST API. Preference and socket methods delegate straight to the
 * injected PrefsManager and SocketManager. REST calls go through a Retrofit service that the
 * constructor builds once; its OkHttp client stamps every request with the stored server token and
 * the system language. Login, registration, profile and subscription calls save the returned user
 * and token as each response arrives, and logout or deletion clears them, so the token the
 * interceptor reads follows the session. The billing methods do nothing, or return false, until
 * setupIab has created a helper.
 */
package com.ixnonex.frogoapp.data;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.provider.Settings;

import com.ixnonex.data.remote.LoggingInterceptor;
import com.ixnonex.frogoapp.Constants;
import com.ixnonex.frogoapp.IxnonexApp;
import com.ixnonex.frogoapp.R;
import com.ixnonex.frogoapp.data.local.PrefsManager;
import com.ixnonex.frogoapp.data.models.AnswerDetailed;
import com.ixnonex.frogoapp.data.models.BaseResponse;
import com.ixnonex.frogoapp.data.models.Category;
import com.ixnonex.frogoapp.data.models.Chat;
import com.ixnonex.frogoapp.data.models.City;
import com.ixnonex.frogoapp.data.models.Country;
import com.ixnonex.frogoapp.data.models.FrogCategory;
import com.ixnonex.frogoapp.data.models.LikedWithUser;
import com.ixnonex.frogoapp.data.models.LikesAndFrogs;
import com.ixnonex.frogoapp.data.models.Message;
import com.ixnonex.frogoapp.data.models.Page;
import com.ixnonex.frogoapp.data.models.PaginationResponse;
import com.ixnonex.frogoapp.data.models.Question;
import com.ixnonex.frogoapp.data.models.Subscription;
import com.ixnonex.frogoapp.data.models.User;
import com.ixnonex.frogoapp.data.remote.RetrofitService;
import com.ixnonex.frogoapp.data.remote.billing.IabHelper;
import com.ixnonex.frogoapp.data.remote.billing.models.Purchase;
import com.ixnonex.frogoapp.data.remote.socket.SocketManager;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.functions.Action1;

@Singleton
public class DataManager {

    /**
     * Holds the user, server token, push token, keep-logged flag and settings; the request
     * interceptor reads the token from here on every call.
     */
    private PrefsManager prefsManager;
    private SocketManager socketManager;
    private RetrofitService retrofitService;

    /**
     * Stays null until setupIab runs and becomes null again after disposeIap; every billing method
     * checks it first.
     */
    private IabHelper iapHelper;

    /**
     * Builds the Retrofit service straight away, so that service and its interceptors exist for
     * this object's whole life.
     */
    @Inject
    public DataManager(PrefsManager prefsManager, SocketManager socketManager) {
        this.prefsManager = prefsManager;
        this.socketManager = socketManager;

        retrofitService = createRetrofitService();
    }

    /**
     * Leaves all four fields null, so any method that goes through prefsManager, socketManager or
     * retrofitService needs an instance from the injected constructor.
     */
    public DataManager() {
    }

    /**
     * Returns the language code of the JVM default locale, for example "en". The request
     * interceptor reads the system Resources configuration instead, so the two values can differ.
     */
    public String getLocale() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * Reads the platform's ANDROID_ID through the application context, so it needs no Activity.
     */
    public String getDeviceId() {
        return Settings.Secure.getString(IxnonexApp.getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    public void saveUser(User user) {
        prefsManager.saveUser(user);
    }

    public void removeUser() {
        prefsManager.removeUser();
    }

    public User getUser() {
        return prefsManager.getUser();
    }

    public long getUserId() {
        return prefsManager.getUserId();
    }

    public void saveServerToken(String serverToken) {
        prefsManager.saveServerToken(serverToken);
    }

    public void removeServerToken() {
        prefsManager.removeServerToken();
    }

    public String getServerToken() {
        return prefsManager.getServerToken();
    }

    public void saveGcmToken(String gcmToken) {
        prefsManager.saveGcmToken(gcmToken);
    }

    public String getGcmToken() {
        return prefsManager.getGcmToken();
    }

    public void setKeepLogged(boolean keepLogged) {
        prefsManager.setKeepLogged(keepLogged);
    }

    public boolean isKeepLogged() {
        return prefsManager.isKeepLogged();
    }

    public void saveSettings(com.ixnonex.frogoapp.data.models.Settings settings) {
        prefsManager.saveSettings(settings);
    }

    public com.ixnonex.frogoapp.data.models.Settings getSettingsFromPrefs() {
        return prefsManager.getSettings();
    }

    /**
     * Returns the socket manager's event stream for the given chat; the connection is managed by
     * SocketManager, not here.
     */
    public Observable<SocketManager.SocketEvent> connectSocket(long chatId) {
        return socketManager.connectSocket(chatId);
    }

    public void disconnectSocket() {
        socketManager.disconnectSocket();
    }

    public boolean isSocketConnected() {
        return socketManager.isSocketConnected();
    }

    public void emitSocket(String event, Object args) {
        socketManager.emitSocket(event, args);
    }


    /**
     * Creates a new helper on every call and assigns it over any earlier one, using the public key
     * from the string resources. Setup finishes asynchronously and reports through the listener,
     * which should be awaited before querying or purchasing.
     */
    public void setupIab(Activity activity, final IabHelper.OnIabSetupFinishedListener listener) {
        String base64EncodedPublicKey = activity.getString(R.string.purchase_api_key);
        iapHelper = new IabHelper(activity, base64EncodedPublicKey);
        iapHelper.startSetup(listener);
    }

    /**
     * If no helper exists, this and the next two billing calls return without ever calling the
     * listener.
     */
    public void queryIapInventory(IabHelper.QueryInventoryFinishedListener listener) {
        if (iapHelper != null) {
            iapHelper.queryInventoryAsync(listener);
        }
    }

    public void launchIapPurchase(Activity activity, String skuId, String subscriptionItemType,
                                  int requestCode, IabHelper.OnIabPurchaseFinishedListener listener) {
        if (iapHelper != null) {
            iapHelper.launchPurchaseFlow(activity, skuId, subscriptionItemType, requestCode, listener, null);
        }
    }

    public void consumeIapPurchase(Purchase purchase, IabHelper.OnConsumeFinishedListener listener) {
        if (iapHelper != null) {
            iapHelper.consumeAsync(purchase, listener);
        }
    }

    /**
     * Returns true only when a helper exists and the helper's handleActivityResult handled the
     * result. With no helper it returns false.
     */
    public boolean handleIapResult(int requestCode, int resultCode, Intent data) {
        return iapHelper != null && iapHelper.handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * Disposes the helper and clears the field, so later billing calls do nothing and calling this
     * again has no effect.
     */
    public void disposeIap() {
        if (iapHelper != null) {
            iapHelper.dispose();
            iapHelper = null;
        }
    }


    /**
     * Builds the single REST client. Application interceptors run in the order they are added, so
     * the logger runs first and records the request before the second interceptor adds the
     * Authorization and Accept-Language headers.
     */
    private RetrofitService createRetrofitService() {

        // define logger to print req/res
        LoggingInterceptor logging = new LoggingInterceptor();
        // BODY logs full request and response bodies in debug builds, and NONE turns logging off
        // otherwise.
        logging.setLevel(IxnonexApp.IS_DEBUG ? HttpLoggingInterceptor.Level.BODY :
                HttpLoggingInterceptor.Level.NONE);

        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();

        // Connect and read timeouts are each one minute; a slow response fails only after a full
        // minute without data.
        httpClientBuilder.connectTimeout(1, TimeUnit.MINUTES);
        httpClientBuilder.readTimeout(1, TimeUnit.MINUTES);

        httpClientBuilder.addInterceptor(logging);
        httpClientBuilder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // Takes the language of the system configuration, for example "de", rather than
                // the JVM default used by getLocale.
                String acceptLanguage = Resources.getSystem().getConfiguration().locale.getLanguage();
                Request.Builder requestBuilder = chain.request().newBuilder();
                // Reads the token fresh on each request, so a token saved after login is used by
                // the next call without rebuilding the client. header() replaces any Authorization
                // value the request already carried.
                requestBuilder.header(Constants.HEADER_TOKEN, Constants.TOKEN_PREFIX + getServerToken());
                // Falls back to "en" when the configuration gives no language.
                requestBuilder.header(Constants.ACCEPT_LANGUAGE, acceptLanguage != null ? acceptLanguage : "en");

                return chain.proceed(requestBuilder.build());
            }
        });
        // The Gson converter maps JSON to the model types, and the RxJava adapter lets the service
        // methods return Observables.
        Retrofit restAdapter = new Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .client(httpClientBuilder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        return restAdapter.create(RetrofitService.class);
    }

    /**
     * Saves each part only if the response contains it, so a response with a user but no token
     * keeps the token already stored.
     */
    private Action1<BaseResponse<User>> saveAuthDataAction() {
        return new Action1<BaseResponse<User>>() {
            @Override
            public void call(BaseResponse<User> baseResponse) {
                if (baseResponse.result != null) {
                    saveUser(baseResponse.result);
                }
                if (baseResponse.token != null) {
                    saveServerToken(baseResponse.token);
                }
            }
        };
    }

    /**
     * Clears the user and token whatever the response body says; because callers attach it with
     * doOnNext, it runs only when a response is emitted, not on a network error.
     */
    private Action1<BaseResponse<Object>> removeAuthDataAction() {
        return new Action1<BaseResponse<Object>>() {
            @Override
            public void call(BaseResponse<Object> baseResponse) {
                removeUser();
                removeServerToken();
            }
        };
    }


    /**
     * Plain pass-through calls return the service's Observable as is, with nothing cached or
     * stored locally.
     */
    public Observable<BaseResponse<List<Country>>> getCountries() {
        return retrofitService.getCountries();
    }

    public Observable<BaseResponse<List<City>>> getCities(int id) {
        return retrofitService.getCities(id);
    }

    public Observable<BaseResponse<User>> getUserProfile() {
        return retrofitService.getUserProfile();
    }

    public Observable<BaseResponse<com.ixnonex.frogoapp.data.models.Settings>> getSettings() {
        return retrofitService.getSettings();
    }

    public Observable<BaseResponse<List<Category>>> getCategories() {
        return retrofitService.getCategories();
    }

    public Observable<BaseResponse<List<Category>>> getPremiumCategories() {
        return retrofitService.getPremiumCategories();
    }

    public Observable<BaseResponse<List<FrogCategory>>> getFrogCategories(long userId) {
        return retrofitService.getFrogCategories(userId);
    }

    /**
     * Saving happens inside the stream, so the user and token are stored only once something
     * subscribes and a response is emitted; an unsubscribed Observable sends nothing and stores
     * nothing.
     */
    public Observable<BaseResponse<User>> register(Map<String, RequestBody> params) {
        return retrofitService.register(params).doOnNext(saveAuthDataAction());
    }

    public Observable<BaseResponse<User>> loginViaSoc(Map<String, String> params) {
        return retrofitService.loginViaSoc(params).doOnNext(saveAuthDataAction());
    }

    public Observable<BaseResponse<User>> login(Map<String, Object> params) {
        return retrofitService.login(params).doOnNext(saveAuthDataAction());
    }

    /**
     * Local auth data is cleared only after the server answers, so a logout that fails with an
     * error leaves the session stored.
     */
    public Observable<BaseResponse<Object>> logout(Map<String, String> params) {
        return retrofitService.logout(params).doOnNext(removeAuthDataAction());
    }

    public Observable<BaseResponse<String>> resetPassEmail(Map<String, String> params) {
        return retrofitService.resetPassEmail(params);
    }

    public Observable<BaseResponse<Integer>> resetPassCode(Map<String, String> params) {
        return retrofitService.resetPassCode(params);
    }

    public Observable<BaseResponse<Object>> resetPass(Map<String, String> params) {
        return retrofitService.resetPass(params);
    }

    /**
     * The updated user returned by the server replaces the stored one; suspendProfile and
     * unsuspendProfile below work the same way.
     */
    public Observable<BaseResponse<User>> updateProfile(Map<String, RequestBody> params) {
        return retrofitService.updateProfile(params).doOnNext(saveAuthDataAction());
    }

    public Observable<BaseResponse<User>> suspendProfile() {
        return retrofitService.suspendProfile().doOnNext(saveAuthDataAction());
    }

    public Observable<BaseResponse<User>> unsuspendProfile() {
        return retrofitService.unsuspendProfile().doOnNext(saveAuthDataAction());
    }

    /**
     * Clears the stored user and token once the deletion response arrives, just as logout does.
     */
    public Observable<BaseResponse<Object>> deleteProfile() {
        return retrofitService.deleteProfile().doOnNext(removeAuthDataAction());
    }

    public Observable<PaginationResponse<User>> getLikes(int page) {
        return retrofitService.getLikes(page);
    }

    public Observable<PaginationResponse<User>> getFrogs(int page) {
        return retrofitService.getFrogs(page);
    }

    public Observable<BaseResponse<LikesAndFrogs>> getLikesAndFrogs() {
        return retrofitService.getLikesAndFrogs();
    }

    public Observable<BaseResponse<Object>> frogUser(JsonObject params) {
        return retrofitService.frogUser(params);
    }

    public Observable<BaseResponse<Object>> unfrogUser(long userId) {
        return retrofitService.unfrogUser(userId);
    }

    public Observable<BaseResponse<Object>> likeUser(long userId) {
        return retrofitService.likeUser(userId);
    }

    public Observable<BaseResponse<Object>> unlikeUser(long userId) {
        return retrofitService.unlikeUser(userId);
    }

    public Observable<BaseResponse<LikedWithUser>> likedWithUser(long userId) {
        return retrofitService.likedWithUser(userId);
    }

    public Observable<PaginationResponse<User>> getMatches(int page) {
        return retrofitService.getMatches(page);
    }

    public Observable<PaginationResponse<User>> getMatchProfile(long userId) {
        return retrofitService.getMatchProfile(userId);
    }

    public Observable<PaginationResponse<Chat>> getChats(int page) {
        return retrofitService.getChats(page);
    }

    public Observable<BaseResponse<Long>> getChatId(long companionId) {
        return retrofitService.getChatId(companionId);
    }

    public Observable<BaseResponse<Integer>> getUnreadMessagesCount() {
        return retrofitService.getUnreadMessagesCount();
    }

    public Observable<PaginationResponse<Message>> getChatMessages(long chatId, int page) {
        return retrofitService.getChatMessages(chatId, page);
    }

    public Observable<BaseResponse<Message>> sendMessage(long chatId, JsonObject json) {
        return retrofitService.sendMessage(chatId, json);
    }

    public Observable<BaseResponse<Question>> getQuestions() {
        return retrofitService.getQuestions();
    }

    public Observable<BaseResponse<AnswerDetailed>> setAnswer(Map<String, Object> params) {
        return retrofitService.setAnswer(params);
    }

    public Observable<BaseResponse<List<com.ixnonex.frogoapp.data.models.Package>>> getPackages() {
        return retrofitService.getPackages();
    }

    public Observable<BaseResponse<List<Subscription>>> getSubscriptions() {
        return retrofitService.getSubscriptions();
    }

    public Observable<BaseResponse<Object>> sendPurchase(Map<String, Object> params) {
        return retrofitService.sendPurchase(params);
    }

    /**
     * The only billing-related call that stores auth data: the user and any token in the response
     * are saved as they arrive.
     */
    public Observable<BaseResponse<User>> sendSubscription(Map<String, String> params) {
        return retrofitService.sendSubscription(params).doOnNext(saveAuthDataAction());
    }

    public Observable<BaseResponse<Page>> getPage(String id) {
        return retrofitService.getPage(id);
    }

    public Observable<BaseResponse<Object>> sendLog(Map<String, Object> params) {
        return retrofitService.sendLog(params);
    }

}
