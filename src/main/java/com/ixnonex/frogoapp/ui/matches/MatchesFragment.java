/*
 * Shows the user's matches in a swipe-refreshable RecyclerView and passes list clicks, likes and
 * frogs to MatchesPresenter, which calls back through MatchesView to fill the list, toggle
 * progress and set the premium UI. initView wires the adapter and then does one of two things: it
 * opens the profile named by the activity intent's "user_id" extra, or it starts the first load.
 * When a profile opens first, isLoaded stays false and onHiddenChanged starts the load the next
 * time the fragment is shown. A reload replaces the list and subscribes scroll events that fetch
 * further pages. A UserSuspendedEvent from EventBus forces a full reload.
 */
package com.ixnonex.frogoapp.ui.matches;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.ixnonex.frogoapp.Constants;
import com.ixnonex.frogoapp.IxnonexApp;
import com.ixnonex.frogoapp.R;
import com.ixnonex.frogoapp.data.models.User;
import com.ixnonex.frogoapp.data.models.UserSuspendedEvent;
import com.ixnonex.frogoapp.ui.base.BaseAdapter;
import com.ixnonex.frogoapp.ui.base.BasePresenter;
import com.ixnonex.frogoapp.ui.base.Layout;
import com.ixnonex.frogoapp.ui.frog.FrogFragment;
import com.ixnonex.frogoapp.ui.main.MainActivity;
import com.ixnonex.frogoapp.ui.main.NavMenu;
import com.ixnonex.frogoapp.ui.premium.PremiumAccountFragment;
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

@Layout(id = R.layout.fragment_matches)
public class MatchesFragment extends FrogFragment implements MatchesView {

    @Inject
    MatchesPresenter presenter;
    @Inject
    MatchesAdapter adapter;
    @Bind(R.id.progress)
    View progress;
    @Bind(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @Bind(R.id.rvMatches)
    RecyclerView rvMatches;
    @Bind(R.id.bGetPremiumAccount)
    Button bGetPremiumAccount;
    @Bind(R.id.tvPremiumAccount)
    TextView tvPremiumAccount;
    @Bind(R.id.emptyMatches)
    View emptyMatches;

    @Bind(R.id.emptyViewText)
    TextView emptyViewText;

    /**
     * True once the list's first load has started; false when the screen opened straight onto a
     * profile, so the list loads the first time it is shown again.
     */
    private boolean isLoaded;
    /**
     * Holds the last busy-error dialog, so a new message can dismiss the old one instead of
     * stacking dialogs.
     */
    Dialog d = null;

    @Override
    public void showBusyError(String message) {
        if (d != null) {
            if (d.isShowing()) {
                d.dismiss();
            }
        }
        d = Utils.showBusyError(getActivity(), message);
        d.show();
    }

    @Override
    public void showSuspendedError(String message) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = this.getArguments();

        if (b != null) {

            // The argument defaults to -1 when absent, and here it is only logged; navigation to a
            // profile is driven by the intent extra read in initView.
            long user_id = b.getLong("user_id",-1);
            Log.e("PCGCv2","MatchesFragment : "+user_id);
        }
    }

    @Override
    protected void inject() {
        IxnonexApp.getComponent().inject(this);
    }

    @NonNull
    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initView() {
        // Without this, onCreateOptionsMenu would not be called and the refine item would not
        // appear.
        setHasOptionsMenu(true);
        // Listeners and the category count are set before the adapter is attached to the
        // RecyclerView.
        setAdapterListeners();
        rvMatches.setAdapter(adapter);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadMatches(true);
            }
        });

        emptyViewText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).showRootFragment(NavMenu.HOME);
            }
        });

        Intent b = getActivity().getIntent();
        long user_id=-1;
        // The extra arrives as a String and is parsed with Long.valueOf, so "42" opens profile 42,
        // while a non-numeric value throws NumberFormatException.
        String string_userId= b.getStringExtra("user_id");
        Log.e("PCGCv2","initView : "+string_userId);

        if(string_userId!=null)
            user_id =Long.valueOf(string_userId);


        // a user id passed in the intent opens that profile directly instead of the list
        if(user_id!=-1 ) {
            isLoaded = false;
            // Removing the extra stops a later initView on the same activity intent from opening
            // the same profile again.
            b.removeExtra("user_id");
            showProfile(user_id);
        }else{
            isLoaded = true;
            loadMatches(true);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // isLoaded is set before loading, so showing the fragment again later does not trigger a
        // second initial load.
        if(!hidden && !isLoaded){
            isLoaded = true;
            loadMatches(true);
        }
    }

    private void setAdapterListeners() {
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The clicked row's user id opens that profile; like and frog clicks pass the
                // row's User to the presenter instead.
                long userId = adapter.getItem(position).id;
                showProfile(userId);
            }
        });
        adapter.setOnLikeClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                presenter.likeUser(adapter.getItem(position));
            }
        });
        adapter.setOnFrogClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                presenter.frogUser(adapter.getItem(position));
            }
        });
        // This comes from the stored settings and is 0 when no settings are saved yet.
        adapter.setCategoriesToShowCount(presenter.getCategoriesToShow());
    }

    /**
     * With reload set to true, the presenter resets to page 1 and refetches settings first; with
     * false, it requests the next page unless the last page was already reached.
     */
    public void loadMatches(boolean reload) {
        presenter.loadMatches(reload);
    }

    private void showProfile(long userId) {
        Fragment fragment = ProfileDetailsFragment.getInstance(getContext(), userId);
        // Request code RC_FROG identifies results sent back from the profile screen.
        fragment.setTargetFragment(this, Constants.RC_FROG);
        ((MainActivity) getActivity()).showFragment(fragment);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Only one item is added, and onOptionsItemSelected does not check which item was picked.
        MenuItem menuItem = menu.add(R.string.refine);
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        ((MainActivity) getActivity()).showRootFragment(NavMenu.HOME);
        return true;
    }

    @Override
    public void setProgress(boolean needShow) {
        // The full-screen spinner appears only while the list is not visible yet; during a
        // pull-to-refresh the list is already visible, so only the swipe indicator shows.
        if (needShow) {
            if (rvMatches.getVisibility() != View.VISIBLE) {
                progress.setVisibility(View.VISIBLE);
            }
        } else {
            progress.setVisibility(View.GONE);
            // Hiding progress also ends the pull-to-refresh animation, whichever way the load was
            // started.
            swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void setMinMatchToLike(int minMatchToLike) {
        adapter.setMinMatchToLike(minMatchToLike);
        // The presenter saves fresh settings before calling this, so the category count is re-read
        // here to pick up the new value.
        adapter.setCategoriesToShowCount(presenter.getCategoriesToShow());
    }

    @Override
    public void showPremiumAccount(boolean isPremiumUser) {
        adapter.setPremiumUser(isPremiumUser);
        if (isPremiumUser) {
            bGetPremiumAccount.setVisibility(View.GONE);
            tvPremiumAccount.setVisibility(View.VISIBLE);
        } else {
            // For non-premium users the label is hidden. The button appears only when premiumSku
            // is not null, "", "N/A" or "n/a"; a value such as "N/a" still shows it.
            tvPremiumAccount.setVisibility(View.GONE);


            // the premium button is only offered when a real premium SKU is configured
            if(presenter.dataManager.getSettingsFromPrefs().premiumSku!=null && !presenter.dataManager.getSettingsFromPrefs().premiumSku.contentEquals("") && !presenter.dataManager.getSettingsFromPrefs().premiumSku.contentEquals("N/A")  && !presenter.dataManager.getSettingsFromPrefs().premiumSku.contentEquals("n/a")){
                bGetPremiumAccount.setVisibility(View.VISIBLE);
                // Each call with a non-premium user sets a new listener, replacing any earlier
                // one.
                bGetPremiumAccount.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ((MainActivity) getActivity()).showFragment(PremiumAccountFragment.getInstance());
                    }
                });
            }else{
                bGetPremiumAccount.setVisibility(View.GONE);
            }




        }
    }

    @Override
    public void showMatches(List<User> users, boolean reload) {
        // A reload makes the list visible and replaces its contents, while a later page is
        // appended to the users already shown.
        if (reload) {
            rvMatches.setVisibility(View.VISIBLE);
            adapter.update(users);
            // Each scroll event delivered here asks for the next page; once the presenter's page
            // is -1, those requests do nothing.
            RxUtils.subscribeRecyclerView(rvMatches, new Action1<RecyclerViewScrollEvent>() {
                @Override
                public void call(RecyclerViewScrollEvent recyclerViewScrollEvent) {
                    loadMatches(false);
                }
            });
        } else {
            adapter.addAll(users);
        }
    }

    @Override
    public void updateMatches() {
        // Redraws every row; used after likeUser flips a flag on a User that the adapter already
        // holds.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void updateFroged(User user) {
        // Refreshes only the given user's entry in the adapter after a frog change.
        adapter.update(user);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration happens per view creation, while unregistration happens in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserSuspendedEvent event) {
        loadMatches(true);
    }

}
