/*
 * Assembles user-level dependencies on top of the app-wide AppComponent. The constructor gives
 * each Provider field a ScopedProviders instance tagged with a numeric id. SwitchingProvider.get
 * maps that same id to one constructor call, taking arguments from sibling fields through
 * componentImpl and from appComponent's shared providers. Building one object therefore pulls in a
 * chain: apiService (1) needs httpClientFactory (2), which needs tokenProvider (3), which needs
 * cacheStore (4), which needs settingsStore (5). Each overridden accessor returns one field's
 * get() result, except loginRequest, which returns the IvParameters module directly.
 */
package app.di;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.bralatro.mobile.android.invest.data.accounts.AccountsRepository;

import app.activity2.ActivityRepository;

import app.aml.AmlRepository;

import app.auth.AuthenticatedHttpClientInterceptor;

import app.auth.InvestApi;

import app.auth.TermDefinitionApi;

import app.chart.PriceChartDataRepository;

import app.core.SessionTokenUrlAppender;

import app.discover2.CategoryProductsWithPriceUseCase;

import app.discover2.GroupCategoryProductsUseCase;

import app.events.EventStateHolder;

import app.preferences.AppPreferences;

import app.preferences2.MarketingPreferencesRepository;

import app.products.ProductsRepository;

import app.products.WatchlistRepository;

import app.pushnotification.CreatePushNotificationChannelsUseCase;

import app.pushnotification.RegisterDeviceForPushNotificationUseCase;

import app.pushnotification.UnRegisterDeviceFromPushNotificationUseCase;

import app.pushnotification2.PushNotificationRepository;

import app.user.LazyUserHttpClient;

import app.user.MainModule;

import app.userinfo.UserInfoRepository;

import app.version.PackageVersionProvider;

import biometric.IvParameters;

import com.bralatro.mobile.android.invest.data.db.SinatraDb;

import com.bralatro.mobile.android.invest.data.messaging.config.EvtaLiaConfigRepository;

import app.util.WatchlistTypeHolder;

import okhttp3.OkHttpClient;

import data.transfers.TransfersRepository;

import database.StoreModule;

import documents.DocumentRepository;

import esg.SolreDorRepository;

import faq.FAQRepository;

import feedback.data.FeedbackRepository;

import goals.GoalsRepository;

import http.ServiceFactory;

import invest.definitions.DefinitionsRepository;

import invest.notification.InAppNotificationsRepository;

import invest.priceplan.PricePlanRepository;

import invest.screentemplates.ScreenUiTemplatesUseCase;

import invest.screentemplates.SectionUiTemplatesUseCase;

import java.util.Objects;

import com.squareup.moshi.Moshi;

import messaging.EvtaLiaRepository;

import cyretix.CyreTixRepository;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import okhttp3.logging.HttpLoggingInterceptor;

import orders.ChargesRepository;

import orders.OrdersRepository;

import permissions.PermissionsRepository;

import quotes.OrderQuotesRepository;

import session.AccessLevelRepository;

import session.FeatureFlagProvider;

import session.SessionTokenRepository;

import session.SinatraAuthenticator;

import session.TokenRefreshJob;

import session.UserCoroutineScope;

import templates.UiTemplatesRepository;

import tiles.TilesRepository;

import tiles.TilesUseCase;

import transfer.TransferCreatedUseCase;

import settings2.UiSettingsRepository;

import valuation.ValuationHistoryRepository;
import javax.inject.Provider;

/**
 * The singleton AppComponent supplies what is shared app-wide, such as the retry strategies,
 * throttle, backoff, analytics, context and the app-level HTTP client, while this class holds the
 * user-level objects built on top of them.
 */
public final class AppComponentImpl extends BaseAppComponent {
    /**
     * App-wide component given by the creator; cases 35 and 39 read its context and configuration
     * provider through componentImpl.
     */
    public final AppComponent singletonComponent;

    public final IvParameters coreModule;

    public final MainModule mainModule;

    public final StoreModule storeModule;

    /**
     * UserCoroutineScope from case 5, which takes no arguments; many repositories below take it,
     * so it sits at the root of most dependency chains.
     */
    public Provider<UserCoroutineScope> settingsStore;

    /**
     * SessionTokenRepository from case 4, built on settingsStore and Moshi; the token interceptor
     * (3), TokenRefreshJob (14) and FeatureFlagProvider (18) all read it.
     */
    public Provider<SessionTokenRepository> cacheStore;

    /**
     * Interceptor from case 3 that case 2 hands to the user HTTP client.
     */
    public Provider<AuthenticatedHttpClientInterceptor> tokenProvider;

    /**
     * LazyUserHttpClient from case 2; case 1 takes the OkHttpClient out of it when building
     * apiService.
     */
    public Provider<LazyUserHttpClient> httpClientFactory;

    /**
     * Retrofit InvestApi from case 1, the shared first argument of most repository cases.
     */
    public Provider<InvestApi> apiService;

    /**
     * PricePlanRepository from case 6, an input of the products repository (0).
     */
    public Provider<PricePlanRepository> quoteService;

    /**
     * ProductsRepository from case 0, reused by cases 7, 32 and 33.
     */
    public Provider<ProductsRepository> accountRepository;

    public Provider<PriceChartDataRepository> portfolioRepository;

    public Provider<DefinitionsRepository> investApiRepository;

    public Provider<AccountsRepository> alertRepository;

    public Provider<ValuationHistoryRepository> notificationRepository;

    public Provider<EvtaLiaConfigRepository> messagingConfig;

    /**
     * Room database from case 13, read by the messaging repository (12) and the watchlist
     * repository (25).
     */
    public Provider<SinatraDb> database;

    public Provider<EvtaLiaRepository> watchlistRepository;

    /**
     * TokenRefreshJob from case 14; case 28 reaches one through getApiService on the user
     * component.
     */
    public Provider<TokenRefreshJob> accountStore;

    public Provider<SinatraAuthenticator> orderStore;

    public Provider<OrderQuotesRepository> chartRepository;

    /**
     * FeatureFlagProvider from case 18, used by the orders repository (17) and device registration
     * (39).
     */
    public Provider<FeatureFlagProvider> localStore;

    public Provider<OrdersRepository> tradingRepository;

    public Provider<ChargesRepository> tradingLocalRepository;

    public Provider<UserInfoRepository> newsRepository;

    public Provider<FAQRepository> pricesRepository;

    public Provider<ActivityRepository> documentRepository;

    public Provider<MarketingPreferencesRepository> fundingRepository;

    public Provider<DocumentRepository> depositRepository;

    public Provider<WatchlistRepository> customerRepository;

    public Provider<SessionTokenUrlAppender> loginRepository;

    public Provider<TilesRepository> orderRepository;

    public Provider<AccessLevelRepository> accountDataSource;

    public Provider<FeedbackRepository> instrumentRepository;

    public Provider<TilesUseCase> orderDataSource;

    public Provider<AmlRepository> configRepository;

    public Provider<GroupCategoryProductsUseCase> marketRepository;

    public Provider<CategoryProductsWithPriceUseCase> marketLocalSource;

    /**
     * TransfersRepository from case 34, passed into TransferCreatedUseCase by case 35.
     */
    public Provider<TransfersRepository> priceAlertRepository;

    public Provider<TransferCreatedUseCase> pushNotificationRepository;

    public Provider<InAppNotificationsRepository> languageRepository;

    public Provider<CyreTixRepository> featureFlagRepository;

    /**
     * PushNotificationRepository from case 38, shared by device registration (39) and
     * unregistration (40).
     */
    public Provider<PushNotificationRepository> eventRepository;

    public Provider<RegisterDeviceForPushNotificationUseCase> registerDeviceUseCase;

    public Provider<UnRegisterDeviceFromPushNotificationUseCase> supportService;

    public Provider<GoalsRepository> profileRepository;

    public Provider<SolreDorRepository> userRepository;

    public Provider<UiSettingsRepository> preferencesRepository;

    /**
     * UiTemplatesRepository from case 44, the base of both template use cases (45 and 46).
     */
    public Provider<UiTemplatesRepository> tutorialRepository;

    /**
     * SectionUiTemplatesUseCase from case 46; case 45 builds the screen-level use case on top of
     * it.
     */
    public Provider<SectionUiTemplatesUseCase> webSocketRepository;

    public Provider<ScreenUiTemplatesUseCase> webSocketClient;

    /**
     * Each id given here must equal the SwitchingProvider case whose result matches the field's
     * type argument. A mismatched id yields an object of the wrong class, which surfaces as a
     * ClassCastException where it is used.
     */
    public AppComponentImpl(AppComponent singletonComponent, StoreModule storeModule,
            MainModule mainModule, IvParameters coreModule) {

        this.singletonComponent = singletonComponent;
        this.coreModule = coreModule;
        this.mainModule = mainModule;
        this.storeModule = storeModule;
        // Cases read sibling fields such as settingsStore only when get() runs, so every field a
        // case reads must already be assigned before that case first runs.
        this.settingsStore = ScopedProviders.create(singletonComponent, this, 5);
        this.cacheStore = ScopedProviders.create(singletonComponent, this, 4);
        this.tokenProvider = ScopedProviders.create(singletonComponent, this, 3);
        this.httpClientFactory = ScopedProviders.create(singletonComponent, this, 2);
        this.apiService = ScopedProviders.create(singletonComponent, this, 1);
        this.quoteService = ScopedProviders.create(singletonComponent, this, 6);
        this.accountRepository = ScopedProviders.create(singletonComponent, this, 0);
        this.portfolioRepository = ScopedProviders.create(singletonComponent, this, 7);
        this.investApiRepository = ScopedProviders.create(singletonComponent, this, 8);
        this.alertRepository = ScopedProviders.create(singletonComponent, this, 9);
        this.notificationRepository = ScopedProviders.create(singletonComponent, this, 10);
        this.messagingConfig = ScopedProviders.create(singletonComponent, this, 11);
        // Ids need not follow field order: database takes 13 and the next field takes 12, because
        // each field is looked up by id.
        this.database = ScopedProviders.create(singletonComponent, this, 13);
        this.watchlistRepository = ScopedProviders.create(singletonComponent, this, 12);
        this.accountStore = ScopedProviders.create(singletonComponent, this, 14);
        this.orderStore = ScopedProviders.create(singletonComponent, this, 15);
        this.chartRepository = ScopedProviders.create(singletonComponent, this, 16);
        this.localStore = ScopedProviders.create(singletonComponent, this, 18);
        this.tradingRepository = ScopedProviders.create(singletonComponent, this, 17);
        this.tradingLocalRepository = ScopedProviders.create(singletonComponent, this, 19);
        this.newsRepository = ScopedProviders.create(singletonComponent, this, 20);
        this.pricesRepository = ScopedProviders.create(singletonComponent, this, 21);
        this.documentRepository = ScopedProviders.create(singletonComponent, this, 22);
        this.fundingRepository = ScopedProviders.create(singletonComponent, this, 23);
        this.depositRepository = ScopedProviders.create(singletonComponent, this, 24);
        this.customerRepository = ScopedProviders.create(singletonComponent, this, 25);
        this.loginRepository = ScopedProviders.create(singletonComponent, this, 26);
        this.orderRepository = ScopedProviders.create(singletonComponent, this, 27);
        this.accountDataSource = ScopedProviders.create(singletonComponent, this, 28);
        this.instrumentRepository = ScopedProviders.create(singletonComponent, this, 29);
        this.orderDataSource = ScopedProviders.create(singletonComponent, this, 30);
        this.configRepository = ScopedProviders.create(singletonComponent, this, 31);
        this.marketRepository = ScopedProviders.create(singletonComponent, this, 32);
        this.marketLocalSource = ScopedProviders.create(singletonComponent, this, 33);
        this.priceAlertRepository = ScopedProviders.create(singletonComponent, this, 34);
        this.pushNotificationRepository = ScopedProviders.create(singletonComponent, this, 35);
        this.languageRepository = ScopedProviders.create(singletonComponent, this, 36);
        this.featureFlagRepository = ScopedProviders.create(singletonComponent, this, 37);
        this.eventRepository = ScopedProviders.create(singletonComponent, this, 38);
        this.registerDeviceUseCase = ScopedProviders.create(singletonComponent, this, 39);
        this.supportService = ScopedProviders.create(singletonComponent, this, 40);
        this.profileRepository = ScopedProviders.create(singletonComponent, this, 41);
        this.userRepository = ScopedProviders.create(singletonComponent, this, 42);
        this.preferencesRepository = ScopedProviders.create(singletonComponent, this, 43);
        this.tutorialRepository = ScopedProviders.create(singletonComponent, this, 44);
        // Here too the ids run 46 then 45, and each still matches its field's type.
        this.webSocketRepository = ScopedProviders.create(singletonComponent, this, 46);
        this.webSocketClient = ScopedProviders.create(singletonComponent, this, 45);
    }

    /**
     * Returns the module object as passed to the constructor, with no provider involved.
     */
    @Override
    public IvParameters loginRequest() {
        return coreModule;
    }

    /**
     * Each accessor below returns whatever its field's provider yields, so whether repeated calls
     * share one instance depends on that provider.
     */
    @Override
    public ScreenUiTemplatesUseCase eventTracker() {
        return webSocketClient.get();
    }

    /**
     * Case 28 obtains its TokenRefreshJob through this accessor, called on the user component from
     * appComponent.getUserComponent().
     */
    @Override
    public TokenRefreshJob getApiService() {
        return accountStore.get();
    }

    @Override
    public CategoryProductsWithPriceUseCase getFeatureFlags() {
        return marketLocalSource.get();
    }

    @Override
    public UserCoroutineScope getPortfolioRepository() {
        return settingsStore.get();
    }

    @Override
    public FeatureFlagProvider getCacheStore() {
        return localStore.get();
    }

    /**
     * Case 26 obtains its session token repository through this accessor, called on the user
     * component from appComponent.getUserComponent().
     */
    @Override
    public SessionTokenRepository getSyncManager() {
        return cacheStore.get();
    }

    @Override
    public TilesRepository getQuoteStream() {
        return orderRepository.get();
    }

    @Override
    public OrdersRepository getOrderStore() {
        return tradingRepository.get();
    }

    @Override
    public AccessLevelRepository getAccountStore() {
        return accountDataSource.get();
    }

    @Override
    public UiTemplatesRepository getNavigationRouter() {
        return tutorialRepository.get();
    }

    @Override
    public ActivityRepository getSettingsStore() {
        return documentRepository.get();
    }

    @Override
    public DocumentRepository getProfileStore() {
        return depositRepository.get();
    }

    @Override
    public DefinitionsRepository getWatchlistStore() {
        return investApiRepository.get();
    }

    @Override
    public AccountsRepository getPushTokenStore() {
        return alertRepository.get();
    }

    @Override
    public CyreTixRepository getDocumentStore() {
        return featureFlagRepository.get();
    }

    @Override
    public TransferCreatedUseCase getMessagingService() {
        return pushNotificationRepository.get();
    }

    @Override
    public GroupCategoryProductsUseCase getGroupCategoryProducts() {
        return marketRepository.get();
    }

    @Override
    public ValuationHistoryRepository getTimeProvider() {
        return notificationRepository.get();
    }

    @Override
    public InvestApi getAuthenticator() {
        return apiService.get();
    }

    @Override
    public SinatraAuthenticator getJobScheduler() {
        return orderStore.get();
    }

    @Override
    public ChargesRepository getCurrencyStore() {
        return tradingLocalRepository.get();
    }

    @Override
    public SolreDorRepository getUserIdentity() {
        return userRepository.get();
    }

    @Override
    public EvtaLiaConfigRepository getMessagingConfig() {
        return messagingConfig.get();
    }

    @Override
    public LazyUserHttpClient getHttpClientHolder() {
        return httpClientFactory.get();
    }

    @Override
    public FAQRepository getDataSource() {
        return pricesRepository.get();
    }

    @Override
    public SectionUiTemplatesUseCase getLocalizer() {
        return webSocketRepository.get();
    }

    @Override
    public TilesUseCase getStreamingSource() {
        return orderDataSource.get();
    }

    @Override
    public PricePlanRepository getSearchIndex() {
        return quoteService.get();
    }

    @Override
    public PriceChartDataRepository getMarketDataCache() {
        return portfolioRepository.get();
    }

    @Override
    public SessionTokenUrlAppender getSessionManager() {
        return loginRepository.get();
    }

    @Override
    public UserInfoRepository getBiometricUnlocker() {
        return newsRepository.get();
    }

    @Override
    public MarketingPreferencesRepository getCalendarStore() {
        return fundingRepository.get();
    }

    @Override
    public SinatraDb getDatabase() {
        return database.get();
    }

    @Override
    public UnRegisterDeviceFromPushNotificationUseCase getFileStore() {
        return supportService.get();
    }

    @Override
    public OrderQuotesRepository getCredentialStore() {
        return chartRepository.get();
    }

    @Override
    public EvtaLiaRepository getRemoteConfig() {
        return watchlistRepository.get();
    }

    @Override
    public ProductsRepository getAlertStore() {
        return accountRepository.get();
    }

    @Override
    public InAppNotificationsRepository getChartStore() {
        return languageRepository.get();
    }

    @Override
    public UiSettingsRepository getExportService() {
        return preferencesRepository.get();
    }

    @Override
    public AmlRepository getAppConfig() {
        return configRepository.get();
    }

    @Override
    public GoalsRepository getTradeStore() {
        return profileRepository.get();
    }

    @Override
    public RegisterDeviceForPushNotificationUseCase getFileCache() {
        return registerDeviceUseCase.get();
    }

    @Override
    public WatchlistRepository getPriceAlertStore() {
        return customerRepository.get();
    }

    @Override
    public FeedbackRepository getStatementStore() {
        return instrumentRepository.get();
    }

    /**
     * Builds one dependency per providerId. get() switches on the id and constructs the matching
     * object, reading arguments from componentImpl's fields and from appComponent.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
        public final AppComponent appComponent;

        public final AppComponentImpl componentImpl;

        /**
         * Fixed at construction; it picks which case of get() runs, from 0 to 46.
         */
        public final int providerId;

        public SwitchingProvider(AppComponent appComponent, AppComponentImpl componentImpl,
                int providerId) {
            this.appComponent = appComponent;
            this.componentImpl = componentImpl;
            this.providerId = providerId;
        }

        /**
         * The (T) casts are unchecked, so the caller must pair the id with the right type; a
         * mismatch shows up as a ClassCastException where the result is assigned, not inside this
         * method.
         */
        @SuppressWarnings("unchecked")
        @Override
        public T get() {
            // Each call constructs a new object; nothing in this switch caches the result.
            switch (providerId) {
                case 0:
                    // Needs apiService, the price plan repository (6) and settingsStore, plus the
                    // app-wide network retry strategy.
                    return (T) new ProductsRepository(componentImpl.apiService.get(), componentImpl.quoteService.get(), componentImpl.settingsStore.get(), appComponent.networkErrorRetryStrategyProvider.get());

                case 1: {
                    // The Retrofit service runs on the authenticated client held by
                    // httpClientFactory, so resolving apiService pulls in the chain 2, 3, 4, 5
                    // through the field providers.
                    LazyUserHttpClient authenticatedHttpClient = componentImpl.httpClientFactory.get();
                    Moshi moshi = AppComponent.createMoshi();
                    Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
                    retrofitBuilder.baseUrl("https://platform-api.broker.example");
                    retrofitBuilder.addConverterFactory(MoshiConverterFactory.create(moshi));
                    // The value from getClient().getValue() is cast to OkHttpClient; if it is
                    // null, requireNonNull throws a NullPointerException with "client == null"
                    // before Retrofit is built.
                    OkHttpClient client = (OkHttpClient) authenticatedHttpClient.getClient().getValue();
                    Objects.requireNonNull(client, "client == null");
                    retrofitBuilder.client(client);
                    // Retrofit generates an InvestApi implementation that sends its calls through
                    // that client and uses Moshi for JSON.
                    return (T) retrofitBuilder.build().create(InvestApi.class);
                }

                case 2: {
                    // Starts from the app-wide OkHttpClient.Builder, which is passed on unbuilt.
                    OkHttpClient.Builder clientBuilder = appComponent.createRetrofitBuilder();
                    AuthenticatedHttpClientInterceptor interceptor = componentImpl.tokenProvider.get();
                    PackageVersionProvider appInfo = appComponent.createAppInfo();
                    HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
                    // Logging level depends on whether the app is debuggable
                    loggingInterceptor.setLevel((appInfo.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0 ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
                    // The builder, token interceptor and logging interceptor go to
                    // LazyUserHttpClient together; case 1 later reads the finished client from it.
                    return (T) new LazyUserHttpClient(clientBuilder, interceptor, loggingInterceptor);
                }

                case 3:
                    // Reads the session token repository (4) alongside app info and the shared
                    // error handler.
                    return (T) new AuthenticatedHttpClientInterceptor(appComponent.createAppInfo(), appComponent.errorHandlerProvider.get(), componentImpl.cacheStore.get());

                case 4:
                    // Root of the token chain: needs only settingsStore and Moshi.
                    return (T) new SessionTokenRepository(componentImpl.settingsStore.get(), AppComponent.createMoshi());

                case 5:
                    return (T) new UserCoroutineScope();

                case 6:
                    // Takes both the network-error and the general retry strategies, unlike most
                    // repositories here, which take one.
                    return (T) new PricePlanRepository(componentImpl.apiService.get(), appComponent.networkErrorRetryStrategyProvider.get(), appComponent.retryStrategyProvider.get(), componentImpl.settingsStore.get());

                case 7:
                    return (T) new PriceChartDataRepository(componentImpl.apiService.get(), componentImpl.accountRepository.get(), appComponent.networkErrorRetryStrategyProvider.get());

                case 8:
                    // Uses its own TermDefinitionApi service, built by ServiceFactory over
                    // appComponent.createHttpClient() with a separate base address, so it bypasses
                    // the authenticated apiService client.
                    return (T) new DefinitionsRepository(appComponent.backoffProvider.get(), ServiceFactory.createService(appComponent.createHttpClient(), AppComponent.createMoshi(), "https://invest.broker.example", TermDefinitionApi.class));

                case 9:
                    // A new EventStateHolder is created for each AccountsRepository built here.
                    return (T) new AccountsRepository(componentImpl.apiService.get(), componentImpl.settingsStore.get(), appComponent.networkErrorRetryStrategyProvider.get(), new EventStateHolder());

                case 10:
                    return (T) new ValuationHistoryRepository(componentImpl.apiService.get(), appComponent.networkErrorRetryStrategyProvider.get());

                case 11:
                    return (T) new EvtaLiaConfigRepository(componentImpl.apiService.get(), appComponent.networkErrorRetryStrategyProvider.get());

                case 12:
                    // Besides apiService, this repository reads the Room database from case 13.
                    return (T) new EvtaLiaRepository(componentImpl.apiService.get(), appComponent.networkErrorRetryStrategyProvider.get(), appComponent.backoffProvider.get(), componentImpl.database.get());

                case 13: {
                    Context context = appComponent.contextModule.context;
                    WatchlistTypeHolder typeConverters = new WatchlistTypeHolder(AppComponent.createMoshi());
                    // Creates the Room database named "SinatraDb" in the app context and registers
                    // a WatchlistTypeHolder instance, built on Moshi, as its type converter.
                    RoomDatabase.Builder<SinatraDb> builder = Room.databaseBuilder(context, SinatraDb.class, "SinatraDb");
                    builder.addTypeConverter(typeConverters);
                    // When the stored schema version has no migration path, Room drops and
                    // recreates the tables, losing their data, instead of failing at open.
                    builder.fallbackToDestructiveMigration();
                    return (T) builder.build();
                }

                case 14:
                    // Uses the app-level HTTP client rather than the user client from case 2, plus
                    // the session token repository and the user scope.
                    return (T) new TokenRefreshJob(appComponent.createAppInfo(), appComponent.createHttpClient(), appComponent.errorHandlerProvider.get(), AppComponent.createMoshi(), appComponent.repositoryProvider.get(), componentImpl.settingsStore.get(), componentImpl.cacheStore.get());

                case 15:
                    // Gets the same app-level client and error handler as case 14 but no
                    // user-scoped state.
                    return (T) new SinatraAuthenticator(appComponent.createAppInfo(), appComponent.createHttpClient(), appComponent.errorHandlerProvider.get(), AppComponent.createMoshi());

                case 16:
                    return (T) new OrderQuotesRepository(componentImpl.apiService.get(), appComponent.networkErrorRetryStrategyProvider.get());

                case 17:
                    // Combines apiService with the feature flag provider (18), the user scope and
                    // the app-wide throttle.
                    return (T) new OrdersRepository(componentImpl.apiService.get(), componentImpl.localStore.get(), componentImpl.settingsStore.get(), appComponent.throttleProvider.get());

                case 18:
                    // Feature flags come from the app context plus the session token repository
                    // (4).
                    return (T) new FeatureFlagProvider(appComponent.contextModule.context, componentImpl.cacheStore.get());

                case 19:
                    return (T) new ChargesRepository(componentImpl.apiService.get(), appComponent.throttleProvider.get());

                case 20:
                    return (T) new UserInfoRepository(componentImpl.apiService.get(), appComponent.networkErrorRetryStrategyProvider.get(), componentImpl.settingsStore.get());

                case 21:
                    return (T) new FAQRepository(componentImpl.apiService.get(), appComponent.networkErrorRetryStrategyProvider.get());

                case 22:
                    return (T) new ActivityRepository(componentImpl.apiService.get(), appComponent.networkErrorRetryStrategyProvider.get());

                case 23:
                    return (T) new MarketingPreferencesRepository(componentImpl.apiService.get(), appComponent.networkErrorRetryStrategyProvider.get());

                case 24:
                    return (T) new DocumentRepository(componentImpl.apiService.get(), appComponent.backoffProvider.get());

                case 25:
                    return (T) new WatchlistRepository(componentImpl.apiService.get(), componentImpl.database.get(), appComponent.networkErrorRetryStrategyProvider.get());

                case 26:
                    // Reaches the session token repository through the user component that
                    // appComponent returns, not through componentImpl's cacheStore field.
                    return (T) new SessionTokenUrlAppender(appComponent.getUserComponent().getSyncManager());

                case 27:
                    return (T) new TilesRepository(componentImpl.apiService.get(), appComponent.networkErrorRetryStrategyProvider.get(), componentImpl.settingsStore.get());

                case 28:
                    // Takes the TokenRefreshJob from the user component that appComponent returns,
                    // next to apiService, the retry strategy and the user scope.
                    return (T) new AccessLevelRepository(componentImpl.apiService.get(), appComponent.getUserComponent().getApiService(), appComponent.networkErrorRetryStrategyProvider.get(), componentImpl.settingsStore.get());

                case 29:
                    return (T) new FeedbackRepository(componentImpl.apiService.get(), appComponent.networkErrorRetryStrategyProvider.get());

                case 30:
                    // Its arguments come from AppComponent's static provide methods, each given
                    // appComponent, rather than from provider fields.
                    return (T) new TilesUseCase(AppComponent.provideAccountRepository(appComponent), AppComponent.provideSettingsService(appComponent), AppComponent.provideOrderService(appComponent));

                case 31:
                    return (T) new AmlRepository(componentImpl.apiService.get(), appComponent.networkErrorRetryStrategyProvider.get());

                case 32:
                    // Use cases 32 and 33 share the products repository from case 0; 32 also takes
                    // the price chart repository (7).
                    return (T) new GroupCategoryProductsUseCase(componentImpl.accountRepository.get(), componentImpl.portfolioRepository.get());

                case 33:
                    return (T) new CategoryProductsWithPriceUseCase(componentImpl.accountRepository.get());

                case 34:
                    return (T) new TransfersRepository(componentImpl.apiService.get(), appComponent.networkErrorRetryStrategyProvider.get(), componentImpl.settingsStore.get());

                case 35:
                    // A new AppPreferences over the app context is made on each get(); the
                    // transfers repository (34) and the user scope complete the arguments.
                    return (T) new TransferCreatedUseCase(new AppPreferences(componentImpl.singletonComponent.contextModule.context), componentImpl.priceAlertRepository.get(), componentImpl.settingsStore.get());

                case 36:
                    return (T) new InAppNotificationsRepository(componentImpl.apiService.get(), appComponent.networkErrorRetryStrategyProvider.get());

                case 37:
                    return (T) new CyreTixRepository(componentImpl.apiService.get());

                case 38:
                    return (T) new PushNotificationRepository(componentImpl.apiService.get(), appComponent.networkErrorRetryStrategyProvider.get());

                case 39:
                    // Builds its permissions repository and notification-channel use case inline
                    // from the app context, then adds the push repository (38), feature flags (18)
                    // and analytics.
                    return (T) new RegisterDeviceForPushNotificationUseCase(new PermissionsRepository(componentImpl.singletonComponent.contextModule.context), componentImpl.eventRepository.get(), componentImpl.localStore.get(), new CreatePushNotificationChannelsUseCase(componentImpl.singletonComponent.configurationRepositoryProvider.get(), componentImpl.singletonComponent.contextModule.context), appComponent.analyticsProvider.get());

                case 40:
                    // Shares the push repository with case 39 and adds the app-wide push token
                    // repository and analytics.
                    return (T) new UnRegisterDeviceFromPushNotificationUseCase(componentImpl.eventRepository.get(), appComponent.pushTokenRepositoryProvider.get(), appComponent.analyticsProvider.get());

                case 41:
                    return (T) new GoalsRepository(componentImpl.apiService.get(), appComponent.networkErrorRetryStrategyProvider.get());

                case 42:
                    return (T) new SolreDorRepository(componentImpl.apiService.get(), appComponent.throttleProvider.get());

                case 43:
                    return (T) new UiSettingsRepository(componentImpl.apiService.get(), appComponent.networkErrorRetryStrategyProvider.get());

                case 44:
                    return (T) new UiTemplatesRepository(componentImpl.apiService.get(), appComponent.networkErrorRetryStrategyProvider.get());

                case 45:
                    // Needs the templates repository (44) and the section use case (46), so
                    // resolving case 45 also resolves 46.
                    return (T) new ScreenUiTemplatesUseCase(componentImpl.tutorialRepository.get(), componentImpl.webSocketRepository.get());

                case 46:
                    return (T) new SectionUiTemplatesUseCase(componentImpl.tutorialRepository.get());

                default:
                    // Any id outside 0 to 46 fails at once with an AssertionError that carries the
                    // id.
                    throw new AssertionError(providerId);
            }
        }
    }
}
