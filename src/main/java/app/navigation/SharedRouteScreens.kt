/*
 * Each function adapts one route's callbacks to the parameter names and shapes its feature screen
 * expects. Where types differ it converts them: a FAQ topic id becomes text, and a product's
 * document request is turned into a document callback. Optional callbacks default to empty
 * lambdas, so routes that leave them out get actions that do nothing. FeedbackScreen is the one
 * function that reads state, taking its view model's state at the moment the user navigates up.
 */
package app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import app.documents.model.ContractNoteDocument
import destination.rememberDestinationLauncher
import com.bralatro.mobile.android.invest.presentation.features.assetdetails.AssetDetailsScreen
import com.bralatro.mobile.android.invest.presentation.features.assetdetails.ProductDocumentRequest
import com.bralatro.mobile.android.invest.presentation.features.faq.ArticleDetailsScreen
import com.bralatro.mobile.android.invest.presentation.features.faq.FaqArticlesScreen
import com.bralatro.mobile.android.invest.presentation.features.feedback.FeedbackViewModel
import document2.LegalDocumentsScreen
import priceplan.manage.ui.ManageYourPlanScreen
import support.contact.SupportScreen
import trading.order.TradeDirection
import com.bralatro.mobile.android.invest.presentation.features.documents.ViewDocumentScreen as DocumentScreen
import com.bralatro.mobile.android.invest.presentation.features.pendingorders.details.PendingOrderDetailsScreen as PendingOrderDetails
import feedback.FeedbackScreen as FeedbackForm
import search.observe.SearchScreen as ProductSearch
import solredor.SolreDorScreen as SolreDorPreferences

// The shared routes of AppRoutes.kt: each shows its feature screen with the callbacks the route hands over.

@Composable
fun FeedbackScreen(onBack: () -> Unit, onFeedbackSent: () -> Unit) {
    // hiltViewModel returns the instance held by the nearest ViewModelStoreOwner, which is the
    // back stack entry inside a nav graph. The submitted flag therefore survives recomposition,
    // and navigateUp reads uiState.value at the moment it fires, without collecting it.
    val model: FeedbackViewModel = hiltViewModel()
    // Once the feedback is submitted, leaving the confirmation pops the form.
    FeedbackForm(model = model, navigateUp = { if (model.uiState.value.submitted) onFeedbackSent() else onBack() })
}

/**
 * The list's up action is the caller's onBack, and tapped documents go straight to the caller.
 */
@Composable
fun LegalDocumentScreen(onBack: () -> Unit, openViewDocument: (ContractNoteDocument) -> Unit) {
    LegalDocumentsScreen(navigateUp = onBack, openViewDocument = openViewDocument)
}

@Composable
fun PendingOrderDetailsScreen(onBack: () -> Unit) {
    // The launcher is built from the composition's context on every recomposition.
    val openOrderTicket = LaunchOrderTicket(LocalContext.current)
    // Tapping the asset does nothing here. An edit with a null direction is ignored, and a null
    // input is sent as an empty string.
    PendingOrderDetails(
        openAssetDetails = {},
        editOrder = { accountId, productId, direction, input ->
            if (direction != null) openOrderTicket(accountId, productId, direction, input ?: "")
        },
        navigateUp = onBack,
    )
}

/**
 * The route takes two strings, so the topic id is passed through toString while the article id is
 * passed as is.
 */
@Composable
fun FaqTopicScreen(onBack: () -> Unit, onFaqArticleSelected: (String, String) -> Unit) {
    FaqArticlesScreen(
        openArticleDetails = { topicId, articleId -> onFaqArticleSelected(topicId.toString(), articleId) },
        navigateUp = onBack,
    )
}

/**
 * The article screen's only action is going back.
 */
@Composable
fun FaqArticleScreen(onBack: () -> Unit) {
    ArticleDetailsScreen(navigateUp = onBack)
}

/**
 * Every callback except onNavigateBack has a default that does nothing, so a route can wire only
 * the actions it supports.
 */
@Composable
fun ProductDetailsScreen(onNavigateBack: () -> Unit, openSolreDor: () -> Unit = {}, openRelatedProduct: (String, String) -> Unit = { _, _ -> }, openDocument: (ContractNoteDocument) -> Unit = {}, openOrderTicket: (TradeDirection) -> Unit = {}, openPendingOrderDetails: (String, String, String) -> Unit = { _, _, _ -> }) {
    // On each investor-document tap a new ProductDocumentRequest wraps openDocument and is called
    // with that product's id. The price-plan action calls a destination launcher that is
    // remembered in this composition.
    AssetDetailsScreen(
        navigateUp = onNavigateBack,
        openOrderTicket = openOrderTicket,
        openPendingOrderDetails = openPendingOrderDetails,
        openInvestorDocument = { ProductDocumentRequest(openDocument)(it.productId) },
        openRelatedProduct = openRelatedProduct,
        openPricePlans = DestinationCallbackInvoker(rememberDestinationLauncher()),
        openSolreDor = openSolreDor,
    )
}

/**
 * When openAssetDetails is left out, tapping a result does nothing.
 */
@Composable
fun SearchScreen(onClose: () -> Unit, openAssetDetails: (String) -> Unit = {}) {
    ProductSearch(navigateUp = onClose, openAssetDetails = openAssetDetails)
}

/**
 * The preferences screen only needs its up action.
 */
@Composable
fun SolreDorScreen(onNavigateUp: () -> Unit) {
    SolreDorPreferences(navigateUp = onNavigateUp)
}

/**
 * The plan screen only needs its up action.
 */
@Composable
fun PricePlanScreen(onNavigateBack: () -> Unit) {
    ManageYourPlanScreen(navigateUp = onNavigateBack)
}

/**
 * Only the secure-message entry is wired, so onContactSelected only ever receives false here.
 */
@Composable
fun GetInTouchScreen(onContactSelected: (Boolean) -> Unit, onBack: () -> Unit) {
    // The secure-message entry is the "not feedback" choice of the handler.
    SupportScreen(navigateUp = onBack, sendUsSecureMessage = { onContactSelected(false) })
}

/**
 * Closing the document dialog goes to the caller.
 */
@Composable
fun ViewDocumentScreen(onDialogClose: () -> Unit) {
    DocumentScreen(closeScreen = onDialogClose)
}
