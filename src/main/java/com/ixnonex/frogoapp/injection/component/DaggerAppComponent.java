/*
 * Wires the app's object graph through chains of providers and injectors. A Builder takes an
 * AppModule, the constructor fills every provider and injector field once, and each inject method
 * then sets the fields of one activity, service or fragment. The Context, PrefsManager,
 * SocketManager and DataManager sit behind ScopedProvider, so each is created at most once per
 * component and then shared. Every presenter gets its DataManager through a BasePresenter
 * injector, either directly or through an IapPresenter or FrogPresenter step. Presenters and
 * adapters come from unscoped factories, so each inject call gets new ones. Fields must be filled
 * in dependency order, which is why initialize runs before initialize1.
 */
package com.ixnonex.frogoapp.injection.component;

import android.content.Context;

import com.ixnonex.frogoapp.data.DataManager;
import com.ixnonex.frogoapp.data.DataManager_Factory;
import com.ixnonex.frogoapp.data.local.PrefsManager;
import com.ixnonex.frogoapp.data.local.PrefsManager_Factory;
import com.ixnonex.frogoapp.data.remote.gcm.RegistrationIntentService;
import com.ixnonex.frogoapp.data.remote.gcm.RegistrationIntentService_MembersInjector;
import com.ixnonex.frogoapp.data.remote.socket.SocketManager;
import com.ixnonex.frogoapp.data.remote.socket.SocketManager_Factory;
import com.ixnonex.frogoapp.injection.module.AppModule;
import com.ixnonex.frogoapp.injection.module.AppModule_ProvideContextFactory;
import com.ixnonex.frogoapp.ui.SplashActivity;
import com.ixnonex.frogoapp.ui.SplashActivity_MembersInjector;
import com.ixnonex.frogoapp.ui.about.AboutFragment;
import com.ixnonex.frogoapp.ui.about.AboutFragment_MembersInjector;
import com.ixnonex.frogoapp.ui.about.AboutPresenter;
import com.ixnonex.frogoapp.ui.about.AboutPresenter_Factory;
import com.ixnonex.frogoapp.ui.about.AboutView;
import com.ixnonex.frogoapp.ui.auth.AuthActivity;
import com.ixnonex.frogoapp.ui.auth.AuthActivity_MembersInjector;
import com.ixnonex.frogoapp.ui.auth.GenderPresenter;
import com.ixnonex.frogoapp.ui.auth.GenderPresenter_Factory;
import com.ixnonex.frogoapp.ui.auth.GenderSelectFragment;
import com.ixnonex.frogoapp.ui.auth.GenderSelectFragment_MembersInjector;
import com.ixnonex.frogoapp.ui.auth.GenderView;
import com.ixnonex.frogoapp.ui.auth.SignInFragment;
import com.ixnonex.frogoapp.ui.auth.SignInFragment_MembersInjector;
import com.ixnonex.frogoapp.ui.auth.SignInPresenter;
import com.ixnonex.frogoapp.ui.auth.SignInPresenter_Factory;
import com.ixnonex.frogoapp.ui.auth.SignInView;
import com.ixnonex.frogoapp.ui.auth.SignUpFragment;
import com.ixnonex.frogoapp.ui.auth.SignUpFragment_MembersInjector;
import com.ixnonex.frogoapp.ui.auth.SignUpPresenter;
import com.ixnonex.frogoapp.ui.auth.SignUpPresenter_Factory;
import com.ixnonex.frogoapp.ui.auth.SignUpView;
import com.ixnonex.frogoapp.ui.auth.recover.RecoverEnterCodeFragment;
import com.ixnonex.frogoapp.ui.auth.recover.RecoverEnterCodeFragment_MembersInjector;
import com.ixnonex.frogoapp.ui.auth.recover.RecoverEnterCodePresenter;
import com.ixnonex.frogoapp.ui.auth.recover.RecoverEnterCodePresenter_Factory;
import com.ixnonex.frogoapp.ui.auth.recover.RecoverEnterCodeView;
import com.ixnonex.frogoapp.ui.auth.recover.RecoverEnterEmailFragment;
import com.ixnonex.frogoapp.ui.auth.recover.RecoverEnterEmailFragment_MembersInjector;
import com.ixnonex.frogoapp.ui.auth.recover.RecoverEnterEmailPresenter;
import com.ixnonex.frogoapp.ui.auth.recover.RecoverEnterEmailPresenter_Factory;
import com.ixnonex.frogoapp.ui.auth.recover.RecoverEnterEmailView;
import com.ixnonex.frogoapp.ui.auth.recover.RecoverEnterNewFragment;
import com.ixnonex.frogoapp.ui.auth.recover.RecoverEnterNewFragment_MembersInjector;
import com.ixnonex.frogoapp.ui.auth.recover.RecoverEnterNewPresenter;
import com.ixnonex.frogoapp.ui.auth.recover.RecoverEnterNewPresenter_Factory;
import com.ixnonex.frogoapp.ui.auth.recover.RecoverEnterNewView;
import com.ixnonex.frogoapp.ui.auth.social.SocialPresenter;
import com.ixnonex.frogoapp.ui.auth.social.SocialPresenter_Factory;
import com.ixnonex.frogoapp.ui.auth.social.SocialView;
import com.ixnonex.frogoapp.ui.base.BasePresenter;
import com.ixnonex.frogoapp.ui.base.BasePresenter_MembersInjector;
import com.ixnonex.frogoapp.ui.chat.ChatFragment;
import com.ixnonex.frogoapp.ui.chat.ChatFragment_MembersInjector;
import com.ixnonex.frogoapp.ui.chat.ChatListAdapter;
import com.ixnonex.frogoapp.ui.chat.ChatListAdapter_Factory;
import com.ixnonex.frogoapp.ui.chat.ChatListFragment;
import com.ixnonex.frogoapp.ui.chat.ChatListFragment_MembersInjector;
import com.ixnonex.frogoapp.ui.chat.ChatListPresenter;
import com.ixnonex.frogoapp.ui.chat.ChatListPresenter_Factory;
import com.ixnonex.frogoapp.ui.chat.ChatListView;
import com.ixnonex.frogoapp.ui.chat.ChatPresenter;
import com.ixnonex.frogoapp.ui.chat.ChatPresenter_Factory;
import com.ixnonex.frogoapp.ui.chat.ChatView;
import com.ixnonex.frogoapp.ui.frog.FrogCategoriesAdapter;
import com.ixnonex.frogoapp.ui.frog.FrogCategoriesAdapter_Factory;
import com.ixnonex.frogoapp.ui.frog.FrogCategoriesFragment;
import com.ixnonex.frogoapp.ui.frog.FrogCategoriesFragment_MembersInjector;
import com.ixnonex.frogoapp.ui.frog.FrogCategoriesPresenter;
import com.ixnonex.frogoapp.ui.frog.FrogCategoriesPresenter_Factory;
import com.ixnonex.frogoapp.ui.frog.FrogCategoriesView;
import com.ixnonex.frogoapp.ui.frog.FrogPresenter;
import com.ixnonex.frogoapp.ui.history.ChatHistoryAdapter;
import com.ixnonex.frogoapp.ui.history.ChatHistoryAdapter_Factory;
import com.ixnonex.frogoapp.ui.history.HistoryFragment;
import com.ixnonex.frogoapp.ui.history.HistoryFragment_MembersInjector;
import com.ixnonex.frogoapp.ui.history.HistoryPresenter;
import com.ixnonex.frogoapp.ui.history.HistoryPresenter_Factory;
import com.ixnonex.frogoapp.ui.history.HistoryView;
import com.ixnonex.frogoapp.ui.history.RecentlyHistoryAdapter;
import com.ixnonex.frogoapp.ui.history.RecentlyHistoryAdapter_Factory;
import com.ixnonex.frogoapp.ui.iap.IapPresenter;
import com.ixnonex.frogoapp.ui.main.MainActivity;
import com.ixnonex.frogoapp.ui.main.MainActivity_MembersInjector;
import com.ixnonex.frogoapp.ui.main.MainPresenter;
import com.ixnonex.frogoapp.ui.main.MainPresenter_Factory;
import com.ixnonex.frogoapp.ui.main.MainView;
import com.ixnonex.frogoapp.ui.matches.MatchesAdapter;
import com.ixnonex.frogoapp.ui.matches.MatchesAdapter_Factory;
import com.ixnonex.frogoapp.ui.matches.MatchesFragment;
import com.ixnonex.frogoapp.ui.matches.MatchesFragment_MembersInjector;
import com.ixnonex.frogoapp.ui.matches.MatchesPresenter;
import com.ixnonex.frogoapp.ui.matches.MatchesPresenter_Factory;
import com.ixnonex.frogoapp.ui.matches.MatchesView;
import com.ixnonex.frogoapp.ui.payment.PaymentAdapter;
import com.ixnonex.frogoapp.ui.payment.PaymentAdapter_Factory;
import com.ixnonex.frogoapp.ui.payment.PaymentFragment;
import com.ixnonex.frogoapp.ui.payment.PaymentFragment_MembersInjector;
import com.ixnonex.frogoapp.ui.payment.PaymentPresenter;
import com.ixnonex.frogoapp.ui.payment.PaymentPresenter_Factory;
import com.ixnonex.frogoapp.ui.payment.PaymentView;
import com.ixnonex.frogoapp.ui.premium.PremiumAccountFragment;
import com.ixnonex.frogoapp.ui.premium.PremiumAccountFragment_MembersInjector;
import com.ixnonex.frogoapp.ui.premium.PremiumAccountPresenter;
import com.ixnonex.frogoapp.ui.premium.PremiumAccountPresenter_Factory;
import com.ixnonex.frogoapp.ui.premium.PremiumAccountView;
import com.ixnonex.frogoapp.ui.profile.ProfileDetailsFragment;
import com.ixnonex.frogoapp.ui.profile.ProfileDetailsFragment_MembersInjector;
import com.ixnonex.frogoapp.ui.profile.ProfileDetailsPresenter;
import com.ixnonex.frogoapp.ui.profile.ProfileDetailsPresenter_Factory;
import com.ixnonex.frogoapp.ui.profile.ProfileDetailsView;
import com.ixnonex.frogoapp.ui.quest.QuestionFragment;
import com.ixnonex.frogoapp.ui.quest.QuestionFragment_MembersInjector;
import com.ixnonex.frogoapp.ui.quest.QuestionPresenter;
import com.ixnonex.frogoapp.ui.quest.QuestionPresenter_Factory;
import com.ixnonex.frogoapp.ui.quest.QuestionPresenter_MembersInjector;
import com.ixnonex.frogoapp.ui.quest.QuestionView;
import com.ixnonex.frogoapp.ui.quest.QuestionsFragment;
import com.ixnonex.frogoapp.ui.quest.QuestionsFragment_MembersInjector;
import com.ixnonex.frogoapp.ui.quest.QuestionsPresenter;
import com.ixnonex.frogoapp.ui.quest.QuestionsPresenter_Factory;
import com.ixnonex.frogoapp.ui.quest.QuestionsView;
import com.ixnonex.frogoapp.ui.terms.TermsFragment;
import com.ixnonex.frogoapp.ui.terms.TermsFragment_MembersInjector;
import com.ixnonex.frogoapp.ui.terms.TermsPresenter;
import com.ixnonex.frogoapp.ui.terms.TermsPresenter_Factory;
import com.ixnonex.frogoapp.ui.terms.TermsView;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * Implements AppComponent with one inject method per target type. All state lives in the private
 * fields below, which are written only during construction and afterwards only read by the inject
 * methods.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<Context> provideContextProvider;

  private Provider<PrefsManager> prefsManagerProvider;

  /**
   * Its factory takes no dependencies, and the provider is read only by the DataManager factory,
   * so this component creates one SocketManager and it lives inside the shared DataManager.
   */
  private Provider<SocketManager> socketManagerProvider;

  /**
   * The single DataManager for this component, shared by SplashActivity, RegistrationIntentService
   * and every presenter injector below. Like the other scoped providers, it builds its instance on
   * the first get, not at construction.
   */
  private Provider<DataManager> dataManagerProvider;

  private MembersInjector<SplashActivity> splashActivityMembersInjector;

  /**
   * Each screen has its own BasePresenter injector, typed to that screen's view. They are separate
   * objects, but all of them read dataManagerProvider, so every presenter ends up holding the same
   * DataManager.
   */
  private MembersInjector<BasePresenter<SocialView>> basePresenterMembersInjector;

  /**
   * Built with delegatingTo on the base injector, so injecting a SocialPresenter sets only the
   * members BasePresenter declares and nothing more.
   */
  private MembersInjector<SocialPresenter> socialPresenterMembersInjector;

  /**
   * Unscoped: each get constructs a new SocialPresenter and runs the injector above on it before
   * returning it.
   */
  private Provider<SocialPresenter> socialPresenterProvider;

  private MembersInjector<AuthActivity> authActivityMembersInjector;

  private MembersInjector<BasePresenter<MainView>> basePresenterMembersInjector1;

  /**
   * The middle link between the base injector and the MainPresenter injector. Because it is a
   * plain delegate, the IapPresenter level adds no injected members of its own.
   */
  private MembersInjector<IapPresenter<MainView>> iapPresenterMembersInjector;

  private MembersInjector<MainPresenter> mainPresenterMembersInjector;

  private Provider<MainPresenter> mainPresenterProvider;

  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private MembersInjector<RegistrationIntentService> registrationIntentServiceMembersInjector;

  private MembersInjector<BasePresenter<SignInView>> basePresenterMembersInjector2;

  private MembersInjector<SignInPresenter> signInPresenterMembersInjector;

  private Provider<SignInPresenter> signInPresenterProvider;

  private MembersInjector<SignInFragment> signInFragmentMembersInjector;

  private MembersInjector<BasePresenter<SignUpView>> basePresenterMembersInjector3;

  private MembersInjector<SignUpPresenter> signUpPresenterMembersInjector;

  private Provider<SignUpPresenter> signUpPresenterProvider;

  private MembersInjector<SignUpFragment> signUpFragmentMembersInjector;

  private MembersInjector<BasePresenter<RecoverEnterEmailView>> basePresenterMembersInjector4;

  private MembersInjector<RecoverEnterEmailPresenter> recoverEnterEmailPresenterMembersInjector;

  private Provider<RecoverEnterEmailPresenter> recoverEnterEmailPresenterProvider;

  private MembersInjector<RecoverEnterEmailFragment> recoverEnterEmailFragmentMembersInjector;

  private MembersInjector<BasePresenter<RecoverEnterCodeView>> basePresenterMembersInjector5;

  private MembersInjector<RecoverEnterCodePresenter> recoverEnterCodePresenterMembersInjector;

  private Provider<RecoverEnterCodePresenter> recoverEnterCodePresenterProvider;

  private MembersInjector<RecoverEnterCodeFragment> recoverEnterCodeFragmentMembersInjector;

  private MembersInjector<BasePresenter<RecoverEnterNewView>> basePresenterMembersInjector6;

  private MembersInjector<RecoverEnterNewPresenter> recoverEnterNewPresenterMembersInjector;

  private Provider<RecoverEnterNewPresenter> recoverEnterNewPresenterProvider;

  private MembersInjector<RecoverEnterNewFragment> recoverEnterNewFragmentMembersInjector;

  private MembersInjector<BasePresenter<QuestionView>> basePresenterMembersInjector7;

  /**
   * The one presenter injector built with its own class instead of delegatingTo. It applies the
   * base injection and then also sets a PrefsManager.
   */
  private MembersInjector<QuestionPresenter> questionPresenterMembersInjector;

  private Provider<QuestionPresenter> questionPresenterProvider;

  private MembersInjector<QuestionFragment> questionFragmentMembersInjector;

  private MembersInjector<BasePresenter<QuestionsView>> basePresenterMembersInjector8;

  private MembersInjector<QuestionsPresenter> questionsPresenterMembersInjector;

  private Provider<QuestionsPresenter> questionsPresenterProvider;

  private MembersInjector<QuestionsFragment> questionsFragmentMembersInjector;

  private MembersInjector<BasePresenter<ChatListView>> basePresenterMembersInjector9;

  private MembersInjector<ChatListPresenter> chatListPresenterMembersInjector;

  private Provider<ChatListPresenter> chatListPresenterProvider;

  /**
   * ChatListAdapter has nothing to inject, so its factory gets a no-op injector and each get
   * returns a newly constructed adapter.
   */
  private Provider<ChatListAdapter> chatListAdapterProvider;

  private MembersInjector<ChatListFragment> chatListFragmentMembersInjector;

  private MembersInjector<BasePresenter<ChatView>> basePresenterMembersInjector10;

  private MembersInjector<ChatPresenter> chatPresenterMembersInjector;

  private Provider<ChatPresenter> chatPresenterProvider;

  private MembersInjector<ChatFragment> chatFragmentMembersInjector;

  private MembersInjector<BasePresenter<MatchesView>> basePresenterMembersInjector11;

  /**
   * Plays for MatchesPresenter the role the IapPresenter injectors play for the payment screens: a
   * delegate that only passes injection on to the base injector.
   */
  private MembersInjector<FrogPresenter<MatchesView>> frogPresenterMembersInjector;

  private MembersInjector<MatchesPresenter> matchesPresenterMembersInjector;

  private Provider<MatchesPresenter> matchesPresenterProvider;

  private Provider<MatchesAdapter> matchesAdapterProvider;

  private MembersInjector<MatchesFragment> matchesFragmentMembersInjector;

  private MembersInjector<BasePresenter<HistoryView>> basePresenterMembersInjector12;

  private MembersInjector<HistoryPresenter> historyPresenterMembersInjector;

  private Provider<HistoryPresenter> historyPresenterProvider;

  /**
   * The History screen is the only one given two adapter providers. Both are unscoped, so each
   * inject call yields two new adapters alongside a new presenter.
   */
  private Provider<RecentlyHistoryAdapter> recentlyHistoryAdapterProvider;

  private Provider<ChatHistoryAdapter> chatHistoryAdapterProvider;

  private MembersInjector<HistoryFragment> historyFragmentMembersInjector;

  private MembersInjector<BasePresenter<PaymentView>> basePresenterMembersInjector13;

  private MembersInjector<IapPresenter<PaymentView>> iapPresenterMembersInjector1;

  private MembersInjector<PaymentPresenter> paymentPresenterMembersInjector;

  private Provider<PaymentPresenter> paymentPresenterProvider;

  private Provider<PaymentAdapter> paymentAdapterProvider;

  private MembersInjector<PaymentFragment> paymentFragmentMembersInjector;

  private MembersInjector<BasePresenter<AboutView>> basePresenterMembersInjector14;

  private MembersInjector<AboutPresenter> aboutPresenterMembersInjector;

  private Provider<AboutPresenter> aboutPresenterProvider;

  private MembersInjector<AboutFragment> aboutFragmentMembersInjector;

  private MembersInjector<BasePresenter<TermsView>> basePresenterMembersInjector15;

  private MembersInjector<TermsPresenter> termsPresenterMembersInjector;

  private Provider<TermsPresenter> termsPresenterProvider;

  private MembersInjector<TermsFragment> termsFragmentMembersInjector;

  private MembersInjector<BasePresenter<FrogCategoriesView>> basePresenterMembersInjector16;

  private MembersInjector<FrogCategoriesPresenter> frogCategoriesPresenterMembersInjector;

  private Provider<FrogCategoriesPresenter> frogCategoriesPresenterProvider;

  private Provider<FrogCategoriesAdapter> frogCategoriesAdapterProvider;

  private MembersInjector<FrogCategoriesFragment> frogCategoriesFragmentMembersInjector;

  private MembersInjector<BasePresenter<PremiumAccountView>> basePresenterMembersInjector17;

  private MembersInjector<IapPresenter<PremiumAccountView>> iapPresenterMembersInjector2;

  private MembersInjector<PremiumAccountPresenter> premiumAccountPresenterMembersInjector;

  private Provider<PremiumAccountPresenter> premiumAccountPresenterProvider;

  private MembersInjector<PremiumAccountFragment> premiumAccountFragmentMembersInjector;

  private MembersInjector<BasePresenter<ProfileDetailsView>> basePresenterMembersInjector18;

  /**
   * Second FrogPresenter link, this one for the profile details screen. It is a separate object
   * from frogPresenterMembersInjector, but it behaves the same way.
   */
  private MembersInjector<FrogPresenter<ProfileDetailsView>> frogPresenterMembersInjector1;

  private MembersInjector<ProfileDetailsPresenter> profileDetailsPresenterMembersInjector;

  private Provider<ProfileDetailsPresenter> profileDetailsPresenterProvider;

  private MembersInjector<ProfileDetailsFragment> profileDetailsFragmentMembersInjector;

  private MembersInjector<BasePresenter<GenderView>> basePresenterMembersInjector19;

  private MembersInjector<GenderPresenter> genderPresenterMembersInjector;

  private Provider<GenderPresenter> genderPresenterProvider;

  private MembersInjector<GenderSelectFragment> genderSelectFragmentMembersInjector;

  /**
   * Runs the two fill steps in this order because initialize1 reads dataManagerProvider, which is
   * set in initialize. Swapping them would pass a null dataManagerProvider to every base injector
   * in initialize1. The assert only fires with assertions enabled, and build always passes its own
   * non-null builder.
   */
  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
    initialize1(builder);
  }

  /**
   * The entry point for creating the component: set an AppModule on the returned builder, then
   * call build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds the four core providers first because each later step captures a field's current value.
   * PrefsManager needs the context provider, DataManager needs the prefs and socket providers, and
   * every injector needs dataManagerProvider. After that it fills, screen by screen, the base,
   * presenter, adapter and target injectors, up to AboutFragment.
   */
  private void initialize(final Builder builder) {

    // Wrapping the module's context factory in ScopedProvider means AppModule is asked for the
    // Context once, on the first get. Later gets return that same Context.
    this.provideContextProvider =
        ScopedProvider.create(AppModule_ProvideContextFactory.create(builder.appModule));

    // Receives the provider, not a Context, so no Context is requested until a PrefsManager is
    // first needed. Scoping keeps that PrefsManager unique, and QuestionPresenter gets the same
    // instance the DataManager was built with.
    this.prefsManagerProvider =
        ScopedProvider.create(PrefsManager_Factory.create(provideContextProvider));

    this.socketManagerProvider = ScopedProvider.create(SocketManager_Factory.create());

    // Takes providers rather than instances, so building the DataManager also triggers the first
    // creation of PrefsManager, Context and SocketManager. Later gets from any injector return the
    // cached DataManager.
    this.dataManagerProvider =
        ScopedProvider.create(
            DataManager_Factory.create(prefsManagerProvider, socketManagerProvider));

    // SplashActivity receives the DataManager directly, with no presenter in between. The no-op
    // stands in for its superclass part, which has nothing to inject here.
    this.splashActivityMembersInjector =
        SplashActivity_MembersInjector.create(
            MembersInjectors.noOp(), dataManagerProvider);

    // The base injector calls dataManagerProvider only when a presenter is actually injected.
    // Building this graph therefore creates no DataManager; the first inject call does.
    this.basePresenterMembersInjector =
        BasePresenter_MembersInjector.create(dataManagerProvider);

    this.socialPresenterMembersInjector =
        MembersInjectors.delegatingTo(basePresenterMembersInjector);

    // Not scoped, so every inject(AuthActivity) call builds a separate SocialPresenter, and two
    // activities never share one.
    this.socialPresenterProvider = SocialPresenter_Factory.create(socialPresenterMembersInjector);

    this.authActivityMembersInjector =
        AuthActivity_MembersInjector.create(
            MembersInjectors.noOp(), socialPresenterProvider);

    // Start of the MainPresenter chain. MainPresenter's injector delegates to the IapPresenter
    // injector, which delegates to this base injector. The net effect is that a MainPresenter
    // receives just the DataManager.
    this.basePresenterMembersInjector1 =
        BasePresenter_MembersInjector.create(dataManagerProvider);

    this.iapPresenterMembersInjector =
        MembersInjectors.delegatingTo(basePresenterMembersInjector1);

    this.mainPresenterMembersInjector =
        MembersInjectors.delegatingTo(iapPresenterMembersInjector);

    this.mainPresenterProvider = MainPresenter_Factory.create(mainPresenterMembersInjector);

    this.mainActivityMembersInjector =
        MainActivity_MembersInjector.create(
            MembersInjectors.noOp(), mainPresenterProvider);

    // Like SplashActivity, the service takes the DataManager straight from the scoped provider. It
    // receives the same instance the presenters use.
    this.registrationIntentServiceMembersInjector =
        RegistrationIntentService_MembersInjector.create(
            MembersInjectors.noOp(), dataManagerProvider);

    this.basePresenterMembersInjector2 =
        BasePresenter_MembersInjector.create(dataManagerProvider);

    this.signInPresenterMembersInjector =
        MembersInjectors.delegatingTo(basePresenterMembersInjector2);

    this.signInPresenterProvider = SignInPresenter_Factory.create(signInPresenterMembersInjector);

    this.signInFragmentMembersInjector =
        SignInFragment_MembersInjector.create(
            MembersInjectors.noOp(), signInPresenterProvider);

    this.basePresenterMembersInjector3 =
        BasePresenter_MembersInjector.create(dataManagerProvider);

    this.signUpPresenterMembersInjector =
        MembersInjectors.delegatingTo(basePresenterMembersInjector3);

    this.signUpPresenterProvider = SignUpPresenter_Factory.create(signUpPresenterMembersInjector);

    this.signUpFragmentMembersInjector =
        SignUpFragment_MembersInjector.create(
            MembersInjectors.noOp(), signUpPresenterProvider);

    this.basePresenterMembersInjector4 =
        BasePresenter_MembersInjector.create(dataManagerProvider);

    this.recoverEnterEmailPresenterMembersInjector =
        MembersInjectors.delegatingTo(basePresenterMembersInjector4);

    this.recoverEnterEmailPresenterProvider =
        RecoverEnterEmailPresenter_Factory.create(recoverEnterEmailPresenterMembersInjector);

    this.recoverEnterEmailFragmentMembersInjector =
        RecoverEnterEmailFragment_MembersInjector.create(
            MembersInjectors.noOp(), recoverEnterEmailPresenterProvider);

    this.basePresenterMembersInjector5 =
        BasePresenter_MembersInjector.create(dataManagerProvider);

    this.recoverEnterCodePresenterMembersInjector =
        MembersInjectors.delegatingTo(basePresenterMembersInjector5);

    this.recoverEnterCodePresenterProvider =
        RecoverEnterCodePresenter_Factory.create(recoverEnterCodePresenterMembersInjector);

    this.recoverEnterCodeFragmentMembersInjector =
        RecoverEnterCodeFragment_MembersInjector.create(
            MembersInjectors.noOp(), recoverEnterCodePresenterProvider);

    this.basePresenterMembersInjector6 =
        BasePresenter_MembersInjector.create(dataManagerProvider);

    this.recoverEnterNewPresenterMembersInjector =
        MembersInjectors.delegatingTo(basePresenterMembersInjector6);

    this.recoverEnterNewPresenterProvider =
        RecoverEnterNewPresenter_Factory.create(recoverEnterNewPresenterMembersInjector);

    this.recoverEnterNewFragmentMembersInjector =
        RecoverEnterNewFragment_MembersInjector.create(
            MembersInjectors.noOp(), recoverEnterNewPresenterProvider);

    this.basePresenterMembersInjector7 =
        BasePresenter_MembersInjector.create(dataManagerProvider);

    // The base injector goes in as the supertype part, so a QuestionPresenter first gets its
    // DataManager and then a PrefsManager from the scoped provider. This is the only presenter
    // here that receives a PrefsManager.
    this.questionPresenterMembersInjector =
        QuestionPresenter_MembersInjector.create(basePresenterMembersInjector7, prefsManagerProvider);

    this.questionPresenterProvider = QuestionPresenter_Factory.create(questionPresenterMembersInjector);

    this.questionFragmentMembersInjector =
        QuestionFragment_MembersInjector.create(
            MembersInjectors.noOp(), questionPresenterProvider);

    this.basePresenterMembersInjector8 =
        BasePresenter_MembersInjector.create(dataManagerProvider);

    this.questionsPresenterMembersInjector =
        MembersInjectors.delegatingTo(basePresenterMembersInjector8);

    this.questionsPresenterProvider = QuestionsPresenter_Factory.create(questionsPresenterMembersInjector);

    this.questionsFragmentMembersInjector =
        QuestionsFragment_MembersInjector.create(
            MembersInjectors.noOp(), questionsPresenterProvider);

    this.basePresenterMembersInjector9 =
        BasePresenter_MembersInjector.create(dataManagerProvider);

    this.chatListPresenterMembersInjector =
        MembersInjectors.delegatingTo(basePresenterMembersInjector9);

    this.chatListPresenterProvider = ChatListPresenter_Factory.create(chatListPresenterMembersInjector);

    // The explicit type argument fixes the no-op injector's type for ChatListAdapter, because here
    // there is no assignment target to infer it from.
    this.chatListAdapterProvider = ChatListAdapter_Factory.create(MembersInjectors.<ChatListAdapter>noOp());

    // Holds two providers. Each inject call on a ChatListFragment therefore asks for a new
    // presenter and a new adapter, and the presenter shares only the DataManager with other
    // screens.
    this.chatListFragmentMembersInjector =
        ChatListFragment_MembersInjector.create(
            MembersInjectors.noOp(), chatListPresenterProvider, chatListAdapterProvider);

    this.basePresenterMembersInjector10 =
        BasePresenter_MembersInjector.create(dataManagerProvider);

    this.chatPresenterMembersInjector =
        MembersInjectors.delegatingTo(basePresenterMembersInjector10);

    this.chatPresenterProvider = ChatPresenter_Factory.create(chatPresenterMembersInjector);

    this.chatFragmentMembersInjector =
        ChatFragment_MembersInjector.create(
            MembersInjectors.noOp(), chatPresenterProvider);

    this.basePresenterMembersInjector11 =
        BasePresenter_MembersInjector.create(dataManagerProvider);

    // The matches chain has the same shape as the main chain, but with a FrogPresenter level:
    // matches delegates to frog, which delegates to base.
    this.frogPresenterMembersInjector =
        MembersInjectors.delegatingTo(basePresenterMembersInjector11);

    this.matchesPresenterMembersInjector =
        MembersInjectors.delegatingTo(frogPresenterMembersInjector);

    this.matchesPresenterProvider = MatchesPresenter_Factory.create(matchesPresenterMembersInjector);

    this.matchesAdapterProvider = MatchesAdapter_Factory.create(MembersInjectors.<MatchesAdapter>noOp());

    this.matchesFragmentMembersInjector =
        MatchesFragment_MembersInjector.create(
            MembersInjectors.noOp(), matchesPresenterProvider, matchesAdapterProvider);

    this.basePresenterMembersInjector12 =
        BasePresenter_MembersInjector.create(dataManagerProvider);

    this.historyPresenterMembersInjector =
        MembersInjectors.delegatingTo(basePresenterMembersInjector12);

    this.historyPresenterProvider = HistoryPresenter_Factory.create(historyPresenterMembersInjector);

    this.recentlyHistoryAdapterProvider = RecentlyHistoryAdapter_Factory.create(MembersInjectors.<RecentlyHistoryAdapter>noOp());

    this.chatHistoryAdapterProvider = ChatHistoryAdapter_Factory.create(MembersInjectors.<ChatHistoryAdapter>noOp());

    // The only fragment injector with three providers. A HistoryFragment gets one new presenter
    // plus separate recent-history and chat-history adapters on each inject call.
    this.historyFragmentMembersInjector =
        HistoryFragment_MembersInjector.create(
            MembersInjectors.noOp(),
            historyPresenterProvider,
            recentlyHistoryAdapterProvider,
            chatHistoryAdapterProvider);

    this.basePresenterMembersInjector13 =
        BasePresenter_MembersInjector.create(dataManagerProvider);

    // The payment chain mirrors the main chain: payment delegates to IapPresenter, which delegates
    // to this screen's own base injector.
    this.iapPresenterMembersInjector1 =
        MembersInjectors.delegatingTo(basePresenterMembersInjector13);

    this.paymentPresenterMembersInjector =
        MembersInjectors.delegatingTo(iapPresenterMembersInjector1);

    this.paymentPresenterProvider = PaymentPresenter_Factory.create(paymentPresenterMembersInjector);

    // Built the same way as the other adapter factories: no members to inject, and a new
    // PaymentAdapter on each get.
    this.paymentAdapterProvider = PaymentAdapter_Factory.create(MembersInjectors.<PaymentAdapter>noOp());

    this.paymentFragmentMembersInjector =
        PaymentFragment_MembersInjector.create(
            MembersInjectors.noOp(), paymentPresenterProvider, paymentAdapterProvider);

    this.basePresenterMembersInjector14 =
        BasePresenter_MembersInjector.create(dataManagerProvider);

    this.aboutPresenterMembersInjector =
        MembersInjectors.delegatingTo(basePresenterMembersInjector14);

    this.aboutPresenterProvider = AboutPresenter_Factory.create(aboutPresenterMembersInjector);

    // The last screen wired in this first step. Everything after it lives in initialize1 and
    // relies on dataManagerProvider already being set.
    this.aboutFragmentMembersInjector =
        AboutFragment_MembersInjector.create(
            MembersInjectors.noOp(), aboutPresenterProvider);
  }

  /**
   * Fills the remaining screens, from TermsFragment to GenderSelectFragment. It creates no core
   * providers and reads dataManagerProvider from the earlier step, so it must run after
   * initialize.
   */
  private void initialize1(final Builder builder) {

    this.basePresenterMembersInjector15 =
        BasePresenter_MembersInjector.create(dataManagerProvider);

    this.termsPresenterMembersInjector =
        MembersInjectors.delegatingTo(basePresenterMembersInjector15);

    // Unscoped like every presenter provider here: each get creates a new TermsPresenter and gives
    // it the shared DataManager.
    this.termsPresenterProvider = TermsPresenter_Factory.create(termsPresenterMembersInjector);

    this.termsFragmentMembersInjector =
        TermsFragment_MembersInjector.create(
            MembersInjectors.noOp(), termsPresenterProvider);

    this.basePresenterMembersInjector16 =
        BasePresenter_MembersInjector.create(dataManagerProvider);

    this.frogCategoriesPresenterMembersInjector =
        MembersInjectors.delegatingTo(basePresenterMembersInjector16);

    this.frogCategoriesPresenterProvider =
        FrogCategoriesPresenter_Factory.create(frogCategoriesPresenterMembersInjector);

    // A no-op injector with an explicit type, like the other adapter factories, so each get
    // returns a new FrogCategoriesAdapter.
    this.frogCategoriesAdapterProvider = FrogCategoriesAdapter_Factory.create(MembersInjectors.<FrogCategoriesAdapter>noOp());

    // Pairs a new presenter with a new categories adapter each time a FrogCategoriesFragment is
    // injected.
    this.frogCategoriesFragmentMembersInjector =
        FrogCategoriesFragment_MembersInjector.create(
            MembersInjectors.noOp(),
            frogCategoriesPresenterProvider,
            frogCategoriesAdapterProvider);

    // Third IapPresenter chain: PremiumAccountPresenter delegates to the IapPresenter injector,
    // which delegates to this base injector. The presenter ends up with only the DataManager.
    this.basePresenterMembersInjector17 =
        BasePresenter_MembersInjector.create(dataManagerProvider);

    this.iapPresenterMembersInjector2 =
        MembersInjectors.delegatingTo(basePresenterMembersInjector17);

    this.premiumAccountPresenterMembersInjector =
        MembersInjectors.delegatingTo(iapPresenterMembersInjector2);

    this.premiumAccountPresenterProvider =
        PremiumAccountPresenter_Factory.create(premiumAccountPresenterMembersInjector);

    this.premiumAccountFragmentMembersInjector =
        PremiumAccountFragment_MembersInjector.create(
            MembersInjectors.noOp(), premiumAccountPresenterProvider);

    // Second FrogPresenter chain, the same shape as the matches chain, ending in the profile
    // details presenter.
    this.basePresenterMembersInjector18 =
        BasePresenter_MembersInjector.create(dataManagerProvider);

    this.frogPresenterMembersInjector1 =
        MembersInjectors.delegatingTo(basePresenterMembersInjector18);

    this.profileDetailsPresenterMembersInjector =
        MembersInjectors.delegatingTo(frogPresenterMembersInjector1);

    this.profileDetailsPresenterProvider =
        ProfileDetailsPresenter_Factory.create(profileDetailsPresenterMembersInjector);

    this.profileDetailsFragmentMembersInjector =
        ProfileDetailsFragment_MembersInjector.create(
            MembersInjectors.noOp(), profileDetailsPresenterProvider);

    // The last screen: a plain delegate to the base injector, with no intermediate presenter
    // level.
    this.basePresenterMembersInjector19 =
        BasePresenter_MembersInjector.create(dataManagerProvider);

    this.genderPresenterMembersInjector =
        MembersInjectors.delegatingTo(basePresenterMembersInjector19);

    this.genderPresenterProvider = GenderPresenter_Factory.create(genderPresenterMembersInjector);

    this.genderSelectFragmentMembersInjector =
        GenderSelectFragment_MembersInjector.create(
            MembersInjectors.noOp(), genderPresenterProvider);
  }

  @Override
  public void inject(SplashActivity activity) {
    // Sets the activity's DataManager field from the scoped provider. Injecting the same activity
    // twice sets the same instance again.
    splashActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(AuthActivity activity) {
    // Each call draws from the unscoped SocialPresenter provider, so injecting twice replaces the
    // presenter with a new one.
    authActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MainActivity activity) {
    // The presenter set here gets its DataManager through two delegating levels before the base
    // injector runs.
    mainActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(RegistrationIntentService service) {
    // The service receives the same DataManager the activities and presenters share.
    registrationIntentServiceMembersInjector.injectMembers(service);
  }

  @Override
  public void inject(SignInFragment fragment) {
    signInFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(SignUpFragment fragment) {
    signUpFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(RecoverEnterEmailFragment fragment) {
    recoverEnterEmailFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(RecoverEnterCodeFragment fragment) {
    recoverEnterCodeFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(RecoverEnterNewFragment fragment) {
    recoverEnterNewFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(QuestionFragment fragment) {
    // The presenter set here carries both the shared DataManager and the shared PrefsManager.
    questionFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(QuestionsFragment fragment) {
    questionsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ChatListFragment fragment) {
    // Both the presenter and the adapter are created fresh for this call.
    chatListFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ChatFragment fragment) {
    chatFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(MatchesFragment fragment) {
    matchesFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(HistoryFragment fragment) {
    // Sets three fields in one call: a new presenter and two new adapters.
    historyFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(PaymentFragment fragment) {
    paymentFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(AboutFragment fragment) {
    aboutFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(TermsFragment fragment) {
    termsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(FrogCategoriesFragment fragment) {
    // A new presenter and a new categories adapter each time.
    frogCategoriesFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(PremiumAccountFragment fragment) {
    premiumAccountFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ProfileDetailsFragment fragment) {
    // The presenter comes through the FrogPresenter chain, so only its DataManager is injected.
    profileDetailsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(GenderSelectFragment genderSelectFragment) {
    // Same pattern as the others: a new GenderPresenter whose DataManager is the shared instance.
    genderSelectFragmentMembersInjector.injectMembers(genderSelectFragment);
  }

  /**
   * Collects the one required module. Its private constructor means instances come only from
   * DaggerAppComponent.builder().
   */
  public static final class Builder {
    private AppModule appModule;

    private Builder() {}

    /**
     * Fails with IllegalStateException before any provider exists if no AppModule was set. Each
     * successful call returns a new component with its own scoped instances, so two built
     * components do not share a DataManager.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException("appModule must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // Rejects null right away, so the check in build only catches a module that was never set.
      // Calling this twice keeps the last module, and it returns the builder for chaining.
      if (appModule == null) {
        throw new NullPointerException("appModule");
      }
      this.appModule = appModule;
      return this;
    }
  }
}
