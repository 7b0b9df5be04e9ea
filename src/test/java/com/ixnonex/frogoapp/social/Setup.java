package com.ixnonex.frogoapp.social;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixnonex.frogoapp.Constants;
import com.ixnonex.frogoapp.Host;
import com.ixnonex.frogoapp.R;
import com.ixnonex.frogoapp.ui.main.NavMenu;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Helpers of the chat, history and payment tests: fresh users through the API (setup only), the drawer, list rows. */
public final class Setup {

    private Setup() {
    }

    /** Registers a fresh user (password "password1", a unique nickname); returns its user object plus "token" and "email". */
    public static JsonObject register(String name) {
        String email = Host.newEmail(name);
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The nickname is the part of the unique e-mail before '@', so it is unique as well.
        String[] fields = {"email", email, "password", "password1", "name", name, "nickname", email.substring(0, email.indexOf('@')),
                "gender", "1", "birthday", "1990-01-01", "country_id", "1", "city_id", "1"};
        // Fields come in name, value pairs.
        for (int i = 0; i < fields.length; i += 2) form.addFormDataPart(fields[i], fields[i + 1]);
        JsonObject reply = send(null, new Request.Builder().url(Constants.BASE_URL + "register").post(form.build()));
        JsonObject user = reply.getAsJsonObject("result");
        user.addProperty("token", reply.get("token").getAsString());
        user.addProperty("email", email);
        return user;
    }

    /** Asks the server as the given user (JSON body or none); returns the reply's envelope. */
    public static JsonObject call(JsonObject user, String method, String path, String json) {
        return send(user.get("token").getAsString(), new Request.Builder().url(Constants.BASE_URL + path)
                .method(method, json == null ? null : RequestBody.create(MediaType.parse("application/json"), json)));
    }

    private static JsonObject send(String token, Request.Builder request) {
        if (token != null) request.header(Constants.HEADER_TOKEN, Constants.TOKEN_PREFIX + token);
        // try-with-resources closes the response even when parsing fails.
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            JsonObject reply = new JsonParser().parse(response.body().string()).getAsJsonObject();
            // Any status other than 1 fails the setup here, rather than in a later assertion.
            if (reply.get("status").getAsInt() != 1) throw new IllegalStateException("setup failed: " + reply);
            return reply;
        } catch (IOException e) {
            // Wrapped unchecked, so helpers need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    /** Taps the drawer's row for the given screen. */
    public static void open(Activity main, NavMenu menu) {
        ListView menuList = (ListView) main.findViewById(R.id.lvMenu);
        // Header views come before the menu rows, so they shift the position.
        menuList.performItemClick(null, menu.ordinal() + menuList.getHeaderViewsCount(), 0);
        Host.idle();
    }

    /** The row of the list that shows the given text, scrolled to as a user does; null when none does. */
    public static View row(RecyclerView list, String text) {
        // Visible rows are checked first. Then each position is scrolled to and laid out until the
        // text shows. Null if it never does.
        View row = shown(list, text);
        for (int i = 0; row == null && list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            Host.idle();
            row = shown(list, text);
        }
        return row;
    }

    private static View shown(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (has(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        return null;
    }

    /** Whether the view or one inside it shows the given text. */
    public static boolean has(View view, String text) {
        // Only the whole text matches, not a part of it.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (has(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
