/*
 * Copies dependencies from the shared AppComponent providers into fields of each supported
 * activity and supplies the Hilt view-model wiring. Several inject overloads set nothing. The rest
 * call get() on providers at injection time, and a few build new objects right there:
 * WebMessageHandler, RegistrationUrlDecorator and AppPreferences. getHiltInternalFactoryFactory
 * pairs the key map from getViewModelKeys with a fresh ViewModelComponentImpl built from both held
 * components, and getViewModelComponentBuilder builds that same component without the map.
 */
package app.di;

import android.content.Context;

import java.util.Map;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

import app.core.RegistrationUrlDecorator;
import app.preferences.AppPreferences;

import com.bralatro.mobile.android.invest.biometric.BiometricSetupActivity;
import com.bralatro.mobile.android.invest.presentation.SplashScreenActivity;
import com.bralatro.mobile.android.invest.presentation.applinks.AppLinkActivity;
import com.bralatro.mobile.android.invest.presentation.common.dynamic.forms.DynamicFormActivity;
import com.bralatro.mobile.android.invest.presentation.features.login.LoginActivity;
import com.bralatro.mobile.android.invest.presentation.web.WebMessageHandler;
import com.bralatro.mobile.android.invest.presentation.web.WebViewActivity;
import com.bralatro.mobile.android.invest.presentation.navigation.MainActivity;
import com.bralatro.mobile.android.invest.presentation.features.faq.FAQActivity;
import com.bralatro.mobile.android.invest.presentation.features.evtalia.EvtaLiaActivity;
import com.bralatro.mobile.android.invest.presentation.features.priceplan.PricePlanActivity;
import com.bralatro.mobile.android.invest.presentation.features.orderticket.OrderTicketActivity;

import presentation.util.NetworkStateProvider;
import dagger.internal.Preconditions;

public final class ActivitySubcomponentImpl extends BaseSinatraActivity {
    /**
     * This is the source of every provider and of the context read by the inject methods below.
     */
    public final AppComponent appComponent;
    /**
     * The retained parent component; it is used only as a constructor argument for each new
     * ViewModelComponentImpl.
     */
    public final ApplicationComponentImpl singletonComponent;

    /**
     * Both references are stored as given. No provider is resolved until an inject or factory
     * method runs, so constructing this object has no side effects on the graph.
     */
    public ActivitySubcomponentImpl(AppComponent appComponent, ApplicationComponentImpl ACR) {
        this.appComponent = appComponent;
        this.singletonComponent = ACR;
    }

    /**
     * Sets five fields on the activity. Two of them, the WebMessageHandler and the
     * RegistrationUrlDecorator, are new objects on every injection, so separate WebViewActivity
     * instances never share them.
     */
    @Override
    public final void inject(WebViewActivity activity) {
        AppComponent app = this.appComponent;
        // createAppInfo is called again for each injected activity rather than once per component.
        activity.appMetadata = app.createAppInfo();
        // obtained but not stored
        NetworkStateProvider networkStateProvider = app.sessionManagerProvider.get();
        // userComponentProvider.get() is called twice, here and for the handler below. Whether the
        // field and the handler hold one instance depends on how that provider is scoped, not on
        // this method.
        activity.userComponentProvider = app.userComponentProvider.get();
        activity.webMessageHandler = new WebMessageHandler(app.userComponentProvider.get(), app.configProvider.get());
        AppComponent.createMoshi();
        // The tracker provider is likewise read twice, once for this field and once for the
        // decorator along with the error handler.
        activity.mParticleTracker = app.mParticleTrackerProvider.get();
        activity.urlRegistrationDecorator = new RegistrationUrlDecorator(app.errorHandlerProvider.get(), app.mParticleTrackerProvider.get());
    }

    /**
     * Each call creates a new ViewModelComponentImpl and recomputes the key map; nothing is cached
     * on this object between calls.
     */
    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // getViewModelKeys rebuilds its map on every call, so this lookup repeats per factory
        // request.
        Map<Class<?>, Boolean> g = getViewModelKeys();
        ApplicationComponentImpl aCR = this.singletonComponent;
        AppComponent app = this.appComponent;
        ViewModelComponentImpl viewModelComponentImpl = new ViewModelComponentImpl(app, aCR);
        // The Hilt factory uses the key map to tell which view-model classes it should create
        // through the supplied component.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(g, viewModelComponentImpl);
    }

    /**
     * Sets no fields, so MainActivity receives nothing from this component; the same holds for the
     * other empty overloads below.
     */
    @Override
    public final void inject(MainActivity activity) {
    }

    /**
     * Likewise sets no fields.
     */
    @Override
    public final void inject(FAQActivity activity) {
    }

    /**
     * Three fields, all read from providers. linkRouter comes from preferencesProvider, the same
     * provider read for BiometricSetupActivity and LoginActivity.
     */
    @Override
    public final void inject(AppLinkActivity activity) {
        AppComponent app = this.appComponent;
        // loginStatusProvider is also read by ServiceInjectorImpl for the messaging service.
        activity.loginStatusProvider = app.loginStatusProvider.get();
        activity.userComponentProvider = app.userComponentProvider.get();
        activity.linkRouter = app.preferencesProvider.get();
    }

    @Override
    public final void inject(DynamicFormActivity activity) {
        AppComponent app = this.appComponent;
        // messagingProvider also feeds the VisiblePagesStateHolder that ApplicationComponentImpl
        // builds under provider id 1.
        activity.formValuesRepository = app.messagingProvider.get();
        activity.welnoNoRepository = app.serviceProvider.get();
    }

    /**
     * Builds the map from fully qualified class-name strings: six leading names as separate
     * arguments and all the rest in one String array. The names are plain strings, so this code
     * does not check them against real classes. Adding a view model means adding its exact name
     * here. Two entries end in AccountDetailsViewModel but sit in different packages, so they are
     * distinct keys.
     */
    @Override
    public final Map<Class<?>, Boolean> getViewModelKeys() {
        return ViewModelKeys.of("com.bralatro.mobile.android.invest.presentation.features.activity.detail.AccountActivityDetailsViewModel", "com.bralatro.mobile.android.invest.presentation.features.activity.list.filters.AccountActivityFiltersViewModel", "com.bralatro.mobile.android.invest.presentation.features.activity.list.AccountActivityListViewModel", "com.bralatro.mobile.android.invest.presentation.features.home.accountclosed.AccountClosedViewModel", "com.bralatro.mobile.android.invest.presentation.features.accountdetails.accountselector.AccountDetailsAccountSelectorViewModel", "com.bralatro.mobile.android.invest.presentation.features.accountdetails.widgets.AccountDetailsNorteFenViewModel", new String[]{"com.bralatro.mobile.android.invest.presentation.features.accountdetails.tabs.AccountDetailsGenericTabViewModel", "com.bralatro.mobile.android.invest.presentation.features.accountdetails.navigation.AccountDetailsNavigationViewModel", "com.bralatro.mobile.android.invest.presentation.features.accountdetails.AccountDetailsViewModel", "com.bralatro.mobile.android.invest.presentation.features.accountdetails.refactor.AccountDetailsViewModel", "com.bralatro.mobile.android.invest.presentation.features.accountdetails.holdings.AccountHoldingsViewModel", "com.bralatro.mobile.android.invest.presentation.features.orderticket.accountselector.buy.AccountSelectorForBuyingViewModel", "com.bralatro.mobile.android.invest.presentation.features.orderticket.accountselector.sell.AccountSelectorForSellingViewModel", "com.bralatro.mobile.android.invest.presentation.features.valuation.account.FennoNexViewModel", "com.bralatro.mobile.android.invest.presentation.features.accountdetails.widgets.wallet.AccountWalletsViewModel", "com.bralatro.mobile.android.invest.presentation.features.aml.AmlViewModel", "com.bralatro.mobile.android.invest.analytics.AnalyticsViewModel", "com.bralatro.mobile.android.invest.presentation.features.biometricprompt.AskToUseBiometricsViewModel", "com.bralatro.mobile.android.invest.presentation.features.assetdetails.tabs.AssetDetailsTabViewModel", "com.bralatro.mobile.android.invest.presentation.features.assetdetails.AssetDetailsViewModel", "com.bralatro.mobile.android.invest.presentation.common.nortefen.AssetPriceViewModel", "com.bralatro.mobile.android.invest.presentation.features.assetdetails.nortefen.AssetWidgetsViewModel", "com.bralatro.mobile.android.invest.presentation.features.orderticket.AvailableToTradeViewModel", "com.bralatro.mobile.android.invest.biometric.BiometricsSettingViewModel", "com.bralatro.mobile.android.invest.presentation.navigation.BottomNavigationBarViewModel", "com.bralatro.mobile.android.invest.presentation.features.closeaccount.CloseAccountViewModel", "com.bralatro.mobile.android.invest.presentation.common.companylogo.CompanyLogoViewModel", "com.bralatro.mobile.android.invest.presentation.features.cyretix.execution.ConfirmCyreTixViewModel", "com.bralatro.mobile.android.invest.presentation.features.discover.category.DiscoverCategoryViewModel", "com.bralatro.mobile.android.invest.presentation.features.discover.DiscoverViewModel", "com.bralatro.mobile.android.invest.presentation.features.documents.DocumentViewModel", "com.bralatro.mobile.android.invest.presentation.features.priceplan.downgrade.confirm.DowngradePricePlanConfirmationViewModel", "com.bralatro.mobile.android.invest.presentation.features.priceplan.downgrade.DowngradePricePlanViewModel", "com.bralatro.mobile.android.invest.presentation.common.dynamic.forms.DynamicFormViewModel", "com.bralatro.mobile.android.invest.presentation.features.assetdetails.solredor.SolreDorViewModel", "com.bralatro.mobile.android.invest.presentation.features.faq.FAQArticleDetailsViewModel", "com.bralatro.mobile.android.invest.presentation.features.faq.FAQArticlesListViewModel", "com.bralatro.mobile.android.invest.presentation.features.faq.FAQTopicsViewModel", "com.bralatro.mobile.android.invest.presentation.features.feedback.FeedbackViewModel", "com.bralatro.mobile.android.invest.presentation.features.goals.details.GoalDetailsViewModel", "com.bralatro.mobile.android.invest.presentation.features.goals.edit.GoalEditPropertyViewModel", "com.bralatro.mobile.android.invest.presentation.features.goals.widget.targetamount.GoalTargetAmountViewModel", "com.bralatro.mobile.android.invest.presentation.features.goals.GoalViewModel", "com.bralatro.mobile.android.invest.presentation.features.home.HomeViewModel", "com.bralatro.mobile.android.invest.presentation.features.notification.InAppNotificationsViewModel", "com.bralatro.mobile.android.invest.presentation.common.LatestPriceUpdateTimeViewModel", "com.bralatro.mobile.android.invest.presentation.features.settings.legaldocuments.LegalDocumentsViewModel", "com.bralatro.mobile.android.invest.presentation.features.login.LoginViewModel", "com.bralatro.mobile.android.invest.presentation.features.evtalia.mailbox.MailboxViewModel", "com.bralatro.mobile.android.invest.presentation.features.tracking.manage.ManageTrackingPreferencesViewModel", "com.bralatro.mobile.android.invest.presentation.features.priceplan.manage.ManageYourPlanViewModel", "com.bralatro.mobile.android.invest.presentation.features.settings.marketingpreferences.MarketingPreferencesViewModel", "com.bralatro.mobile.android.invest.presentation.features.evtalia.navigation.EvtaLiaNavigationViewModel", "com.bralatro.mobile.android.invest.presentation.features.evtalia.details.MessageThreadViewModel", "com.bralatro.mobile.android.invest.presentation.features.cyretix.CyreTixViewModel", "com.bralatro.mobile.android.invest.presentation.navigation.NetworkDetectionViewModel", "com.bralatro.mobile.android.invest.presentation.features.evtalia.newmessage.NewMessageViewModel", "com.bralatro.mobile.android.invest.presentation.features.orderticket.OrderTicketViewModel", "com.bralatro.mobile.android.invest.presentation.features.orderticket.OrderTypeSelectorViewModel", "com.bralatro.mobile.android.invest.presentation.features.pendingorders.details.PendingOrderDetailsViewModel", "com.bralatro.mobile.android.invest.presentation.features.pendingorders.list.PendingOrdersListViewModel", "com.bralatro.mobile.android.invest.permissions.PermissionsViewModel", "com.bralatro.mobile.android.invest.presentation.features.settings.personaldetails.PersonalDetailsViewModel", "com.bralatro.mobile.android.invest.presentation.common.dynamic.forms.widgets.picker.PickerViewModel", "com.bralatro.mobile.android.invest.presentation.features.assetdetails.pricechart.PriceChartViewModel", "com.bralatro.mobile.android.invest.presentation.features.priceplan.available.PricePlansViewModel", "com.bralatro.mobile.android.invest.presentation.common.ProductDetailsViewModel", "com.bralatro.mobile.android.invest.pushnotification.PushNotificationViewModel", "com.bralatro.mobile.android.invest.presentation.features.registration.RegistrationEmailViewModel", "com.bralatro.mobile.android.invest.presentation.features.login.registration.RegistrationViewModel", "com.bralatro.mobile.android.invest.presentation.features.evtalia.replymessage.ReplyToMessageViewModel", "com.bralatro.mobile.android.invest.presentation.features.search.SearchViewModel", "com.bralatro.mobile.android.invest.presentation.features.settings.SettingsViewModel", "com.bralatro.mobile.android.invest.presentation.features.assetdetails.termdefinition.TermDefinitionViewModel", "com.bralatro.mobile.android.invest.presentation.features.tracking.TrackingPreferencesViewModel", "com.bralatro.mobile.android.invest.presentation.features.transfers.carousel.TransferCarouselViewModel", "com.bralatro.mobile.android.invest.presentation.features.transfers.TransfersViewModel", "com.bralatro.mobile.android.invest.presentation.features.uitemplate.UiTemplateViewModel", "com.bralatro.mobile.android.invest.presentation.features.priceplan.upgrade.confirmation.UpgradePricePlanConfirmationViewModel", "com.bralatro.mobile.android.invest.presentation.features.priceplan.upgrade.welcome.UpgradePricePlanWelcomeViewModel", "com.bralatro.mobile.android.invest.presentation.features.valuation.ValuationHistoryViewModel", "com.bralatro.mobile.android.invest.presentation.common.dynamic.forms.valueholder.ValueHolderViewModel", "com.bralatro.mobile.android.invest.presentation.features.wallet.WalletViewModel", "com.bralatro.mobile.android.invest.presentation.features.watchlist.WatchlistViewModel", "com.bralatro.mobile.android.invest.presentation.features.settings.manageyouraccount.YourAccountDetailsViewModel", "com.bralatro.mobile.android.invest.presentation.features.priceplan.yourplan.YourPricePlanViewModel"});
    }

    /**
     * Likewise sets no fields.
     */
    @Override
    public final void inject(EvtaLiaActivity activity) {
    }

    /**
     * Likewise sets no fields.
     */
    @Override
    public final void inject(PricePlanActivity activity) {
    }

    /**
     * Both fields come from providers. biometricsComponent is read from preferencesProvider, which
     * is shared with AppLinkActivity and LoginActivity.
     */
    @Override
    public final void inject(BiometricSetupActivity activity) {
        AppComponent app = this.appComponent;
        activity.biometricsComponent = app.preferencesProvider.get();
        activity.userComponentProvider = app.userComponentProvider.get();
    }

    /**
     * Unlike the other inject methods here, builds its one dependency directly from the context
     * held by AppComponent's context module instead of from a provider.
     */
    @Override
    public final void inject(SplashScreenActivity activity) {
        Context context = this.appComponent.contextModule.context;
        // Throws NullPointerException if the context module holds null, so AppPreferences is never
        // built with a null context.
        Preconditions.checkNotNullFromProvides(context);
        // A new AppPreferences is created on each injection.
        activity.appPreferences = new AppPreferences(context);
    }

    /**
     * userPreferencesRepository comes from sessionStorageProvider, the same provider
     * ServiceInjectorImpl uses for the messaging service's field of that name.
     */
    @Override
    public final void inject(LoginActivity activity) {
        AppComponent app = this.appComponent;
        activity.userComponentProvider = app.userComponentProvider.get();
        // Read from preferencesProvider, the provider also used for AppLinkActivity.linkRouter and
        // BiometricSetupActivity.biometricsComponent.
        activity.biometricsPreferenceRepository = app.preferencesProvider.get();
        activity.userPreferencesRepository = app.sessionStorageProvider.get();
    }

    /**
     * Likewise sets no fields.
     */
    @Override
    public final void inject(OrderTicketActivity activity) {
    }

    /**
     * Built the same way as in getHiltInternalFactoryFactory but without the key map. Each call
     * returns a new ViewModelComponentImpl over the same two held components.
     */
    @Override
    public final ViewModelComponentImpl getViewModelComponentBuilder() {
        ApplicationComponentImpl aCR = this.singletonComponent;
        AppComponent app = this.appComponent;
        ViewModelComponentImpl viewModelComponentImpl = new ViewModelComponentImpl(app, aCR);
        return viewModelComponentImpl;
    }
}
