/*
 * Backs the chat list of the history screen, keeping Chat items in the inherited list. New pages
 * are appended without duplicate chat ids, a chat can be dropped by its member's user id, and a
 * chat's unread count is updated or the chat is inserted. ChatHistoryHolder draws each row from
 * the member's thumbnail, nickname or name, plus an unread badge. addAll,
 * updateUnreadMessagesCount and add each end with notifyDataSetChanged, which redraws the whole
 * list.
 */
package com.ixnonex.frogoapp.ui.history;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.ixnonex.frogoapp.R;
import com.ixnonex.frogoapp.data.models.Chat;
import com.ixnonex.frogoapp.data.models.User;
import com.ixnonex.frogoapp.ui.base.BaseAdapter;
import com.ixnonex.frogoapp.utils.Utils;

import java.util.List;

import javax.inject.Inject;

public class ChatHistoryAdapter extends BaseAdapter<Chat> {

    @Inject public ChatHistoryAdapter() { }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history, parent, false);
        return new ChatHistoryHolder(v);
    }

    @Override
    public void addAll(List<Chat> list) {
        // Null or empty input skips the loop but still notifies. Each incoming chat is checked
        // against the list as it grows, so a repeated id inside the same page is dropped too. The
        // cost is n·m comparisons for n new chats and m existing ones.
        if (list != null && !list.isEmpty()) {
            for (Chat result : list) {
                if (!contains(result.id)) {
                    this.list.add(result);
                }
            }
        }
        notifyDataSetChanged();
    }

    private boolean contains(long chatId) {
        for (Chat chat : list) {
            if (chat.id == chatId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes only the first chat whose member has this id and then stops. Returning right after
     * remove also keeps the loop from running over the shifted indexes. Each chat is expected to
     * have its member set.
     */
    public void removeByUserId(long userId) {
        for (int i = 0; i < getItemCount(); i++) {
            Chat item = getItem(i);
            if (item.member.id == userId) {
                remove(i);
                return;
            }
        }
    }

    /**
     * If a chat has this id, setRead stores the new count and the list is redrawn. Otherwise a new
     * Chat is appended with only its id and member set, and setRead is not called for it.
     */
    public void updateUnreadMessagesCount(long chatId, int messagesCount, User member) {
        for (int i = 0; i < getItemCount(); i++) {
            Chat item = getItem(i);
            if (item.id == chatId) {
                item.setRead(messagesCount);
                notifyDataSetChanged();
                return;
            }
        }
        add(chatId, member);
    }

    /**
     * Appends without a duplicate check, because updateUnreadMessagesCount has already scanned for
     * chatId.
     */
    private void add(long chatId, User member) {
        Chat chat = new Chat();
        chat.id = chatId;
        chat.member = member;
        this.list.add(chat);
        notifyDataSetChanged();
    }

    protected class ChatHistoryHolder extends BaseViewHolder {
        @Bind(R.id.ivPhoto) ImageView ivPhoto;
        @Bind(R.id.tvName) TextView tvName;
        @Bind(R.id.tvMessagesCount) TextView tvMessagesCount;

        private ChatHistoryHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bind(int position) {
            Chat chat = ChatHistoryAdapter.this.getItem(position);
            // A null chat or member leaves the row's views as they were.
            if (chat != null && chat.member != null) {
                Utils.loadImage(String.valueOf(chat.member.thumbnail), ivPhoto);
                // The nickname is preferred; the name is shown only when the nickname is null.
                tvName.setText(chat.member.nickname != null ? chat.member.nickname : chat.member.name);
                // A count of zero or less hides the badge with GONE, so it takes no space in the
                // row.
                if (chat.userUnread > 0) {
                    tvMessagesCount.setText(String.valueOf(chat.userUnread));
                    tvMessagesCount.setVisibility(View.VISIBLE);
                } else {
                    tvMessagesCount.setVisibility(View.GONE);
                }
            }
        }


    }
}
