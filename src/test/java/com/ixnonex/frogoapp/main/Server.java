package com.ixnonex.frogoapp.main;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixnonex.frogoapp.Constants;
import com.ixnonex.frogoapp.Host;

import java.io.IOException;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Random;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Test setup through the server stand-in's API: fresh users in Munich. Each {@link #me} picks a new
 * age that only the partners registered after it have, so each test sees its own matches only;
 * {@link #cleanup} deletes them all.
 */
final class Server {

    static final int MUNICH = 7, GERMANY = 3;
    /**
     * A random start between 0 and 39 makes separate runs begin at different ages, so their users
     * are less likely to match each other.
     */
    private static final int FIRST = new Random().nextInt(40);
    private static final List<Account> created = new ArrayList<>();
    private static int worlds;
    /**
     * This is shared state. partner() and the preferences in register() read whatever the last
     * me() set, so a partner has to be registered after its me().
     */
    static int age;
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGMwnmkMAAICAQBMZk8dAAAAAElFTkSuQmCC");

    static final class Account {
        long id;
        String email, token, nickname;
    }

    private Server() {
    }

    /** A woman of 30 looking for men of a new age (59..98) in Munich who answered questions 1.. with the given answers. */
    static Account me(String nickname, int... answers) {
        // For example, FIRST = 10 and a third call (worlds = 2) gives 59 + 12 % 40 = 71. The ages
        // run through all 40 values from 59 to 98 before one repeats.
        age = 59 + (FIRST + worlds++) % 40;
        return answered(register(nickname, 2, 30, true), answers);
    }

    /** A man of the last me's age in Munich (with a photo) who answered questions 1.. with the given answers. */
    static Account partner(String nickname, int... answers) {
        return answered(register(nickname, 1, age, false), answers);
    }

    private static Account answered(Account a, int... answers) {
        for (int i = 0; i < answers.length; i++) answer(a, i + 1, answers[i]);
        return a;
    }

    /** Nicknames of at most 5 letters keep the e-mail within the form's 30 characters. */
    static Account register(String nickname, int gender, int years, boolean prefs) {
        Account a = new Account();
        a.nickname = nickname;
        a.email = Host.newEmail(nickname);
        // The birthday lies 20 days past its anniversary, so the server sees exactly `years` as
        // the age, whatever today's date is.
        MultipartBody.Builder b = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("email", a.email).addFormDataPart("password", "password1")
                .addFormDataPart("name", nickname.toUpperCase()).addFormDataPart("surname", "Test")
                .addFormDataPart("nickname", nickname).addFormDataPart("gender", String.valueOf(gender))
                .addFormDataPart("birthday", LocalDate.now(ZoneOffset.UTC).minusYears(years).minusDays(20).toString())
                .addFormDataPart("country_id", "" + GERMANY).addFormDataPart("city_id", "" + MUNICH)
                .addFormDataPart("photo", "p.png", RequestBody.create(MediaType.parse("image/png"), PNG));
        // Only me() users get preferences. Partners register without any, so only the me() side
        // does the matching.
        if (prefs) {
            b.addFormDataPart("preferred_gender", "1").addFormDataPart("preferred_age_from", "" + age)
                    .addFormDataPart("preferred_age_to", "" + age).addFormDataPart("preferred_country_id", "" + GERMANY)
                    .addFormDataPart("preferred_city_id", "" + MUNICH);
        }
        JsonObject reply = send(null, "POST", "register", b.build());
        // The reply must carry "token" and "result.id". If a failed registration leaves either
        // out, this throws here.
        a.token = reply.get("token").getAsString();
        a.id = reply.getAsJsonObject("result").get("id").getAsLong();
        // Every account is recorded here so that cleanup() can delete it.
        created.add(a);
        return a;
    }

    static void answer(Account a, int question, int answer) {
        call(a, "PUT", "question/set", json("question_id", "" + question, "answer", "" + answer));
    }

    static void cleanup() {
        // Each account deletes itself with its own token. call() sends an empty body because the
        // body is null.
        for (Account a : created) call(a, "DELETE", "user", null);
        // Clearing the list keeps a later cleanup() from deleting the same accounts again.
        created.clear();
    }

    /** Signs in through the API and returns the reply's status. */
    static int login(Account a) {
        // The email is wrapped in single quotes because json() parses every value as JSON text.
        // Gson's parser is lenient and accepts single-quoted strings.
        return send(null, "POST", "login", RequestBody.create(MediaType.parse("application/json"),
                json("email", "'" + a.email + "'", "password", "password1").toString())).get("status").getAsInt();
    }

    /** Asks as the given user; the reply's status is not checked. */
    static JsonObject call(Account a, String method, String path, JsonObject body) {
        // OkHttp rejects a body on GET and requires one on POST, PUT and PATCH. So a null body
        // becomes no body for GET and an empty one for every other method.
        return send(a.token, method, path, body == null ? (method.equals("GET") ? null
                : RequestBody.create(null, new byte[0])) : RequestBody.create(MediaType.parse("application/json"), body.toString()));
    }

    static JsonObject json(String... kv) {
        JsonObject o = new JsonObject();
        // Each value is parsed as JSON, so "5" becomes a number and a string needs its own quotes.
        // kv must hold pairs; an odd count throws at kv[i + 1].
        for (int i = 0; i < kv.length; i += 2) o.add(kv[i], new JsonParser().parse(kv[i + 1]));
        return o;
    }

    private static JsonObject send(String token, String method, String path, RequestBody body) {
        Request.Builder r = new Request.Builder().url(Constants.BASE_URL + path).method(method, body);
        // register and login pass no token, so they are sent without the header.
        if (token != null) r.header(Constants.HEADER_TOKEN, Constants.TOKEN_PREFIX + token);
        try (Response response = new OkHttpClient().newCall(r.build()).execute()) {
            // The reply must be a JSON object, otherwise this throws. An IOException is rethrown
            // unchecked so callers need not declare it.
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
