/*
 * Declares the application-wide injection graph, built from AppModule and scoped as a singleton,
 * so @Singleton types such as SocketManager are shared by every screen that this one component
 * instance injects. Each inject method fills the @Inject fields of one screen or service type.
 * Callers reach it through IxnonexApp.getComponent().inject(this), as SplashActivity and
 * AboutFragment do during setup.
 */
package com.ixnonex.frogoapp.injection.component;

import com.ixnonex.frogoapp.data.remote.gcm.RegistrationIntentService;
import com.ixnonex.frogoapp.injection.module.AppModule;
import com.ixnonex.frogoapp.ui.SplashActivity;
import com.ixnonex.frogoapp.ui.about.AboutFragment;
import com.ixnonex.frogoapp.ui.auth.AuthActivity;
import com.ixnonex.frogoapp.ui.auth.GenderSelectFragment;
import com.ixnonex.frogoapp.ui.auth.SignInFragment;
import com.ixnonex.frogoapp.ui.auth.SignUpFragment;
import com.ixnonex.frogoapp.ui.auth.recover.RecoverEnterCodeFragment;
import com.ixnonex.frogoapp.ui.auth.recover.RecoverEnterEmailFragment;
import com.ixnonex.frogoapp.ui.auth.recover.RecoverEnterNewFragment;
import com.ixnonex.frogoapp.ui.chat.ChatFragment;
import com.ixnonex.frogoapp.ui.chat.ChatListFragment;
import com.ixnonex.frogoapp.ui.frog.FrogCategoriesFragment;
import com.ixnonex.frogoapp.ui.history.HistoryFragment;
import com.ixnonex.frogoapp.ui.main.MainActivity;
import com.ixnonex.frogoapp.ui.matches.MatchesFragment;
import com.ixnonex.frogoapp.ui.payment.PaymentFragment;
import com.ixnonex.frogoapp.ui.premium.PremiumAccountFragment;
import com.ixnonex.frogoapp.ui.profile.ProfileDetailsFragment;
import com.ixnonex.frogoapp.ui.quest.QuestionFragment;
import com.ixnonex.frogoapp.ui.quest.QuestionsFragment;
import com.ixnonex.frogoapp.ui.terms.TermsFragment;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {
    void inject(SplashActivity activity);

    void inject(AuthActivity activity);

    void inject(GenderSelectFragment fragment);

    void inject(SignInFragment fragment);

    void inject(SignUpFragment fragment);

    void inject(RecoverEnterCodeFragment fragment);

    void inject(RecoverEnterEmailFragment fragment);

    void inject(RecoverEnterNewFragment fragment);

    void inject(AboutFragment fragment);

    void inject(MainActivity activity);

    void inject(ChatFragment fragment);

    void inject(ChatListFragment fragment);

    void inject(FrogCategoriesFragment fragment);

    void inject(HistoryFragment fragment);

    void inject(MatchesFragment fragment);

    void inject(ProfileDetailsFragment fragment);

    void inject(PaymentFragment fragment);

    void inject(PremiumAccountFragment fragment);

    void inject(QuestionsFragment fragment);

    void inject(QuestionFragment fragment);

    /**
     * The one non-UI target here: the service that SplashActivity starts to register for push
     * messaging.
     */
    void inject(RegistrationIntentService service);

    void inject(TermsFragment fragment);
}
