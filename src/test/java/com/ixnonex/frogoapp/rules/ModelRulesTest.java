/*
 * Checks models and DateUtils on fixed input, most of it parsed with Gson. setUp fixes the default
 * zone to GMT+05:00 and the locale to US so formatted dates are predictable. tearDown restores the
 * saved defaults, so other tests keep their zone and locale. utc, local and yearsAgo build the
 * date strings the checks feed in.
 */
package com.ixnonex.frogoapp.rules;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixnonex.frogoapp.data.models.Category;
import com.ixnonex.frogoapp.data.models.Chat;
import com.ixnonex.frogoapp.data.models.FrogCategory;
import com.ixnonex.frogoapp.data.models.LikesAndFrogs;
import com.ixnonex.frogoapp.data.models.Message;
import com.ixnonex.frogoapp.data.models.Package;
import com.ixnonex.frogoapp.data.models.PaginationResponse;
import com.ixnonex.frogoapp.data.models.User;
import com.ixnonex.frogoapp.utils.DateUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Rules of the models and DateUtils that the jobs rest on (dates, ages, paging, chats, messages, users, categories). */
@RunWith(RobolectricTestRunner.class)
public class ModelRulesTest {

    private static final Gson GSON = new Gson();
    /**
     * A fixed five-hour offset makes local and UTC days differ: "2020-01-02 22:30:00" UTC is Jan 3
     * 03:30 local, as checked at 609.
     */
    private static final TimeZone LOCAL = TimeZone.getTimeZone("GMT+05:00");
    private TimeZone zone;
    private Locale locale;

    @Before
    public void setUp() {
        // The current defaults are saved before being overridden, so tearDown can put them back.
        zone = TimeZone.getDefault();
        locale = Locale.getDefault();
        TimeZone.setDefault(LOCAL);
        Locale.setDefault(Locale.US);
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
        Locale.setDefault(locale);
    }

    /**
     * Formats the instant as "yyyy-MM-dd HH:mm:ss" in UTC, the input form DateUtils is given here.
     */
    static String utc(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }

    static String local(long millis, String format) {
        // Millis are cut to whole seconds because the utc string drops them, and the format uses
        // the default zone (GMT+05:00 during these tests).
        return new SimpleDateFormat(format, Locale.US).format(new Date(millis / 1000 * 1000));
    }

    /**
     * The date "years" years before today in the default zone, then shifted by shift units of
     * field; yearsAgo(20, DAY_OF_MONTH, 1) is a 20th birthday that falls tomorrow, so the age is
     * still 19.
     */
    static String yearsAgo(int years, int field, int shift) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, -years);
        c.add(field, shift);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }

    @Test
    public void relativeDatesAndAges() {
        long now = System.currentTimeMillis(), day = 86400000L;
        // With "MMM d", today's time gives the local clock time, yesterday gives "Yesterday" and
        // three days back gives the date.
        assertEquals(local(now, "hh:mm a"), DateUtils.utcToLocal(utc(now), "MMM d"));
        assertEquals("Yesterday", DateUtils.utcToLocal(utc(now - day), "MMM d"));
        assertEquals(local(now - 3 * day, "MMM d"), DateUtils.utcToLocal(utc(now - 3 * day), "MMM d"));
        // With "MMM d, yyyy", the same moment today gives the full date and not the clock time.
        assertEquals(local(now, "MMM d, yyyy"), DateUtils.utcToLocal(utc(now), "MMM d, yyyy"));
        assertEquals("Jan 3, 2020", DateUtils.utcToLocal("2020-01-02 22:30:00", "MMM d, yyyy"));
        // a minute after local midnight, two minutes ago is the local yesterday, whatever day it is in UTC
        TimeZone.setDefault(new SimpleTimeZone((int) (60000 - now % day), "local midnight"));
        // The offset 60000 - now % day moves local time to 00:01: at 15:00 UTC it is -14:59, so
        // two minutes earlier is 23:59 on the local previous day.
        assertEquals("Yesterday", DateUtils.utcToLocal(utc(now - 120000), "MMM d"));
        assertEquals(20, DateUtils.birthdayToAge(yearsAgo(20, Calendar.DAY_OF_MONTH, 0)));
        // The birthday shifted one day later is not reached yet this year, so the age is one
        // lower.
        assertEquals(19, DateUtils.birthdayToAge(yearsAgo(20, Calendar.DAY_OF_MONTH, 1)));
        assertEquals(19, DateUtils.birthdayToAge(yearsAgo(20, Calendar.MONTH, 1)));
        assertEquals(20, DateUtils.birthdayToAge(yearsAgo(20, Calendar.MONTH, -1)));
    }

    @Test
    public void pagingFollowsTheServersNextPage() {
        // Page 2 of 3, with a next-page URL that getNextPage turns into 3.
        String page = "{\"status\":1,\"result\":{\"current_page\":2,\"last_page\":3,\"next_page_url\":\"https://api.service.example/api/user/matches?page=3\",\"data\":[{\"id\":4},{\"id\":5}]}}";
        PaginationResponse<User> middle = GSON.fromJson(page, new TypeToken<PaginationResponse<User>>() { }.getType());
        assertEquals(3, middle.getNextPage());
        assertEquals(5, middle.getList().get(1).id);
        PaginationResponse<User> last = GSON.fromJson(page.replace("\"https://api.service.example/api/user/matches?page=3\"", "null"),
                new TypeToken<PaginationResponse<User>>() { }.getType());
        // With no next-page URL, getNextPage returns -1.
        assertEquals(-1, last.getNextPage());
        // A failed reply with no result also gives -1 and an empty, non-null list.
        PaginationResponse<User> failed = GSON.fromJson("{\"status\":0,\"message\":[\"x\"]}", new TypeToken<PaginationResponse<User>>() { }.getType());
        assertEquals(-1, failed.getNextPage());
        assertTrue(failed.getList().isEmpty());
    }

    @Test
    public void chatsAreSeenFromTheCurrentUser() {
        String json = "[{\"id\":1,\"user\":{\"id\":7},\"member\":{\"id\":3},\"user_unread\":4,\"member_unread\":1},"
                + "{\"id\":2,\"user\":{\"id\":3},\"member\":{\"id\":8},\"user_unread\":2,\"member_unread\":5}]";
        List<Chat> chats = GSON.fromJson(json, new TypeToken<List<Chat>>() { }.getType());
        // With current user 3, the first chat has 3 as member, so its users and unread counts are
        // swapped; the second already has 3 as user and is kept.
        Chat.swapUsers(chats, 3);
        Chat swapped = chats.get(0), kept = chats.get(1);
        assertEquals(3, swapped.user.id);
        assertEquals(7, swapped.member.id);
        assertEquals(1, swapped.userUnread);
        assertEquals(4, swapped.memberUnread);
        assertEquals(3, kept.user.id);
        assertEquals(2, kept.userUnread);
        kept.setRead(1);
        assertEquals(1, kept.userUnread);
        // setRead lowers userUnread by the given count and stops at 0: 2 - 1 = 1, then 1 - 5 gives
        // 0.
        kept.setRead(5);
        assertEquals(0, kept.userUnread);
    }

    @Test
    public void serverEchoEqualsTheLocalMessage() {
        Message local = new Message(3, 12, "Hello");
        Message echo = Message.fromJson("{\"id\":40,\"user_id\":3,\"chat_id\":12,\"message\":\"Hello\",\"created_at\":\""
                + local.createdAt + "\",\"updated_at\":\"" + local.createdAt + "\"}");
        // Equality ignores id and updated_at, so the server's echo matches the unsent local copy,
        // and indexOf finds it at 0.
        assertEquals(local, echo);
        assertEquals(local.hashCode(), echo.hashCode());
        assertEquals(0, Collections.singletonList(local).indexOf(echo));
        assertTrue(echo.isSent());
        assertFalse(local.isSent());
        // Each copy is rebuilt through toJson and fromJson, so one field is changed at a time;
        // message text, createdAt, userId and chatId each break equality.
        Message other = Message.fromJson(Message.toJson(echo));
        other.message = "Hello!";
        assertNotEquals(local, other);
        other = Message.fromJson(Message.toJson(echo));
        other.createdAt = "2020-01-01 00:00:00";
        assertNotEquals(local, other);
        other = Message.fromJson(Message.toJson(echo));
        other.userId = 4;
        assertNotEquals(local, other);
        other = Message.fromJson(Message.toJson(echo));
        other.chatId = 13;
        assertNotEquals(local, other);
    }

    @Test
    public void usersLikesFrogsAgeAndLocation() {
        // The 30th birthday was yesterday, so the age is 30.
        User user = User.fromJson("{\"id\":9,\"birthday\":\"" + yearsAgo(30, Calendar.DAY_OF_MONTH, -1)
                + "\",\"city\":{\"id\":1,\"name\":\"New York\"},\"country\":{\"id\":1,\"name\":\"United States\"}}");
        user.isFroged = true;
        // isLiked and isFroged are set from whether id 9 appears in likes and in frogs, which
        // overwrites the earlier isFroged = true.
        user.setLikedAndFroged(GSON.fromJson("{\"likes\":[5,9],\"frogs\":[]}", LikesAndFrogs.class));
        assertTrue(user.isLiked);
        assertTrue(user.isFroged);
        user.setLikedAndFroged(GSON.fromJson("{\"likes\":[5],\"frogs\":[8]}", LikesAndFrogs.class));
        assertFalse(user.isLiked);
        assertFalse(user.isFroged);
        assertEquals("30, New York, United States", user.getAgeAndLocation());
        user.city = null;
        assertEquals("30, United States", user.getAgeAndLocation());
        user.birthday = yearsAgo(0, Calendar.DAY_OF_MONTH, 0);
        // An age of 0 is left out, leaving only the country.
        assertEquals("United States", user.getAgeAndLocation());
        user.birthday = null;
        user.country.name = null;
        // With no birthday and no country name, the result is an empty string.
        assertEquals("", user.getAgeAndLocation());
    }

    @Test
    public void categoriesNamesAndPackageCount() {
        List<Category> all = GSON.fromJson("[{\"id\":1,\"name\":\"sports\"},{\"id\":2,\"name\":\"music\"},{\"id\":3,\"name\":\"\"}]",
                new TypeToken<List<Category>>() { }.getType());
        // Id 99 is not in all and id 3 has an empty name; both entries are dropped, leaving 2 and
        // 1 in their input order with capitalized names.
        List<FrogCategory> frogs = GSON.fromJson("[{\"category_id\":2,\"use_count\":1},{\"category_id\":99},{\"category_id\":1},{\"category_id\":3}]",
                new TypeToken<List<FrogCategory>>() { }.getType());
        FrogCategory.initCategoriesNames(frogs, all);
        assertEquals(2, frogs.size());
        assertEquals("Music", frogs.get(0).getName());
        assertEquals("Sports", frogs.get(1).getName());
        assertEquals(1, frogs.get(0).useCount);
        Package pac = GSON.fromJson("{\"id\":1,\"categories_count\":2}", Package.class);
        // The check is true only when the category count equals categories_count (2): none gives
        // false, one false, two true, three false.
        assertFalse(pac.containsNeedCategoriesCount());
        pac.categories = all.subList(0, 1);
        assertFalse(pac.containsNeedCategoriesCount());
        pac.categories = all.subList(0, 2);
        assertTrue(pac.containsNeedCategoriesCount());
        pac.categories = all;
        assertFalse(pac.containsNeedCategoriesCount());
    }
}
