/*
 * Lists accessors for the objects bound to one logged-in user's graph. UserComponentManager
 * retrieves this interface with EntryPoints.get against its current component, and setup and
 * teardown reach the graph only through it. Teardown cancels the job from getApiService, clears
 * getDatabase and cancels the scope from getPortfolioRepository, in that order. Setup only clears
 * the same database. Each accessor's declared return type, not its name, tells which object it
 * yields, so choose an accessor by its type.
 */
package app.user

import app.auth.InvestApi
import app.chart.PriceChartDataRepository
import app.core.SessionTokenUrlAppender
import app.discover2.CategoryProductsWithPriceUseCase
import app.discover2.GroupCategoryProductsUseCase
import app.aml.AmlRepository
import app.activity2.ActivityRepository
import app.preferences2.MarketingPreferencesRepository
import app.products.ProductsRepository
import app.products.WatchlistRepository
import app.pushnotification.RegisterDeviceForPushNotificationUseCase
import app.pushnotification.UnRegisterDeviceFromPushNotificationUseCase
import app.userinfo.UserInfoRepository
import com.bralatro.mobile.android.invest.data.accounts.AccountsRepository
import biometric.IvParameters
import com.bralatro.mobile.android.invest.data.db.SinatraDb
import com.bralatro.mobile.android.invest.data.messaging.config.EvtaLiaConfigRepository
import documents.DocumentRepository
import esg.SolreDorRepository
import faq.FAQRepository
import feedback.data.FeedbackRepository
import goals.GoalsRepository
import invest.definitions.DefinitionsRepository
import invest.notification.InAppNotificationsRepository
import invest.priceplan.PricePlanRepository
import invest.screentemplates.ScreenUiTemplatesUseCase
import invest.screentemplates.SectionUiTemplatesUseCase
import messaging.EvtaLiaRepository
import cyretix.CyreTixRepository
import orders.ChargesRepository
import orders.OrdersRepository
import quotes.OrderQuotesRepository
import session.AccessLevelRepository
import session.FeatureFlagProvider
import session.SessionTokenRepository
import session.SinatraAuthenticator
import session.TokenRefreshJob
import session.UserCoroutineScope
import settings2.UiSettingsRepository
import templates.UiTemplatesRepository as TemplatesRepository
import tiles.TilesUseCase
import tiles.TilesRepository
import transfer.TransferCreatedUseCase as TransferCreatedDependencies
import valuation.ValuationHistoryRepository

interface UserComponent {
    fun loginRequest(): IvParameters

    fun eventTracker(): ScreenUiTemplatesUseCase
    /**
     * Yields the TokenRefreshJob whose refreshJob teardown cancels first, so no token refresh
     * keeps running for a session being dropped. A null refreshJob is skipped.
     */
    fun getApiService(): TokenRefreshJob
    fun getFeatureFlags(): CategoryProductsWithPriceUseCase
    /**
     * Yields the UserCoroutineScope that teardown cancels last, after the database is cleared,
     * which ends the coroutines started in that scope.
     */
    fun getPortfolioRepository(): UserCoroutineScope
    fun getCacheStore(): FeatureFlagProvider
    fun getSyncManager(): SessionTokenRepository
    fun getQuoteStream(): TilesRepository
    fun getOrderStore(): OrdersRepository
    fun getAccountStore(): AccessLevelRepository
    fun getNavigationRouter(): TemplatesRepository
    fun getSettingsStore(): ActivityRepository
    fun getProfileStore(): DocumentRepository
    fun getWatchlistStore(): DefinitionsRepository
    fun getPushTokenStore(): AccountsRepository
    fun getDocumentStore(): CyreTixRepository
    fun getMessagingService(): TransferCreatedDependencies
    fun getGroupCategoryProducts(): GroupCategoryProductsUseCase
    fun getTimeProvider(): ValuationHistoryRepository
    fun getAuthenticator(): InvestApi
    fun getJobScheduler(): SinatraAuthenticator
    fun getCurrencyStore(): ChargesRepository
    fun getUserIdentity(): SolreDorRepository
    fun getMessagingConfig(): EvtaLiaConfigRepository
    /**
     * Yields the holder whose OkHttp client is built only on the first read of its client
     * property.
     */
    fun getHttpClientHolder(): LazyUserHttpClient
    fun getDataSource(): FAQRepository
    fun getLocalizer(): SectionUiTemplatesUseCase
    fun getStreamingSource(): TilesUseCase
    fun getSearchIndex(): PricePlanRepository
    fun getMarketDataCache(): PriceChartDataRepository
    fun getSessionManager(): SessionTokenUrlAppender
    fun getBiometricUnlocker(): UserInfoRepository
    fun getCalendarStore(): MarketingPreferencesRepository
    /**
     * Yields the SinatraDb that both setup and teardown clear, so one user's stored data is wiped
     * before another session uses the database.
     */
    fun getDatabase(): SinatraDb
    fun getFileStore(): UnRegisterDeviceFromPushNotificationUseCase
    fun getCredentialStore(): OrderQuotesRepository
    fun getRemoteConfig(): EvtaLiaRepository
    fun getAlertStore(): ProductsRepository
    fun getChartStore(): InAppNotificationsRepository
    fun getExportService(): UiSettingsRepository
    fun getAppConfig(): AmlRepository
    fun getTradeStore(): GoalsRepository
    fun getFileCache(): RegisterDeviceForPushNotificationUseCase
    fun getPriceAlertStore(): WatchlistRepository
    fun getStatementStore(): FeedbackRepository
}
