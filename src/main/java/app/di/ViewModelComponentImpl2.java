/*
 * Supplies view models that are all built against one SavedStateHandle. The constructor fills 86
 * provider fields with SwitchingProvider objects numbered 0 to 85, and getHiltViewModelMap
 * publishes those fields under each view model's fully qualified class name. When a provider's get
 * runs, SwitchingProvider.get switches on its number and builds the matching view model. It draws
 * on the AppComponent, the ApplicationComponentImpl passed to the constructor, user-scope objects
 * reached through getUserComponent, and the static helper factories of this class. Every view
 * model built here shares the stored AppComponent and SavedStateHandle, and the map is only usable
 * once the constructor has assigned the provider fields.
 */
package app.di;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.bralatro.mobile.android.invest.analytics.AnalyticsViewModel;
import com.bralatro.mobile.android.invest.biometric.BiometricsSettingViewModel;
import com.bralatro.mobile.android.invest.permissions.PermissionsViewModel;
import com.bralatro.mobile.android.invest.presentation.common.LatestPriceUpdateTimeViewModel;
import com.bralatro.mobile.android.invest.presentation.common.ProductDetailsViewModel;
import com.bralatro.mobile.android.invest.presentation.common.companylogo.CompanyLogoViewModel;
import com.bralatro.mobile.android.invest.presentation.common.dynamic.forms.DynamicFormViewModel;
import com.bralatro.mobile.android.invest.presentation.common.dynamic.forms.valueholder.ValueHolderViewModel;
import com.bralatro.mobile.android.invest.presentation.common.dynamic.forms.widgets.picker.PickerViewModel;
import com.bralatro.mobile.android.invest.presentation.common.nortefen.AssetPriceViewModel;
import com.bralatro.mobile.android.invest.presentation.features.accountdetails.AccountDetailsViewModel;
import com.bralatro.mobile.android.invest.presentation.features.accountdetails.accountselector.AccountDetailsAccountSelectorViewModel;
import com.bralatro.mobile.android.invest.presentation.features.accountdetails.holdings.AccountHoldingsViewModel;
import com.bralatro.mobile.android.invest.presentation.features.accountdetails.navigation.AccountDetailsNavigationViewModel;
import com.bralatro.mobile.android.invest.presentation.features.accountdetails.tabs.AccountDetailsGenericTabViewModel;
import com.bralatro.mobile.android.invest.presentation.features.accountdetails.tabs.AccountDetailsTabsHolder;
import com.bralatro.mobile.android.invest.presentation.features.accountdetails.widgets.AccountDetailsNorteFenViewModel;
import com.bralatro.mobile.android.invest.presentation.features.accountdetails.widgets.wallet.AccountWalletsViewModel;
import com.bralatro.mobile.android.invest.presentation.features.activity.detail.AccountActivityDetailsViewModel;
import com.bralatro.mobile.android.invest.presentation.features.activity.list.AccountActivityListViewModel;
import com.bralatro.mobile.android.invest.presentation.features.activity.list.filters.AccountActivityFiltersViewModel;
import com.bralatro.mobile.android.invest.presentation.features.aml.AmlViewModel;
import com.bralatro.mobile.android.invest.presentation.features.assetdetails.AssetDetailsViewModel;
import com.bralatro.mobile.android.invest.presentation.features.assetdetails.nortefen.AssetWidgetsViewModel;
import com.bralatro.mobile.android.invest.presentation.features.assetdetails.solredor.SolreDorViewModel;
import com.bralatro.mobile.android.invest.presentation.features.assetdetails.pricechart.PriceChartViewModel;
import com.bralatro.mobile.android.invest.presentation.features.assetdetails.tabs.AssetDetailsTabViewModel;
import com.bralatro.mobile.android.invest.presentation.features.assetdetails.termdefinition.TermDefinitionViewModel;
import com.bralatro.mobile.android.invest.presentation.features.biometricprompt.AskToUseBiometricsViewModel;
import com.bralatro.mobile.android.invest.presentation.features.closeaccount.CloseAccountViewModel;
import com.bralatro.mobile.android.invest.presentation.features.discover.DiscoverViewModel;
import com.bralatro.mobile.android.invest.presentation.features.discover.category.DiscoverCategoryViewModel;
import com.bralatro.mobile.android.invest.presentation.features.documents.DocumentViewModel;
import com.bralatro.mobile.android.invest.presentation.features.faq.FAQArticleDetailsViewModel;
import com.bralatro.mobile.android.invest.presentation.features.faq.FAQArticlesListViewModel;
import com.bralatro.mobile.android.invest.presentation.features.faq.FAQTopicsViewModel;
import com.bralatro.mobile.android.invest.presentation.features.feedback.FeedbackViewModel;
import com.bralatro.mobile.android.invest.presentation.features.goals.GoalViewModel;
import com.bralatro.mobile.android.invest.presentation.features.goals.details.GoalDetailsViewModel;
import com.bralatro.mobile.android.invest.presentation.features.goals.edit.GoalEditPropertyViewModel;
import com.bralatro.mobile.android.invest.presentation.features.goals.widget.targetamount.GoalTargetAmountViewModel;
import com.bralatro.mobile.android.invest.presentation.features.home.HomeViewModel;
import com.bralatro.mobile.android.invest.presentation.features.home.accountclosed.AccountClosedViewModel;
import com.bralatro.mobile.android.invest.presentation.features.login.LoginViewModel;
import com.bralatro.mobile.android.invest.presentation.features.login.registration.RegistrationViewModel;
import com.bralatro.mobile.android.invest.presentation.features.evtalia.details.MessageThreadViewModel;
import com.bralatro.mobile.android.invest.presentation.features.evtalia.mailbox.MailboxViewModel;
import com.bralatro.mobile.android.invest.presentation.features.evtalia.navigation.EvtaLiaNavigationViewModel;
import com.bralatro.mobile.android.invest.presentation.features.evtalia.newmessage.NewMessageViewModel;
import com.bralatro.mobile.android.invest.presentation.features.evtalia.replymessage.ReplyToMessageViewModel;
import com.bralatro.mobile.android.invest.presentation.features.cyretix.CyreTixViewModel;
import com.bralatro.mobile.android.invest.presentation.features.cyretix.execution.ConfirmCyreTixViewModel;
import com.bralatro.mobile.android.invest.presentation.features.notification.InAppNotificationsViewModel;
import com.bralatro.mobile.android.invest.presentation.features.orderticket.AvailableToTradeViewModel;
import com.bralatro.mobile.android.invest.presentation.features.orderticket.OrderTicketViewModel;
import com.bralatro.mobile.android.invest.presentation.features.orderticket.OrderTypeSelectorViewModel;
import com.bralatro.mobile.android.invest.presentation.features.orderticket.accountselector.buy.AccountSelectorForBuyingViewModel;
import com.bralatro.mobile.android.invest.presentation.features.orderticket.accountselector.sell.AccountSelectorForSellingViewModel;
import com.bralatro.mobile.android.invest.presentation.features.pendingorders.details.PendingOrderDetailsViewModel;
import com.bralatro.mobile.android.invest.presentation.features.pendingorders.list.PendingOrdersListViewModel;
import com.bralatro.mobile.android.invest.presentation.features.priceplan.available.PricePlansViewModel;
import com.bralatro.mobile.android.invest.presentation.features.priceplan.downgrade.DowngradePricePlanViewModel;
import com.bralatro.mobile.android.invest.presentation.features.priceplan.downgrade.confirm.DowngradePricePlanConfirmationViewModel;
import com.bralatro.mobile.android.invest.presentation.features.priceplan.manage.ManageYourPlanViewModel;
import com.bralatro.mobile.android.invest.presentation.features.priceplan.upgrade.confirmation.UpgradePricePlanConfirmationViewModel;
import com.bralatro.mobile.android.invest.presentation.features.priceplan.upgrade.welcome.UpgradePricePlanWelcomeViewModel;
import com.bralatro.mobile.android.invest.presentation.features.priceplan.yourplan.YourPricePlanViewModel;
import com.bralatro.mobile.android.invest.presentation.features.registration.RegistrationEmailViewModel;
import com.bralatro.mobile.android.invest.presentation.features.search.SearchViewModel;
import com.bralatro.mobile.android.invest.presentation.features.settings.SettingsViewModel;
import com.bralatro.mobile.android.invest.presentation.features.settings.legaldocuments.LegalDocumentsViewModel;
import com.bralatro.mobile.android.invest.presentation.features.settings.manageyouraccount.YourAccountDetailsViewModel;
import com.bralatro.mobile.android.invest.presentation.features.settings.marketingpreferences.MarketingPreferencesViewModel;
import com.bralatro.mobile.android.invest.presentation.features.settings.personaldetails.PersonalDetailsViewModel;
import com.bralatro.mobile.android.invest.presentation.features.tracking.TrackingPreferencesViewModel;
import com.bralatro.mobile.android.invest.presentation.features.tracking.manage.ManageTrackingPreferencesViewModel;
import com.bralatro.mobile.android.invest.presentation.features.transfers.TransfersViewModel;
import com.bralatro.mobile.android.invest.presentation.features.transfers.carousel.TransferCarouselViewModel;
import com.bralatro.mobile.android.invest.presentation.features.uitemplate.UiTemplateViewModel;
import com.bralatro.mobile.android.invest.presentation.features.valuation.ValuationHistoryViewModel;
import com.bralatro.mobile.android.invest.presentation.features.valuation.account.FennoNexViewModel;
import com.bralatro.mobile.android.invest.presentation.features.wallet.WalletViewModel;
import com.bralatro.mobile.android.invest.presentation.features.watchlist.WatchlistViewModel;
import com.bralatro.mobile.android.invest.presentation.navigation.BottomNavigationBarViewModel;
import com.bralatro.mobile.android.invest.presentation.navigation.NetworkDetectionViewModel;
import com.bralatro.mobile.android.invest.pushnotification.PushNotificationViewModel;
import androidx.lifecycle.ViewModel;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;
import java.util.Map;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import com.squareup.moshi.Moshi;
import regex.RegexConditionEvaluator;
import retrofit2.converter.moshi.MoshiConverterFactory;

import accounts.DropZoneUrlProvider;
import accountselector.buy.AccountBundle;
import session.UserCoroutineScope;
import session.TokenRefreshJob;
import app.aml.AmlRepository;
import app.api.ApiDefaults;
import app.auth.CustomerCheckApi;
import app.chart.PriceChartDataRepository;
import app.core.FileWriter;
import app.core.SessionTokenUrlAppender;
import app.discover2.CategoryProductsWithPriceUseCase;
import app.discover2.GroupCategoryProductsUseCase;
import app.welnono.data.PickerFormRepository;
import app.prilelin.PrileLinStrings;
import app.goals.ui.GoalSetupSteps;
import app.json.JsonModule;
import cyretix.CyreTixRepository;
import app.orderticket.OrderTicketStyle;
import app.orderticket.sellaccountselector.AccountRef;
import app.preferences.AppPreferences;
import app.preferences2.MarketingPreferencesRepository;
import app.priceplan3.PricePlanDetailsFactory;
import app.priceplan3.PricePlanFormatter;
import app.products.WatchlistRepository;
import app.pushnotification.RegisterDeviceForPushNotificationUseCase;
import app.pushnotification.UnRegisterDeviceFromPushNotificationUseCase;
import app.systemstatus.SystemStatusRepository;
import auth.LoginUseCase;
import auth.LogoutUseCase;
import biometric.BiometricsPreferenceRepository;
import biometric.IvParameters;
import documents.DocumentRepository;
import esg.SolreDorRepository;
import feedback.data.FeedbackRepository;
import forms.conditionals.BoolConditionEvaluator;
import forms.conditionals.ConditionEvaluator;
import forms.conditionals.StringConditionEvaluator;
import invest.definitions.DefinitionsRepository;
import invest.notification.InAppNotificationsRepository;
import invest.priceplan.ChangePricePlanUseCase;
import invest.screentemplates.DismissWidgetUseCase;
import invest.screentemplates.SectionUiTemplatesUseCase;
import messaging.FileDownloader;
import messaging.FileReader;
import messaging.EvtaLiaRepository;
import messaging.MimeTypeHolder;
import retrofit2.Retrofit;
import network.CacheClearTask;
import orders.ChargesRepository;
import permissions.PermissionsRepository;
import priceplan.YourPricePlanUseCase;
import quotes.OrderQuotesRepository;
import templates.UiTemplatesRepository;
import tiles.TilesUseCase;
import transfers.carousel.TransferCarouselStrings;
import valuation.ValuationHistoryRepository;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Overrides getHiltViewModelMap from BaseHiltViewHolder, so an instance acts as the table that
 * resolves a view model class to a provider. An instance holds only the shared roots and one
 * provider per view model class. No view model exists until some provider's get is called.
 */
public final class ViewModelComponentImpl2 extends BaseHiltViewHolder {
    /**
     * Root of most dependencies. The constructor passes this same object to each SwitchingProvider
     * it creates, so inside get the expressions appComponent and viewModelComponent.appComponent
     * refer to one instance and can be swapped for each other without changing behaviour.
     */
    public final AppComponent appComponent;

    /**
     * Many view models built below receive this object unchanged. Because one instance of this
     * class holds a single handle, view models created from the same instance read and write the
     * same saved state when they use the same keys.
     */
    public final SavedStateHandle savedStateHandle;

    /**
     * Provider fields are public and non-final, and the constructor assigns each one a
     * SwitchingProvider whose index selects the case in SwitchingProvider.get. A field's generic
     * type must match the class that its index builds, because get casts its result to T without
     * any check.
     */
    public Provider<AccountActivityDetailsViewModel> accountActivityDetailsProvider;

    public Provider<AccountActivityFiltersViewModel> accountActivityFiltersProvider;

    public Provider<AccountActivityListViewModel> accountActivityListProvider;

    public Provider<AccountClosedViewModel> accountClosedProvider;

    public Provider<AccountDetailsAccountSelectorViewModel> accountDetailsAccountSelectorProvider;

    public Provider<AccountDetailsNorteFenViewModel> accountDetailsNorteFenProvider;

    public Provider<AccountDetailsGenericTabViewModel> accountDetailsGenericTabProvider;

    public Provider<AccountDetailsNavigationViewModel> accountDetailsNavigationProvider;

    public Provider<AccountDetailsViewModel> accountDetailsProvider;

    /**
     * Written with the full package name because the imported AccountDetailsViewModel already
     * takes that simple name. The two are distinct classes, with separate providers at indices 8
     * and 9 and separate map keys.
     */
    public Provider<com.bralatro.mobile.android.invest.presentation.features.accountdetails.refactor.AccountDetailsViewModel> accountDetailsRefactorProvider;

    public Provider<AccountHoldingsViewModel> accountHoldingsProvider;

    public Provider<AccountSelectorForBuyingViewModel> accountSelectorForBuyingProvider;

    public Provider<AccountSelectorForSellingViewModel> accountSelectorForSellingProvider;

    public Provider<FennoNexViewModel> fennoNexProvider;

    public Provider<AccountWalletsViewModel> accountWalletsProvider;

    public Provider<AmlViewModel> amlProvider;

    public Provider<AnalyticsViewModel> analyticsProvider;

    public Provider<AskToUseBiometricsViewModel> askToUseBiometricsProvider;

    public Provider<AssetDetailsTabViewModel> assetDetailsTabProvider;

    public Provider<AssetDetailsViewModel> assetDetailsProvider;

    public Provider<AssetPriceViewModel> assetPriceProvider;

    public Provider<AssetWidgetsViewModel> assetWidgetsProvider;

    public Provider<AvailableToTradeViewModel> availableToTradeProvider;

    public Provider<BiometricsSettingViewModel> biometricsSettingProvider;

    public Provider<BottomNavigationBarViewModel> bottomNavigationBarProvider;

    public Provider<CloseAccountViewModel> closeAccountProvider;

    public Provider<CompanyLogoViewModel> companyLogoProvider;

    public Provider<ConfirmCyreTixViewModel> confirmCyreTixProvider;

    public Provider<DiscoverCategoryViewModel> discoverCategoryProvider;

    public Provider<DiscoverViewModel> discoverProvider;

    public Provider<DocumentViewModel> documentProvider;

    public Provider<DowngradePricePlanConfirmationViewModel> downgradePricePlanConfirmationProvider;

    public Provider<DowngradePricePlanViewModel> downgradePricePlanProvider;

    public Provider<DynamicFormViewModel> dynamicFormProvider;

    public Provider<SolreDorViewModel> solreDorProvider;

    public Provider<FAQArticleDetailsViewModel> faqArticleDetailsProvider;

    public Provider<FAQArticlesListViewModel> faqArticlesListProvider;

    public Provider<FAQTopicsViewModel> faqTopicsProvider;

    public Provider<FeedbackViewModel> feedbackProvider;

    public Provider<GoalDetailsViewModel> goalDetailsProvider;

    public Provider<GoalEditPropertyViewModel> goalEditPropertyProvider;

    public Provider<GoalTargetAmountViewModel> goalTargetAmountProvider;

    public Provider<GoalViewModel> goalProvider;

    public Provider<HomeViewModel> homeProvider;

    public Provider<InAppNotificationsViewModel> inAppNotificationsProvider;

    public Provider<LatestPriceUpdateTimeViewModel> latestPriceUpdateTimeProvider;

    public Provider<LegalDocumentsViewModel> legalDocumentsProvider;

    public Provider<LoginViewModel> loginProvider;

    public Provider<MailboxViewModel> mailboxProvider;

    public Provider<ManageTrackingPreferencesViewModel> manageTrackingPreferencesProvider;

    public Provider<ManageYourPlanViewModel> manageYourPlanProvider;

    public Provider<MarketingPreferencesViewModel> marketingPreferencesProvider;

    public Provider<EvtaLiaNavigationViewModel> evtaLiaNavigationProvider;

    public Provider<MessageThreadViewModel> messageThreadProvider;

    public Provider<CyreTixViewModel> cyreTixProvider;

    public Provider<NetworkDetectionViewModel> networkDetectionProvider;

    public Provider<NewMessageViewModel> newMessageProvider;

    public Provider<OrderTicketViewModel> orderTicketProvider;

    public Provider<OrderTypeSelectorViewModel> orderTypeSelectorProvider;

    public Provider<PendingOrderDetailsViewModel> pendingOrderDetailsProvider;

    public Provider<PendingOrdersListViewModel> pendingOrdersListProvider;

    public Provider<PermissionsViewModel> permissionsProvider;

    public Provider<PersonalDetailsViewModel> personalDetailsProvider;

    public Provider<PickerViewModel> pickerProvider;

    public Provider<PriceChartViewModel> priceChartProvider;

    public Provider<PricePlansViewModel> pricePlansProvider;

    public Provider<ProductDetailsViewModel> productDetailsProvider;

    public Provider<PushNotificationViewModel> pushNotificationProvider;

    public Provider<RegistrationEmailViewModel> registrationEmailProvider;

    public Provider<RegistrationViewModel> registrationProvider;

    public Provider<ReplyToMessageViewModel> replyToMessageProvider;

    public Provider<SearchViewModel> searchProvider;

    public Provider<SettingsViewModel> settingsProvider;

    public Provider<TermDefinitionViewModel> termDefinitionProvider;

    public Provider<TrackingPreferencesViewModel> trackingPreferencesProvider;

    public Provider<TransferCarouselViewModel> transferCarouselProvider;

    public Provider<TransfersViewModel> transfersProvider;

    public Provider<UiTemplateViewModel> uiTemplateProvider;

    public Provider<UpgradePricePlanConfirmationViewModel> upgradePricePlanConfirmationProvider;

    public Provider<UpgradePricePlanWelcomeViewModel> upgradePricePlanWelcomeProvider;

    public Provider<ValuationHistoryViewModel> valuationHistoryProvider;

    public Provider<ValueHolderViewModel> valueHolderProvider;

    public Provider<WalletViewModel> walletProvider;

    public Provider<WatchlistViewModel> watchlistProvider;

    public Provider<YourAccountDetailsViewModel> yourAccountDetailsProvider;

    public Provider<YourPricePlanViewModel> yourPricePlanProvider;

    /**
     * Builds a new AppPreferences from the application Context on every call. Callers that invoke
     * it twice, as cases 11 and 12 do, therefore hand two separate AppPreferences objects to one
     * view model. The context check throws NullPointerException before construction if the context
     * module holds null.
     */
    public final AppPreferences createResourceProvider() {
        Context context = appComponent.contextModule.context;
        Preconditions.checkNotNullFromProvides(context);
        return new AppPreferences(context);
    }

    /**
     * Static so that SwitchingProvider.get can call it with the component it holds. Each call
     * builds a fresh ConditionEvaluator from the messaging dependency and new string, regex and
     * bool evaluators. Cases 33 and 81 both call it, so the dynamic form and value holder view
     * models never share an evaluator.
     */
    public static ConditionEvaluator createFormDependencies(ViewModelComponentImpl2 viewModelComponentImpl) {
        return new ConditionEvaluator(viewModelComponentImpl.appComponent.messagingProvider.get(), new StringConditionEvaluator(), new RegexConditionEvaluator(), new BoolConditionEvaluator());
    }

    /**
     * Assembles a FileDownloader from four inputs gathered in order: the Context, the
     * EvtaLiaRepository, an OkHttpClient from createHttpClient, and the SessionTokenUrlAppender
     * from the user component. Cases 30 and 53 use it. A null Context or appender stops
     * construction with NullPointerException before any FileDownloader exists.
     */
    public static FileDownloader createMessageRepository(ViewModelComponentImpl2 viewModelComponentImpl) {
        Context context = viewModelComponentImpl.appComponent.contextModule.context;
        Preconditions.checkNotNullFromProvides(context);
        EvtaLiaRepository evtaLiaRepository = AppComponent.provideSessionRepository(viewModelComponentImpl.appComponent);
        OkHttpClient httpClient = viewModelComponentImpl.appComponent.createHttpClient();
        SessionTokenUrlAppender sessionTokenUrlAppender = viewModelComponentImpl.appComponent.getUserComponent().getSessionManager();
        Preconditions.checkNotNullFromProvides(sessionTokenUrlAppender);
        return new FileDownloader(context, evtaLiaRepository, httpClient, sessionTokenUrlAppender);
    }

    /**
     * Returns a LogoutUseCase built from the username storage, the biometrics preferences, the
     * push unregistration use case, the messaging and service providers, and a new CacheClearTask
     * wrapping the cache. Cases 3 and 72 call it, so the closed-account and settings view models
     * each get their own use case and their own CacheClearTask.
     */
    public static LogoutUseCase createSessionRepository(ViewModelComponentImpl2 viewModelComponentImpl) {
        UsernameStorage usernameStorage = viewModelComponentImpl.appComponent.sessionStorageProvider.get();
        BiometricsPreferenceRepository biometricsPreferenceRepository = viewModelComponentImpl.appComponent.preferencesProvider.get();
        UnRegisterDeviceFromPushNotificationUseCase unRegisterDeviceUseCase = viewModelComponentImpl.appComponent.getUserComponent().getFileStore();
        Preconditions.checkNotNullFromProvides(unRegisterDeviceUseCase);
        return new LogoutUseCase(usernameStorage, biometricsPreferenceRepository, unRegisterDeviceUseCase, viewModelComponentImpl.appComponent.messagingProvider.get(), viewModelComponentImpl.appComponent.serviceProvider.get(), new CacheClearTask(viewModelComponentImpl.appComponent.cacheProvider.get()));
    }

    /**
     * Returns a SystemStatusRepository over the API service and the network retry strategy. Cases
     * 19, 59 and 69 call it, and each call constructs a separate repository.
     */
    public static SystemStatusRepository createOrderRepository(ViewModelComponentImpl2 viewModelComponentImpl) {
        return new SystemStatusRepository(AppComponent.provideApiService(viewModelComponentImpl.appComponent), viewModelComponentImpl.appComponent.networkErrorRetryStrategyProvider.get());
    }

    /**
     * Stores the two shared roots first, then creates the 86 providers. Creating a
     * SwitchingProvider builds nothing, so this constructor does no view model work. The
     * ApplicationComponentImpl is not kept as a field of this class and reaches view models only
     * through the providers that store it.
     */
    public ViewModelComponentImpl2(
        AppComponent appComponent,
        ApplicationComponentImpl activityComponentImpl,
        SavedStateHandle savedStateHandle
    ) {
        // This object is handed to each provider while the constructor is still running. That is
        // harmless because the providers read its fields only later, from inside get, after both
        // roots have been assigned here.
        this.appComponent = appComponent;
        this.savedStateHandle = savedStateHandle;
        // Each index must match the case of the same number in SwitchingProvider.get. Worked
        // example: accountActivityFiltersProvider below gets 1, so calling its get runs case 1 and
        // returns an AccountActivityFiltersViewModel built with the shared handle and the quote
        // service.
        this.accountActivityDetailsProvider = new SwitchingProvider<>(appComponent, activityComponentImpl, this, 0);
        this.accountActivityFiltersProvider = new SwitchingProvider<>(appComponent, activityComponentImpl, this, 1);
        this.accountActivityListProvider = new SwitchingProvider<>(appComponent, activityComponentImpl, this, 2);
        this.accountClosedProvider = new SwitchingProvider<>(appComponent, activityComponentImpl, this, 3);
        this.accountDetailsAccountSelectorProvider = new SwitchingProvider<>(appComponent, activityComponentImpl, this, 4);
        this.accountDetailsNorteFenProvider = new SwitchingProvider<>(appComponent, activityComponentImpl, this, 5);
        this.accountDetailsGenericTabProvider = new SwitchingProvider<>(appComponent, activityComponentImpl, this, 6);
        this.accountDetailsNavigationProvider = new SwitchingProvider<>(appComponent, activityComponentImpl, this, 7);
        this.accountDetailsProvider = new SwitchingProvider<>(appComponent, activityComponentImpl, this, 8);
        this.accountDetailsRefactorProvider = new SwitchingProvider<>(appComponent, activityComponentImpl, this, 9);
        this.accountHoldingsProvider = new SwitchingProvider<>(appComponent, activityComponentImpl, this, 10);
        this.accountSelectorForBuyingProvider = new SwitchingProvider<>(appComponent, activityComponentImpl, this, 11);
        this.accountSelectorForSellingProvider = new SwitchingProvider<>(appComponent, activityComponentImpl, this, 12);
        this.fennoNexProvider = new SwitchingProvider<>(appComponent, activityComponentImpl, this, 13);
        this.accountWalletsProvider = new SwitchingProvider<>(appComponent, activityComponentImpl, this, 14);
        this.amlProvider = new SwitchingProvider<>(appComponent, activityComponentImpl, this, 15);
        this.analyticsProvider = new SwitchingProvider<>(appComponent, activityComponentImpl, this, 16);
        this.askToUseBiometricsProvider = new SwitchingProvider<>(appComponent, activityComponentImpl, this, 17);
        this.assetDetailsTabProvider = new SwitchingProvider<>(appComponent, activityComponentImpl, this, 18);
        this.assetDetailsProvider = new SwitchingProvider<>(appComponent, activityComponentImpl, this, 19);
        this.assetPriceProvider = new SwitchingProvider<>(appComponent, activityComponentImpl, this, 20);
        this.assetWidgetsProvider = new SwitchingProvider<>(appComponent, activityComponentImpl, this, 21);
        this.availableToTradeProvider = new SwitchingProvider<>(appComponent, activityComponentImpl, this, 22);
        this.biometricsSettingProvider = new SwitchingProvider<>(appComponent, activityComponentImpl, this, 23);
        this.bottomNavigationBarProvider = new SwitchingProvider<>(appComponent, activityComponentImpl, this, 24);
        this.closeAccountProvider = new SwitchingProvider<>(appComponent, activityComponentImpl, this, 25);
        this.companyLogoProvider = new SwitchingProvider<>(appComponent, activityComponentImpl, this, 26);
        this.confirmCyreTixProvider = new SwitchingProvider<>(appComponent, activityComponentImpl, this, 27);
        this.discoverCategoryProvider = new SwitchingProvider<>(appComponent, activityComponentImpl, this, 28);
        this.discoverProvider = new SwitchingProvider<>(appComponent, activityComponentImpl, this, 29);
        this.documentProvider = new SwitchingProvider<>(appComponent, activityComponentImpl, this, 30);
        this.downgradePricePlanConfirmationProvider = new SwitchingProvider<>(appComponent, activityComponentImpl, this, 31);
        this.downgradePricePlanProvider = new SwitchingProvider<>(appComponent, activityComponentImpl, this, 32);
        this.dynamicFormProvider = new SwitchingProvider<>(appComponent, activityComponentImpl, this, 33);
        this.solreDorProvider = new SwitchingProvider<>(appComponent, activityComponentImpl, this, 34);
        this.faqArticleDetailsProvider = new SwitchingProvider<>(appComponent, activityComponentImpl, this, 35);
        this.faqArticlesListProvider = new SwitchingProvider<>(appComponent, activityComponentImpl, this, 36);
        this.faqTopicsProvider = new SwitchingProvider<>(appComponent, activityComponentImpl, this, 37);
        this.feedbackProvider = new SwitchingProvider<>(appComponent, activityComponentImpl, this, 38);
        this.goalDetailsProvider = new SwitchingProvider<>(appComponent, activityComponentImpl, this, 39);
        this.goalEditPropertyProvider = new SwitchingProvider<>(appComponent, activityComponentImpl, this, 40);
        this.goalTargetAmountProvider = new SwitchingProvider<>(appComponent, activityComponentImpl, this, 41);
        this.goalProvider = new SwitchingProvider<>(appComponent, activityComponentImpl, this, 42);
        this.homeProvider = new SwitchingProvider<>(appComponent, activityComponentImpl, this, 43);
        this.inAppNotificationsProvider = new SwitchingProvider<>(appComponent, activityComponentImpl, this, 44);
        this.latestPriceUpdateTimeProvider = new SwitchingProvider<>(appComponent, activityComponentImpl, this, 45);
        this.legalDocumentsProvider = new SwitchingProvider<>(appComponent, activityComponentImpl, this, 46);
        this.loginProvider = new SwitchingProvider<>(appComponent, activityComponentImpl, this, 47);
        this.mailboxProvider = new SwitchingProvider<>(appComponent, activityComponentImpl, this, 48);
        this.manageTrackingPreferencesProvider = new SwitchingProvider<>(appComponent, activityComponentImpl, this, 49);
        this.manageYourPlanProvider = new SwitchingProvider<>(appComponent, activityComponentImpl, this, 50);
        this.marketingPreferencesProvider = new SwitchingProvider<>(appComponent, activityComponentImpl, this, 51);
        this.evtaLiaNavigationProvider = new SwitchingProvider<>(appComponent, activityComponentImpl, this, 52);
        this.messageThreadProvider = new SwitchingProvider<>(appComponent, activityComponentImpl, this, 53);
        this.cyreTixProvider = new SwitchingProvider<>(appComponent, activityComponentImpl, this, 54);
        this.networkDetectionProvider = new SwitchingProvider<>(appComponent, activityComponentImpl, this, 55);
        this.newMessageProvider = new SwitchingProvider<>(appComponent, activityComponentImpl, this, 56);
        this.orderTicketProvider = new SwitchingProvider<>(appComponent, activityComponentImpl, this, 57);
        this.orderTypeSelectorProvider = new SwitchingProvider<>(appComponent, activityComponentImpl, this, 58);
        this.pendingOrderDetailsProvider = new SwitchingProvider<>(appComponent, activityComponentImpl, this, 59);
        this.pendingOrdersListProvider = new SwitchingProvider<>(appComponent, activityComponentImpl, this, 60);
        this.permissionsProvider = new SwitchingProvider<>(appComponent, activityComponentImpl, this, 61);
        this.personalDetailsProvider = new SwitchingProvider<>(appComponent, activityComponentImpl, this, 62);
        this.pickerProvider = new SwitchingProvider<>(appComponent, activityComponentImpl, this, 63);
        this.priceChartProvider = new SwitchingProvider<>(appComponent, activityComponentImpl, this, 64);
        this.pricePlansProvider = new SwitchingProvider<>(appComponent, activityComponentImpl, this, 65);
        this.productDetailsProvider = new SwitchingProvider<>(appComponent, activityComponentImpl, this, 66);
        this.pushNotificationProvider = new SwitchingProvider<>(appComponent, activityComponentImpl, this, 67);
        this.registrationEmailProvider = new SwitchingProvider<>(appComponent, activityComponentImpl, this, 68);
        this.registrationProvider = new SwitchingProvider<>(appComponent, activityComponentImpl, this, 69);
        this.replyToMessageProvider = new SwitchingProvider<>(appComponent, activityComponentImpl, this, 70);
        this.searchProvider = new SwitchingProvider<>(appComponent, activityComponentImpl, this, 71);
        this.settingsProvider = new SwitchingProvider<>(appComponent, activityComponentImpl, this, 72);
        this.termDefinitionProvider = new SwitchingProvider<>(appComponent, activityComponentImpl, this, 73);
        this.trackingPreferencesProvider = new SwitchingProvider<>(appComponent, activityComponentImpl, this, 74);
        this.transferCarouselProvider = new SwitchingProvider<>(appComponent, activityComponentImpl, this, 75);
        this.transfersProvider = new SwitchingProvider<>(appComponent, activityComponentImpl, this, 76);
        this.uiTemplateProvider = new SwitchingProvider<>(appComponent, activityComponentImpl, this, 77);
        this.upgradePricePlanConfirmationProvider = new SwitchingProvider<>(appComponent, activityComponentImpl, this, 78);
        this.upgradePricePlanWelcomeProvider = new SwitchingProvider<>(appComponent, activityComponentImpl, this, 79);
        this.valuationHistoryProvider = new SwitchingProvider<>(appComponent, activityComponentImpl, this, 80);
        this.valueHolderProvider = new SwitchingProvider<>(appComponent, activityComponentImpl, this, 81);
        this.walletProvider = new SwitchingProvider<>(appComponent, activityComponentImpl, this, 82);
        this.watchlistProvider = new SwitchingProvider<>(appComponent, activityComponentImpl, this, 83);
        this.yourAccountDetailsProvider = new SwitchingProvider<>(appComponent, activityComponentImpl, this, 84);
        // 85 is the highest index and the last case in get. Another view model needs index 86, a
        // matching case, a field, and a map entry with its exact class name. Without the matching
        // case, get reaches the default branch and throws AssertionError.
        this.yourPricePlanProvider = new SwitchingProvider<>(appComponent, activityComponentImpl, this, 85);
    }

    /**
     * Builds a new map on each call. The keys are strings holding fully qualified class names, and
     * the returned map lets callers look entries up by Class. Because matching goes by name,
     * moving or renaming a view model class without updating its string here leaves that class
     * with no provider.
     */
    @Override
    public final Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        // Sized for 86 entries, one per provider field, which matches the number of puts that
        // follow. Adding or removing an entry should keep this number in step.
        MapBuilder builder = MapBuilder.newMapBuilder(86);
        // Worked example of a lookup. A request for the OrderTicketViewModel class finds the key
        // ending in orderticket.OrderTicketViewModel below and gets orderTicketProvider. Its index
        // 57 makes get run case 57.
        builder.put("com.bralatro.mobile.android.invest.presentation.features.activity.detail.AccountActivityDetailsViewModel", accountActivityDetailsProvider);
        builder.put("com.bralatro.mobile.android.invest.presentation.features.activity.list.filters.AccountActivityFiltersViewModel", accountActivityFiltersProvider);
        builder.put("com.bralatro.mobile.android.invest.presentation.features.activity.list.AccountActivityListViewModel", accountActivityListProvider);
        builder.put("com.bralatro.mobile.android.invest.presentation.features.home.accountclosed.AccountClosedViewModel", accountClosedProvider);
        builder.put("com.bralatro.mobile.android.invest.presentation.features.accountdetails.accountselector.AccountDetailsAccountSelectorViewModel", accountDetailsAccountSelectorProvider);
        builder.put("com.bralatro.mobile.android.invest.presentation.features.accountdetails.widgets.AccountDetailsNorteFenViewModel", accountDetailsNorteFenProvider);
        builder.put("com.bralatro.mobile.android.invest.presentation.features.accountdetails.tabs.AccountDetailsGenericTabViewModel", accountDetailsGenericTabProvider);
        builder.put("com.bralatro.mobile.android.invest.presentation.features.accountdetails.navigation.AccountDetailsNavigationViewModel", accountDetailsNavigationProvider);
        // This key and the next differ only in the refactor package segment. Both are needed
        // because the two AccountDetailsViewModel classes are different types, served by indices 8
        // and 9.
        builder.put("com.bralatro.mobile.android.invest.presentation.features.accountdetails.AccountDetailsViewModel", accountDetailsProvider);
        builder.put("com.bralatro.mobile.android.invest.presentation.features.accountdetails.refactor.AccountDetailsViewModel", accountDetailsRefactorProvider);
        builder.put("com.bralatro.mobile.android.invest.presentation.features.accountdetails.holdings.AccountHoldingsViewModel", accountHoldingsProvider);
        builder.put("com.bralatro.mobile.android.invest.presentation.features.orderticket.accountselector.buy.AccountSelectorForBuyingViewModel", accountSelectorForBuyingProvider);
        builder.put("com.bralatro.mobile.android.invest.presentation.features.orderticket.accountselector.sell.AccountSelectorForSellingViewModel", accountSelectorForSellingProvider);
        builder.put("com.bralatro.mobile.android.invest.presentation.features.valuation.account.FennoNexViewModel", fennoNexProvider);
        builder.put("com.bralatro.mobile.android.invest.presentation.features.accountdetails.widgets.wallet.AccountWalletsViewModel", accountWalletsProvider);
        builder.put("com.bralatro.mobile.android.invest.presentation.features.aml.AmlViewModel", amlProvider);
        builder.put("com.bralatro.mobile.android.invest.analytics.AnalyticsViewModel", analyticsProvider);
        builder.put("com.bralatro.mobile.android.invest.presentation.features.biometricprompt.AskToUseBiometricsViewModel", askToUseBiometricsProvider);
        builder.put("com.bralatro.mobile.android.invest.presentation.features.assetdetails.tabs.AssetDetailsTabViewModel", assetDetailsTabProvider);
        builder.put("com.bralatro.mobile.android.invest.presentation.features.assetdetails.AssetDetailsViewModel", assetDetailsProvider);
        builder.put("com.bralatro.mobile.android.invest.presentation.common.nortefen.AssetPriceViewModel", assetPriceProvider);
        builder.put("com.bralatro.mobile.android.invest.presentation.features.assetdetails.nortefen.AssetWidgetsViewModel", assetWidgetsProvider);
        builder.put("com.bralatro.mobile.android.invest.presentation.features.orderticket.AvailableToTradeViewModel", availableToTradeProvider);
        builder.put("com.bralatro.mobile.android.invest.biometric.BiometricsSettingViewModel", biometricsSettingProvider);
        builder.put("com.bralatro.mobile.android.invest.presentation.navigation.BottomNavigationBarViewModel", bottomNavigationBarProvider);
        builder.put("com.bralatro.mobile.android.invest.presentation.features.closeaccount.CloseAccountViewModel", closeAccountProvider);
        builder.put("com.bralatro.mobile.android.invest.presentation.common.companylogo.CompanyLogoViewModel", companyLogoProvider);
        builder.put("com.bralatro.mobile.android.invest.presentation.features.cyretix.execution.ConfirmCyreTixViewModel", confirmCyreTixProvider);
        builder.put("com.bralatro.mobile.android.invest.presentation.features.discover.category.DiscoverCategoryViewModel", discoverCategoryProvider);
        builder.put("com.bralatro.mobile.android.invest.presentation.features.discover.DiscoverViewModel", discoverProvider);
        builder.put("com.bralatro.mobile.android.invest.presentation.features.documents.DocumentViewModel", documentProvider);
        builder.put("com.bralatro.mobile.android.invest.presentation.features.priceplan.downgrade.confirm.DowngradePricePlanConfirmationViewModel", downgradePricePlanConfirmationProvider);
        builder.put("com.bralatro.mobile.android.invest.presentation.features.priceplan.downgrade.DowngradePricePlanViewModel", downgradePricePlanProvider);
        builder.put("com.bralatro.mobile.android.invest.presentation.common.dynamic.forms.DynamicFormViewModel", dynamicFormProvider);
        builder.put("com.bralatro.mobile.android.invest.presentation.features.assetdetails.solredor.SolreDorViewModel", solreDorProvider);
        builder.put("com.bralatro.mobile.android.invest.presentation.features.faq.FAQArticleDetailsViewModel", faqArticleDetailsProvider);
        builder.put("com.bralatro.mobile.android.invest.presentation.features.faq.FAQArticlesListViewModel", faqArticlesListProvider);
        builder.put("com.bralatro.mobile.android.invest.presentation.features.faq.FAQTopicsViewModel", faqTopicsProvider);
        builder.put("com.bralatro.mobile.android.invest.presentation.features.feedback.FeedbackViewModel", feedbackProvider);
        builder.put("com.bralatro.mobile.android.invest.presentation.features.goals.details.GoalDetailsViewModel", goalDetailsProvider);
        builder.put("com.bralatro.mobile.android.invest.presentation.features.goals.edit.GoalEditPropertyViewModel", goalEditPropertyProvider);
        builder.put("com.bralatro.mobile.android.invest.presentation.features.goals.widget.targetamount.GoalTargetAmountViewModel", goalTargetAmountProvider);
        builder.put("com.bralatro.mobile.android.invest.presentation.features.goals.GoalViewModel", goalProvider);
        builder.put("com.bralatro.mobile.android.invest.presentation.features.home.HomeViewModel", homeProvider);
        builder.put("com.bralatro.mobile.android.invest.presentation.features.notification.InAppNotificationsViewModel", inAppNotificationsProvider);
        builder.put("com.bralatro.mobile.android.invest.presentation.common.LatestPriceUpdateTimeViewModel", latestPriceUpdateTimeProvider);
        builder.put("com.bralatro.mobile.android.invest.presentation.features.settings.legaldocuments.LegalDocumentsViewModel", legalDocumentsProvider);
        builder.put("com.bralatro.mobile.android.invest.presentation.features.login.LoginViewModel", loginProvider);
        builder.put("com.bralatro.mobile.android.invest.presentation.features.evtalia.mailbox.MailboxViewModel", mailboxProvider);
        builder.put("com.bralatro.mobile.android.invest.presentation.features.tracking.manage.ManageTrackingPreferencesViewModel", manageTrackingPreferencesProvider);
        builder.put("com.bralatro.mobile.android.invest.presentation.features.priceplan.manage.ManageYourPlanViewModel", manageYourPlanProvider);
        builder.put("com.bralatro.mobile.android.invest.presentation.features.settings.marketingpreferences.MarketingPreferencesViewModel", marketingPreferencesProvider);
        builder.put("com.bralatro.mobile.android.invest.presentation.features.evtalia.navigation.EvtaLiaNavigationViewModel", evtaLiaNavigationProvider);
        builder.put("com.bralatro.mobile.android.invest.presentation.features.evtalia.details.MessageThreadViewModel", messageThreadProvider);
        builder.put("com.bralatro.mobile.android.invest.presentation.features.cyretix.CyreTixViewModel", cyreTixProvider);
        builder.put("com.bralatro.mobile.android.invest.presentation.navigation.NetworkDetectionViewModel", networkDetectionProvider);
        builder.put("com.bralatro.mobile.android.invest.presentation.features.evtalia.newmessage.NewMessageViewModel", newMessageProvider);
        builder.put("com.bralatro.mobile.android.invest.presentation.features.orderticket.OrderTicketViewModel", orderTicketProvider);
        builder.put("com.bralatro.mobile.android.invest.presentation.features.orderticket.OrderTypeSelectorViewModel", orderTypeSelectorProvider);
        builder.put("com.bralatro.mobile.android.invest.presentation.features.pendingorders.details.PendingOrderDetailsViewModel", pendingOrderDetailsProvider);
        builder.put("com.bralatro.mobile.android.invest.presentation.features.pendingorders.list.PendingOrdersListViewModel", pendingOrdersListProvider);
        builder.put("com.bralatro.mobile.android.invest.permissions.PermissionsViewModel", permissionsProvider);
        builder.put("com.bralatro.mobile.android.invest.presentation.features.settings.personaldetails.PersonalDetailsViewModel", personalDetailsProvider);
        builder.put("com.bralatro.mobile.android.invest.presentation.common.dynamic.forms.widgets.picker.PickerViewModel", pickerProvider);
        builder.put("com.bralatro.mobile.android.invest.presentation.features.assetdetails.pricechart.PriceChartViewModel", priceChartProvider);
        builder.put("com.bralatro.mobile.android.invest.presentation.features.priceplan.available.PricePlansViewModel", pricePlansProvider);
        builder.put("com.bralatro.mobile.android.invest.presentation.common.ProductDetailsViewModel", productDetailsProvider);
        builder.put("com.bralatro.mobile.android.invest.pushnotification.PushNotificationViewModel", pushNotificationProvider);
        builder.put("com.bralatro.mobile.android.invest.presentation.features.registration.RegistrationEmailViewModel", registrationEmailProvider);
        builder.put("com.bralatro.mobile.android.invest.presentation.features.login.registration.RegistrationViewModel", registrationProvider);
        builder.put("com.bralatro.mobile.android.invest.presentation.features.evtalia.replymessage.ReplyToMessageViewModel", replyToMessageProvider);
        builder.put("com.bralatro.mobile.android.invest.presentation.features.search.SearchViewModel", searchProvider);
        builder.put("com.bralatro.mobile.android.invest.presentation.features.settings.SettingsViewModel", settingsProvider);
        builder.put("com.bralatro.mobile.android.invest.presentation.features.assetdetails.termdefinition.TermDefinitionViewModel", termDefinitionProvider);
        builder.put("com.bralatro.mobile.android.invest.presentation.features.tracking.TrackingPreferencesViewModel", trackingPreferencesProvider);
        builder.put("com.bralatro.mobile.android.invest.presentation.features.transfers.carousel.TransferCarouselViewModel", transferCarouselProvider);
        builder.put("com.bralatro.mobile.android.invest.presentation.features.transfers.TransfersViewModel", transfersProvider);
        builder.put("com.bralatro.mobile.android.invest.presentation.features.uitemplate.UiTemplateViewModel", uiTemplateProvider);
        builder.put("com.bralatro.mobile.android.invest.presentation.features.priceplan.upgrade.confirmation.UpgradePricePlanConfirmationViewModel", upgradePricePlanConfirmationProvider);
        builder.put("com.bralatro.mobile.android.invest.presentation.features.priceplan.upgrade.welcome.UpgradePricePlanWelcomeViewModel", upgradePricePlanWelcomeProvider);
        builder.put("com.bralatro.mobile.android.invest.presentation.features.valuation.ValuationHistoryViewModel", valuationHistoryProvider);
        builder.put("com.bralatro.mobile.android.invest.presentation.common.dynamic.forms.valueholder.ValueHolderViewModel", valueHolderProvider);
        builder.put("com.bralatro.mobile.android.invest.presentation.features.wallet.WalletViewModel", walletProvider);
        builder.put("com.bralatro.mobile.android.invest.presentation.features.watchlist.WatchlistViewModel", watchlistProvider);
        builder.put("com.bralatro.mobile.android.invest.presentation.features.settings.manageyouraccount.YourAccountDetailsViewModel", yourAccountDetailsProvider);
        builder.put("com.bralatro.mobile.android.invest.presentation.features.priceplan.yourplan.YourPricePlanViewModel", yourPricePlanProvider);
        // The builder holds only strings, so building the map here touches no view model Class
        // objects. LazyClassKeyMap.of adapts the string-keyed map to the Class-keyed type this
        // method returns.
        return LazyClassKeyMap.of(builder.build());
    }

    /** Creates the view model that belongs to the given index. */
    public static final class SwitchingProvider<T> implements Provider<T> {
        /**
         * The same AppComponent that the outer class holds. Most cases use it directly, while some
         * helper objects reach it through viewModelComponent.appComponent, with identical effect.
         */
        public final AppComponent appComponent;

        /**
         * Source of walletProvider, searchProvider, sessionProvider and notificationProvider. Only
         * cases 33, 47, 48, 53, 56, 69 and 70 read it.
         */
        public final ApplicationComponentImpl activityComponent;

        /**
         * Back reference used for savedStateHandle and createResourceProvider. It is also the
         * argument passed to the static helpers createFormDependencies, createMessageRepository,
         * createSessionRepository and createOrderRepository.
         */
        public final ViewModelComponentImpl2 viewModelComponent;

        /**
         * Fixed at construction and used only to choose the case in get. Values 0 to 85 build a
         * view model, and any other value reaches the default branch.
         */
        public final int index;

        public SwitchingProvider(AppComponent appComponent,
                ApplicationComponentImpl activityComponent, ViewModelComponentImpl2 viewModelComponent,
                int index) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
            this.viewModelComponent = viewModelComponent;
            this.index = index;
        }

        /**
         * get returns a new object from the matching case on every call, and nothing here caches
         * it, so any reuse of one view model instance must happen in the caller. The cast to T is
         * unchecked, so a field whose type disagrees with its index fails only where the caller
         * uses the result.
         */
        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            // Cases with braces declare local variables. The braces keep names such as context,
            // amlRepository and pricePlanRepository from clashing between cases that reuse them in
            // the same switch.
            switch (index) {
                // Cases 0 to 2 share one shape, the saved state handle plus the quote service, and
                // differ here only in the class constructed.
                case 0:

                    return (T) new AccountActivityDetailsViewModel(viewModelComponent.savedStateHandle, AppComponent.provideQuoteService(appComponent));

                case 1:

                    return (T) new AccountActivityFiltersViewModel(viewModelComponent.savedStateHandle, AppComponent.provideQuoteService(appComponent));

                case 2:

                    return (T) new AccountActivityListViewModel(viewModelComponent.savedStateHandle, AppComponent.provideQuoteService(appComponent));

                // The LogoutUseCase from createSessionRepository is the only dependency this view
                // model receives, and it is a new instance per call.
                case 3:

                    return (T) new AccountClosedViewModel(createSessionRepository(viewModelComponent));

                case 4:

                    return (T) new AccountDetailsAccountSelectorViewModel(viewModelComponent.savedStateHandle, AppComponent.provideOrderService(appComponent));

                case 5:

                    return (T) new AccountDetailsNorteFenViewModel(AppComponent.provideOrderService(appComponent), AppComponent.provideNotificationStore(appComponent));

                // Fetches the UiTemplatesRepository first and null-checks it, so a missing
                // repository fails before any other part is built. The DismissWidgetUseCase
                // combines that repository with the notification store, the same pairing case 77
                // uses, though each case builds its own. Each view model also gets a new
                // AccountDetailsTabsHolder.
                case 6: {
                    UiTemplatesRepository templatesRepository = viewModelComponent.appComponent.getUserComponent().getNavigationRouter();
                    Preconditions.checkNotNullFromProvides(templatesRepository);
                    return (T) new AccountDetailsGenericTabViewModel(AppComponent.provideProfileService(appComponent), new DismissWidgetUseCase(AppComponent.provideNotificationStore(viewModelComponent.appComponent), templatesRepository), new AccountDetailsTabsHolder());
                }

                case 7:

                    return (T) new AccountDetailsNavigationViewModel(AppComponent.providePriceRepository(appComponent));

                // Takes the order service, the price repository and the chart service. The variant
                // in the refactor package at case 9 takes only the handle and the order service.
                case 8:

                    return (T) new AccountDetailsViewModel(viewModelComponent.savedStateHandle, AppComponent.provideOrderService(appComponent), AppComponent.providePriceRepository(appComponent), AppComponent.provideChartService(appComponent));

                case 9:

                    return (T) new com.bralatro.mobile.android.invest.presentation.features.accountdetails.refactor.AccountDetailsViewModel(viewModelComponent.savedStateHandle, AppComponent.provideOrderService(appComponent));

                case 10:

                    return (T) new AccountHoldingsViewModel(viewModelComponent.savedStateHandle, AppComponent.provideOrderService(appComponent));

                // createResourceProvider is called twice here, once inside AccountBundle and once
                // as the last argument, so the bundle and the view model hold different
                // AppPreferences built from the same Context. The chart service is requested twice
                // as well, once directly and once for the bundle.
                case 11:

                    return (T) new AccountSelectorForBuyingViewModel(viewModelComponent.savedStateHandle, AppComponent.provideOrderService(appComponent), AppComponent.provideDocumentService(appComponent), AppComponent.provideChartService(appComponent), new AccountBundle(viewModelComponent.createResourceProvider(), AppComponent.provideChartService(viewModelComponent.appComponent)), viewModelComponent.createResourceProvider());

                // Mirrors case 11 for selling. AccountRef takes the place of AccountBundle and
                // needs only an AppPreferences, which is again separate from the one passed last.
                case 12:

                    return (T) new AccountSelectorForSellingViewModel(viewModelComponent.savedStateHandle, AppComponent.provideOrderService(appComponent), AppComponent.provideDocumentService(appComponent), AppComponent.provideChartService(appComponent), new AccountRef(viewModelComponent.createResourceProvider()), viewModelComponent.createResourceProvider());

                // The handle comes last here, after the order service and device info. Argument
                // order follows each constructor rather than a common pattern.
                case 13:

                    return (T) new FennoNexViewModel(AppComponent.provideOrderService(appComponent), appComponent.deviceInfoProvider.get(), viewModelComponent.savedStateHandle);

                case 14:

                    return (T) new AccountWalletsViewModel(AppComponent.provideOrderService(appComponent));

                // The AmlRepository is fetched from the user component the same way in case 43.
                // Each fetch is null-checked before the view model is built.
                case 15: {
                    AmlRepository amlRepository = appComponent.getUserComponent().getAppConfig();
                    Preconditions.checkNotNullFromProvides(amlRepository);
                    return (T) new AmlViewModel(amlRepository, AppComponent.provideOrderService(appComponent));
                }

                // The YourPricePlanUseCase is assembled from the price repository, the chart
                // service and the account repository. Case 85 uses the same three inputs but
                // builds its own copy. The tracker comes from its own provider on the
                // AppComponent.
                case 16:

                    return (T) new AnalyticsViewModel(appComponent.mParticleTrackerProvider.get(), new YourPricePlanUseCase(AppComponent.providePriceRepository(viewModelComponent.appComponent), AppComponent.provideChartService(viewModelComponent.appComponent), AppComponent.provideAccountRepository(viewModelComponent.appComponent)));

                // preferencesProvider is the same provider that createSessionRepository reads as
                // its BiometricsPreferenceRepository, and case 23 uses it too.
                case 17:

                    return (T) new AskToUseBiometricsViewModel(appComponent.preferencesProvider.get(), viewModelComponent.savedStateHandle);

                case 18:

                    return (T) new AssetDetailsTabViewModel(viewModelComponent.savedStateHandle, AppComponent.provideDocumentService(appComponent));

                // Receives a new SystemStatusRepository from createOrderRepository, as cases 59
                // and 69 do, along with device info and four services.
                case 19:

                    return (T) new AssetDetailsViewModel(viewModelComponent.savedStateHandle, createOrderRepository(viewModelComponent), appComponent.deviceInfoProvider.get(), AppComponent.provideDocumentService(appComponent), AppComponent.provideOrderService(appComponent), AppComponent.providePriceRepository(appComponent));

                case 20:

                    return (T) new AssetPriceViewModel(viewModelComponent.savedStateHandle, AppComponent.provideDocumentService(appComponent));

                case 21:

                    return (T) new AssetWidgetsViewModel(viewModelComponent.savedStateHandle, AppComponent.provideDocumentService(appComponent), AppComponent.provideNotificationStore(appComponent));

                case 22:

                    return (T) new AvailableToTradeViewModel(viewModelComponent.savedStateHandle, AppComponent.provideOrderService(appComponent), AppComponent.provideDocumentService(appComponent));

                case 23:

                    return (T) new BiometricsSettingViewModel(appComponent.preferencesProvider.get());

                // The handle is the last argument here, after the account and price repositories.
                case 24:

                    return (T) new BottomNavigationBarViewModel(AppComponent.provideAccountRepository(appComponent), AppComponent.providePriceRepository(appComponent), viewModelComponent.savedStateHandle);

                // Built without the handle. configurationRepositoryProvider also feeds cases 43,
                // 46, 69 and 74.
                case 25:

                    return (T) new CloseAccountViewModel(AppComponent.provideAccountRepository(appComponent), AppComponent.provideOrderService(appComponent), appComponent.configurationRepositoryProvider.get(), appComponent.deviceInfoProvider.get());

                case 26:

                    return (T) new CompanyLogoViewModel(AppComponent.provideChartService(appComponent));

                // The CyreTixRepository comes from the user component and is null-checked first. A
                // null therefore fails here with NullPointerException instead of inside the view
                // model.
                case 27: {
                    CyreTixRepository cyreTixRepository = appComponent.getUserComponent().getDocumentStore();
                    Preconditions.checkNotNullFromProvides(cyreTixRepository);
                    return (T) new ConfirmCyreTixViewModel(cyreTixRepository, AppComponent.providePriceRepository(appComponent), viewModelComponent.savedStateHandle);
                }

                // Of the two discover view models, only this one takes the handle. Case 29 builds
                // the other from the document service and the grouping use case alone, after its
                // own null check.
                case 28: {
                    CategoryProductsWithPriceUseCase categoryProductsUseCase = appComponent.getUserComponent().getFeatureFlags();
                    Preconditions.checkNotNullFromProvides(categoryProductsUseCase);
                    return (T) new DiscoverCategoryViewModel(viewModelComponent.savedStateHandle, AppComponent.provideDocumentService(appComponent), categoryProductsUseCase);
                }

                case 29: {
                    GroupCategoryProductsUseCase groupCategoryProductsUseCase = appComponent.getUserComponent().getGroupCategoryProducts();
                    Preconditions.checkNotNullFromProvides(groupCategoryProductsUseCase);
                    return (T) new DiscoverViewModel(AppComponent.provideDocumentService(appComponent), groupCategoryProductsUseCase);
                }

                // Four inputs are gathered in order: the DocumentRepository, the Context for a new
                // FileWriter, a new MimeTypeHolder, and a FileDownloader from
                // createMessageRepository. The Context is checked here and again inside
                // createMessageRepository, since each reads it separately.
                case 30: {
                    DocumentRepository documentRepository = appComponent.getUserComponent().getProfileStore();
                    Preconditions.checkNotNullFromProvides(documentRepository);
                    Context context = viewModelComponent.appComponent.contextModule.context;
                    Preconditions.checkNotNullFromProvides(context);
                    return (T) new DocumentViewModel(documentRepository, new FileWriter(context), new MimeTypeHolder(), createMessageRepository(viewModelComponent), viewModelComponent.savedStateHandle);
                }

                case 31:

                    return (T) new DowngradePricePlanConfirmationViewModel(AppComponent.provideChartService(appComponent), viewModelComponent.savedStateHandle, appComponent.deviceInfoProvider.get());

                // Two user-scope objects are fetched and checked in order, the UserCoroutineScope
                // first and then the TokenRefreshJob. The TokenRefreshJob goes into a new
                // ChangePricePlanUseCase together with the chart and settings services, the same
                // way case 78 builds its copy.
                case 32: {
                    UserCoroutineScope downgradePricePlanRepository = appComponent.getUserComponent().getPortfolioRepository();
                    Preconditions.checkNotNullFromProvides(downgradePricePlanRepository);
                    TokenRefreshJob pricePlanRepository = viewModelComponent.appComponent.getUserComponent().getApiService();
                    Preconditions.checkNotNullFromProvides(pricePlanRepository);
                    return (T) new DowngradePricePlanViewModel(AppComponent.provideChartService(appComponent), downgradePricePlanRepository, appComponent.mParticleTrackerProvider.get(), viewModelComponent.savedStateHandle, new ChangePricePlanUseCase(AppComponent.provideChartService(viewModelComponent.appComponent), AppComponent.provideSettingsService(viewModelComponent.appComponent), pricePlanRepository), appComponent.deviceInfoProvider.get());
                }

                // Reaches the ApplicationComponentImpl for its walletProvider. The condition
                // evaluator is a fresh one from createFormDependencies, alongside the service,
                // messaging and tracker providers.
                case 33:

                    return (T) new DynamicFormViewModel(viewModelComponent.savedStateHandle, appComponent.serviceProvider.get(), createFormDependencies(viewModelComponent), appComponent.messagingProvider.get(), appComponent.mParticleTrackerProvider.get(), activityComponent.walletProvider.get());

                // The SolreDorRepository is fetched from the user component and checked before the
                // price repository is requested.
                case 34: {
                    SolreDorRepository solreDorRepository = appComponent.getUserComponent().getUserIdentity();
                    Preconditions.checkNotNullFromProvides(solreDorRepository);
                    return (T) new SolreDorViewModel(viewModelComponent.savedStateHandle, solreDorRepository, AppComponent.providePriceRepository(appComponent));
                }

                case 35:

                    return (T) new FAQArticleDetailsViewModel(viewModelComponent.savedStateHandle, AppComponent.provideWatchlistStore(appComponent));

                case 36:

                    return (T) new FAQArticlesListViewModel(viewModelComponent.savedStateHandle, AppComponent.provideWatchlistStore(appComponent));

                case 37:

                    return (T) new FAQTopicsViewModel(AppComponent.provideWatchlistStore(appComponent), AppComponent.providePriceRepository(appComponent));

                // The FeedbackRepository is checked first, and the device info and the handle are
                // passed after it.
                case 38: {
                    FeedbackRepository feedbackRepository = appComponent.getUserComponent().getStatementStore();
                    Preconditions.checkNotNullFromProvides(feedbackRepository);
                    return (T) new FeedbackViewModel(feedbackRepository, appComponent.deviceInfoProvider.get(), viewModelComponent.savedStateHandle);
                }

                case 39:

                    // GoalSetupSteps and PrileLinStrings are each built per view model from
                    // the device info provider. The goal screens at indices 40 and 42 also build
                    // their own GoalSetupSteps, so no steps object is shared between goal screens.
                    return (T) new GoalDetailsViewModel(AppComponent.provideAlertService(appComponent), AppComponent.provideOrderService(appComponent), new GoalSetupSteps(viewModelComponent.appComponent.deviceInfoProvider.get()), new PrileLinStrings(viewModelComponent.appComponent.deviceInfoProvider.get()), viewModelComponent.savedStateHandle);

                // Unlike case 39, this view model takes the steps object and the alert service but
                // no PrileLinStrings and no order service.
                case 40:

                    return (T) new GoalEditPropertyViewModel(new GoalSetupSteps(viewModelComponent.appComponent.deviceInfoProvider.get()), AppComponent.provideAlertService(appComponent), viewModelComponent.savedStateHandle);

                // The only goal view model in this switch built without a GoalSetupSteps. It uses
                // the order service and device info directly.
                case 41:

                    return (T) new GoalTargetAmountViewModel(AppComponent.provideOrderService(appComponent), appComponent.deviceInfoProvider.get(), viewModelComponent.savedStateHandle);

                case 42:

                    return (T) new GoalViewModel(new GoalSetupSteps(viewModelComponent.appComponent.deviceInfoProvider.get()), AppComponent.provideAlertService(appComponent), viewModelComponent.savedStateHandle);

                // Three user-scope objects are fetched first and checked in turn: the
                // AmlRepository, the push registration use case, then the IvParameters. The first
                // null stops construction before later ones are requested. IvParameters and the
                // configuration repository then form a new DropZoneUrlProvider, and a new
                // TilesUseCase is built from the account repository, settings service and order
                // service.
                case 43: {
                    AmlRepository amlRepository = appComponent.getUserComponent().getAppConfig();
                    Preconditions.checkNotNullFromProvides(amlRepository);
                    RegisterDeviceForPushNotificationUseCase registerDeviceUseCase = appComponent.getUserComponent().getFileCache();
                    Preconditions.checkNotNullFromProvides(registerDeviceUseCase);
                    IvParameters biometricsRepository = viewModelComponent.appComponent.getUserComponent().loginRequest();
                    Preconditions.checkNotNullFromProvides(biometricsRepository);
                    return (T) new HomeViewModel(AppComponent.provideOrderService(appComponent), new DropZoneUrlProvider(biometricsRepository, viewModelComponent.appComponent.configurationRepositoryProvider.get()), AppComponent.provideSessionRepository(appComponent), AppComponent.provideSettingsService(appComponent), amlRepository, registerDeviceUseCase, AppComponent.provideAccountRepository(appComponent), new TilesUseCase(AppComponent.provideAccountRepository(viewModelComponent.appComponent), AppComponent.provideSettingsService(viewModelComponent.appComponent), AppComponent.provideOrderService(viewModelComponent.appComponent)), appComponent.pushTokenRepositoryProvider.get());
                }

                // The in-app notifications repository is this view model's only dependency and is
                // null-checked before use.
                case 44: {
                    InAppNotificationsRepository inAppNotificationsRepository = appComponent.getUserComponent().getChartStore();
                    Preconditions.checkNotNullFromProvides(inAppNotificationsRepository);
                    return (T) new InAppNotificationsViewModel(inAppNotificationsRepository);
                }

                case 45:

                    return (T) new LatestPriceUpdateTimeViewModel(viewModelComponent.savedStateHandle, AppComponent.provideDocumentService(appComponent), appComponent.deviceInfoProvider.get());

                case 46:

                    return (T) new LegalDocumentsViewModel(appComponent.configurationRepositoryProvider.get());

                // The LoginUseCase is built inline from the user component provider, a new
                // AppPreferences, the retry strategy and the tracker. The view model also receives
                // the user component provider directly, the preferences provider, the application
                // component's searchProvider, device info and a new CacheClearTask over the cache,
                // the same wrapping that createSessionRepository uses.
                case 47:

                    return (T) new LoginViewModel(new LoginUseCase(viewModelComponent.appComponent.userComponentProvider.get(), viewModelComponent.createResourceProvider(), viewModelComponent.appComponent.networkErrorRetryStrategyProvider.get(), viewModelComponent.appComponent.mParticleTrackerProvider.get()), appComponent.sessionStorageProvider.get(), appComponent.userComponentProvider.get(), appComponent.preferencesProvider.get(), activityComponent.searchProvider.get(), appComponent.deviceInfoProvider.get(), new CacheClearTask(appComponent.cacheProvider.get()));

                // Takes the EvtaLiaRepository plus the application component's session and
                // notification providers, the same pair that case 53 uses.
                case 48:

                    return (T) new MailboxViewModel(AppComponent.provideSessionRepository(appComponent), activityComponent.sessionProvider.get(), activityComponent.notificationProvider.get());

                // Takes the event tracker and the user component provider. Case 74 reads the same
                // event tracker provider alongside configuration and login status.
                case 49:

                    return (T) new ManageTrackingPreferencesViewModel(appComponent.eventTrackerProvider.get(), appComponent.userComponentProvider.get());

                // Two deviceInfoProvider.get calls feed the PricePlanDetailsFactory and the
                // PricePlanFormatter nested inside it. Case 78 builds the same factory from the
                // same inputs.
                case 50:

                    return (T) new ManageYourPlanViewModel(AppComponent.provideChartService(appComponent), new PricePlanDetailsFactory(viewModelComponent.appComponent.deviceInfoProvider.get(), new PricePlanFormatter(viewModelComponent.appComponent.deviceInfoProvider.get())));

                // The marketing preferences repository is the only dependency and is null-checked
                // before construction.
                case 51: {
                    MarketingPreferencesRepository marketingPreferencesRepository = appComponent.getUserComponent().getCalendarStore();
                    Preconditions.checkNotNullFromProvides(marketingPreferencesRepository);
                    return (T) new MarketingPreferencesViewModel(marketingPreferencesRepository);
                }

                // Depends on nothing but the saved state handle.
                case 52:

                    return (T) new EvtaLiaNavigationViewModel(viewModelComponent.savedStateHandle);

                // Gets a FileDownloader from createMessageRepository, which itself requests
                // provideSessionRepository, and also gets the session repository directly. The
                // session repository is therefore requested twice while this view model is built.
                case 53:

                    return (T) new MessageThreadViewModel(viewModelComponent.savedStateHandle, createMessageRepository(viewModelComponent), AppComponent.provideSessionRepository(appComponent), AppComponent.provideOrderService(appComponent), activityComponent.sessionProvider.get(), activityComponent.notificationProvider.get());

                case 54:

                    return (T) new CyreTixViewModel(viewModelComponent.savedStateHandle, AppComponent.provideOrderService(appComponent), AppComponent.provideChartService(appComponent), appComponent.deviceInfoProvider.get());

                // The only case in this switch that reads sessionManagerProvider.
                case 55:

                    return (T) new NetworkDetectionViewModel(appComponent.sessionManagerProvider.get());

                // The Context is checked before the FileReader is built. provideMessagingConfig is
                // requested twice, once for the view model and once for the FileReader, and case
                // 70 follows the same pattern.
                case 56: {
                    Context context = viewModelComponent.appComponent.contextModule.context;
                    Preconditions.checkNotNullFromProvides(context);
                    return (T) new NewMessageViewModel(AppComponent.provideOrderService(appComponent), AppComponent.provideMessagingConfig(appComponent), AppComponent.provideSessionRepository(appComponent), new FileReader(context, AppComponent.provideMessagingConfig(viewModelComponent.appComponent)), new MimeTypeHolder(), activityComponent.notificationProvider.get(), viewModelComponent.savedStateHandle);
                }

                // Gathers three checked values in order, the OrderQuotesRepository, the
                // ChargesRepository and the Context, before constructing anything. The Context and
                // device info form a new OrderTicketStyle, and createResourceProvider supplies a
                // new AppPreferences.
                case 57: {
                    OrderQuotesRepository orderQuotesRepository = appComponent.getUserComponent().getCredentialStore();
                    Preconditions.checkNotNullFromProvides(orderQuotesRepository);
                    ChargesRepository chargesRepository = appComponent.getUserComponent().getCurrencyStore();
                    Preconditions.checkNotNullFromProvides(chargesRepository);
                    Context context = viewModelComponent.appComponent.contextModule.context;
                    Preconditions.checkNotNullFromProvides(context);
                    return (T) new OrderTicketViewModel(viewModelComponent.savedStateHandle, viewModelComponent.createResourceProvider(), AppComponent.provideDocumentService(appComponent), orderQuotesRepository, AppComponent.provideNewsService(appComponent), chargesRepository, AppComponent.provideOrderService(appComponent), new OrderTicketStyle(context, viewModelComponent.appComponent.deviceInfoProvider.get()), appComponent.mParticleTrackerProvider.get());
                }

                case 58:

                    return (T) new OrderTypeSelectorViewModel(viewModelComponent.savedStateHandle, AppComponent.provideDocumentService(appComponent), AppComponent.providePriceRepository(appComponent));

                // The detail view model gets the news service and a new SystemStatusRepository.
                // The list at case 60 uses the news and document services and no handle.
                case 59:

                    return (T) new PendingOrderDetailsViewModel(viewModelComponent.savedStateHandle, AppComponent.provideNewsService(appComponent), createOrderRepository(viewModelComponent), appComponent.deviceInfoProvider.get());

                case 60:

                    return (T) new PendingOrdersListViewModel(AppComponent.provideNewsService(appComponent), AppComponent.provideDocumentService(appComponent), appComponent.deviceInfoProvider.get());

                // A new PermissionsRepository is built on the checked Context. Case 67 builds
                // another one, so the permissions and push notification view models share no
                // repository instance.
                case 61: {
                    Context context = viewModelComponent.appComponent.contextModule.context;
                    Preconditions.checkNotNullFromProvides(context);
                    return (T) new PermissionsViewModel(new PermissionsRepository(context));
                }

                case 62:

                    return (T) new PersonalDetailsViewModel(AppComponent.provideCacheManager(appComponent));

                // The PickerFormRepository is built per view model from createHttpClient, the
                // Moshi instance from JsonModule, the map adapter and the retry strategy.
                case 63:

                    return (T) new PickerViewModel(appComponent.messagingProvider.get(), new PickerFormRepository(viewModelComponent.appComponent.createHttpClient(), JsonModule.provideJson(), AppComponent.provideMapJsonAdapter(viewModelComponent.appComponent), viewModelComponent.appComponent.networkErrorRetryStrategyProvider.get()), viewModelComponent.savedStateHandle);

                // The PriceChartDataRepository is fetched and null-checked before the handle and
                // the document service are passed.
                case 64: {
                    PriceChartDataRepository priceChartDataRepository = appComponent.getUserComponent().getMarketDataCache();
                    Preconditions.checkNotNullFromProvides(priceChartDataRepository);
                    return (T) new PriceChartViewModel(viewModelComponent.savedStateHandle, AppComponent.provideDocumentService(appComponent), priceChartDataRepository);
                }

                // The chart service is requested twice and fills the first two arguments. A new
                // PricePlanAnalytics wraps the price repository, and a new PricePlanFormatter uses
                // device info.
                case 65:

                    return (T) new PricePlansViewModel(AppComponent.provideChartService(appComponent), AppComponent.provideChartService(appComponent), new pricing.PricePlanAnalytics(AppComponent.providePriceRepository(appComponent)), viewModelComponent.savedStateHandle, appComponent.deviceInfoProvider.get(), new PricePlanFormatter(viewModelComponent.appComponent.deviceInfoProvider.get()), AppComponent.provideCacheManager(appComponent));

                case 66:

                    return (T) new ProductDetailsViewModel(viewModelComponent.savedStateHandle, AppComponent.provideDocumentService(appComponent), appComponent.deviceInfoProvider.get());

                // The Context is checked before a new PermissionsRepository is built, and
                // createResourceProvider supplies a fresh AppPreferences.
                case 67: {
                    Context context = viewModelComponent.appComponent.contextModule.context;
                    Preconditions.checkNotNullFromProvides(context);
                    return (T) new PushNotificationViewModel(AppComponent.providePriceRepository(appComponent), viewModelComponent.createResourceProvider(), new PermissionsRepository(context));
                }

                // A new Retrofit instance and CustomerCheckApi client are built on each call of
                // get, so building this view model twice repeats the whole setup.
                case 68: {
                    // Builds the registration API client on the app's HTTP client and JSON converter.
                    OkHttpClient httpClient = appComponent.createHttpClient();
                    Moshi json = JsonModule.provideJson();
                    MediaType mediaType = ApiDefaults.mediaType;
                    // The builder is given a base URL, the Moshi converter and the HTTP client
                    // before build. Retrofit's build throws IllegalStateException when no base URL
                    // has been set.
                    Retrofit.Builder builder = new Retrofit.Builder();
                    builder.baseUrl("https://api.example");
                    MoshiConverterFactory converterFactory = MoshiConverterFactory.create(json);
                    builder.addConverterFactory(converterFactory);
                    builder.client(httpClient);
                    // create returns an implementation of the CustomerCheckApi interface whose
                    // calls go through the converter and client configured above.
                    CustomerCheckApi customerCheckApi = (CustomerCheckApi) builder.build().create(CustomerCheckApi.class);
                    return (T) new RegistrationEmailViewModel(customerCheckApi, appComponent.networkErrorRetryStrategyProvider.get());
                }

                // Uses the application component's searchProvider, a new SystemStatusRepository
                // from createOrderRepository, the configuration repository and configProvider.
                case 69:

                    return (T) new RegistrationViewModel(activityComponent.searchProvider.get(), createOrderRepository(viewModelComponent), appComponent.configurationRepositoryProvider.get(), appComponent.configProvider.get());

                // As in case 56, the Context is checked, then a FileReader over the messaging
                // config and a new MimeTypeHolder are built. This view model takes device info
                // instead of the order service.
                case 70: {
                    Context context = viewModelComponent.appComponent.contextModule.context;
                    Preconditions.checkNotNullFromProvides(context);
                    return (T) new ReplyToMessageViewModel(viewModelComponent.savedStateHandle, AppComponent.provideMessagingConfig(appComponent), AppComponent.provideSessionRepository(appComponent), new FileReader(context, AppComponent.provideMessagingConfig(viewModelComponent.appComponent)), new MimeTypeHolder(), activityComponent.notificationProvider.get(), appComponent.deviceInfoProvider.get());
                }

                case 71:

                    return (T) new SearchViewModel(AppComponent.provideChartService(appComponent), AppComponent.provideDocumentService(appComponent), AppComponent.providePriceRepository(appComponent));

                // Three of the four arguments are built here: a UserAccountRepository over the
                // cache manager, a FeatureFlagRepository over the account and price repositories,
                // and a LogoutUseCase from createSessionRepository.
                case 72:

                    return (T) new SettingsViewModel(new user.UserAccountRepository(AppComponent.provideCacheManager(appComponent)), new preferences.FeatureFlagRepository(AppComponent.provideAccountRepository(appComponent), AppComponent.providePriceRepository(appComponent)), AppComponent.providePriceRepository(appComponent), createSessionRepository(viewModelComponent));

                // The DefinitionsRepository is fetched from the user component and checked before
                // being paired with device info.
                case 73: {
                    DefinitionsRepository definitionsRepository = appComponent.getUserComponent().getWatchlistStore();
                    Preconditions.checkNotNullFromProvides(definitionsRepository);
                    return (T) new TermDefinitionViewModel(definitionsRepository, appComponent.deviceInfoProvider.get());
                }

                case 74:

                    return (T) new TrackingPreferencesViewModel(appComponent.configurationRepositoryProvider.get(), appComponent.eventTrackerProvider.get(), appComponent.loginStatusProvider.get());

                // A new TransferCarouselStrings is built from device info and passed with the
                // cache manager.
                case 75:

                    return (T) new TransferCarouselViewModel(new TransferCarouselStrings(viewModelComponent.appComponent.deviceInfoProvider.get()), AppComponent.provideCacheManager(appComponent));

                case 76:

                    return (T) new TransfersViewModel(AppComponent.provideProfileService(appComponent));

                // Two user-scope objects are fetched and checked in order before anything is
                // built. The templates repository joins the notification store in a new
                // DismissWidgetUseCase, as in case 6.
                case 77: {
                    SectionUiTemplatesUseCase screenTemplatesRepository = appComponent.getUserComponent().getLocalizer();
                    Preconditions.checkNotNullFromProvides(screenTemplatesRepository);
                    UiTemplatesRepository templatesRepository = viewModelComponent.appComponent.getUserComponent().getNavigationRouter();
                    Preconditions.checkNotNullFromProvides(templatesRepository);
                    return (T) new UiTemplateViewModel(AppComponent.provideProfileService(appComponent), screenTemplatesRepository, new DismissWidgetUseCase(AppComponent.provideNotificationStore(viewModelComponent.appComponent), templatesRepository));
                }

                // Only the TokenRefreshJob is fetched from the user component here, with no
                // UserCoroutineScope as in case 32. It builds its ChangePricePlanUseCase like case
                // 32 and its PricePlanDetailsFactory like case 50.
                case 78: {
                    TokenRefreshJob pricePlanRepository = viewModelComponent.appComponent.getUserComponent().getApiService();
                    Preconditions.checkNotNullFromProvides(pricePlanRepository);
                    return (T) new UpgradePricePlanConfirmationViewModel(AppComponent.provideChartService(appComponent), new ChangePricePlanUseCase(AppComponent.provideChartService(viewModelComponent.appComponent), AppComponent.provideSettingsService(viewModelComponent.appComponent), pricePlanRepository), new PricePlanDetailsFactory(viewModelComponent.appComponent.deviceInfoProvider.get(), new PricePlanFormatter(viewModelComponent.appComponent.deviceInfoProvider.get())), viewModelComponent.savedStateHandle);
                }

                case 79:

                    return (T) new UpgradePricePlanWelcomeViewModel(viewModelComponent.savedStateHandle, AppComponent.provideOrderService(appComponent), AppComponent.provideChartService(appComponent), appComponent.deviceInfoProvider.get());

                // The ValuationHistoryRepository is checked before being passed with the handle
                // and the price repository.
                case 80: {
                    ValuationHistoryRepository valuationHistoryRepository = appComponent.getUserComponent().getTimeProvider();
                    Preconditions.checkNotNullFromProvides(valuationHistoryRepository);
                    return (T) new ValuationHistoryViewModel(viewModelComponent.savedStateHandle, AppComponent.providePriceRepository(appComponent), valuationHistoryRepository);
                }

                // Follows case 33's form setup without sharing its instance, because
                // createFormDependencies returns a new evaluator on each call.
                case 81:

                    return (T) new ValueHolderViewModel(appComponent.messagingProvider.get(), createFormDependencies(viewModelComponent), viewModelComponent.savedStateHandle);

                // Five arguments, with the handle last, after three services and device info.
                case 82:

                    return (T) new WalletViewModel(AppComponent.provideOrderService(appComponent), AppComponent.provideChartService(appComponent), AppComponent.providePriceRepository(appComponent), appComponent.deviceInfoProvider.get(), viewModelComponent.savedStateHandle);

                // The WatchlistRepository is fetched from the user component and checked before
                // being passed with the chart service.
                case 83: {
                    WatchlistRepository watchlistRepository = appComponent.getUserComponent().getPriceAlertStore();
                    Preconditions.checkNotNullFromProvides(watchlistRepository);
                    return (T) new WatchlistViewModel(AppComponent.provideChartService(appComponent), watchlistRepository);
                }

                case 84:

                    return (T) new YourAccountDetailsViewModel(AppComponent.provideOrderService(appComponent));

                // The price repository, chart service and account repository are passed directly
                // and again through a new YourPricePlanUseCase, so each of the three is requested
                // twice for this view model.
                case 85:

                    return (T) new YourPricePlanViewModel(AppComponent.providePriceRepository(appComponent), AppComponent.provideChartService(appComponent), AppComponent.provideAccountRepository(appComponent), new YourPricePlanUseCase(AppComponent.providePriceRepository(viewModelComponent.appComponent), AppComponent.provideChartService(viewModelComponent.appComponent), AppComponent.provideAccountRepository(viewModelComponent.appComponent)));

                // Reached only for an index outside 0 to 85, which the constructor in this class
                // never passes. The AssertionError carries the index so the bad value shows in the
                // stack trace.
                default:

                    throw new AssertionError(index);

            }
        }
    }
}
