/*
 * Shows the list of chats, one row per Chat, on top of BaseAdapter's list. addAll appends a page
 * while skipping chat ids already present. updateItem copies a chat's newest message into its row,
 * and ChatsViewHolder.bind fills a row with the partner's photo, name, date and last message.
 */
package com.ixnonex.frogoapp.ui.chat;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.ixnonex.frogoapp.R;
import com.ixnonex.frogoapp.data.models.Chat;
import com.ixnonex.frogoapp.data.models.Message;
import com.ixnonex.frogoapp.ui.base.BaseAdapter;
import com.ixnonex.frogoapp.utils.DateUtils;
import com.ixnonex.frogoapp.utils.Utils;

import java.util.List;

import javax.inject.Inject;

public class ChatListAdapter extends BaseAdapter<Chat> {
    @Inject
    public ChatListAdapter() {
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_list, parent, false);
        return new ChatsViewHolder(v);
    }

    @Override
    public void addAll(List<Chat> list) {
        if (list != null && !list.isEmpty()) {
            for (Chat chat : list) {
                // contains scans the list, which includes chats added earlier in this same loop,
                // so a duplicate within one page is dropped too. A page with ids 4, 4, 9 on an
                // empty list adds 4 and 9.
                if (!contains(chat.id)) {
                    this.list.add(chat);
                }
            }

        }

        // The refresh runs even when the page was null or empty.
        notifyDataSetChanged();
    }

    private boolean contains(long id) {
        for (Chat chat : list) {
            if (chat.id == id) {
                return true;
            }
        }
        return false;
    }

    public void updateItem(Message message, int readCount) {
        for (int i = 0, count = getItemCount(); i < count; i++) {
            Chat chat = getItem(i);
            // Only the first chat with the message's chat id is updated. If none matches, nothing
            // changes and no refresh is sent.
            if (chat.id == message.chatId) {
                chat.setRead(readCount);
                chat.lastAuthor = message.userId;
                chat.lastMessage = message.message;
                chat.updatedAt = message.createdAt;
                notifyDataSetChanged();
                break;
            }
        }
    }

    protected class ChatsViewHolder extends BaseViewHolder {
        @Bind(R.id.ivPhoto)
        ImageView ivPhoto;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvMessage)
        TextView tvMessage;
        @Bind(R.id.tvTime)
        TextView tvTime;


        private ChatsViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bind(int pos) {
            Chat chat = getItem(pos);
            // A null chat or member leaves the row's views untouched, so they keep whatever they
            // showed before.
            if (chat != null && chat.member != null) {
                Utils.loadImage(String.valueOf(chat.member.thumbnail), ivPhoto);
                tvName.setText(chat.member.nickname != null ? chat.member.nickname : chat.member.name);
                tvTime.setText(DateUtils.utcToLocal(chat.updatedAt, "MMM d"));
                // The text is bold only when the partner wrote the last message and the unread
                // count is above zero. A last message written by the user stays normal whatever
                // the count.
                boolean partnerUnread = (chat.lastAuthor == chat.member.id) && (chat.userUnread > 0);
                tvMessage.setTypeface(null, partnerUnread ? Typeface.BOLD : Typeface.NORMAL);
                tvMessage.setText(chat.lastMessage);
            }
        }
    }
}
