/*
 * Gathers the view helpers the main-screen tests share: signing in, opening drawer items, reading
 * the shown fragment, title and text fields, finding a match row by nickname, tapping, and reading
 * the latest dialog. Helpers that act on the UI call Host.idle afterwards, so posted work finishes
 * before the caller asserts.
 */
package com.ixnonex.frogoapp.main;

import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnonex.frogoapp.Host;
import com.ixnonex.frogoapp.R;
import com.ixnonex.frogoapp.ui.main.MainActivity;
import com.ixnonex.frogoapp.ui.main.NavMenu;

import org.robolectric.shadows.ShadowAlertDialog;

import static org.robolectric.Shadows.shadowOf;

/** What the user sees and taps on the main screen. */
final class Screen {

    private Screen() {
    }

    static MainActivity signIn(Server.Account a) {
        // Every account signs in with the same password.
        return (MainActivity) Host.signIn(a.email, "password1");
    }

    /** Taps the drawer row of the given item (row 0 is the header). */
    static void open(MainActivity main, NavMenu item) {
        ListView menu = main.findViewById(R.id.lvMenu);
        // performItemClick needs both the row view and its position, and both are the ordinal plus
        // one to skip the header. For example, ordinal 0 is position 1.
        menu.performItemClick(menu.getAdapter().getView(item.ordinal() + 1, null, menu), item.ordinal() + 1, 0);
        Host.idle();
    }

    static Fragment shown(MainActivity main) {
        // Returns the fragment in fragment_container, or null when none is attached.
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    static String title(MainActivity main) {
        // String.valueOf turns a null title into "null" rather than throwing.
        return String.valueOf(main.getSupportActionBar().getTitle());
    }

    /** Opens the matches from the drawer and waits for the first rows. */
    static RecyclerView matches(final MainActivity main) {
        open(main, NavMenu.MATCHES);
        final RecyclerView rv = main.findViewById(R.id.rvMatches);
        // The wait covers both data and laid-out child views, since the row lookups need bound
        // views.
        Host.waitUntil(() -> rv.getAdapter().getItemCount() > 0 && rv.getChildCount() > 0);
        return rv;
    }

    /** The row of the match with the given nickname, scrolled into view. */
    static View row(RecyclerView rv, String nickname) {
        // Every adapter position is scrolled to and idled so its row is bound. Holders that are
        // still null are skipped.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            Host.idle();
            RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(i);
            if (holder != null && text(holder.itemView, R.id.tvUsername).equals(nickname)) return holder.itemView;
        }
        // A nickname missing from every row fails the test here.
        throw new AssertionError("no row " + nickname);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static void tap(View parent, int id) {
        parent.findViewById(id).performClick();
        Host.idle();
    }

    static String dialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Returns null when no dialog has been shown or the latest one is dismissed.
        return dialog == null || !dialog.isShowing() ? null : String.valueOf(shadowOf(dialog).getMessage());
    }
}
