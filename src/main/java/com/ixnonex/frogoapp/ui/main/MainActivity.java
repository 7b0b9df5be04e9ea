/*
 * Hosts the signed-in screens: a drawer whose list picks a root fragment, a container where
 * further fragments are stacked with hide and add, and a toolbar restyled from each fragment's
 * arguments. MainPresenter supplies the user, settings, unread count and in-app purchase handling,
 * and answers through the MainView methods. An idle timer, restarted on each user interaction,
 * posts an IdleEvent that this activity turns into a timeout logout.
 */
package com.ixnonex.frogoapp.ui.main;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixnonex.frogoapp.Constants;
import com.ixnonex.frogoapp.IxnonexApp;
import com.ixnonex.frogoapp.R;
import com.ixnonex.frogoapp.data.models.IdleEvent;
import com.ixnonex.frogoapp.data.models.Settings;
import com.ixnonex.frogoapp.ui.auth.AuthActivity;
import com.ixnonex.frogoapp.ui.base.BaseFragment;
import com.ixnonex.frogoapp.ui.quest.QuestionsFragment;
import com.ixnonex.frogoapp.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import javax.inject.Inject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class MainActivity extends AppCompatActivity implements MainView {

    /**
     * Null until the component injects it in onCreate.
     */
    @Inject MainPresenter presenter;

    @Bind(R.id.drawerLayout) DrawerLayout drawerLayout;
    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.fragment_container) View container;
    @Bind(R.id.lvMenu) ListView lvMenu;

    private FragmentManager fragmentManager;
    private NavMenuAdapter menuAdapter;
    private NavMenuHeader header;
    /**
     * Saved once so updateToolbar can restore it after a transparent fragment.
     */
    private Drawable toolbarBackground;
    private boolean afterRegistration;
    /**
     * The busy dialog currently shown, if any.
     */
    private Dialog busyDialog;

    /**
     * Milliseconds; 0 means the idle timer is off.
     */
    private long idleTimeout;
    private final Handler idleHandler = new Handler();
    private final Runnable idleRunnable = new Runnable() {
        @Override
        public void run() {
            EventBus.getDefault().post(new IdleEvent());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Order matters: views are bound before the drawer and list below use them, and the
        // presenter is injected before attachView, which would otherwise run on a null field.
        ButterKnife.bind(this);
        IxnonexApp.getComponent().inject(this);
        presenter.attachView(this);
        EventBus.getDefault().register(this);
        afterRegistration = getIntent().getBooleanExtra(Constants.JUST_REGUSTERED, false);

        setSupportActionBar(toolbar);
        toolbarBackground = toolbar.getBackground();
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Each drawer opening refreshes the unread count in the menu.
                presenter.loadUnreadMessagesCount();
            }
        };
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        header = new NavMenuHeader(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, AuthActivity.class);
                intent.putExtra(AuthActivity.IS_CREATE, false);
                startActivityForResult(intent, Constants.RC_EDIT_PROFILE);
            }
        });
        header.update(presenter.getUser());
        // The header takes list position 0 and cannot be selected; parent.getItemAtPosition counts
        // it, so positions still map to the right NavMenu.
        lvMenu.addHeaderView(header, null, false);
        menuAdapter = new NavMenuAdapter(this);
        lvMenu.setAdapter(menuAdapter);
        lvMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showRootFragment((NavMenu) parent.getItemAtPosition(position));
            }
        });

        fragmentManager = getSupportFragmentManager();
        fragmentManager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // Keeps the toolbar matched to whichever fragment is on top after Back or a pop.
                updateToolbar(fragmentManager.findFragmentById(R.id.fragment_container));
            }
        });
        // On a restore the fragment manager brings back the fragments itself, so only the toolbar
        // needs syncing.
        if (savedInstanceState == null) showRootFragment(getStartMenu());
        else updateToolbar(fragmentManager.findFragmentById(R.id.fragment_container));

        presenter.loadUnreadMessagesCount();
        Settings settings = presenter.getSettings();
        // For example 15 minutes gives 900000 ms; with no settings the timeout is 0 and
        // restartIdleTimer posts nothing.
        idleTimeout = settings != null ? settings.userInactivityTimeoutMinutes * 60000L : 0;
        restartIdleTimer();
    }

    /**
     * The push "action" arrives as a string from the splash and as an int from QuestionsActivity.
     */
    private NavMenu getStartMenu() {
        Bundle extras = getIntent().getExtras();
        Object action = extras != null ? extras.get(Constants.GCM_ACTION) : null;
        // toString then parseInt accepts both forms, so an int 7 and the string "7" pick the same
        // case; with no extras or no action the switch gets 0.
        switch (action != null ? Integer.parseInt(action.toString()) : 0) {
            case Constants.GCM_ACTION_FROGGED:
            case Constants.GCM_ACTION_NEW_MATCHES:
            case Constants.GCM_ACTION_LIKED:
                return NavMenu.MATCHES;
            case Constants.GCM_ACTION_NEW_CHAT_MSG:
                return NavMenu.CHAT;
            case Constants.GCM_ACTION_PROMOTION:
                return NavMenu.PAYMENT;
            default:
                return NavMenu.HOME;
        }
    }

    public void showRootFragment(NavMenu menu) {
        drawerLayout.closeDrawers();
        // LOGOUT opens no fragment: it starts AuthActivity with the logout flag and finishes this
        // activity.
        if (menu == NavMenu.LOGOUT) {
            Intent intent = new Intent(this, AuthActivity.class);
            intent.putExtra(AuthActivity.LOGOUT_FLAG, true);
            startActivity(intent);
            finish();
            return;
        }
        Bundle args = new Bundle();
        args.putString(Constants.TOOLBAR_TITLE, getString(menu.titleId));
        Fragment fragment = Fragment.instantiate(this, menu.fragmentClass.getName(), args);
        // Clears every back stack entry; the pops are queued before the replace, so the new root
        // ends up alone, and as it is not on the stack, Back from it reaches the activity's
        // default handling.
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        fragmentManager.beginTransaction()
                .replace(R.id.fragment_container, fragment, menu.fragmentClass.getName())
                .commit();
        // The title is already in the arguments, so the toolbar can be set before the commit runs.
        updateToolbar(fragment);
    }

    /**
     * The current fragment is hidden, not removed, so it gets onHiddenChanged(false) on Back.
     */
    public void showFragment(Fragment fragment) {
        String tag = fragment.getClass().getName();
        // Needs a fragment already in the container, since the current one is what gets hidden.
        fragmentManager.beginTransaction()
                .hide(fragmentManager.findFragmentById(R.id.fragment_container))
                .add(R.id.fragment_container, fragment, tag)
                .addToBackStack(tag)
                .commit();
        updateToolbar(fragment);
    }

    /**
     * With replaceCurrent the current fragment leaves the stack, so Back skips it.
     */
    public void showFragment(Fragment fragment, boolean replaceCurrent) {
        // popBackStackImmediate runs at once, so the previous fragment is back before the new one
        // is added; with an empty stack it does nothing and the root is hidden as usual.
        if (replaceCurrent) fragmentManager.popBackStackImmediate();
        showFragment(fragment);
    }

    public boolean isAfterRegistration() {
        return afterRegistration;
    }

    /**
     * Brings the toolbar back once the "thanks" banner after sign-up is gone.
     */
    public void switchToolbar() {
        // Clearing the flag first is what lets a QuestionsFragment show the toolbar again.
        afterRegistration = false;
        updateToolbar(fragmentManager.findFragmentById(R.id.fragment_container));
    }

    private void updateToolbar(Fragment fragment) {
        // A fragment without arguments counts as an empty bundle: visible, opaque toolbar and the
        // title unchanged.
        Bundle args = fragment.getArguments() != null ? fragment.getArguments() : new Bundle();
        boolean transparent = args.getBoolean(Constants.TOOLBAR_TRANSPARENT);
        if (args.containsKey(Constants.TOOLBAR_TITLE)) {
            getSupportActionBar().setTitle(args.getString(Constants.TOOLBAR_TITLE));
        }
        // && binds tighter than ||, so the toolbar hides for a fullscreen fragment, or for a
        // QuestionsFragment while afterRegistration is set.
        toolbar.setVisibility(args.getBoolean(Constants.IS_FULLSCREEN_FRAGMENT)
                || afterRegistration && fragment instanceof QuestionsFragment ? View.GONE : View.VISIBLE);
        toolbar.setBackground(transparent ? null : toolbarBackground);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) container.getLayoutParams();
        // 0 turns the BELOW rule off, so under a transparent toolbar the container starts at the
        // top and the toolbar overlays it.
        params.addRule(RelativeLayout.BELOW, transparent ? 0 : R.id.toolbar);
        container.setLayoutParams(params);
    }

    /**
     * The current fragment, cast to BaseFragment, gets its onBackPressed hook first; then the
     * default handling pops the back stack or finishes the activity.
     */
    @Override
    public void onBackPressed() {
        ((BaseFragment) fragmentManager.findFragmentById(R.id.fragment_container)).onBackPressed();
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == Constants.RC_EDIT_PROFILE) {
            // The header is reloaded only when the edit screen returned OK and set UPDATE_DONE.
            if (resultCode == RESULT_OK && data.getBooleanExtra(AuthActivity.UPDATE_DONE, false)) {
                header.update(presenter.getUser());
            }
        } else if (!presenter.handleIapResult(requestCode, resultCode, data)) {
            // Reached for other request codes only when the presenter's in-app purchase handling
            // did not take the result.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        restartIdleTimer();
    }

    private void restartIdleTimer() {
        // Removing first keeps at most one pending idle callback.
        idleHandler.removeCallbacks(idleRunnable);
        if (idleTimeout > 0) idleHandler.postDelayed(idleRunnable, idleTimeout);
    }

    /**
     * Delivered on the main thread for any IdleEvent posted to the default bus, including the one
     * from idleRunnable.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IdleEvent event) {
        Intent intent = new Intent(this, AuthActivity.class);
        intent.putExtra(AuthActivity.LOGOUT_TIMEOUT_FLAG, true);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer and leaves the bus so no IdleEvent reaches a destroyed activity.
        idleHandler.removeCallbacks(idleRunnable);
        EventBus.getDefault().unregister(this);
        presenter.detachView();
        ButterKnife.unbind(this);
    }

    @Override
    public void showUnreadMessagesCount(int count) {
        menuAdapter.updateUnreadMessagesCount(count);
    }

    @Override
    public void showError(String message) {
        Utils.showError(this, message);
    }

    @Override
    public void showServerError() {
        Utils.showServerError(this);
    }

    @Override
    public void showBusyError(String message) {
        // Only one busy dialog stays open: the previous one is dismissed before a new one is
        // shown.
        if (busyDialog != null && busyDialog.isShowing()) {
            busyDialog.dismiss();
        }
        busyDialog = Utils.showBusyError(this, message);
        busyDialog.show();
    }

    @Override
    public void showConnectionError(View.OnClickListener click) {
        Utils.showConnectionError(this, click);
    }

    @Override
    public void setProgress(boolean visible) {
    }

    @Override
    public void showSuspendedError(String message) {
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Calligraphy wraps the base context so layouts inflated here get its font handling.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
