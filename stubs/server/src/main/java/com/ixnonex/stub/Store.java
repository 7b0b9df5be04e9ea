// Stands in for the API server's database: dictionaries, users, answers, likes, frogs, chats, subscriptions, tokens, photos; seeded from data.json.
package com.ixnonex.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

class Store {

    static final String HOST = "https://api.service.example";
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static class U {
        long id, country_id, city_id, preferred_country_id, preferred_city_id;
        String email, password, name, surname, nickname, birthday, lang = "en", driver, social_id, photo, thumbnail,
                premiumTo, createdAt, updatedAt, deletedAt, identifier;
        int gender, status = 1, preferred_gender, preferred_age_from, preferred_age_to;
        boolean blacklisted;
        Map<Long, Integer> answers = new LinkedHashMap<>();
        LinkedHashSet<Long> likes = new LinkedHashSet<>();
        LinkedHashMap<Long, List<Long>> frogs = new LinkedHashMap<>();
    }

    static class Sub {
        long id, user, bundle;
        Map<Long, Integer> uses = new LinkedHashMap<>();
        String token, platform, expiration, created;
    }

    static class Msg {
        long id, chat, user;
        String text, created, updated, read;
    }

    static class Chat {
        long id, user, member;
        String created, updated;
        List<Msg> msgs = new ArrayList<>();
    }

    final JsonObject settings;
    final Map<String, String> pages = new LinkedHashMap<>();
    final Map<Long, String> countries = new LinkedHashMap<>(), cities = new LinkedHashMap<>(), categories = new LinkedHashMap<>();
    final Map<Long, Long> cityCountry = new HashMap<>();
    final List<Long> premium = new ArrayList<>();
    final Map<Long, JsonObject> questions = new LinkedHashMap<>(), bundles = new LinkedHashMap<>();
    final Map<Long, U> users = new LinkedHashMap<>();
    final Map<Long, Chat> chats = new LinkedHashMap<>();
    final List<Sub> subs = new ArrayList<>();
    final Map<String, long[]> tokens = new HashMap<>();
    final Map<String, Long> resetCodes = new HashMap<>();
    final Map<String, Object[]> files = new HashMap<>();
    final List<JsonElement> log = new ArrayList<>();
    final int perPage, maxConcurrent;
    final long ttlMillis;
    long nextUser, nextChat, nextMsg, nextSub, nextAnswer;

    Store(String json) {
        JsonObject d = StubServer.GSON.fromJson(json, JsonObject.class);
        settings = d.getAsJsonObject("settings");
        d.getAsJsonObject("pages").entrySet().forEach(e -> pages.put(e.getKey(), e.getValue().getAsString()));
        for (JsonElement c : d.getAsJsonArray("countries")) {
            JsonObject o = c.getAsJsonObject();
            countries.put(o.get("id").getAsLong(), o.get("name").getAsString());
            for (JsonElement t : o.getAsJsonArray("cities")) {
                cities.put(t.getAsJsonObject().get("id").getAsLong(), t.getAsJsonObject().get("name").getAsString());
                cityCountry.put(t.getAsJsonObject().get("id").getAsLong(), o.get("id").getAsLong());
            }
        }
        for (JsonElement c : d.getAsJsonArray("categories")) categories.put(c.getAsJsonObject().get("id").getAsLong(), c.getAsJsonObject().get("name").getAsString());
        for (JsonElement c : d.getAsJsonArray("premium_categories")) premium.add(c.getAsLong());
        for (JsonElement q : d.getAsJsonArray("questions")) questions.put(q.getAsJsonObject().get("id").getAsLong(), q.getAsJsonObject());
        for (JsonElement b : d.getAsJsonArray("bundles")) bundles.put(b.getAsJsonObject().get("id").getAsLong(), b.getAsJsonObject());
        perPage = d.get("per_page").getAsInt();
        maxConcurrent = d.get("max_concurrent_requests").getAsInt();
        ttlMillis = Long.getLong("stub.tokenTtl", d.get("token_ttl_seconds").getAsLong()) * 1000;
        long now = System.currentTimeMillis();
        for (JsonElement e : d.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            U u = StubServer.GSON.fromJson(o, U.class);
            u.createdAt = u.updatedAt = at(now - 86400000L * 30);
            if (o.has("deleted") && o.get("deleted").getAsBoolean()) u.deletedAt = at(now - 86400000L);
            if (o.has("premium_days")) u.premiumTo = at(now + 86400000L * o.get("premium_days").getAsInt());
            users.put(u.id, u);
            nextUser = Math.max(nextUser, u.id);
            nextAnswer += u.answers.size();
            if (o.has("photo_color")) {
                Color c = Color.decode(o.get("photo_color").getAsString());
                BufferedImage img = new BufferedImage(320, 320, BufferedImage.TYPE_INT_RGB);
                Graphics2D g = img.createGraphics();
                g.setPaint(new GradientPaint(0, 0, c, 320, 320, c.darker().darker()));
                g.fillRect(0, 0, 320, 320);
                g.dispose();
                savePhoto(u, "seed.png", "image/png", png(img));
            }
            if (o.has("subscriptions")) {
                for (JsonElement s : o.getAsJsonArray("subscriptions")) {
                    JsonObject so = s.getAsJsonObject();
                    List<Long> cats = new ArrayList<>();
                    so.getAsJsonArray("categories").forEach(c -> cats.add(c.getAsLong()));
                    addSub(u, so.get("bundle_id").getAsLong(), cats, "seed-" + u.id + "-" + subs.size(), "Google");
                }
            }
        }
        for (JsonElement e : d.getAsJsonArray("chats")) {
            JsonObject o = e.getAsJsonObject();
            Chat c = chat(o.get("user_id").getAsLong(), o.get("member_id").getAsLong());
            for (JsonElement me : o.getAsJsonArray("messages")) {
                JsonObject m = me.getAsJsonObject();
                String time = at(now - 60000L * m.get("minutes_ago").getAsLong());
                Msg msg = addMessage(c, m.get("user_id").getAsLong(), m.get("message").getAsString(), time);
                msg.updated = time;
                if (c.msgs.size() == 1) c.created = time;
                if (m.has("read") && m.get("read").getAsBoolean()) msg.read = time;
            }
        }
    }

    static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null;
    }

    static String now() {
        return at(System.currentTimeMillis());
    }

    static String at(long millis) {
        return LocalDateTime.ofEpochSecond(millis / 1000, 0, ZoneOffset.UTC).format(TIME);
    }

    static long millis(String time) {
        return LocalDateTime.parse(time, TIME).toEpochSecond(ZoneOffset.UTC) * 1000;
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    // ---- tokens and codes

    String issueToken(U u) {
        String t = UUID.randomUUID().toString().replace("-", "") + Long.toHexString(u.id);
        tokens.put(t, new long[]{u.id, System.currentTimeMillis()});
        return t;
    }

    String resetCode(U u) {
        resetCodes.values().removeIf(id -> id == u.id);
        String code;
        do code = String.valueOf(100000 + new java.security.SecureRandom().nextInt(900000)); while (resetCodes.containsKey(code));
        resetCodes.put(code, u.id);
        return code;
    }

    U byEmail(String email) {
        for (U u : users.values()) if (u.email != null && u.email.equalsIgnoreCase(email)) return u;
        return null;
    }

    // ---- photos

    Object[] file(String name) {
        synchronized (this) {
            return files.get(name);
        }
    }

    void savePhoto(U u, String filename, String type, byte[] bytes) {
        String ext = filename.contains(".") ? filename.substring(filename.lastIndexOf('.') + 1).toLowerCase() : "jpg";
        String name = "u" + u.id + "_" + Long.toHexString(System.nanoTime());
        files.put(name + "." + ext, new Object[]{type, bytes});
        byte[] thumb = bytes;
        String thumbType = type;
        String thumbExt = ext;
        try {
            BufferedImage src = ImageIO.read(new ByteArrayInputStream(bytes));
            if (src != null) {
                int w = 120, h = Math.max(1, src.getHeight() * w / Math.max(1, src.getWidth()));
                BufferedImage small = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
                Graphics2D g = small.createGraphics();
                g.drawImage(src.getScaledInstance(w, h, Image.SCALE_SMOOTH), 0, 0, null);
                g.dispose();
                thumb = png(small);
                thumbType = "image/png";
                thumbExt = "png";
            }
        } catch (Exception ignored) {
        }
        files.put(name + "_thumb." + thumbExt, new Object[]{thumbType, thumb});
        u.photo = HOST + "/uploads/" + name + "." + ext;
        u.thumbnail = HOST + "/uploads/" + name + "_thumb." + thumbExt;
    }

    static byte[] png(BufferedImage img) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    // ---- matching

    int weight(long question) {
        JsonObject q = questions.get(question);
        return q == null ? 1 : Math.max(1, q.get("weight").getAsInt());
    }

    long categoryOf(long question) {
        return questions.get(question).get("category_id").getAsLong();
    }

    static double agree(int a, int b) {
        return 1 - Math.abs(a - b) / 3.0;
    }

    /** Weighted agreement of the answers both gave (yes 3, maybe 2, no 0), 0..1; 0 with nothing shared. */
    double match(U a, U b) {
        double w = 0, s = 0;
        for (Map.Entry<Long, Integer> e : a.answers.entrySet()) {
            Integer other = b.answers.get(e.getKey());
            if (other == null) continue;
            int wt = weight(e.getKey());
            w += wt;
            s += wt * agree(e.getValue(), other);
        }
        return w == 0 ? 0 : Math.round(s / w * 100) / 100.0;
    }

    /** The match as the app reads it: (int) (match * 100) in float gives the whole percent. */
    static double wire(double match) {
        return match <= 0 ? 0 : Math.min(1.0, (Math.round(match * 100) * 100 + 1) / 10000.0);
    }

    List<Map<String, Object>> sharedCategories(U a, U b) {
        LinkedHashSet<Long> ids = new LinkedHashSet<>();
        for (Long q : a.answers.keySet()) if (b.answers.containsKey(q) && questions.containsKey(q)) ids.add(categoryOf(q));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Long id : ids) list.add(m("id", id, "name", categories.get(id)));
        return list;
    }

    boolean visible(U u) {
        return u != null && u.deletedAt == null && !u.blacklisted && u.status != 2;
    }

    static int age(String birthday) {
        try {
            return Period.between(LocalDate.parse(birthday), LocalDate.now(ZoneOffset.UTC)).getYears();
        } catch (Exception e) {
            return -1;
        }
    }

    /** Whether o fits me's preferences: gender (0 or 3 = any), age range, country, city (0 = any). */
    boolean fits(U me, U o) {
        int age = age(o.birthday);
        return o.id != me.id && visible(o)
                && (me.preferred_gender <= 0 || me.preferred_gender == 3 || o.gender == me.preferred_gender)
                && (me.preferred_age_from <= 0 || age >= me.preferred_age_from) && (me.preferred_age_to <= 0 || age <= me.preferred_age_to)
                && (me.preferred_country_id <= 0 || o.country_id == me.preferred_country_id) && (me.preferred_city_id <= 0 || o.city_id == me.preferred_city_id);
    }

    List<U> matches(U me) {
        List<U> list = new ArrayList<>();
        for (U o : users.values()) if (fits(me, o)) list.add(o);
        list.sort((a, b) -> a.id == b.id ? 0 : match(me, b) != match(me, a) ? Double.compare(match(me, b), match(me, a)) : Long.compare(a.id, b.id));
        return list;
    }

    // ---- subscriptions, chats

    Sub addSub(U u, long bundle, List<Long> cats, String token, String platform) {
        JsonObject b = bundles.get(bundle);
        Sub s = new Sub();
        s.id = ++nextSub;
        s.user = u.id;
        s.bundle = bundle;
        for (Long c : cats) s.uses.put(c, b.get("uses_per_category").getAsInt());
        s.token = token;
        s.platform = platform;
        s.created = now();
        s.expiration = at(System.currentTimeMillis() + 86400000L * b.get("days").getAsInt());
        subs.add(s);
        return s;
    }

    boolean active(Sub s) {
        return millis(s.expiration) > System.currentTimeMillis();
    }

    boolean hasChat(long id) {
        synchronized (this) {
            return chats.containsKey(id);
        }
    }

    Chat chat(long user, long member) {
        for (Chat c : chats.values()) if ((c.user == user && c.member == member) || (c.user == member && c.member == user)) return c;
        Chat c = new Chat();
        c.id = ++nextChat;
        c.user = user;
        c.member = member;
        c.created = c.updated = now();
        chats.put(c.id, c);
        return c;
    }

    Msg addMessage(Chat c, long user, String text, String created) {
        Msg msg = new Msg();
        msg.id = ++nextMsg;
        msg.chat = c.id;
        msg.user = user;
        msg.text = text;
        msg.created = created;
        c.msgs.add(msg);
        c.updated = created;
        return msg;
    }

    int unread(Chat c, long reader) {
        int n = 0;
        for (Msg m : c.msgs) if (m.user != reader && m.read == null) n++;
        return n;
    }

    synchronized void markViewed(JsonArray ids) {
        String now = now();
        for (Chat c : chats.values()) for (Msg m : c.msgs) for (JsonElement id : ids) if (id.getAsLong() == m.id && m.read == null) m.read = now;
    }
}
