/*
 * Wires the app-wide object graph by hand. Each Provider field is created with a numeric id, and
 * SwitchingProvider.get maps that id to the constructor call or lookup for one type, taking that
 * type's dependencies from the other provider fields. Network-facing objects come from
 * createHttpClient, which adds two interceptors to the builder from createRetrofitBuilder, and
 * from createMoshi for JSON. User-scoped repositories are not built here: the companion's provide
 * methods read them from the UserComponent reached through the UserComponentManager.
 * injectApplication copies a few of these objects into the application instance.
 */
package app.di

import com.bralatro.mobile.android.invest.data.accounts.AccountsRepository
import analytics.mparticle.MParticleTracker
import analytics.mparticle.MParticleTrackerImpl
import analytics.mparticle.PushNotifications
import analytics.mparticle.UserTrackingConsentState
import android.content.pm.ApplicationInfo
import kotlinx.coroutines.flow.MutableStateFlow
import app.activity2.ActivityRepository
import app.auth.PlatformApi
import app.config.ConfigurationRepository
import app.cookies.TrackingPreferencesRepository
import app.welnono.data.WelnoNoRepository
import app.welnono.data.FormValuesRepository
import app.welnono.data.HttpClientResolver
import app.nortefen.model.DynamicValueType
import app.lazy.ConditionalLazyService
import app.model.InvestmentGoal
import app.model.StatusIndicator
import app.navigation.ContextHolder
import app.products.ProductsRepository
import app.pushnotification2.FcmTokenRepository
import app.retry.ForbiddenRetryStrategy
import app.retry.NetworkErrorRetryStrategy
import app.retry.OfflineRetryStrategy
import app.retry.UnprocessableRetryStrategy
import app.settings.EncryptedPreferencesHolder
import app.terms.TermDefinitionMapType
import app.user.UserComponent
import app.user.UserComponentManager
import app.user.UserSessionChecker
import app.userinfo.UserInfoRepository
import app.version.PackageVersionProvider
import appcontext.ContextModule
import appmodule.AppDependencies
import biometric.BiometricsPreferenceRepository
import com.bralatro.mobile.android.invest.ForegroundBackgroundObserver
import com.bralatro.mobile.android.invest.SinatraApplication
import com.bralatro.mobile.android.invest.data.api.adapters.ConditionFormatConfigAdapter
import com.bralatro.mobile.android.invest.data.api.adapters.FormWidgetConfigAdapter
import com.bralatro.mobile.android.invest.data.api.adapters.MoneyAdapter
import com.bralatro.mobile.android.invest.data.api.adapters.OrderStatusResponseDTOAdapter
import com.bralatro.mobile.android.invest.data.api.adapters.UiTemplateJsonAdapter
import com.bralatro.mobile.android.invest.data.messaging.config.EvtaLiaConfigRepository
import dagger.hilt.EntryPoints
import com.google.firebase.messaging.FirebaseMessaging
import faq.FAQRepository
import com.google.firebase.FirebaseApp
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.bralatro.mobile.android.invest.data.api.adapters.InstantAdapter
import app.pagegraph.PageGraphBuilder as FormsMapper
import goals.GoalsRepository
import http.ServiceFactory
import okhttp3.Cache as DiskCache
import okhttp3.OkHttpClient
import httputil.Durations
import javax.inject.Provider
import invest.priceplan.PricePlanRepository
import invest.screentemplates.ScreenUiTemplatesUseCase
import app.json.JsonModule
import jsonadapters.EnumAdapterFactory
import config.ConfigLoader
import okhttp3.logging.HttpLoggingInterceptor
import messaging.EvtaLiaRepository
import network.DeviceIdProvider
import network.HostnameVerifier
import network.TrustAllTrustManager
import network.UnAuthenticatedHttpClientInterceptor
import orders.OrdersRepository
import presentation.util.NetworkStateProvider
import remoteconfig.RemoteConfig
import remoteconfig.RemoteConfigComponent
import strings.StringProvider
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import session.AccessLevelRepository
import session.FeatureFlagProvider
import session.TokenRefreshNetworkErrorStrategy
import startup.AppStartup
import tiles.TilesRepository
import settings2.UiSettingsRepository
import java.security.SecureRandom
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager

/**
 * Takes the modules that supply analytics, the Android context and other app dependencies.
 * contextModule.context is the Context that every context-dependent object in the graph receives.
 */
class AppComponent(
        val analyticsModule: AnalyticsModule,
        @JvmField
        val contextModule: ContextModule,
        val appModule: AppDependencies
    ) : BaseInjectableFragment() {

    /**
     * Self-reference passed to the holders created by retainedComponentBuilder and
     * serviceComponentBuilder.
     */
    val component: AppComponent =
            this@AppComponent

    /**
     * Id 1 yields ConfigLoader.create(). The ids passed here and below are the case labels of
     * SwitchingProvider.get, and they do not follow declaration order. Each id must match its
     * field's type, because get casts without checking.
     */
    @JvmField
    val configProvider: Provider<ConfigLoader> = FactoryHelpers.createProvider(this, 1)

    /**
     * Id 0 needs configProvider, and id 2 needs fields declared further down. This works because
     * no field initializer in this class calls get.
     */
    @JvmField
    val sessionManagerProvider: Provider<NetworkStateProvider> = FactoryHelpers.createProvider(this, 0)

    /**
     * Built directly as a SwitchingProvider and passed uninvoked into UserComponentManager (id 4).
     * The manager therefore holds the provider itself and can ask it for a ComponentBuilder
     * whenever it needs one.
     */
    @JvmField
    val componentBuilderProvider: SwitchingProvider<ComponentBuilder> = SwitchingProvider(this, 5)

    @JvmField
    val networkMonitorProvider: Provider<ContextHolder> = FactoryHelpers.createProvider(this, 6)

    @JvmField
    val userComponentProvider: Provider<UserComponentManager> = FactoryHelpers.createProvider(this, 4)

    @JvmField
    val loginStatusProvider: Provider<UserSessionChecker> = FactoryHelpers.createProvider(this, 3)

    /**
     * Id 8 builds the MParticleTrackerImpl. Id 7 for MParticleTracker and id 18 for
     * PushNotifications both return whatever this provider gives.
     */
    @JvmField
    val mParticleProvider: Provider<MParticleTrackerImpl> = FactoryHelpers.createProvider(this, 8)

    @JvmField
    val mParticleTrackerProvider: Provider<MParticleTracker> = FactoryHelpers.createProvider(this, 7)

    @JvmField
    val foregroundObserverProvider: Provider<ForegroundBackgroundObserver> = FactoryHelpers.createProvider(this, 2)

    @JvmField
    val cacheProvider: Provider<DiskCache> = FactoryHelpers.createProvider(this, 9)

    @JvmField
    val remoteConfigProvider: Provider<RemoteConfig> = FactoryHelpers.createProvider(this, 11)

    /**
     * Id 10 yields a DeviceIdProvider, which createHttpClient passes to
     * UnAuthenticatedHttpClientInterceptor.
     */
    @JvmField
    val errorHandlerProvider: Provider<DeviceIdProvider> = FactoryHelpers.createProvider(this, 10)

    /**
     * Ids 12 to 16 build the five retry strategies, all from the same pair: the
     * NetworkStateProvider (id 0) and the ContextHolder (id 6).
     */
    @JvmField
    val networkErrorRetryStrategyProvider: Provider<NetworkErrorRetryStrategy> = FactoryHelpers.createProvider(this, 12)

    @JvmField
    val retryStrategyProvider: Provider<OfflineRetryStrategy> = FactoryHelpers.createProvider(this, 13)

    @JvmField
    val backoffProvider: Provider<ForbiddenRetryStrategy> = FactoryHelpers.createProvider(this, 14)

    @JvmField
    val repositoryProvider: Provider<TokenRefreshNetworkErrorStrategy> = FactoryHelpers.createProvider(this, 15)

    @JvmField
    val throttleProvider: Provider<UnprocessableRetryStrategy> = FactoryHelpers.createProvider(this, 16)

    @JvmField
    val configurationRepositoryProvider: Provider<ConfigurationRepository> = FactoryHelpers.createProvider(this, 17)

    @JvmField
    val analyticsProvider: Provider<PushNotifications> = FactoryHelpers.createProvider(this, 18)

    @JvmField
    val firebaseMessagingProvider: Provider<FirebaseMessaging> = FactoryHelpers.createProvider(this, 20)

    /**
     * Id 19 wraps the FirebaseMessaging instance from id 20.
     */
    @JvmField
    val pushTokenRepositoryProvider: Provider<FcmTokenRepository> = FactoryHelpers.createProvider(this, 19)

    @JvmField
    public val preferencesProvider: Provider<BiometricsPreferenceRepository> = FactoryHelpers.createProvider(this, 21)

    @JvmField
    public val messagingProvider: Provider<FormValuesRepository> = FactoryHelpers.createProvider(this, 22)

    @JvmField
    val serviceProvider: Provider<WelnoNoRepository> = FactoryHelpers.createProvider(this, 23)

    @JvmField
    val encryptedStorageProvider: Provider<EncryptedPreferencesHolder> = FactoryHelpers.createProvider(this, 25)

    /**
     * Id 24 wraps the EncryptedPreferencesHolder of id 25.
     */
    @JvmField
    val sessionStorageProvider: Provider<UsernameStorage> = FactoryHelpers.createProvider(this, 24)

    @JvmField
    val deviceInfoProvider: Provider<StringProvider> = FactoryHelpers.createProvider(this, 26)

    @JvmField
    public val eventTrackerProvider: Provider<TrackingPreferencesRepository> = FactoryHelpers.createProvider(this, 27)

    /**
     * The AppStartup is constructed anew on each call rather than taken from a provider.
     */
    override fun injectApplication(application: SinatraApplication) {
        application.networkStateProvider = sessionManagerProvider.get()
        application.foregroundBackgroundObserver = foregroundObserverProvider.get()
        application.appStartup = AppStartup(contextModule.context)
    }

    companion object {
        /**
         * Creates the PlatformApi through ServiceFactory against the fixed base URL. Every call
         * builds a new OkHttpClient via createHttpClient and a new Moshi via createMoshi, so each
         * caller gets its own.
         */
        @JvmStatic
        fun provideApiService(component: AppComponent): PlatformApi {
            val termDefinitionMapType = TermDefinitionMapType.termDefinitionMapType
            return ServiceFactory.createService(
                component.createHttpClient(),
                createMoshi(),
                "https://platform-api.invest.example",
                PlatformApi::class.java
            )
        }

        @JvmStatic
        fun provideMapJsonAdapter(component: AppComponent): JsonAdapter<Map<String, Any>> =
            JsonModule
                .provideJson()
                .run {
                    adapter<Map<String, Any>>(
                        Types.newParameterizedType(
                            Map::class.java,
                            String::class.java,
                            Any::class.java
                        )
                    )
                }

        /**
         * This and the provide methods below go through userComponent, which resolves the
         * UserComponent again on each access. Their results therefore reflect the
         * UserComponentManager's state at call time. Go by the declared return type and the getter
         * called.
         */
        @JvmStatic
        fun provideAccountRepository(component: AppComponent): AccessLevelRepository =
            component.userComponent.getAccountStore()

        @JvmStatic
        fun provideOrderService(component: AppComponent): AccountsRepository =
            component.userComponent.getPushTokenStore()

        @JvmStatic
        fun provideQuoteService(component: AppComponent): ActivityRepository =
            component.userComponent.getSettingsStore()

        @JvmStatic
        fun provideWatchlistStore(component: AppComponent): FAQRepository =
            component.userComponent.getDataSource()

        @JvmStatic
        fun providePriceRepository(component: AppComponent): FeatureFlagProvider =
            component.userComponent.getCacheStore()

        @JvmStatic
        fun provideAlertService(component: AppComponent): GoalsRepository =
            component.userComponent.getTradeStore()

        @JvmStatic
        fun provideMessagingConfig(component: AppComponent): EvtaLiaConfigRepository =
            component.userComponent.getMessagingConfig()

        @JvmStatic
        fun provideSessionRepository(component: AppComponent): EvtaLiaRepository =
            component.userComponent.getRemoteConfig()

        @JvmStatic
        fun provideNewsService(component: AppComponent): OrdersRepository =
            component.userComponent.getOrderStore()

        @JvmStatic
        fun provideChartService(component: AppComponent): PricePlanRepository =
            component.userComponent.getSearchIndex()

        @JvmStatic
        fun provideDocumentService(component: AppComponent): ProductsRepository =
            component.userComponent.getAlertStore()

        @JvmStatic
        fun provideProfileService(component: AppComponent): ScreenUiTemplatesUseCase =
            component.userComponent.eventTracker()

        @JvmStatic
        fun provideSettingsService(component: AppComponent): TilesRepository =
            component.userComponent.getQuoteStream()

        @JvmStatic
        fun provideNotificationStore(component: AppComponent): UiSettingsRepository =
            component.userComponent.getExportService()

        @JvmStatic
        fun provideCacheManager(component: AppComponent): UserInfoRepository =
            component.userComponent.getBiometricUnlocker()

        /**
         * Extends the JsonModule Moshi with adapters for API types. newBuilder keeps that
         * instance's custom adapters, and the additions made here affect only the returned
         * instance.
         */
        @JvmStatic
        fun createMoshi(): Moshi {
            val baseMoshi = JsonModule.provideJson()
            val termDefinitionMapType = TermDefinitionMapType.termDefinitionMapType
            val builder = baseMoshi.newBuilder()
            builder.add(OrderStatusResponseDTOAdapter())
            builder.add(MoneyAdapter())
            builder.add(InstantAdapter())
            // nullSafe maps JSON null to a null Date and back, so null never reaches the RFC 3339
            // parser.
            builder.add(java.util.Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
            // The second argument to EnumAdapterFactory.create is UNKNOWN for DynamicValueType and
            // InvestmentGoal, but null for StatusIndicator.
            builder.add(
                DynamicValueType::class.java,
                EnumAdapterFactory.create(DynamicValueType::class.java, DynamicValueType.UNKNOWN)
            )
            builder.add(StatusIndicator::class.java, EnumAdapterFactory.create(StatusIndicator::class.java, null))
            builder.add(
                InvestmentGoal::class.java,
                EnumAdapterFactory.create(InvestmentGoal::class.java, InvestmentGoal.UNKNOWN)
            )
            val mapType = TermDefinitionMapType.termDefinitionMapType
            // The adapter for the term-definition map type is resolved by the base Moshi, so it
            // cannot use any adapter registered in this builder.
            builder.add(mapType, baseMoshi.adapter<Any>(mapType))
            // These three receive baseMoshi, not the instance being built. Any delegation they do
            // through it therefore sees none of the adapters added above.
            builder.add(UiTemplateJsonAdapter(baseMoshi))
            builder.add(FormWidgetConfigAdapter(baseMoshi))
            builder.add(ConditionFormatConfigAdapter(baseMoshi))
            return builder.build()
        }
    }

    /**
     * Every call to get evaluates the branch for switchId anew. Most branches construct a new
     * object, while 7, 11, 18 and 20 return what another provider or a Firebase lookup gives.
     * Because T is erased, a mismatched id compiles and fails only where the value is used. An id
     * outside 0 to 27 throws AssertionError carrying the id.
     */
    class SwitchingProvider<T>(val component: AppComponent, val switchId: Int) :
        Provider<T> {
        @Suppress("UNCHECKED_CAST")
        override fun get(): T =
            when (switchId) {
                0 -> 
                    NetworkStateProvider(
                        component.contextModule.context,
                        component.configProvider.get()
                    ) as T

                1 -> 
                    ConfigLoader.create() as T

                // UserSessionChecker (id 3) itself needs the UserComponentManager, which is also
                // passed here directly.
                2 -> 
                    ForegroundBackgroundObserver(
                        component.contextModule.context,
                        component.loginStatusProvider.get(),
                        component.userComponentProvider.get(),
                        component.networkMonitorProvider.get(),
                        component.mParticleTrackerProvider.get()
                    ) as T

                3 -> 
                    UserSessionChecker(
                        component.userComponentProvider.get()
                    ) as T

                4 -> 
                    UserComponentManager(
                        component.componentBuilderProvider,
                        component.networkMonitorProvider.get()
                    ) as T

                5 -> 
                    ComponentBuilder(component) as T

                6 -> 
                    ContextHolder(component.contextModule.context) as T

                7 ->
                    component.mParticleProvider.get() as T

                // The tracker starts from a new MutableStateFlow holding consent false and a null
                // second value. It also captures Locale.getDefault() at the moment it is built.
                8 -> 
                    MParticleTrackerImpl(
                        component.contextModule.context,
                        Locale.getDefault(),
                        MutableStateFlow(
                            UserTrackingConsentState(false, null)
                        )
                    ) as T

                // The OkHttp disk cache lives in the context's cacheDir, capped at
                // Durations.CACHE_SIZE bytes.
                9 -> 
                    DiskCache(component.contextModule.context.cacheDir, Durations.CACHE_SIZE) as T

                10 -> 
                    DeviceIdProvider(
                        component.remoteConfigProvider.get(),
                        component.contextModule.context
                    ) as T

                // RemoteConfig comes from the default FirebaseApp's component registry.
                // FirebaseApp.getInstance throws IllegalStateException if Firebase is not
                // initialized in this process.
                11 -> {
                    val defaults = RemoteConfig.DEFAULTS
                    FirebaseApp.getInstance().get(RemoteConfigComponent::class.java) as RemoteConfig as T
                }

                12 -> 
                    NetworkErrorRetryStrategy(
                        component.sessionManagerProvider.get(),
                        component.networkMonitorProvider.get()
                    ) as T

                13 -> 
                    OfflineRetryStrategy(
                        component.sessionManagerProvider.get(),
                        component.networkMonitorProvider.get()
                    ) as T

                14 -> 
                    ForbiddenRetryStrategy(
                        component.sessionManagerProvider.get(),
                        component.networkMonitorProvider.get()
                    ) as T

                15 -> 
                    TokenRefreshNetworkErrorStrategy(
                        component.sessionManagerProvider.get(),
                        component.networkMonitorProvider.get()
                    ) as T

                16 -> 
                    UnprocessableRetryStrategy(
                        component.sessionManagerProvider.get(),
                        component.networkMonitorProvider.get()
                    ) as T

                // Calls provideApiService directly, so each ConfigurationRepository built here
                // comes with its own HTTP client.
                17 -> 
                    ConfigurationRepository(
                        provideApiService(component),
                        component.networkErrorRetryStrategyProvider.get()
                    ) as T

                18 -> 
                    component.mParticleProvider.get() as T

                19 -> 
                    FcmTokenRepository(
                        component.firebaseMessagingProvider.get()
                    ) as T

                // Returns the FirebaseMessaging instance of the default Firebase app.
                20 -> 
                    FirebaseMessaging.getInstance() as T

                21 -> 
                    BiometricsPreferenceRepository(component.contextModule.context) as T

                // Receives a map adapter newly obtained from provideMapJsonAdapter.
                22 -> 
                    FormValuesRepository(
                        component.contextModule.context,
                        provideMapJsonAdapter(component)
                    ) as T

                // Gets its own Moshi, a new FormsMapper and a new HTTP client. The client is
                // wrapped in a HttpClientResolver together with the session checker and the user
                // component manager.
                23 -> 
                    WelnoNoRepository(
                        createMoshi(),
                        FormsMapper(),
                        component.networkErrorRetryStrategyProvider.get(),
                        HttpClientResolver(
                            component.loginStatusProvider.get(),
                            component.userComponentProvider.get(),
                            component.createHttpClient()
                        ),
                        provideMapJsonAdapter(component),
                        component.contextModule.context
                    ) as T

                24 -> 
                    UsernameStorage(
                        component.encryptedStorageProvider.get()
                    ) as T

                25 -> 
                    EncryptedPreferencesHolder(component.contextModule.context) as T

                26 -> 
                    StringProvider(component.contextModule.context) as T

                // All dependencies are fetched before construction. userComponentManager reaches
                // the repository only through the ConditionalLazyService built from it and the
                // session checker. Whenever configurationRepositoryProvider runs id 17,
                // provideApiService is called a second time, beyond the call at the top of this
                // branch.
                27 -> {
                    val apiService = provideApiService(component)
                    val mParticleTracker = component.mParticleTrackerProvider.get()
                    val loginStatus = component.loginStatusProvider.get()
                    val userComponentManager = component.userComponentProvider.get()
                    val networkErrorRetryStrategy = component.networkErrorRetryStrategyProvider.get()
                    val configurationRepository = component.configurationRepositoryProvider.get()
                    TrackingPreferencesRepository(
                        apiService,
                        mParticleTracker,
                        loginStatus,
                        networkErrorRetryStrategy,
                        configurationRepository,
                        ConditionalLazyService(
                            loginStatus,
                            userComponentManager
                        )
                    ) as T
                }

                else -> throw AssertionError(switchId)
            }
    }

    /**
     * This holder and the service holder both wrap this same component, so they share its provider
     * fields.
     */
    override fun retainedComponentBuilder(): AppComponentHolder = AppComponentHolder(component)

    /**
     * Resolved on every read: the UserComponentManager from its provider is passed to Hilt's
     * EntryPoints.get to obtain the UserComponent interface.
     */
    val userComponent: UserComponent
        get() = EntryPoints.get(userComponentProvider.get(), UserComponent::class.java) as UserComponent

    override fun serviceComponentBuilder(): ServiceSubcomponentHolder = ServiceSubcomponentHolder(component)

    /**
     * Returns a new PackageVersionProvider on each call. Building one client through
     * createHttpClient creates three of them.
     */
    fun createAppInfo(): PackageVersionProvider =
        PackageVersionProvider(contextModule.context)

    /**
     * The debuggable check reads FLAG_DEBUGGABLE from the installed application's flags. Both
     * branches end with the same timeouts, in seconds, and the cache from id 9.
     */
    fun createRetrofitBuilder(): OkHttpClient.Builder {
        val appInfo = createAppInfo()
        val cache = cacheProvider.get()
        // Debuggable builds accept any certificate and any host name.
        val builder = if ((appInfo.context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            val socketFactory: SSLSocketFactory
            val trustManager: X509TrustManager
            // Any failure in getting or initializing the SSL context is rethrown unchecked, so
            // building the client fails instead of continuing with default TLS settings.
            try {
                val trustAllCerts = arrayOf<TrustManager>(TrustAllTrustManager())
                val instance = SSLContext.getInstance("SSL")
                // Null key managers mean no client certificate is offered.
                instance.init(null, trustAllCerts, SecureRandom())
                socketFactory = instance.socketFactory
                // OkHttp's sslSocketFactory overload takes the X509TrustManager along with the
                // factory, so the same array element is passed.
                trustManager = trustAllCerts[0] as X509TrustManager
            } catch (exception: Exception) {
                throw RuntimeException(exception)
            }
            val debugBuilder = OkHttpClient.Builder()
            debugBuilder.sslSocketFactory(socketFactory, trustManager)
            val hostnameVerifier = HostnameVerifier()
            debugBuilder.hostnameVerifier(hostnameVerifier)
            debugBuilder.cache(cache)
            debugBuilder
        } else OkHttpClient.Builder()
        val unit = TimeUnit.SECONDS
        builder.connectTimeout(Durations.TIMEOUT, unit)
        builder.readTimeout(Durations.TIMEOUT, unit)
        // Applies to both branches, so clients from non-debuggable builds also use the disk cache.
        builder.cache(cache)
        return builder
    }

    /**
     * Each call builds a separate OkHttpClient. interceptors() is the builder's mutable
     * application-interceptor list, still empty at this point. Interceptors run in list order, so
     * the logging interceptor added last sees requests after UnAuthenticatedHttpClientInterceptor
     * has handled them.
     */
    fun createHttpClient(): OkHttpClient =
        createRetrofitBuilder()
            .run {
                val builderInterceptors = interceptors()
                val appInfo = createAppInfo()

                val loggingInterceptor = HttpLoggingInterceptor()
                    .apply {
                        // BODY logs headers and bodies on debuggable builds; NONE disables logging
                        // elsewhere.
                        level =
                                if ((appInfo.context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) HttpLoggingInterceptor.Level.BODY
                                else HttpLoggingInterceptor.Level.NONE
                    }

                // Gets the DeviceIdProvider of id 10, which in turn needs RemoteConfig from
                // Firebase, plus another PackageVersionProvider.
                UnAuthenticatedHttpClientInterceptor(errorHandlerProvider.get(), createAppInfo())
                    .run(builderInterceptors::add)
                builderInterceptors.add(loggingInterceptor)
                build()
            }
}
