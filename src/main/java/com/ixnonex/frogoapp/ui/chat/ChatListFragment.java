/*
 * Shows the user's chats and opens one when it is tapped. initView wires the adapter, click
 * handling and pull-to-refresh, then asks ChatListPresenter for the first page, and the presenter
 * answers through showChats and setProgress. A chat opened from here reports back through
 * onActivityResult, which updates that chat's row. A UserSuspendedEvent posted from the chat
 * screen triggers a full reload, and the EventBus registration lasts from onViewCreated to
 * onDestroyView.
 */
package com.ixnonex.frogoapp.ui.chat;

import android.app.Activity;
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
import com.ixnonex.frogoapp.data.models.Message;
import com.ixnonex.frogoapp.data.models.UserSuspendedEvent;
import com.ixnonex.frogoapp.ui.base.BaseAdapter;
import com.ixnonex.frogoapp.ui.base.BasePresenter;
import com.ixnonex.frogoapp.ui.base.Layout;
import com.ixnonex.frogoapp.ui.base.PresenterFragment;
import com.ixnonex.frogoapp.ui.main.MainActivity;
import com.ixnonex.frogoapp.utils.RxUtils;
import com.ixnonex.frogoapp.utils.Utils;
import com.jakewharton.rxbinding.support.v7.widget.RecyclerViewScrollEvent;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

@Layout(id = R.layout.fragment_chat_list)
public class ChatListFragment extends PresenterFragment implements ChatListView {
    @Inject
    ChatListPresenter presenter;
    @Inject
    ChatListAdapter adapter;
    @Bind(R.id.progress)
    View progress;
    @Bind(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @Bind(R.id.rvChats)
    RecyclerView rvChats;
    /**
     * Keeps the busy-error dialog that is currently shown, so the next error can dismiss it before
     * opening its own.
     */
    Dialog d=null;


    @Override
    @NonNull
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void inject() {
        IxnonexApp.getComponent().inject(this);
    }

    @Override
    public void showBusyError(String message) {
        if(d!=null&&d.isShowing()){
            d.dismiss();
        }
        d= Utils.showBusyError(getActivity(),message);
        d.show();
    }

    @Override
    protected void initView() {
        // Opens the chat with this fragment as target and request code RC_CHAT_LIST.
        // onActivityResult matches on that code to update the row.
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                Chat chat = adapter.getItem(position);
                Fragment fragment = ChatFragment.getInstance(chat);
                fragment.setTargetFragment(ChatListFragment.this, Constants.RC_CHAT_LIST);
                ((MainActivity) getActivity()).showFragment(fragment);
            }
        });
        rvChats.setAdapter(adapter);
        // Pulling down reloads the list from page 1.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadChats(true);
            }
        });

        presenter.loadChats(true);
    }

    @Override
    public void setProgress(boolean needShow) {
        // The full-screen progress appears only before a reload result has made the list visible.
        // Later loads show only the swipe indicator, and hiding progress also stops that
        // indicator.
        if (needShow) {
            if (rvChats.getVisibility() != View.VISIBLE) {
                progress.setVisibility(View.VISIBLE);
            }
        } else {
            progress.setVisibility(View.GONE);
            swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void showChats(List<Chat> chats, boolean reload) {
        // A reload hands the page to adapter.update and only then sets up the scroll subscription
        // that asks for further pages with loadChats(false). A later page is appended through
        // addAll, which skips chat ids already listed.
        if (reload) {
            rvChats.setVisibility(View.VISIBLE);
            adapter.update(chats);
            RxUtils.subscribeRecyclerView(rvChats, new Action1<RecyclerViewScrollEvent>() {
                @Override
                public void call(RecyclerViewScrollEvent recyclerViewScrollEvent) {
                    presenter.loadChats(false);
                }
            });
        } else {
            adapter.addAll(chats);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // data can be null when the result has no intent. The check order means hasExtra is
        // reached only for RESULT_OK with code RC_CHAT_LIST.
        if (resultCode == Activity.RESULT_OK && requestCode == Constants.RC_CHAT_LIST && data.hasExtra("last.message")) {
            Message message = data.getParcelableExtra("last.message");
            // ChatFragment puts messages.count together with last.message, so the 0 default is not
            // reached once the check above has passed.
            int readCount = data.getIntExtra("messages.count", 0);
            adapter.updateItem(message, readCount);
        }
    }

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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserSuspendedEvent event) {
        presenter.loadChats(true);
    }

    @Override
    public void showSuspendedError(String string) {

    }
}
