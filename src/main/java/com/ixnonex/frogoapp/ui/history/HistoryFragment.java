/*
 * Shows the history screen as three lists (frogged users, liked users and chats), each backed by
 * its own injected adapter and loaded through HistoryPresenter. initView wires the adapters and
 * pull-to-refresh, then requests the first load. showHistory fills all three lists, switches
 * between the content and the empty view, and subscribes to each list's scroll events to call that
 * list's loader; showFrogs, showLikes and showChats append rows with addAll. Screens opened from
 * the lists report back through onActivityResult under RC_HISTORY, which patches the frogs list or
 * a chat's unread count in place. A swipe, a UserSuspendedEvent or showing the fragment again
 * reloads the whole history.
 */
package com.ixnonex.frogoapp.ui.history;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.ixnonex.frogoapp.Constants;
import com.ixnonex.frogoapp.IxnonexApp;
import com.ixnonex.frogoapp.R;
import com.ixnonex.frogoapp.data.models.Chat;
import com.ixnonex.frogoapp.data.models.History;
import com.ixnonex.frogoapp.data.models.User;
import com.ixnonex.frogoapp.data.models.UserSuspendedEvent;
import com.ixnonex.frogoapp.ui.base.BaseAdapter;
import com.ixnonex.frogoapp.ui.base.BasePresenter;
import com.ixnonex.frogoapp.ui.base.Layout;
import com.ixnonex.frogoapp.ui.base.PresenterFragment;
import com.ixnonex.frogoapp.ui.chat.ChatFragment;
import com.ixnonex.frogoapp.ui.main.MainActivity;
import com.ixnonex.frogoapp.ui.profile.ProfileDetailsFragment;
import com.ixnonex.frogoapp.utils.RxUtils;
import com.ixnonex.frogoapp.utils.Utils;
import com.jakewharton.rxbinding.support.v7.widget.RecyclerViewScrollEvent;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

@Layout(id = R.layout.fragment_history)
public class HistoryFragment extends PresenterFragment implements HistoryView {
    @Bind(R.id.progress) View progress;
    @Bind(R.id.historyContent) View historyContent;
    @Bind(R.id.swipeRefresh) SwipeRefreshLayout swipeRefresh;
    @Bind(R.id.rvFrogs) RecyclerView rvFrogs;
    @Bind(R.id.rvLikes) RecyclerView rvLikes;
    @Bind(R.id.rvChats) RecyclerView rvChats;
    @Bind(R.id.emptyHistory) View emptyHistory;

    @Inject HistoryPresenter presenter;

    @Inject RecentlyHistoryAdapter frogsAdapter;
    @Inject RecentlyHistoryAdapter likesAdapter;
    @Inject ChatHistoryAdapter chatsAdapter;

    /**
     * Holds the last busy dialog, so a new busy error first dismisses one still showing instead of
     * stacking a second.
     */
    Dialog d = null;

    @Override
    public void showSuspendedError(String text) {
    }

    @Override
    public void showBusyError(String text) {
        if (d != null && d.isShowing()) {
            d.dismiss();
        }
        d = Utils.showBusyError(getActivity(), text);
        d.show();
    }

    @NonNull
    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void inject() {
        // Fills the presenter and the three adapter fields from the application component.
        IxnonexApp.getComponent().inject(this);
    }

    @Override
    protected void initView() {
        // Modes and click handlers are set before each adapter is attached, and the first
        // loadHistory runs last so its results land in lists that are already wired.
        initFrogs();
        initLikes();
        initChats();

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadHistory();
            }
        });

        presenter.loadHistory();
    }

    private void initFrogs() {
        // The handler passed with the mode reads the user id first, because after remove the
        // position no longer points to that user. It then drops the row at once and asks the
        // presenter to unfrog that user.
        frogsAdapter.setMode(RecentlyHistoryAdapter.Mode.FROGGED, new BaseAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                long userId = frogsAdapter.getItem(position).id;
                frogsAdapter.remove(position);
                presenter.unfrogUser(userId);
            }
        });

        frogsAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {

                // Only matched users open a profile; match == 0 shows an error instead.
                if (frogsAdapter.getItem(position).match == 0) {
                    Utils.showError(getActivity(), getResources().getString(R.string.error_not_matching));
                    return;
                }

                long userId = frogsAdapter.getItem(position).id;
                Fragment fragment = ProfileDetailsFragment.getInstance(getContext(), userId);
                // Request code RC_HISTORY is the one onActivityResult checks, so every child opened
                // here must use it.
                fragment.setTargetFragment(HistoryFragment.this, Constants.RC_HISTORY);
                ((MainActivity) getActivity()).showFragment(fragment);
            }
        });
        rvFrogs.setAdapter(frogsAdapter);
    }

    private void initLikes() {
        // Same order as for frogs: read the id, drop the row, then ask the presenter to unlike.
        likesAdapter.setMode(RecentlyHistoryAdapter.Mode.LIKED, new BaseAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                long userId = likesAdapter.getItem(position).id;
                likesAdapter.remove(position);
                presenter.unlikeUser(userId);
            }
        });

        likesAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {

                // The same match rule as the frogs list applies here.
                if (likesAdapter.getItem(position).match == 0) {
                    Utils.showError(getActivity(), getResources().getString(R.string.error_not_matching));
                    return;
                }

                long userId = likesAdapter.getItem(position).id;
                Fragment fragment = ProfileDetailsFragment.getInstance(getContext(), userId);
                fragment.setTargetFragment(HistoryFragment.this, Constants.RC_HISTORY);
                ((MainActivity) getActivity()).showFragment(fragment);
            }
        });
        rvLikes.setAdapter(likesAdapter);
    }

    private void initChats() {
        // Chats open without a match check, and the Chat item itself is handed to ChatFragment.
        chatsAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                Fragment fragment = ChatFragment.getInstance(chatsAdapter.getItem(position));
                fragment.setTargetFragment(HistoryFragment.this, Constants.RC_HISTORY);
                ((MainActivity) getActivity()).showFragment(fragment);
            }
        });
        rvChats.setAdapter(chatsAdapter);
    }

    @Override
    public void setProgress(boolean needShow) {
        if (needShow) {
            // The full-screen progress appears only while neither the content nor the empty view
            // is visible, as on the first load. A swipe refresh over existing rows shows only the
            // swipe spinner. Hiding the progress also stops that spinner.
            if (historyContent.getVisibility() != View.VISIBLE && emptyHistory.getVisibility() != View.VISIBLE) {
                progress.setVisibility(View.VISIBLE);
            }
        } else {
            progress.setVisibility(View.GONE);
            swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void showHistory(History history) {
        frogsAdapter.update(history.getFrogsList());
        likesAdapter.update(history.getLikesList());
        chatsAdapter.update(history.getChatsList());

        // The empty view replaces the content only when all three adapters are empty after their
        // updates.
        if (frogsAdapter.isEmpty() && likesAdapter.isEmpty() && chatsAdapter.isEmpty()) {
            historyContent.setVisibility(View.GONE);
            emptyHistory.setVisibility(View.VISIBLE);
        } else {
            historyContent.setVisibility(View.VISIBLE);
            emptyHistory.setVisibility(View.GONE);
        }

        // Each list gets its own scroll subscription that calls only that list's loader.
        RxUtils.subscribeRecyclerView(rvFrogs, new Action1<RecyclerViewScrollEvent>() {
            @Override
            public void call(RecyclerViewScrollEvent recyclerViewScrollEvent) {
                presenter.loadFrogs();
            }
        });

        RxUtils.subscribeRecyclerView(rvLikes, new Action1<RecyclerViewScrollEvent>() {
            @Override
            public void call(RecyclerViewScrollEvent recyclerViewScrollEvent) {
                presenter.loadLikes();
            }
        });

        RxUtils.subscribeRecyclerView(rvChats, new Action1<RecyclerViewScrollEvent>() {
            @Override
            public void call(RecyclerViewScrollEvent recyclerViewScrollEvent) {
                presenter.loadChats();
            }
        });
    }

    @Override
    public void showFrogs(List<User> frogs) {
        frogsAdapter.addAll(frogs);
    }

    @Override
    public void showLikes(List<User> likes) {
        likesAdapter.addAll(likes);
    }

    @Override
    public void showChats(List<Chat> chats) {
        chatsAdapter.addAll(chats);
    }

    /**
     * Unliking a user also drops that user's chat, and only the first chat with that member.
     */
    @Override
    public void userUnliked(long userId) {
        chatsAdapter.removeByUserId(userId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only OK results with RC_HISTORY are handled. A chat.id extra marks a chat result
        // carrying the unread count and the member; otherwise a user extra adds the user to frogs
        // if frogged, or removes them if not.
        if (resultCode == android.app.Activity.RESULT_OK && requestCode == Constants.RC_HISTORY) {
            if (data.hasExtra("chat.id")) {
                // The -1 default cannot apply here, because hasExtra has already confirmed the
                // key. A missing messages.count reads as 0.
                long chatId = data.getLongExtra("chat.id", -1);
                int messagesCount = data.getIntExtra("messages.count", 0);
                User member = data.getParcelableExtra("user");
                chatsAdapter.updateUnreadMessagesCount(chatId, messagesCount, member);
            } else if (data.hasExtra("user")) {
                User user = data.getParcelableExtra("user");
                // A null user extra changes nothing.
                if (user != null) {
                    if (user.isFroged) {
                        frogsAdapter.add(user);
                    } else {
                        frogsAdapter.removeByUserId(user.id);
                    }
                }

            }
        }
    }

    boolean justReturned;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered with the view and unregistered in onDestroyView, so a view recreated from
        // the back stack registers once.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * ThreadMode.MAIN runs this on the main thread whatever thread posted the event, so the reload
     * starts there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserSuspendedEvent event) {
        presenter.loadHistory();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again reloads everything. Hiding it hides the content, which lets
        // setProgress show the full-screen progress on return unless the empty view is the one
        // visible.
        if (!hidden) {
            presenter.loadHistory();
        } else {
            historyContent.setVisibility(View.GONE);
        }
    }
}
