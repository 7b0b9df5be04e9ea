// Stands in for the app's REST API (RetrofitService paths under /api/): BaseResponse envelopes computed from the Store.
package com.ixnonex.stub;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.ixnonex.stub.Store.m;

class Api {

    static class Fail extends RuntimeException {
        final int status;
        final String token;

        Fail(int status, String message) {
            this(status, message, null);
        }

        Fail(int status, String message, String token) {
            super(message);
            this.status = status;
            this.token = token;
        }
    }

    private static final Set<String> PUBLIC = new LinkedHashSet<>(Arrays.asList("POST register", "POST login", "POST social",
            "POST password/email", "POST password/check", "POST password/reset", "GET settings", "GET location/dictionary/countries",
            "GET location/dictionary/country/{id}/cities", "GET categories", "GET subscriptions/categories", "GET subscriptions/bundles", "POST log/add"));
    private static final String EMAIL = "^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$";
    private final Store store;

    Api(Store store) {
        this.store = store;
    }

    static Map<String, Object> env(int status, String token, String message, Object result) {
        return m("status", status, "token", token, "message", new ArrayList<>(message == null ? Collections.emptyList() : Arrays.asList(message.split("\n"))), "result", result);
    }

    Object handle(String method, String path, Map<String, String> query, String auth, String type, byte[] body) {
        synchronized (store) {
            try {
                return route(method, path.replaceFirst("^/api/", ""), query, auth, type, body);
            } catch (Fail f) {
                return env(f.status, f.token, f.getMessage(), null);
            } catch (RuntimeException e) {
                e.printStackTrace();
                return env(0, null, "The request is invalid.", null);
            }
        }
    }

    private Object route(String method, String p, Map<String, String> q, String auth, String type, byte[] body) {
        String key = method + " " + p.replaceAll("/\\d+(?=/|$)", "/{id}");
        Matcher num = Pattern.compile("/(\\d+)(?=/|$)").matcher(p);
        long id = num.find() ? Long.parseLong(num.group(1)) : 0;
        int page = q.containsKey("page") ? Math.max(1, Integer.parseInt(q.get("page"))) : 1;
        JsonObject b = type != null && type.contains("json") && body.length > 0
                ? StubServer.GSON.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class) : new JsonObject();
        Store.U me = PUBLIC.contains(key) || key.startsWith("GET pages/") ? null : auth(auth);
        if (key.startsWith("GET pages/")) {
            String name = p.substring(6);
            if (!store.pages.containsKey(name)) throw new Fail(0, "Page not found.");
            return ok(m("name", name, "content", store.pages.get(name)));
        }
        switch (key) {
            case "POST register": {
                Map<String, Object[]> files = new HashMap<>();
                Map<String, String> f = StubServer.multipart(type, body, files);
                Store.U u = new Store.U();
                update(u, f, files, true);
                u.id = ++store.nextUser;
                u.createdAt = u.updatedAt = Store.now();
                store.users.put(u.id, u);
                if (files.containsKey("photo")) photo(u, files.get("photo"));
                u.identifier = f.get("identifier");
                return env(1, store.issueToken(u), null, user(u, u));
            }
            case "POST login": {
                Store.U u = store.byEmail(str(b, "email"));
                if (u == null || u.password == null || !u.password.equals(str(b, "password"))) throw new Fail(0, "These credentials do not match our records.");
                check(u);
                u.identifier = str(b, "identifier");
                return env(1, store.issueToken(u), null, user(u, u));
            }
            case "POST social": {
                String driver = str(b, "driver"), token = str(b, "token");
                if (!Arrays.asList("facebook", "google", "twitter").contains(driver)) throw new Fail(0, "The selected driver is invalid.");
                if (token == null || token.isEmpty()) throw new Fail(0, "The token field is required.");
                Store.U u = null;
                for (Store.U o : store.users.values()) if (driver.equals(o.driver) && token.equals(o.social_id)) u = o;
                if (u == null) {
                    u = new Store.U();
                    u.id = ++store.nextUser;
                    u.driver = driver;
                    u.social_id = token;
                    u.name = Character.toUpperCase(driver.charAt(0)) + driver.substring(1) + " user";
                    u.lang = str(b, "lang");
                    u.createdAt = u.updatedAt = Store.now();
                    store.users.put(u.id, u);
                }
                check(u);
                u.identifier = str(b, "identifier");
                return env(1, store.issueToken(u), null, user(u, u));
            }
            case "POST logout":
                store.tokens.remove(bearer(auth));
                return ok(null);
            case "GET user/me":
                return ok(user(me, me));
            case "POST user": {
                Map<String, Object[]> files = new HashMap<>();
                update(me, StubServer.multipart(type, body, files), files, false);
                if (files.containsKey("photo")) photo(me, files.get("photo"));
                me.updatedAt = Store.now();
                return ok(user(me, me));
            }
            case "POST user/suspend":
            case "POST user/unsuspend":
                me.status = key.endsWith("unsuspend") ? 1 : 2;
                me.updatedAt = Store.now();
                return ok(user(me, me));
            case "DELETE user":
                me.deletedAt = Store.now();
                return ok(null);
            case "POST password/email": {
                Store.U u = store.byEmail(str(b, "email"));
                if (u == null || u.deletedAt != null) throw new Fail(0, "We can't find a user with that e-mail address.");
                // No mail is sent: the reset code goes only to standard output, though the reply
                // says it was e-mailed.
                System.out.println("[mail to " + u.email + "] Your password reset code is " + store.resetCode(u));
                return ok("We have e-mailed your password reset code!");
            }
            case "POST password/check": {
                Long uid = store.resetCodes.get(str(b, "reset_code"));
                if (uid == null || !store.users.get(uid).email.equalsIgnoreCase(String.valueOf(str(b, "email")))) throw new Fail(0, "This password reset code is invalid.");
                return ok(Integer.parseInt(str(b, "reset_code")));
            }
            case "POST password/reset": {
                Long uid = store.resetCodes.get(str(b, "reset_code"));
                if (uid == null) throw new Fail(0, "This password reset code is invalid.");
                String psw = str(b, "password");
                if (psw == null || psw.length() < 6) throw new Fail(0, "The password must be at least 6 characters.");
                store.users.get(uid).password = psw;
                store.resetCodes.remove(str(b, "reset_code"));
                return ok(null);
            }
            case "GET settings":
                return ok(store.settings);
            case "GET location/dictionary/countries":
                return ok(named(store.countries, store.countries.keySet()));
            case "GET location/dictionary/country/{id}/cities": {
                if (!store.countries.containsKey(id)) throw new Fail(0, "Country not found.");
                List<Long> ids = new ArrayList<>();
                store.cityCountry.forEach((city, country) -> { if (country == id) ids.add(city); });
                Collections.sort(ids);
                return ok(named(store.cities, ids));
            }
            case "GET categories":
                return ok(named(store.categories, store.categories.keySet()));
            case "GET subscriptions/categories":
                return ok(named(store.categories, store.premium));
            case "GET subscriptions/bundles": {
                List<Object> list = new ArrayList<>();
                for (JsonObject o : store.bundles.values()) list.add(bundle(o));
                return ok(list);
            }
            case "GET question/get":
                for (Map.Entry<Long, JsonObject> e : store.questions.entrySet()) {
                    if (!me.answers.containsKey(e.getKey())) {
                        JsonObject o = e.getValue();
                        return ok(m("id", e.getKey(), "name", o.get("name").getAsString(), "category_id", o.get("category_id").getAsLong(), "weight", o.get("weight").getAsInt()));
                    }
                }
                return ok(null);
            case "PUT question/set": {
                long qid = lng(b, "question_id");
                int answer = (int) lng(b, "answer");
                if (!store.questions.containsKey(qid)) throw new Fail(0, "The selected question is invalid.");
                if (answer != 0 && answer != 2 && answer != 3) throw new Fail(0, "The selected answer is invalid.");
                me.answers.put(qid, answer);
                List<Store.U> fit = store.matches(me);
                double sum = 0, agree = 0;
                int n = 0;
                for (Store.U o : fit) {
                    sum += store.match(me, o);
                    if (o.answers.containsKey(qid)) {
                        agree += Store.agree(answer, o.answers.get(qid));
                        n++;
                    }
                }
                long percent = fit.isEmpty() ? 0 : Math.round(sum / fit.size() * 100);
                double score = n == 0 ? 0.5 : Math.round(agree / n * 100) / 100.0;
                int mood = Math.max(0, Math.min(3, (int) ((percent / 100.0 + score) / 2 * 4)));
                return ok(m("id", ++store.nextAnswer, "answer", answer, "question_id", qid, "question_category_id", store.categoryOf(qid),
                        "weight", store.weight(qid), "match_percent", String.valueOf(percent), "score", score, "mood", mood));
            }
            case "GET user/matches": {
                List<Object> list = new ArrayList<>();
                for (Store.U o : store.matches(me)) list.add(user(o, me));
                return ok(page(list, page, p));
            }
            case "GET user/profile/{id}":
                return ok(page(new ArrayList<>(Collections.singletonList(user(target(id), me))), 1, p));
            case "GET user/social": {
                List<Long> frogs = new ArrayList<>(me.frogs.keySet());
                return ok(m("likes", new ArrayList<>(me.likes), "frogs", frogs));
            }
            case "PATCH like/{id}":
                if (target(id) == me) throw new Fail(0, "You can't like yourself.");
                if (store.match(me, store.users.get(id)) * 100 < store.settings.get("min_match_to_like").getAsInt()) throw new Fail(0, "Your match is too low to like this user.");
                me.likes.add(id);
                // Push notifications are only printed to standard output here, as in user/frog and
                // chat messages.
                System.out.println("[push to user " + id + "] liked by user " + me.id);
                return ok(null);
            case "PATCH unlike/{id}":
                me.likes.remove(id);
                return ok(null);
            case "GET pair/{id}": {
                Store.U t = target(id);
                return ok(m("has_like", me.likes.contains(t.id) && t.likes.contains(me.id)));
            }
            case "GET user/categories/{id}": {
                Store.U t = target(id);
                LinkedHashSet<Long> cats = new LinkedHashSet<>();
                for (Store.Sub s : store.subs) if (s.user == me.id) cats.addAll(s.uses.keySet());
                List<Object> list = new ArrayList<>();
                for (Long c : cats) list.add(m("category_id", c, "use_count", uses(me, c), "answered", answered(t, c)));
                return ok(list);
            }
            case "POST user/frog": {
                Store.U t = target(lng(b, "frog_id"));
                List<Long> cats = new ArrayList<>();
                if (b.has("categories")) b.getAsJsonArray("categories").forEach(c -> cats.add(c.getAsLong()));
                if (cats.isEmpty()) throw new Fail(0, "Choose at least one category.");
                for (Long c : cats) {
                    if (answered(t, c)) throw new Fail(0, "This user has already answered " + store.categories.get(c) + ".");
                    if (uses(me, c) < 1) throw new Fail(0, "You have no " + store.categories.get(c) + " frogs left.");
                }
                for (Long c : cats) {
                    Store.Sub use = null;
                    for (Store.Sub s : store.subs) {
                        if (s.user == me.id && store.active(s) && s.uses.getOrDefault(c, 0) > 0 && (use == null || s.expiration.compareTo(use.expiration) < 0)) use = s;
                    }
                    use.uses.put(c, use.uses.get(c) - 1);
                }
                List<Long> all = me.frogs.containsKey(t.id) ? me.frogs.remove(t.id) : new ArrayList<>();
                for (Long c : cats) if (!all.contains(c)) all.add(c);
                me.frogs.put(t.id, all);
                System.out.println("[push to user " + t.id + "] frogged by user " + me.id + " in categories " + all);
                return ok(null);
            }
            case "POST user/unfrog/{id}":
                me.frogs.remove(id);
                return ok(null);
            case "GET user/frogs":
            case "GET likes": {
                List<Long> ids = new ArrayList<>(key.equals("GET likes") ? me.likes : me.frogs.keySet());
                Collections.reverse(ids);
                List<Object> list = new ArrayList<>();
                for (Long uid : ids) {
                    Store.U o = store.users.get(uid);
                    if (o != null && o.deletedAt == null && !o.blacklisted) list.add(user(o, me));
                }
                return ok(page(list, page, p));
            }
            case "GET chat/{id}":
                return ok(store.chat(me.id, target(id).id).id);
            case "GET chats": {
                List<Store.Chat> mine = new ArrayList<>();
                for (Store.Chat c : store.chats.values()) if (c.user == me.id || c.member == me.id) mine.add(c);
                mine.sort((x, y) -> y.updated.compareTo(x.updated));
                List<Object> list = new ArrayList<>();
                for (Store.Chat c : mine) {
                    Store.Msg last = c.msgs.isEmpty() ? null : c.msgs.get(c.msgs.size() - 1);
                    list.add(m("id", c.id, "created_at", c.created, "updated_at", c.updated, "last_message", last == null ? null : last.text,
                            "last_author", last == null ? 0 : last.user, "user", user(store.users.get(c.user), null), "member", user(store.users.get(c.member), null),
                            "user_unread", store.unread(c, c.user), "member_unread", store.unread(c, c.member)));
                }
                return ok(page(list, page, p));
            }
            case "GET chats/{id}": {
                Store.Chat c = myChat(me, id);
                List<Object> list = new ArrayList<>();
                for (int i = c.msgs.size() - 1; i >= 0; i--) list.add(message(c.msgs.get(i)));
                Object result = page(list, page, p);
                String now = Store.now();
                for (Store.Msg msg : c.msgs) if (msg.user != me.id && msg.read == null) msg.read = now;
                return ok(result);
            }
            case "PUT chat/message/{id}": {
                Store.Chat c = myChat(me, id);
                target(c.user == me.id ? c.member : c.user);
                String text = str(b, "message");
                if (text == null || text.trim().isEmpty()) throw new Fail(0, "The message field is required.");
                String created = str(b, "created_at");
                Store.Msg msg = store.addMessage(c, me.id, text, created == null ? Store.now() : created);
                msg.updated = Store.now();
                if (b.has("offline") && b.get("offline").getAsInt() == 1) System.out.println("[push to user " + (c.user == me.id ? c.member : c.user) + "] new message in chat " + c.id);
                return ok(message(msg));
            }
            case "GET chats-unread": {
                int n = 0;
                for (Store.Chat c : store.chats.values()) if (c.user == me.id || c.member == me.id) n += store.unread(c, me.id);
                return ok(n);
            }
            case "GET subscriptions": {
                List<Object> list = new ArrayList<>();
                for (Store.Sub s : store.subs) if (s.user == me.id && store.active(s)) list.add(sub(s));
                return ok(list);
            }
            case "POST subscriptions/add": {
                JsonObject bundle = store.bundles.get(lng(b, "bundle_id"));
                if (bundle == null) throw new Fail(0, "The selected bundle is invalid.");
                String token = str(b, "token");
                if (token == null || token.isEmpty()) throw new Fail(0, "The token field is required.");
                for (Store.Sub s : store.subs) if (token.equals(s.token)) return ok(sub(s));
                LinkedHashSet<Long> cats = new LinkedHashSet<>();
                if (b.has("categories") && b.get("categories").isJsonArray()) b.getAsJsonArray("categories").forEach(c -> cats.add(c.getAsLong()));
                int count = bundle.get("categories_count").getAsInt();
                if (cats.size() != count || !store.premium.containsAll(cats)) throw new Fail(0, "Choose " + count + " categories.");
                return ok(sub(store.addSub(me, lng(b, "bundle_id"), new ArrayList<>(cats), token, str(b, "platform"))));
            }
            case "PATCH subscriptions/premium/enable": {
                if (str(b, "token") == null || str(b, "token").isEmpty()) throw new Fail(0, "The token field is required.");
                LocalDateTime from = LocalDateTime.now(java.time.ZoneOffset.UTC).withNano(0);
                if (me.premiumTo != null && LocalDateTime.parse(me.premiumTo, Store.TIME).isAfter(from)) from = LocalDateTime.parse(me.premiumTo, Store.TIME);
                me.premiumTo = from.plusMonths(1).format(Store.TIME);
                return ok(user(me, me));
            }
            case "POST log/add":
                store.log.add(b);
                System.out.println("[log] user " + str(b, "user_id") + ": " + str(b, "exception_message") + " (" + str(b, "device_info") + ")");
                return ok(null);
            default:
                throw new Fail(0, "Unknown request " + key + ".");
        }
    }

    private static Map<String, Object> ok(Object result) {
        return env(1, null, null, result);
    }

    private static String bearer(String header) {
        return header == null ? "" : header.replaceFirst("^Bearer ", "");
    }

    private Store.U auth(String header) {
        long[] rec = store.tokens.get(bearer(header));
        if (rec == null) throw new Fail(3, "The token is invalid.");
        Store.U u = store.users.get(rec[0]);
        check(u);
        if (System.currentTimeMillis() - rec[1] > store.ttlMillis) {
            store.tokens.remove(bearer(header));
            throw new Fail(2, "The token has expired.", store.issueToken(u));
        }
        return u;
    }

    private static void check(Store.U u) {
        if (u.deletedAt != null) throw new Fail(5, "This account has been deleted.");
        if (u.blacklisted) throw new Fail(6, "This account has been blocked.");
    }

    /** Another user as seen by the current one: 0 when gone, 8 when suspended. */
    private Store.U target(long id) {
        Store.U t = store.users.get(id);
        if (t == null || t.deletedAt != null || t.blacklisted) throw new Fail(0, "User not found.");
        if (t.status == 2) throw new Fail(8, "This user has suspended the account.");
        return t;
    }

    private Store.Chat myChat(Store.U me, long id) {
        Store.Chat c = store.chats.get(id);
        if (c == null || (c.user != me.id && c.member != me.id)) throw new Fail(0, "Chat not found.");
        return c;
    }

    private static String str(JsonObject o, String k) {
        return Store.str(o, k);
    }

    private static long lng(JsonObject o, String k) {
        if (!o.has(k) || o.get(k).isJsonNull()) throw new Fail(0, "The " + k.replace('_', ' ') + " field is required.");
        return (long) o.get(k).getAsDouble();
    }

    private int uses(Store.U me, long category) {
        int n = 0;
        for (Store.Sub s : store.subs) if (s.user == me.id && store.active(s)) n += s.uses.getOrDefault(category, 0);
        return n;
    }

    private boolean answered(Store.U u, long category) {
        for (Long q : u.answers.keySet()) if (store.questions.containsKey(q) && store.categoryOf(q) == category) return true;
        return false;
    }

    private static List<Object> named(Map<Long, String> names, Iterable<Long> ids) {
        List<Object> list = new ArrayList<>();
        for (Long id : ids) list.add(m("id", id, "name", names.get(id)));
        return list;
    }

    private static Object place(Map<Long, String> names, long id) {
        return names.containsKey(id) ? m("id", id, "name", names.get(id)) : null;
    }

    private static Map<String, Object> bundle(JsonObject o) {
        return m("id", o.get("id").getAsLong(), "android_sku", o.get("android_sku").getAsString(),
                "categories_count", o.get("categories_count").getAsInt(), "price", o.get("price").getAsDouble());
    }

    private Map<String, Object> sub(Store.Sub s) {
        List<Object> cats = new ArrayList<>();
        s.uses.forEach((c, n) -> cats.add(m("category_id", c, "use_count", n, "answered", false)));
        return m("id", s.id, "bundle", bundle(store.bundles.get(s.bundle)), "categories", cats, "expiration_at", s.expiration,
                "created_at", s.created, "updated_at", s.created);
    }

    private static Map<String, Object> message(Store.Msg msg) {
        return m("id", msg.id, "user_id", msg.user, "chat_id", msg.chat, "message", msg.text, "created_at", msg.created,
                "updated_at", msg.updated, "read", msg.read);
    }

    /** A user as viewer sees it: the own profile with email and preferences, another with match and shared categories. */
    private Map<String, Object> user(Store.U u, Store.U viewer) {
        Map<String, Object> r = m("id", u.id, "name", u.name, "surname", u.surname, "nickname", u.nickname, "gender", u.gender,
                "birthday", u.birthday, "photo", u.photo, "thumbnail", u.thumbnail, "lang", u.lang,
                "country", place(store.countries, u.country_id), "city", place(store.cities, u.city_id), "status", u.status,
                "premium_to", u.premiumTo, "created_at", u.createdAt, "updated_at", u.updatedAt, "deleted_at", u.deletedAt);
        if (viewer == u) {
            String subscribed = null;
            for (Store.Sub s : store.subs) if (s.user == u.id && store.active(s) && (subscribed == null || s.expiration.compareTo(subscribed) > 0)) subscribed = s.expiration;
            r.putAll(m("email", u.email, "social_id", u.social_id, "identifier", u.identifier, "subscribed_to", subscribed, "preferred_gender", u.preferred_gender,
                    "preferred_age_from", u.preferred_age_from, "preferred_age_to", u.preferred_age_to,
                    "preferred_country", place(store.countries, u.preferred_country_id), "preferred_city", place(store.cities, u.preferred_city_id)));
        } else if (viewer != null) {
            r.put("match", Store.wire(store.match(viewer, u)));
            r.put("matches", store.sharedCategories(viewer, u));
        }
        return r;
    }

    private Map<String, Object> page(List<Object> all, int page, String path) {
        int per = store.perPage, last = Math.max(1, (all.size() + per - 1) / per);
        int from = (page - 1) * per, to = Math.min(all.size(), from + per);
        String url = Store.HOST + "/api/" + path + "?page=";
        return m("current_page", page, "last_page", last, "per_page", per, "total", all.size(),
                "from", from < to ? from + 1 : 0, "to", from < to ? to : 0,
                "next_page_url", page < last ? url + (page + 1) : null, "prev_page_url", page > 1 ? url + (page - 1) : null,
                "data", new ArrayList<>(from < to ? all.subList(from, to) : Collections.emptyList()));
    }

    private void photo(Store.U u, Object[] file) {
        store.savePhoto(u, (String) file[0], (String) file[1], (byte[]) file[2]);
    }

    /** Validates the register / update form fields, then applies them all (create: the required ones must be there). */
    private void update(Store.U u, Map<String, String> f, Map<String, Object[]> files, boolean create) {
        List<String> err = new ArrayList<>();
        String email = f.get("email"), psw = f.get("password"), name = f.get("name"), gender = f.get("gender"), birthday = f.get("birthday");
        if (email != null || create) {
            Store.U other = email == null ? null : store.byEmail(email);
            if (email == null || !email.matches(EMAIL)) err.add("The email must be a valid email address.");
            else if (other != null && other != u) err.add("The email has already been taken.");
        }
        if ((psw != null || create) && (psw == null || psw.length() < 6)) err.add("The password must be at least 6 characters.");
        if ((name != null || create) && (name == null || name.trim().isEmpty())) err.add("The name field is required.");
        if ((gender != null || create) && !"1".equals(gender) && !"2".equals(gender)) err.add("The selected gender is invalid.");
        if (birthday != null || create) {
            int age = birthday == null ? -1 : Store.age(birthday);
            if (age < 0) err.add("The birthday is not a valid date.");
            else if (age < 18) err.add("You must be at least 18 years old.");
        }
        long country = id(f, "country_id"), city = id(f, "city_id"), prefCountry = id(f, "preferred_country_id"), prefCity = id(f, "preferred_city_id");
        if ((f.containsKey("country_id") || create) && !store.countries.containsKey(country)) err.add("The selected country is invalid.");
        if ((f.containsKey("city_id") || create) && (!store.cities.containsKey(city) || store.cityCountry.get(city) != (f.containsKey("country_id") ? country : u.country_id)))
            err.add("The selected city is invalid.");
        if (prefCountry > 0 && !store.countries.containsKey(prefCountry)) err.add("The selected preferred country is invalid.");
        if (prefCity > 0 && (!store.cities.containsKey(prefCity) || (prefCountry > 0 && store.cityCountry.get(prefCity) != prefCountry))) err.add("The selected preferred city is invalid.");
        long pg = id(f, "preferred_gender"), from = id(f, "preferred_age_from"), to = id(f, "preferred_age_to");
        if (pg < 0 || pg > 3) err.add("The selected preferred gender is invalid.");
        if ((from != 0 && (from < 18 || from > 99)) || (to != 0 && (to < 18 || to > 99)) || (from > 0 && to > 0 && from > to)) err.add("The preferred ages are invalid.");
        if (!err.isEmpty()) throw new Fail(0, String.join("\n", err));
        if (email != null) u.email = email;
        if (psw != null) u.password = psw;
        if (name != null) u.name = name.trim();
        if (f.containsKey("surname")) u.surname = f.get("surname");
        if (f.containsKey("nickname")) u.nickname = f.get("nickname");
        if (gender != null) u.gender = Integer.parseInt(gender);
        if (birthday != null) u.birthday = birthday;
        if (f.containsKey("country_id")) u.country_id = country;
        if (f.containsKey("city_id")) u.city_id = city;
        if (f.containsKey("lang")) u.lang = f.get("lang");
        if (f.containsKey("preferred_gender")) u.preferred_gender = (int) pg;
        if (f.containsKey("preferred_age_from")) u.preferred_age_from = (int) from;
        if (f.containsKey("preferred_age_to")) u.preferred_age_to = (int) to;
        if (f.containsKey("preferred_country_id")) u.preferred_country_id = prefCountry;
        if (f.containsKey("preferred_city_id")) u.preferred_city_id = prefCity;
    }

    private static long id(Map<String, String> f, String k) {
        try {
            return f.containsKey(k) ? Long.parseLong(f.get(k).trim()) : 0;
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
