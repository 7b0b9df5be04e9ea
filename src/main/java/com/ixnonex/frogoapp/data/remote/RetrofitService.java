/*
 * Declares the app's HTTP API as a Retrofit interface: each annotation gives the verb and a path
 * relative to the base URL of the Retrofit instance that creates it. Parameters fill path
 * segments, query strings, JSON bodies or multipart parts. Each call returns an RxJava Observable
 * that runs the request on subscription, wrapping the payload in BaseResponse or, for paged lists,
 * PaginationResponse.
 */
package com.ixnonex.frogoapp.data.remote;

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
import com.ixnonex.frogoapp.data.models.Settings;
import com.ixnonex.frogoapp.data.models.Subscription;
import com.ixnonex.frogoapp.data.models.User;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface RetrofitService {

    @GET("pages/{id}")
    Observable<BaseResponse<Page>> getPage(@Path("id") String pageId);

    /**
     * Each map key becomes a multipart part name and its RequestBody the part content, so callers
     * build one RequestBody per field; updateProfile uses the same scheme.
     */
    @Multipart
    @POST("register")
    Observable<BaseResponse<User>> register(@PartMap Map<String, RequestBody> data);

    /**
     * The map is serialized as a JSON object body by the configured converter.
     */
    @POST("social")
    Observable<BaseResponse<User>> loginViaSoc(@Body Map<String, String> socialData);

    /**
     * Object values let non-string fields go into the JSON body.
     */
    @POST("login")
    Observable<BaseResponse<User>> login(@Body Map<String, Object> data);

    @Multipart
    @POST("user")
    Observable<BaseResponse<User>> updateProfile(@PartMap Map<String, RequestBody> data);

    @GET("categories")
    Observable<BaseResponse<List<Category>>> getCategories();

    @GET("user/me")
    Observable<BaseResponse<User>> getUserProfile();

    @POST("logout")
    Observable<BaseResponse<Object>> logout(@Body Map<String, String> data);

    @DELETE("user")
    Observable<BaseResponse<Object>> deleteProfile();

    @POST("user/suspend")
    Observable<BaseResponse<User>> suspendProfile();

    @POST("user/unsuspend")
    Observable<BaseResponse<User>> unsuspendProfile();

    /**
     * One of three password endpoints with differing payloads: password/email yields a String,
     * password/check an Integer, and this one an untyped Object.
     */
    @POST("password/reset")
    Observable<BaseResponse<Object>> resetPass(@Body Map<String, String> data);

    @POST("password/email")
    Observable<BaseResponse<String>> resetPassEmail(@Body Map<String, String> data);

    @POST("password/check")
    Observable<BaseResponse<Integer>> resetPassCode(@Body Map<String, String> data);

    @GET("location/dictionary/countries")
    Observable<BaseResponse<List<Country>>> getCountries();

    /**
     * countryId fills the path, so 12 requests location/dictionary/country/12/cities.
     */
    @GET("location/dictionary/country/{id}/cities")
    Observable<BaseResponse<List<City>>> getCities(@Path("id") int countryId);

    /**
     * Paged lists take the page number as a query parameter, for example page=2.
     */
    @GET("user/matches")
    Observable<PaginationResponse<User>> getMatches(@Query("page") int page);

    @GET("user/profile/{id}")
    Observable<PaginationResponse<User>> getMatchProfile(@Path("id") long userId);

    /**
     * Supplies the LikesAndFrogs that User.setLikedAndFroged consumes.
     */
    @GET("user/social")
    Observable<BaseResponse<LikesAndFrogs>> getLikesAndFrogs();

    /**
     * Like and unlike are PATCH calls with the user id in the path and no body.
     */
    @PATCH("like/{id}")
    Observable<BaseResponse<Object>> likeUser(@Path("id") long userId);

    @PATCH("unlike/{id}")
    Observable<BaseResponse<Object>> unlikeUser(@Path("id") long userId);

    /**
     * Unlike unfrogUser, the target goes in a JSON body rather than in the path.
     */
    @POST("user/frog")
    Observable<BaseResponse<Object>> frogUser(@Body JsonObject data);

    @POST("user/unfrog/{id}")
    Observable<BaseResponse<Object>> unfrogUser(@Path("id") long userId);

    @GET("user/frogs")
    Observable<PaginationResponse<User>> getFrogs(@Query("page") int page);

    @GET("user/categories/{id}")
    Observable<BaseResponse<List<FrogCategory>>> getFrogCategories(@Path("id") long userId);

    @GET("likes")
    Observable<PaginationResponse<User>> getLikes(@Query("page") int page);

    @POST("log/add")
    Observable<BaseResponse<Object>> sendLog(@Body Map<String, Object> data);

    /**
     * Without an import the simple name Package would resolve to java.lang.Package, hence the full
     * name.
     */
    @GET("subscriptions/bundles")
    Observable<BaseResponse<List<com.ixnonex.frogoapp.data.models.Package>>> getPackages();

    @GET("subscriptions/categories")
    Observable<BaseResponse<List<Category>>> getPremiumCategories();

    @PATCH("subscriptions/premium/enable")
    Observable<BaseResponse<User>> sendSubscription(@Body Map<String, String> data);

    @PUT("question/set")
    Observable<BaseResponse<AnswerDetailed>> setAnswer(@Body Map<String, Object> data);

    @GET("question/get")
    Observable<BaseResponse<Question>> getQuestions();

    @GET("settings")
    Observable<BaseResponse<Settings>> getSettings();

    @GET("pair/{id}")
    Observable<BaseResponse<LikedWithUser>> likedWithUser(@Path("id") long userId);

    /**
     * Resolves a user id to a chat id, which getChatMessages and sendMessage take in their path.
     */
    @GET("chat/{id}")
    Observable<BaseResponse<Long>> getChatId(@Path("id") long userId);

    @GET("chats")
    Observable<PaginationResponse<Chat>> getChats(@Query("page") int page);

    /**
     * Combines path and query, so chat 5 page 1 requests chats/5?page=1.
     */
    @GET("chats/{id}")
    Observable<PaginationResponse<Message>> getChatMessages(@Path("id") long chatId, @Query("page") int page);

    /**
     * PUT with the chat id in the path and the message fields in a JsonObject body; a Message
     * payload comes back.
     */
    @PUT("chat/message/{id}")
    Observable<BaseResponse<Message>> sendMessage(@Path("id") long chatId, @Body JsonObject data);

    /**
     * The payload is the count as a plain Integer.
     */
    @GET("chats-unread")
    Observable<BaseResponse<Integer>> getUnreadMessagesCount();

    @GET("subscriptions")
    Observable<BaseResponse<List<Subscription>>> getSubscriptions();

    /**
     * Object values allow mixed field types in the JSON body.
     */
    @POST("subscriptions/add")
    Observable<BaseResponse<Object>> sendPurchase(@Body Map<String, Object> data);
}
