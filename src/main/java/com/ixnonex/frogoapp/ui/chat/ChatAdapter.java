/*
 * RecyclerView adapter for a chat, where each ChatItem is either a message or a date header. Index
 * 0 holds the newest message: addMessage inserts at the front and getLastMessage reads item 0.
 * addMessages appends older messages, each followed by a header for its local day. A header is
 * dropped when the next message shares its day, so each run of same-day messages ends with one
 * header. The view type depends on whether an item has a message and whether its sender is
 * memberId, and holders read their row back through getMessage or getItem.
 */
package com.ixnonex.frogoapp.ui.chat;

import android.support.annotation.CallSuper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.ixnonex.frogoapp.R;
import com.ixnonex.frogoapp.data.models.Message;
import com.ixnonex.frogoapp.ui.base.BaseAdapter;
import com.ixnonex.frogoapp.utils.DateUtils;
import com.ixnonex.frogoapp.utils.Utils;

import java.util.List;

public class ChatAdapter extends BaseAdapter<ChatAdapter.ChatItem> {

    private static final int TYPE_MESSAGE_USER = 1;
    private static final int TYPE_MESSAGE_MEMBER = 2;
    private static final int TYPE_DATE = 3;

    /**
     * A message whose userId equals this id is shown as the other member's message; every other
     * message is shown as the user's own.
     */
    private long memberId;
    private String memberThumbnail;

    public ChatAdapter(long memberId, String memberThumbnail) {
        this.memberId = memberId;
        this.memberThumbnail = memberThumbnail;
    }

    @Override
    public int getItemViewType(int position) {
        Message message = getMessage(position);
        if (message != null) {
            // Items without a message are date headers.
            return message.userId == memberId ? TYPE_MESSAGE_MEMBER : TYPE_MESSAGE_USER;
        } else {
            return TYPE_DATE;
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        BaseViewHolder viewHolder;
        switch (viewType) {
            case TYPE_MESSAGE_MEMBER:
                viewHolder = new MemberMessageHolder(inflater.inflate(R.layout.chat_message_member, parent, false));
                break;
            case TYPE_MESSAGE_USER:
                viewHolder = new UserMessageHolder(inflater.inflate(R.layout.chat_message_user, parent, false));
                break;
            default:
                // Only TYPE_DATE reaches the default case.
                viewHolder = new DateHolder(inflater.inflate(R.layout.chat_date, parent, false));
        }
        return viewHolder;
    }

    public Message getMessage(int position) {
        return getItem(position).message;
    }

    public Message getLastMessage() {
        // Reads item 0 as a message; that holds while the list is filled only through addMessages
        // and addMessage, which both place a message before its header.
        return getItem(0).message;
    }

    public int getMessagesCount() {
        int result = 0;
        // Counts only message items; date headers are skipped.
        for (ChatItem item : list) {
            if (item.message != null) result++;
        }
        return result;
    }

    public void addMessages(List<Message> messages) {
        for (Message message : messages) {
            // Headers are compared as formatted strings, so two messages share a header when they
            // fall on the same local day.
            String date = DateUtils.utcToLocal(message.createdAt, "MMM d, yyyy");
            if (!list.isEmpty()) {
                String last = list.get(list.size() - 1).date;
                // Example with A and B on Jan 1 and C on Dec 31: after A the list is [A, Jan 1]; B
                // removes that header and gives [A, B, Jan 1]; C gives [A, B, Jan 1, C, Dec 31].
                if (last != null && last.equals(date)) {
                    list.remove(list.size() - 1);
                }
            }
            list.add(new ChatItem(message));
            list.add(new ChatItem(date));
        }
        notifyDataSetChanged();
    }

    public void addMessage(Message message) {
        String date = DateUtils.utcToLocal(message.createdAt, "MMM d, yyyy");
        // A new day's header goes in first, so it ends up at index 1, right after the new message
        // and ahead of the older messages. getItem(0).message must be a message here.
        if (isEmpty() || !date.equals(DateUtils.utcToLocal(getItem(0).message.createdAt, "MMM d, yyyy"))) {
            list.add(0, new ChatItem(date));
        }
        list.add(0, new ChatItem(message));
        notifyDataSetChanged();
    }

    public void updateMessage(int position, Message message){
        // Replaces whatever item sits at position, header or message, and then redraws the whole
        // list.
        list.set(position, new ChatItem(message));
        notifyDataSetChanged();
    }

    protected abstract class MessageHolder extends BaseViewHolder {

        @Bind(R.id.tvText)
        TextView tvText;
        @Bind(R.id.tvTime)
        TextView tvTime;

        private MessageHolder(View itemView) {
            super(itemView);
        }

        @Override
        @CallSuper
        protected void bind(int position) {
            Message message = getMessage(position);
            tvText.setText(message.message);
            String time = DateUtils.utcToLocal(message.createdAt, "hh:mm a");
            tvTime.setText(time);
        }
    }

    protected class UserMessageHolder extends MessageHolder {

        @Bind(R.id.ivSentRead)
        ImageView ivSentRead;

        private UserMessageHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bind(int position) {
            super.bind(position);
            Message message = getMessage(position);
            // Unsent messages hide the icon; sent ones show the read icon once viewed and the sent
            // icon otherwise.
            if (message.isSent()) {
                ivSentRead.setVisibility(View.VISIBLE);
                ivSentRead.setImageResource(message.isViewed() ? R.drawable.ic_sent_read : R.drawable.ic_sent);
            } else {
                ivSentRead.setVisibility(View.GONE);
            }
        }
    }

    protected class MemberMessageHolder extends MessageHolder {

        @Bind(R.id.ivPhoto)
        ImageView ivPhoto;

        private MemberMessageHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bind(int position) {
            super.bind(position);
            // Looks at the next item, which is the older neighbour in index order.
            position++;
            // The photo is hidden when the next item is also from the member. For example, if rows
            // 3 and 4 are both member messages, row 3 hides its photo and row 4 shows it.
            // INVISIBLE keeps the photo's space so the messages stay aligned.
            if (position < list.size() && getMessage(position) != null && getMessage(position).userId == memberId) {
                ivPhoto.setVisibility(View.INVISIBLE);
            } else {
                ivPhoto.setVisibility(View.VISIBLE);
                Utils.loadImage(memberThumbnail, ivPhoto);
            }
        }
    }

    protected class DateHolder extends BaseViewHolder {

        @Bind(R.id.tvDate)
        TextView tvDate;

        private DateHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bind(int position) {
            tvDate.setText(getItem(position).date);
        }
    }

    /**
     * Each constructor sets one field and leaves the other null, and getItemViewType tells the two
     * kinds apart by whether message is null.
     */
    public class ChatItem {
        public final Message message;
        public final String date;

        public ChatItem(Message message) {
            this.message = message;
            this.date = null;
        }

        public ChatItem(String date) {
            this.message = null;
            this.date = date;
        }
    }
}
