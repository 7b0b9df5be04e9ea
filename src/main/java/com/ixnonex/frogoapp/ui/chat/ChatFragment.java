/*
 * Shows one conversation with another user and sends new messages. getInstance stores the title,
 * the partner User and, for an existing chat, its id in the arguments. initView reads them, builds
 * the ChatAdapter, wires scroll paging, the emoji popup and the send button, then calls
 * presenter.init before the first loadChat. The ChatView methods below change the adapter's rows
 * as results arrive. On back, the chat id, message count and last message go to the target
 * fragment through onActivityResult.
 */
package com.ixnonex.frogoapp.ui.chat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.ixnonex.frogoapp.Constants;
import com.ixnonex.frogoapp.IxnonexApp;
import com.ixnonex.frogoapp.R;
import com.ixnonex.frogoapp.data.models.Chat;
import com.ixnonex.frogoapp.data.models.Message;
import com.ixnonex.frogoapp.data.models.User;
import com.ixnonex.frogoapp.data.models.UserSuspendedEvent;
import com.ixnonex.frogoapp.ui.base.BasePresenter;
import com.ixnonex.frogoapp.ui.base.Layout;
import com.ixnonex.frogoapp.ui.base.PresenterFragment;
import com.ixnonex.frogoapp.utils.RxUtils;
import com.ixnonex.frogoapp.utils.Utils;
import com.jakewharton.rxbinding.support.v7.widget.RecyclerViewScrollEvent;
import com.vanniktech.emoji.EmojiEditText;
import com.vanniktech.emoji.EmojiPopup;
import com.vanniktech.emoji.listeners.OnSoftKeyboardCloseListener;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

@Layout(id = R.layout.fragment_chat)
public class ChatFragment extends PresenterFragment implements ChatView {
    /**
     * Created in initEmojiKeyboard during initView. The emoji button listener and onDestroyView
     * both use it, so both depend on initView having run.
     */
    private EmojiPopup emojiPopup;
    @Inject
    ChatPresenter presenter;
    private ChatAdapter adapter;

    @Bind(R.id.rootChat)
    View rootChat;
    @Bind(R.id.progress)
    View progress;
    @Bind(R.id.chatContent)
    View chatContent;
    @Bind(R.id.rvChat)
    RecyclerView rvChat;
    @Bind(R.id.ivAddEmoji)
    ImageView ivAddEmoji;
    @Bind(R.id.etMessage)
    EmojiEditText etMessage;
    @Bind(R.id.tvSend)
    TextView tvSend;
    /**
     * Holds the last busy-error dialog so that a new error can close the old one before showing
     * itself.
     */
    Dialog d = null;

    @Override
    public void showBusyError(String message) {
        if(d!=null&&d.isShowing()){
            d.dismiss();
        }
        d= Utils.showBusyError(getActivity(),message);
        d.show();
    }

    /**
     * Opens an existing chat. The title is the partner's nickname, or the name when nickname is
     * null, and chat.id is stored so initView can pass it to the presenter.
     */
    public static Fragment getInstance(Chat chat) {
        Fragment fragment = new ChatFragment();

        Bundle bundle = new Bundle();
        bundle.putString("toolbar.title", chat.member.nickname != null ? chat.member.nickname : chat.member.name);
        bundle.putParcelable("user", chat.member);
        bundle.putLong("chat.id", chat.id);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Opens a chat with a user who may have no chat yet. No chat.id is stored, so initView reads
     * the default -1 for it.
     */
    public static Fragment getInstance(User user) {
        Fragment fragment = new ChatFragment();

        Bundle bundle = new Bundle();
        bundle.putString("toolbar.title", user.nickname != null ? user.nickname : user.name);
        bundle.putParcelable("user", user);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected void inject() {
        IxnonexApp.getComponent().inject(this);
    }

    @Override
    @NonNull
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initView() {
        // Set true here and set back to false in onBackPressed.
        Utils.Disable=true;
        Bundle bundle = getArguments();
        User user = bundle.getParcelable("user");

        // The adapter gets the partner's id and thumbnail to tell the partner's messages from the
        // user's own.
        adapter = new ChatAdapter(user.id, user.thumbnail);
        rvChat.setAdapter(adapter);
        // Each scroll event reported through RxUtils asks the presenter for more messages with
        // loadChat.
        RxUtils.subscribeRecyclerView(rvChat, new Action1<RecyclerViewScrollEvent>() {
            @Override
            public void call(RecyclerViewScrollEvent recyclerViewScrollEvent) {
                presenter.loadChat();
            }
        });

        // Must run after the views are bound, since the popup is built from rootChat and
        // etMessage, and before the emoji button can be tapped.
        initEmojiKeyboard();

        ivAddEmoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (emojiPopup.isShowing()) {
                    emojiPopup.dismiss();
                } else {
                    emojiPopup.toggle();
                }
            }
        });

        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so a message of only spaces becomes empty and is not sent,
                // and "  hi " is sent as "hi". The field is cleared before the presenter call.
                String message = etMessage.getText().toString().trim();
                if (!message.isEmpty()) {
                    etMessage.getText().clear();
                    presenter.sendMessage(message);
                }
            }
        });

        // init has to come before loadChat. The chat id is -1 when the fragment was opened through
        // getInstance(User).
        presenter.init(bundle.getLong("chat.id", -1), user.id);
        presenter.loadChat();
    }

    private void initEmojiKeyboard() {
        // Closing the soft keyboard also dismisses the emoji popup, so the popup is not left open
        // without a keyboard.
        emojiPopup = EmojiPopup.Builder.fromRootView(rootChat).setOnSoftKeyboardCloseListener(new OnSoftKeyboardCloseListener() {
            @Override
            public void onKeyboardClose() {
                emojiPopup.dismiss();
            }
        }).build(etMessage);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides the keyboard and closes the popup when the view is torn down, since both belong to
        // this view.
        Utils.hideKeyboard(getActivity());
        emojiPopup.dismiss();
    }

    @Override
    public void onBackPressed() {
        Utils.Disable=false;
        // ChatListFragment updates a row only when last.message is present. So a chat with no
        // messages goes back without that extra and leaves its row as it was.
        if (chatContent.getVisibility() == View.VISIBLE && presenter.getChatId() != -1) {
            Intent i = new Intent();
            i.putExtra("chat.id", presenter.getChatId());
            i.putExtra("user", (Parcelable) getArguments().getParcelable("user"));
            int messagesCount = adapter.getMessagesCount();
            if (messagesCount > 0) {
                i.putExtra("messages.count", messagesCount);
                i.putExtra("last.message", adapter.getLastMessage());
            }
            // getTargetFragment() is null if no target was set. ChatListFragment sets one with
            // request code RC_CHAT_LIST.
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, i);
        }
    }

    @Override
    public void setProgress(boolean needShow) {
        progress.setVisibility(needShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showMessages(List<Message> messages, boolean firstTime) {
        adapter.addMessages(messages);
        // Only the first batch reveals the content and jumps to position 0, the newest message.
        if (firstTime) {
            chatContent.setVisibility(View.VISIBLE);
            rvChat.scrollToPosition(0);
        }
    }

    @Override
    public void showMessage(Message message, boolean send) {
        adapter.addMessage(message);
        // Scrolls to the top only for a message the user has just sent, so incoming messages don't
        // interrupt the user.
        if (send) {
            rvChat.smoothScrollToPosition(0);
        }
    }

    @Override
    public void setMessagesViewed(List<Long> viewedMessagesIds) {
        int countToViewed = viewedMessagesIds.size();
        // Walks adapter rows and the id list together. k moves on only when row i carries the id
        // at position k, so the ids must come in adapter order. With rows 7, 5, 3 and ids [7, 3],
        // row 0 matches 7, row 1 is skipped and row 2 matches 3.
        for (int i = 0, k = 0, size = adapter.getItemCount(); i < size && k < countToViewed; i++) {
            long messageId = viewedMessagesIds.get(k);
            Message message = adapter.getMessage(i);
            if (message != null && message.id == messageId) {
                message.setViewed();
                k++;
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setMessageState(Message updatedMessage) {
        // Replaces the first row that equals updatedMessage under Message.equals and then stops.
        // Nothing changes if no row matches.
        for (int i = 0, size = adapter.getItemCount(); i < size; i++) {
            Message message = adapter.getMessage(i);
            if (message != null && message.equals(updatedMessage)) {
                adapter.updateMessage(i, updatedMessage);
                return;
            }
        }
    }

    @Override
    public void showSuspendedError(String string) {
        Utils.showSuspendedDialog(getActivity(), getResources().getString(R.string.user_suspended), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes back first, then posts UserSuspendedEvent. ChatListFragment reloads its
                // chats when it receives that event.
                getActivity().onBackPressed();
                EventBus.getDefault().post(new UserSuspendedEvent());
            }
        });
    }


}
