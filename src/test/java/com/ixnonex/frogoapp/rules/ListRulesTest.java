/*
 * Checks adapter rules without a server. parse builds users or chats from comma-separated ids and
 * ids reads the ids back from an adapter. The overlap test feeds four adapters two pages that
 * share an id and repeat one inside a page. The chat test mixes older pages with live messages and
 * reads the rows, where a null message marks a date header. The last test drives
 * CategoriesAdapter's check boxes under a cap of 2.
 */
package com.ixnonex.frogoapp.rules;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixnonex.frogoapp.R;
import com.ixnonex.frogoapp.data.models.Category;
import com.ixnonex.frogoapp.data.models.Chat;
import com.ixnonex.frogoapp.data.models.Message;
import com.ixnonex.frogoapp.data.models.User;
import com.ixnonex.frogoapp.ui.base.BaseAdapter;
import com.ixnonex.frogoapp.ui.chat.ChatAdapter;
import com.ixnonex.frogoapp.ui.chat.ChatListAdapter;
import com.ixnonex.frogoapp.ui.history.ChatHistoryAdapter;
import com.ixnonex.frogoapp.ui.history.RecentlyHistoryAdapter;
import com.ixnonex.frogoapp.ui.matches.MatchesAdapter;
import com.ixnonex.frogoapp.ui.payment.CategoriesAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Rules of the lists: pages that overlap add no row twice, chat date headers, the categories' selection cap. */
@RunWith(RobolectricTestRunner.class)
public class ListRulesTest {

    private static final Gson GSON = new Gson();

    /**
     * Each id becomes {"id":id,"member":{"id":id}}, so one string parses both as users and as
     * chats; "1,2" gives [{"id":1,"member":{"id":1}},{"id":2,"member":{"id":2}}]. A comma is added
     * only once "[" is no longer the whole buffer.
     */
    static <T> List<T> parse(String ids, Type type) {
        StringBuilder json = new StringBuilder("[");
        for (String id : ids.split(",")) {
            json.append(json.length() > 1 ? "," : "").append("{\"id\":").append(id).append(",\"member\":{\"id\":").append(id).append("}}");
        }
        return GSON.fromJson(json.append("]").toString(), type);
    }

    /**
     * Any item that is not a User is cast to Chat, so the adapter must hold only those two types.
     */
    static List<Long> ids(BaseAdapter<?> adapter) {
        List<Long> ids = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            Object item = adapter.getItem(i);
            ids.add(item instanceof User ? ((User) item).id : ((Chat) item).id);
        }
        return ids;
    }

    @Test
    public void overlappingPagesAddNoRowTwice() {
        Type users = new TypeToken<List<User>>() { }.getType(), chats = new TypeToken<List<Chat>>() { }.getType();
        List<BaseAdapter<User>> userLists = Arrays.<BaseAdapter<User>>asList(new MatchesAdapter(), new RecentlyHistoryAdapter());
        for (BaseAdapter<User> adapter : userLists) {
            adapter.addAll(parse("1,2", users));
            // The second page repeats 2 and holds 3 twice; the expected [1, 2, 3] means duplicates
            // are dropped both across pages and within a page, in first-seen order.
            adapter.addAll(parse("2,3,3", users));
            // The adapter's class name is the assertion message, so a failure names the list that
            // broke.
            assertEquals(adapter.getClass().getSimpleName(), Arrays.asList(1L, 2L, 3L), ids(adapter));
        }
        List<BaseAdapter<Chat>> chatLists = Arrays.<BaseAdapter<Chat>>asList(new ChatListAdapter(), new ChatHistoryAdapter());
        for (BaseAdapter<Chat> adapter : chatLists) {
            adapter.addAll(parse("5,6", chats));
            adapter.addAll(parse("6,7,7", chats));
            assertEquals(adapter.getClass().getSimpleName(), Arrays.asList(5L, 6L, 7L), ids(adapter));
        }
    }

    /**
     * Builds a message from the user with chat id 1 and text "at <time>", then overwrites
     * createdAt with the given time.
     */
    static Message message(long user, String createdAt) {
        Message m = new Message(user, 1, "at " + createdAt);
        m.createdAt = createdAt;
        return m;
    }

    @Test
    public void chatShowsOneDateHeaderPerDay() {
        ChatAdapter chat = new ChatAdapter(2, null);
        // pages of older messages, newest first (the second goes on with the same day); times stay on their UTC day in any zone
        chat.addMessages(Arrays.asList(message(1, "2020-01-02 12:30:00"), message(2, "2020-01-02 12:20:00")));
        // The second older page goes on with day 02 (12:10) and then reaches day 01.
        chat.addMessages(Arrays.asList(message(1, "2020-01-02 12:10:00"), message(2, "2020-01-01 12:00:00")));
        // live messages: one the same day as the newest, one the next day
        chat.addMessage(message(1, "2020-01-02 12:40:00"));
        // The last live message is on a new day, 03.
        chat.addMessage(message(2, "2020-01-03 12:00:00"));
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < chat.getItemCount(); i++) {
            Message m = chat.getMessage(i);
            // substring(8, 16) keeps the day and the time, for example "2020-01-02 12:30:00" gives
            // "02 12:30".
            rows.add(m == null ? "date" : m.createdAt.substring(8, 16));
        }
        // Rows run newest first, and each day's messages are followed by one header: three days
        // give three "date" rows, and the six messages make nine rows in all. The live 12:40
        // message joins day 02 without a new header.
        assertEquals(Arrays.asList("03 12:00", "date", "02 12:40", "02 12:30", "02 12:20", "02 12:10", "date", "01 12:00", "date"), rows);
        // The three header rows are not counted as messages.
        assertEquals(6, chat.getMessagesCount());
        assertEquals("2020-01-03 12:00:00", chat.getLastMessage().createdAt);
    }

    @Test
    public void categoriesSelectionIsCapped() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Category> all = GSON.fromJson("[{\"id\":1,\"name\":\"sports\"},{\"id\":2,\"name\":\"music\"},{\"id\":3,\"name\":\"travel\"}]",
                new TypeToken<List<Category>>() { }.getType());
        TextView count = new TextView(activity);
        // A cap of 2, with sports already selected.
        CategoriesAdapter adapter = new CategoriesAdapter(count, 2, Collections.singletonList(all.get(0)));
        adapter.update(all);
        FrameLayout parent = new FrameLayout(activity);
        List<CheckBox> boxes = new ArrayList<>();
        for (int i = 0; i < all.size(); i++) {
            BaseAdapter.BaseViewHolder holder = adapter.onCreateViewHolder(parent, 0);
            // Each position is bound into its own holder, so all three check boxes stay live for
            // the clicks below.
            adapter.onBindViewHolder(holder, i);
            boxes.add((CheckBox) holder.itemView.findViewById(R.id.cbCategory));
        }
        assertTrue(boxes.get(0).isChecked());
        // Names are shown capitalized: "music" appears as "Music".
        assertEquals("Music", boxes.get(1).getText().toString());
        boxes.get(1).performClick();
        assertEquals("2", count.getText().toString());
        // Reaching the cap exactly shows no error.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        boxes.get(2).performClick();
        // A tick past the cap is undone: the box stays clear, the count stays 2 and an error
        // dialog with the cap formatted in appears.
        assertFalse(boxes.get(2).isChecked());
        assertEquals("2", count.getText().toString());
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.error_many_categories, 2), shadowOf(error).getMessage().toString());
        boxes.get(0).performClick();
        boxes.get(2).performClick();
        // Unticking sports frees a slot, so travel can now be ticked; the selection keeps list
        // order, music then travel.
        assertTrue(boxes.get(2).isChecked());
        assertEquals(Arrays.asList(all.get(1), all.get(2)), adapter.getSelectedCategories());
        assertEquals("2", count.getText().toString());
    }
}
