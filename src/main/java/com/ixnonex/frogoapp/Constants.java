/*
 * Holds app-wide constants shared by the rest of the code. These include server addresses, date
 * patterns, HTTP header names, intent and bundle keys, activity request codes, server status
 * codes, push action codes and the REST endpoint paths. DataManager combines BASE_URL with the
 * endpoint paths and uses HEADER_TOKEN, TOKEN_PREFIX and ACCEPT_LANGUAGE in its request
 * interceptor. Everything here is a compile-time constant, implicitly public static final, so it
 * gets inlined wherever it is used.
 */
package com.ixnonex.frogoapp;

public interface Constants {

    String HOST = "https://api.service.example";
    String DOMAIN = "https://api.service.example";
    String HOST_PORT = "https://api.service.example";

    String BASE_URL = "https://api.service.example/api/";
    /**
     * The port is appended to the host string, giving one address that includes ":8125".
     */
    String CHAT_SOCKET_URL = "https://chat.service.example" + ":8125";

    String DATE_FORMAT = "MMM d, yyyy";
    String SUBSCRIPTION_DATE_FORMAT = "d MMM yyyy";
    String SHORT_DATE_FORMAT = "MMM d";
    String BIRTHDAY_FORMAT = "yyyy-MM-dd";
    /**
     * "hh" is the 12-hour clock and "a" adds the AM/PM marker, so 14:05 formats as "02:05 PM".
     */
    String TIME_FORMAT = "hh:mm a";
    /**
     * Uses the 24-hour "HH", so this pattern formats and parses 14:05 as "14:05", unlike
     * TIME_FORMAT.
     */
    String SERVER_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    String UTF8 = "UTF-8";

    String HEADER_TOKEN = "Authorization";
    /**
     * Keep the trailing space: DataManager puts the stored token straight after it, so token "abc"
     * becomes "Bearer abc".
     */
    String TOKEN_PREFIX = "Bearer ";
    String ACCEPT_LANGUAGE = "Accept-Language";
    String TEXT_HTML = "text/html";
    String PATH_ID = "id";
    /**
     * A path fragment with a placeholder, meant to be appended to a path and filled from the
     * PATH_ID parameter.
     */
    String PARAM_ID = "/{id}";

    /**
     * GCM_USER_ID holds the same string, so changing one does not change the other.
     */
    String USER_ID = "user_id";
    String USER = "user";

    int DEFAULT_CATEGORIES_COUNT = 3;

    int DELAY_ABOUT = 500;
    int DELAY_SPLASH = 3000;

    /**
     * Request codes run from 10001 to 10008 and must stay distinct, or two activity results could
     * not be told apart.
     */
    int RC_EDIT_PROFILE = 10001;
    int RC_REFINE = 10002;
    int RC_PLAY_SERVICES_RESOLUTION = 10003;
    int RC_FROG = 10004;
    int RC_PAYMENT_CATEGORIES = 10005;
    int RC_PURCHASE = 10006;
    int RC_CHAT_LIST = 10007;
    int RC_HISTORY = 10008;

    String SEPARATOR = ", ";
    String TOOLBAR_TITLE = "toolbar.title";
    String TOOLBAR_TRANSPARENT = "toolbar.transparent";
    String IS_FULLSCREEN_FRAGMENT = "is.fullscreen.fragment";
    String PAGE = "page";
    String CATEGORIES = "categories";
    String CHAT_ID = "chat.id";
    String PACKAGE = "package";
    String JUST_REGUSTERED = "just_registered";
    String MESSAGES_COUNT = "messages.count";
    String LAST_MESSAGE = "last.message";

    // request status
    int STATUS_SUCCESS = 1;
    /**
     * Each status code is a distinct integer from 0 to 8, with 1 meaning success.
     */
    int STATUS_ERROR = 0;
    int STATUS_EXPIRED = 2;
    int STATUS_INVALID = 3;
    int STATUS_NOT_PROVIDED = 4;
    int STATUS_DELETED = 5;
    int STATUS_BLACKLISTED = 6;
    int STATUS_BUSY = 7;
    int STATUS_USER_SUSPENDED = 8;

    // gcm
    String GCM_USER_ID = "user_id";
    String GCM_MESSAGE = "message";
    String GCM_ACTION = "action";
    /**
     * The push action codes run from 1 to 10 without gaps, and each value must stay unique.
     */
    int GCM_ACTION_FROGGED = 1;
    int GCM_ACTION_NEW_MATCHES = 2;
    int GCM_ACTION_ANSWER_MORE = 3;
    int GCM_ACTION_NEW_CHAT_MSG = 4;
    int GCM_ACTION_LIKED = 5;
    int GCM_ACTION_PROMOTION = 6;
    int GCM_ACTION_RECOVERY = 7;
    int GCM_ACTION_ANSWER_X = 8;
    int GCM_ACTION_SETTINGS = 9;
    int GCM_ACTION_SIMPLE = 10;

    /**
     * Two thresholds split a match percentage into three bands: below 25, 25 up to 50, and 50 or
     * more.
     */
    int MATCH_PERCENT_LOW = 25;
    int MATCH_PERCENT_MIDDLE = 50;

    // Server Endpoints
    String POST_REGISTER = "register";
    /**
     * Endpoint paths have no leading slash, so Retrofit resolves them under BASE_URL's "/api/"
     * path; a leading "/" would drop that segment.
     */
    String POST_LOGIN = "login";
    String POST_LOGIN_VIA_SOCIAL = "social";
    String POST_LOGOUT = "logout";
    String POST_SEND_RESET_CODE = "password/email";
    String POST_CHECK_RESET_CODE = "password/check";
    String POST_SET_NEW_PASSWORD = "password/reset";
    String POST_SUSPEND_PROFILE = "user/suspend";
    String POST_UNSUSPEND_PROFILE = "user/unsuspend";
    /**
     * DELETE_PROFILE and POST_UPDATE_PROFILE share the path "user", so nothing in the path itself
     * tells the two requests apart.
     */
    String DELETE_PROFILE = "user";
    String POST_UPDATE_PROFILE = "user";
    String POST_FROG_USER = "user/frog";
    /**
     * Paths with "{id}" need a matching path parameter named "id" (PATH_ID) at the call site,
     * which fills the placeholder.
     */
    String POST_UNFROG_USER = "user/unfrog/{id}";
    String POST_SEND_LOG = "log/add";

    String SEND_TOKEN_SUBSCRIPTION = "subscriptions/premium/enable";
    String PUT_SEND_MESSAGE = "chat/message/{id}";
    String PATCH_LIKE_USER = "like/{id}";
    String PATCH_UNLIKE_USER = "unlike/{id}";

    String GET_PROFILE = "user/me";
    String GET_MATCH_PROFILE = "user/profile/{id}";
    String GET_FROG_CATEGORIES = "user/categories/{id}";
    String GET_MATCHES = "user/matches";
    String GET_LIKES = "likes";
    String GET_LIKES_AND_FROGS = "user/social";
    String GET_FROGS = "user/frogs";
    String GET_LIKED_WITH_USER = "pair/{id}";
    String GET_CHATS = "chats";
    String GET_CHAT_MESSAGES = "chats/{id}";
    String GET_CHAT_ID = "chat/{id}";
    String GET_UNREAD_MESSAGES_COUNT = "chats-unread";
    String GET_QUESTIONS = "question/get";
    String SET_ANSWER = "question/set";
    String GET_COUNTRIES = "location/dictionary/countries";
    String GET_CITIES = "location/dictionary/country/{id}/cities";
    String GET_CATEGORIES = "categories";
    String GET_PREMIUM_CATEGORIES = "subscriptions/categories";
    String GET_SETTINGS = "settings";
    String GET_PACKAGES = "subscriptions/bundles";
    String GET_SUBSCRIPTIONS = "subscriptions";
    String SEND_TOKEN_PURCHASE = "subscriptions/add";
    String GET_PAGE = "pages/{id}";

}
