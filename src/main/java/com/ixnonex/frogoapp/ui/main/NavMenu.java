/*
 * Lists the navigation menu entries in the order the menu shows them. Each entry pairs the
 * fragment class it opens with a string resource for its title and a drawable resource for its
 * icon.
 */
package com.ixnonex.frogoapp.ui.main;

import com.ixnonex.frogoapp.R;
import com.ixnonex.frogoapp.ui.about.AboutFragment;
import com.ixnonex.frogoapp.ui.chat.ChatListFragment;
import com.ixnonex.frogoapp.ui.history.HistoryFragment;
import com.ixnonex.frogoapp.ui.matches.MatchesFragment;
import com.ixnonex.frogoapp.ui.payment.PaymentFragment;
import com.ixnonex.frogoapp.ui.quest.QuestionsFragment;
import com.ixnonex.frogoapp.ui.terms.TermsFragment;

public enum NavMenu {
    HOME(QuestionsFragment.class, R.string.home, R.drawable.home_menu),
    CHAT(ChatListFragment.class, R.string.chat, R.drawable.chat_menu),
    MATCHES(MatchesFragment.class, R.string.matches, R.drawable.matches_menu),
    HISTORY(HistoryFragment.class, R.string.history, R.drawable.history_menu),
    PAYMENT(PaymentFragment.class,  R.string.payment, R.drawable.payment_menu),
    ABOUT(AboutFragment.class, R.string.about, R.drawable.about_menu),
    TERMS(TermsFragment.class, R.string.terms, R.drawable.terms_menu),
    /**
     * LOGOUT is the only entry with a null fragment class, so code that opens an entry's fragment
     * has to check for null first.
     */
    LOGOUT(null, R.string.logout,  R.drawable.logout_menu);

    /**
     * The raw Class type puts no bound on what fragmentClass may hold.
     */
    public final Class fragmentClass;
    public final int titleId;
    public final int iconId;

    NavMenu(Class fragmentClass, int titleId, int iconId) {
        this.fragmentClass = fragmentClass;
        this.titleId = titleId;
        this.iconId = iconId;
    }
}
