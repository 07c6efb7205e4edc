/*
 * Declares the suspending Retrofit calls for accounts, orders and quotes, products and prices,
 * user and tax data, price plans, preferences, activities, watchlists, messaging, FAQ, goals,
 * documents and notifications, one HTTP call per method. Return types follow three styles. A plain
 * DTO makes Retrofit throw on a non-2xx status. Response<T> hands the status to the caller as
 * data. A method with no return type discards the body and throws on failure.
 */
package app.auth

import com.bralatro.mobile.android.invest.data.api.model.AccountDetailsDTO
import com.bralatro.mobile.android.invest.data.api.model.AccountGoal
import com.bralatro.mobile.android.invest.data.api.model.AccountsBalanceSheetDTO
import com.bralatro.mobile.android.invest.data.api.model.ActivityConfigDTO
import com.bralatro.mobile.android.invest.data.api.model.ActivitySummaryDTO
import com.bralatro.mobile.android.invest.data.api.model.AmlStatusResponseDTO
import com.bralatro.mobile.android.invest.data.api.model.AssetDTO
import com.bralatro.mobile.android.invest.data.api.model.BatchProductPriceDTO
import com.bralatro.mobile.android.invest.data.api.model.ChangePricePlanResponseDTO
import com.bralatro.mobile.android.invest.data.api.model.ChargesRequestDTO
import com.bralatro.mobile.android.invest.data.api.model.ChargesResponseDTO
import com.bralatro.mobile.android.invest.data.api.model.CreateAccountGoalRequest
import com.bralatro.mobile.android.invest.data.api.model.CreateAccountGoalResponse
import com.bralatro.mobile.android.invest.data.api.model.CurrentPricePlanDTO
import com.bralatro.mobile.android.invest.data.api.model.DismissWidgetRequest
import com.bralatro.mobile.android.invest.data.api.model.DocumentResponseDTO
import com.bralatro.mobile.android.invest.data.api.model.DowngradePricePlanFeedbackRequestDTO
import com.bralatro.mobile.android.invest.data.api.model.EligibleForPricePlan
import com.bralatro.mobile.android.invest.data.api.model.SolreDorWrapper
import com.bralatro.mobile.android.invest.data.api.model.ExecuteOrderRequestDTO
import com.bralatro.mobile.android.invest.data.api.model.ExecuteOrderResponseDTO
import com.bralatro.mobile.android.invest.data.api.model.FAQArticlesDetailsDTO
import com.bralatro.mobile.android.invest.data.api.model.FAQArticlesListDTO
import com.bralatro.mobile.android.invest.data.api.model.FAQTopicDTO
import com.bralatro.mobile.android.invest.data.api.model.FeedbackRequestDTO
import com.bralatro.mobile.android.invest.data.api.model.InAppNotificationsResponseDTO
import com.bralatro.mobile.android.invest.data.api.model.MarketingPreferencesDTO
import com.bralatro.mobile.android.invest.data.api.model.MessageAttachmentWrapperDTO
import com.bralatro.mobile.android.invest.data.api.model.MessageThreadCreateDTO
import com.bralatro.mobile.android.invest.data.api.model.MessageThreadRead
import com.bralatro.mobile.android.invest.data.api.model.MessageThreadReply
import com.bralatro.mobile.android.invest.data.api.model.MessageThreadWrapperDTO
import com.bralatro.mobile.android.invest.data.api.model.MessagesThreadSummaryWrapperDTO
import com.bralatro.mobile.android.invest.data.api.model.CyreTixRequest
import com.bralatro.mobile.android.invest.data.api.model.CyreTixResponse
import com.bralatro.mobile.android.invest.data.api.model.OffboardingRequestDTO
import com.bralatro.mobile.android.invest.data.api.model.OrderQuoteRequestDTO
import com.bralatro.mobile.android.invest.data.api.model.OrderQuoteResponseDTO
import com.bralatro.mobile.android.invest.data.api.model.OrderStatusResponseDTO
import com.bralatro.mobile.android.invest.data.api.model.OrderStatusUpdateRequestDTO
import com.bralatro.mobile.android.invest.data.api.model.OrdersDTO
import com.bralatro.mobile.android.invest.data.api.model.PostSignInRoute
import com.bralatro.mobile.android.invest.data.api.model.PriceChartDTO
import com.bralatro.mobile.android.invest.data.api.model.PricePlanDTO
import com.bralatro.mobile.android.invest.data.api.model.PricePlanRequestDTO
import com.bralatro.mobile.android.invest.data.api.model.PrivacyPreferencesRequestDTO
import com.bralatro.mobile.android.invest.data.api.model.PrivacyPreferencesResponseDTO
import com.bralatro.mobile.android.invest.data.api.model.ProductCategoryDetailsDTO
import com.bralatro.mobile.android.invest.data.api.model.ProductCategoryItemDTO
import com.bralatro.mobile.android.invest.data.api.model.ProductEsgStatus
import com.bralatro.mobile.android.invest.data.api.model.ProductGroupsDTO
import com.bralatro.mobile.android.invest.data.api.model.ProductStatusDTO
import com.bralatro.mobile.android.invest.data.api.model.RegisterDeviceForPushRequest
import com.bralatro.mobile.android.invest.data.api.model.ScreenSectionsResponse
import com.bralatro.mobile.android.invest.data.api.model.TilesResponseDTO
import com.bralatro.mobile.android.invest.data.api.model.TransferDTO
import com.bralatro.mobile.android.invest.data.api.model.UiSetting
import com.bralatro.mobile.android.invest.data.api.model.UiTemplatesCollection
import com.bralatro.mobile.android.invest.data.api.model.UpdateAccountGoalRequest
import com.bralatro.mobile.android.invest.data.api.model.ValuationHistoryDTO
import com.bralatro.mobile.android.invest.data.api.model.WatchlistProductResponseDTO
import com.bralatro.mobile.android.invest.data.messaging.config.EvtaLiaConfigWrapperDTO
import com.bralatro.mobile.android.invest.data.messaging.config.UnreadCountDTO
import com.bralatro.mobile.android.invest.domain.me.model.TaxFormUserStatus
import com.bralatro.mobile.android.invest.domain.me.model.UserInfoNinoWrapperDTO
import com.bralatro.mobile.android.invest.domain.me.model.UserInfoUsTaxStatusWrapper
import com.bralatro.mobile.android.invest.domain.me.model.UserInfoWrapperDTO
import app.model.ChartRange2 as ChartRange
import app.model.SortOrder
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Every path begins with '/', so Retrofit resolves it against the host root of the base URL and
 * drops any path segment the base URL carries. A shared prefix has to be added to each annotation.
 */
interface InvestApi {

    @GET("/accounts")
    suspend fun getAccounts(): AccountsBalanceSheetDTO

    @GET("/accounts/{accountId}")
    suspend fun getAccountDetails(@Path("accountId") id: String): AccountDetailsDTO

    /**
     * Both filters are non-null, so every call sends type and status. The pending orders of an
     * account are fetched from their own path below.
     */
    @GET("/accounts/{accountId}/orders")
    suspend fun getOrders(
        @Path("accountId") accountId: String,
        @Query("type") type: String,
        @Query("status") status: String,
    ): OrdersDTO

    /**
     * Wrapped in Response, so an error status reaches the caller as data instead of an exception.
     * body() is null in that case.
     */
    @GET("/accounts/{accountId}/orders/{orderId}")
    suspend fun getOrderStatus(
        @Path("accountId") accountId: String,
        @Path("orderId") orderId: String,
    ): Response<OrderStatusResponseDTO>

    /**
     * Response<Unit> carries only the status and headers. The caller decides success from
     * isSuccessful, since an error code throws nothing here.
     */
    @PATCH("/accounts/{accountId}/orders/{orderId}")
    suspend fun updateOrder(
        @Path("accountId") accountId: String,
        @Path("orderId") orderId: String,
        @Body request: OrderStatusUpdateRequestDTO,
    ): Response<Unit>

    @GET("/accounts/{accountId}/orders/pending")
    suspend fun getPendingOrders(
        @Path("accountId") accountId: String
    ): OrdersDTO

    @GET("/transfers")
    suspend fun getTransfers(): List<TransferDTO>

    @GET("/product-categories")
    suspend fun getProductCategories(): List<ProductGroupsDTO>

    @GET("/product-categories/{productCategoryId}")
    suspend fun getProductCategory(
        @Path("productCategoryId") productCategoryId: String
    ): ProductCategoryDetailsDTO

    /**
     * The estimated and live quote calls take the same request and response types and differ only
     * in path, so switching between them needs no model change.
     */
    @POST("/accounts/{accountId}/quotes/estimated")
    suspend fun getEstimatedQuote(
        @Path("accountId") id: String,
        @Body request: OrderQuoteRequestDTO,
    ): OrderQuoteResponseDTO

    @POST("/accounts/{accountId}/quotes/charges")
    suspend fun getCharges(
        @Path("accountId") accountId: String,
        @Body request: ChargesRequestDTO,
    ): ChargesResponseDTO

    @POST("/accounts/{accountId}/quotes/live")
    suspend fun getLiveQuote(
        @Path("accountId") id: String,
        @Body request: OrderQuoteRequestDTO,
    ): OrderQuoteResponseDTO

    /**
     * Returned as Response, so a rejected order can be read from its status code and error body
     * instead of being thrown.
     */
    @POST("/accounts/{accountId}/orders")
    suspend fun placeOrder(
        @Path("accountId") accountId: String,
        @Body request: ExecuteOrderRequestDTO,
    ): Response<ExecuteOrderResponseDTO>

    /**
     * The destination account id and wallet currency code are placed in the path and
     * percent-encoded by Retrofit. Everything else travels in the CyreTix request body.
     */
    @POST("/accounts/{destinationAccountId}/wallets/{destinationWalletCurrencyCode}/accountTransfer")
    suspend fun transferCash(
        @Path("destinationAccountId") destinationAccountId: String,
        @Path("destinationWalletCurrencyCode") destinationWalletCurrencyCode: String,
        @Body cyreTixRequest: CyreTixRequest,
    ): Response<CyreTixResponse>

    @GET("/products/{productId}")
    suspend fun getProduct(
        @Path("productId") id: String,
    ): AssetDTO

    /**
     * target_wallet is non-null, so every status lookup names a wallet currency.
     */
    @GET("/products/{productId}/status")
    suspend fun getProductStatus(
        @Path("productId") id: String,
        @Query("target_wallet") targetWalletCurrency: String,
    ): ProductStatusDTO

    /**
     * The term is URL-encoded as a query value. An empty string still sends an empty search
     * parameter.
     */
    @GET("/products")
    suspend fun searchProducts(
        @Query("search") term: String
    ): List<AssetDTO>

    /**
     * All requested products go into one ids parameter, so the caller must join them into a single
     * string. The reply is decoded as a map with String keys.
     */
    @GET("/prices")
    suspend fun getBatchPrices(
        @Query("ids") products: String
    ): Map<String, BatchProductPriceDTO>

    @GET("/account-value-history")
    suspend fun getAccountValueHistory(
        @Query("account_id") accountId: String?,
        @Query("start_date") startDate: String,
        @Query("end_date") endDate: String,
    ): ValuationHistoryDTO

    /**
     * The range is a plain String here, unlike the typed ChartRange used for category products
     * below.
     */
    @GET("/products/{productId}/chart")
    suspend fun getPriceChart(
        @Path("productId") productId: String,
        @Query("range") chartRange: String,
    ): PriceChartDTO

    @GET("/products/{productId}/tabs/{tabId}")
    suspend fun getProductTab(
        @Path("productId") productId: String,
        @Path("tabId") tabId: String,
    ): UiTemplatesCollection

    @GET("/dropzones/route")
    suspend fun getPostSignInRoute(): PostSignInRoute

    /**
     * The scope is fixed inside the relative URL. Three calls in this interface share the /users
     * path and differ only by scope, each decoding into its own wrapper type.
     */
    @GET("/users?scope=profile")
    suspend fun getUserProfile(): UserInfoWrapperDTO

    @GET("/tiles")
    suspend fun getTiles(): TilesResponseDTO

    /**
     * Widgets, product tabs and UI sections all decode into UiTemplatesCollection.
     */
    @GET("/accounts/{accountId}/widgets")
    suspend fun getAccountWidgets(
        @Path("accountId") accountId: String
    ): UiTemplatesCollection

    @GET("/ui-templates/screen/{screenId}")
    suspend fun getScreenSections(
        @Path("screenId") screenId: String,
        @QueryMap queryMap: Map<String, String>,
    ): ScreenSectionsResponse

    @GET("/ui-templates/section/{sectionId}")
    suspend fun getUiSection(
        @Path("sectionId") sectionId: String,
        @QueryMap queryMap: Map<String, String>,
    ): UiTemplatesCollection

    @GET("/ui-settings")
    suspend fun getUiSettings(): Map<String, UiSetting>

    /**
     * There is no return type, so the body is ignored and a failed status surfaces as an
     * exception. The widget name fills the setting path segment.
     */
    @PUT("/ui-settings/{setting}")
    suspend fun dismissWidget(
        @Path("setting") widgetName: String,
        @Body request: DismissWidgetRequest,
    )

    @GET("/users?scope=us-tax")
    suspend fun getUsTaxStatus(): UserInfoUsTaxStatusWrapper

    @GET("/tax-forms/user-status")
    suspend fun getTaxFormUserStatus(): TaxFormUserStatus

    /**
     * The query key is camelCase accountId, unlike the account_id used by other calls. A null
     * value omits it.
     */
    @GET("/aml")
    suspend fun getAmlStatus(
        @Query("accountId") accountId: String?
    ): AmlStatusResponseDTO

    @GET("/price-plans/v2")
    suspend fun getPricePlans(): List<PricePlanDTO>

    @GET("/price-plans/v2/current")
    suspend fun getCurrentPricePlan(): CurrentPricePlanDTO

    /**
     * The Int plan id is written into the path through toString, so 3 becomes the segment "3".
     */
    @GET("/price-plans/v2/eligibility/{targetPricePlan}")
    suspend fun checkPricePlanEligibility(
        @Path("targetPricePlan") planId: Int
    ): EligibleForPricePlan

    /**
     * Interest registration and plan changes send the same PricePlanRequestDTO body to different
     * paths.
     */
    @POST("/price-plans/registerInterest")
    suspend fun registerPricePlanInterest(
        @Body pricePlanRequest: PricePlanRequestDTO
    ): Response<Unit>

    /**
     * This POSTs to the same path that getCurrentPricePlan reads with GET.
     */
    @POST("/price-plans/v2/current")
    suspend fun changePricePlan(
        @Body newPricePlanRequest: PricePlanRequestDTO,
    ): ChangePricePlanResponseDTO

    @POST("/price-plans/v2/reason-for-change")
    suspend fun submitDowngradeFeedback(
        @Body pricePlanFeedback: DowngradePricePlanFeedbackRequestDTO
    ): Response<Unit>

    /**
     * updateSolreDor sends back the same wrapper type this call returns, so a read, edit and write
     * round trip needs no conversion.
     */
    @GET("/esg-preferences")
    suspend fun getSolreDor(): SolreDorWrapper

    @GET("/esg-preferences/validate")
    suspend fun validateSolreDor(
        @Query("product_id") productId: String,
    ): ProductEsgStatus

    @PUT("/esg-preferences")
    suspend fun updateSolreDor(
        @Body preferences: SolreDorWrapper
    ): Response<Unit>

    /**
     * Every filter is nullable and is dropped from the query when null, so passing all nulls
     * requests the list with no filters. from carries the pageFrom value given by the caller.
     * Response lets the caller read headers alongside the list.
     */
    @GET("/activities")
    suspend fun getActivities(
        @Query("account_id") accountId: String?,
        @Query("from") pageFrom: String?,
        @Query("start_date") fromDate: String?,
        @Query("end_date") toDate: String?,
        @Query("activity_type") activityType: String?,
    ): Response<List<ActivitySummaryDTO>>

    @GET("/activities/config")
    suspend fun getActivityConfig(
        @Query("account_id") accountId: String?,
    ): ActivityConfigDTO

    @GET("/activities/{activityId}")
    suspend fun getActivity(
        @Path("activityId") activityId: String
    ): ActivitySummaryDTO

    @PUT("/offboarding/closeAllAccounts")
    suspend fun closeAllAccounts(
        @Body offboarding: OffboardingRequestDTO
    ): Response<Unit>

    @GET("/marketingPreferences")
    suspend fun getMarketingPreferences(): MarketingPreferencesDTO

    /**
     * The POST returns a MarketingPreferencesDTO decoded from the reply, not the object that was
     * sent.
     */
    @POST("/marketingPreferences")
    suspend fun updateMarketingPreferences(
        @Body preferences: MarketingPreferencesDTO
    ): MarketingPreferencesDTO

    /**
     * A null from is omitted, which requests the list without that parameter.
     */
    @GET("/watchlists/{watchlistId}/products")
    suspend fun getWatchlistProducts(
        @Path("watchlistId") watchlistId: String,
        @Query("from") from: String?,
    ): Response<List<WatchlistProductResponseDTO>>

    /**
     * The parameters put productId first, although the URL lists the watchlist first. Retrofit
     * fills path segments by name, but positional callers must follow the parameter order. The
     * same holds for the get and remove calls below.
     */
    @POST("/watchlists/{watchlistId}/products/{productId}")
    suspend fun addWatchlistProduct(
        @Path("productId") productId: String,
        @Path("watchlistId") watchlistId: String,
    ): Response<Unit>

    /**
     * The body is discarded, so the caller learns the outcome only from the status code and
     * headers.
     */
    @GET("/watchlists/{watchlistId}/products/{productId}")
    suspend fun getWatchlistProduct(
        @Path("productId") productId: String,
        @Path("watchlistId") watchlistId: String,
    ): Response<Unit>

    @DELETE("/watchlists/{watchlistId}/products/{productId}")
    suspend fun removeWatchlistProduct(
        @Path("productId") productId: String,
        @Path("watchlistId") watchlistId: String,
    ): Response<Unit>

    @POST("/push-notifications/register-device")
    suspend fun registerPushDevice(
        @Body request: RegisterDeviceForPushRequest
    ): Response<Unit>

    /**
     * The device token is percent-encoded into the path. With no return type, an error status is
     * thrown.
     */
    @DELETE("/push-notifications/{deviceToken}")
    suspend fun unregisterPushDevice(@Path("deviceToken") deviceToken: String)

    @GET("/governance/privacy-preferences")
    suspend fun getPrivacyPreferences(): PrivacyPreferencesResponseDTO

    @PUT("/governance/privacy-preferences")
    suspend fun updatePrivacyPreferences(
        @Body preferences: PrivacyPreferencesRequestDTO
    ): Response<Unit>

    @POST("/messageThreads")
    suspend fun createMessageThread(
        @Body request: MessageThreadCreateDTO
    )

    /**
     * This call and createMessageThread POST to the same path and differ only in the body type
     * serialized.
     */
    @POST("/messageThreads")
    suspend fun replyToMessageThread(
        @Body request: MessageThreadReply
    )

    @PATCH("/messageThreads/{threadId}")
    suspend fun markMessageThreadRead(
        @Path("threadId") threadId: String,
        @Body request: MessageThreadRead,
    )

    @GET("/messageThreads/{threadId}")
    suspend fun getMessageThread(
        @Path("threadId") id: String
    ): MessageThreadWrapperDTO

    /**
     * limit and page are required Ints, so every call states both the page size and the page
     * index.
     */
    @GET("/messageThreads")
    suspend fun getMessageThreads(
        @Query("type") type: String,
        @Query("limit") limit: Int,
        @Query("page") page: Int,
    ): MessagesThreadSummaryWrapperDTO

    @GET("/messageThreads/unread")
    suspend fun getUnreadMessageCount(): UnreadCountDTO

    @GET("/messageThreads/config")
    suspend fun getEvtaLiaConfig(): EvtaLiaConfigWrapperDTO

    @GET("/faq/topics")
    suspend fun getFaqTopics(): List<FAQTopicDTO>

    @GET("/faq/topics/{topicId}")
    suspend fun getFaqTopic(@Path("topicId") topicId: String): FAQArticlesListDTO

    @GET("/faq/topics/{topicId}/articles/{articleId}")
    suspend fun getFaqArticle(
        @Path("topicId") topicId: String,
        @Path("articleId") articleId: String,
    ): FAQArticlesDetailsDTO

    @GET("/accounts/{accountId}/goals/{goalId}")
    suspend fun getAccountGoal(
        @Path("accountId") accountId: String,
        @Path("goalId") goalId: String
    ): AccountGoal

    @POST("/accounts/{accountId}/goals")
    suspend fun createAccountGoal(
        @Path("accountId") accountId: String,
        @Body request: CreateAccountGoalRequest
    ): CreateAccountGoalResponse

    @PATCH("/accounts/{accountId}/goals/{goalId}")
    suspend fun updateAccountGoal(
        @Path("accountId") accountId: String,
        @Path("goalId") goalId: String,
        @Body request: UpdateAccountGoalRequest
    ): Response<Unit>

    /**
     * There is no return type, so a failed delete surfaces as an exception and success returns
     * nothing.
     */
    @DELETE("/accounts/{accountId}/goals/{goalId}")
    suspend fun deleteAccountGoal(
        @Path("accountId") accountId: String,
        @Path("goalId") goalId: String
    )

    /**
     * The attachment id is a Long, unlike the String ids used elsewhere.
     */
    @GET("/attachments/{attachmentId}")
    suspend fun getAttachment(
        @Path("attachmentId") id: Long,
    ): MessageAttachmentWrapperDTO

    @GET("/products/{productId}/investor-document")
    suspend fun getInvestorDocument(@Path("productId") id: String): ResponseBody

    @GET("/documents/{documentId}")
    suspend fun getDocument(@Path("documentId") documentId: String): DocumentResponseDTO

    @GET("/appNotifications")
    suspend fun getAppNotifications(): InAppNotificationsResponseDTO

    /**
     * This POST sends no body. The notification id in the path is the whole request.
     */
    @POST("/appNotifications/{notificationId}")
    suspend fun dismissAppNotification(
        @Path("notificationId") notificationId: String
    ): Response<Unit>

    /**
     * sortDirection and timeFrame are typed values. Retrofit turns them into query strings with
     * its string converter, which by default is toString(), so changing how those types print
     * changes the request. A null from or limit is omitted.
     */
    @GET("/product-categories/{productCategoryId}/products")
    suspend fun getProductCategoryProducts(
        @Path("productCategoryId") productCategoryId: String,
        @Query("from") from: String?,
        @Query("limit") limit: Int?,
        @Query("filter") filter: String,
        @Query("sortBy") sortBy: String,
        @Query("sortDirection") sortDirection: SortOrder,
        @Query("timeframe") timeFrame: ChartRange,
    ): Response<List<ProductCategoryItemDTO>>

    @POST("/feedback")
    suspend fun submitFeedback(
        @Body submitFeedbackRequest: FeedbackRequestDTO
    ): Response<Unit>

    @GET("/users?scope=open-account")
    suspend fun getOpenAccountUserInfo(): UserInfoNinoWrapperDTO
}
