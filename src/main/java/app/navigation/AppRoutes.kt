/*
 * Extension functions on NavGraphBuilder each register one destination and wire its screen's back
 * and forward callbacks to the NavHostController they are given. handleDestination sorts a
 * destination string into a plan-upgrade launch, a dynamic-form or web activity, an external link,
 * or an in-app route. A route string built elsewhere, such as "/feedback" or "faq_topics/42",
 * reaches a screen only if the add function that registers its template has run inside the NavHost
 * builder.
 */
package app.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import androidx.navigation.navArgument
import com.bralatro.mobile.android.invest.presentation.common.dynamic.forms.DynamicFormActivity
import com.bralatro.mobile.android.invest.presentation.web.WebViewActivity
import link.Link
import presentation.util.openLink
import session.PlanId

fun NavGraphBuilder.addFeedbackRoute(navController: NavHostController) {
    // The route keeps its leading slash. FeedbackOrEvtaLiaHandler and FaqFeedbackHandler navigate
    // to exactly "/feedback", so those strings must change with this one.
    composable(route = "/feedback") {
        FeedbackScreen(
            onBack = navController::navigateUp,
            onFeedbackSent = { navController.popBackStack() },
        )
    }
}

fun NavGraphBuilder.addLegalDocumentsRoute(navController: NavHostController) {
    composable(route = "legal_documents") {
        LegalDocumentScreen(
            onBack = navController::navigateUp, openViewDocument = ViewDocumentNavigation(navController),
        )
    }
}

fun NavGraphBuilder.addPendingOrderDetailsRoute(navController: NavHostController) {
    // account_id and order_id are required path segments, product_id is an optional query value
    // that may be null, and add_link_to_asset_details falls back to true. For example,
    // pending_order_details/a1/o9 gives product_id null and the flag true.
    composable(
        route = "pending_order_details/{account_id}/{order_id}?product_id={product_id}&add_link_to_asset_details={add_link_to_asset_details}",
        arguments = listOf(
            navArgument("account_id") {
                type = NavType.StringType
            },
            navArgument("order_id") {
                type = NavType.StringType
            },
            navArgument("product_id") {
                nullable = true
                type = NavType.StringType
            },
            navArgument("add_link_to_asset_details") {
                defaultValue = true
                type = NavType.BoolType
            },
        )
    ) {
        PendingOrderDetailsScreen(
            onBack = navController::navigateUp
        )
    }
}

fun NavGraphBuilder.addFaqTopicsRoute(navController: NavHostController,
                                      onFaqTopicSelected: ((Boolean) -> Unit)?) {
    // The destination content is a new FaqTopicsComposable, called with the AnimatedContentScope
    // receiver and the back-stack entry so that it fits the content parameter's shape.
    composable(route = "faq_topics", content = { FaqTopicsComposable(navController, onFaqTopicSelected)(this, it) })
}

fun NavGraphBuilder.addFaqTopicRoute(navController: NavHostController) {
    // topic_id has no declared type, so it is read as a string, even though FaqTopicsComposable
    // builds this route from a Long id.
    composable(route = "faq_topics/{topic_id}") {
        FaqTopicScreen(
            onBack = { navController.navigateUp() },
            onFaqArticleSelected = { faqTopicId: String, faqArticleId: String ->
                navController.navigateToRoute("faq_topics/$faqTopicId/$faqArticleId")
            }
        )
    }
}

fun NavGraphBuilder.addFaqArticleRoute(navController: NavHostController) {
    composable(
        route = "faq_topics/{topic_id}/{article_id}",
    ) {
        FaqArticleScreen(
            onBack = { navController.popBackStack() },
        )
    }
}

fun NavGraphBuilder.addProductDetailsRoute(navController: NavHostController) {
    // product_id is a path segment and account_id an undeclared query value. The callbacks below
    // read both as strings from the back-stack entry it.
    composable(route = "/products/{product_id}?account_id={account_id}") {
        // The order-ticket launcher is built from the current context during composition and only
        // runs later, when openOrderTicket fires.
        val openOrderTicket = LaunchOrderTicket(LocalContext.current)
        ProductDetailsScreen(
                onNavigateBack = { navController.navigateUp() },
                openSolreDor = { navController.navigateToRoute("esg_preferences?product_id=" + it.arguments?.getString("product_id")) },
                // A new page over this one (not single-top: that would keep this product's page and its view models).
                openRelatedProduct = { accountId, productId -> navController.navigate("/products/$productId?account_id=$accountId") },
                openDocument = ViewDocumentNavigation(navController),
                openPendingOrderDetails = PendingOrderNavigation(navController),
                openOrderTicket = { direction -> openOrderTicket(it.arguments?.getString("account_id").orEmpty(), it.arguments?.getString("product_id").orEmpty(), direction, "") },
        )
    }
}

fun NavGraphBuilder.addSearchRoute(navController: NavHostController) {
    composable(route = "search") {
        SearchScreen(
            onClose = navController::navigateUp,
            openAssetDetails = NavigateToProduct(navController),
        )
    }
}

fun NavGraphBuilder.addSolreDorRoute(navController: NavHostController) {
    composable(route = "esg_preferences?product_id={product_id}") {
        SolreDorScreen(
            onNavigateUp = navController::navigateUp,
        )
    }
}

fun NavGraphBuilder.addManagePriceplanRoute(navController: NavHostController) {
    composable(route = "manage_your_price_plan") {
        PricePlanScreen(
            onNavigateBack = navController::navigateUp,
        )
    }
}

fun NavGraphBuilder.addGetInTouchRoute(
    navController: NavHostController,
    context: Context,
) {
    composable(route = "get_in_touch") {
        GetInTouchScreen(
            onContactSelected = FeedbackOrEvtaLiaHandler(context, navController),
            onBack = navController::navigateUp,
        )
    }
}

fun NavGraphBuilder.addViewDocumentRoute(navController: NavHostController) {
    // Because this is registered with dialog rather than composable, the document viewer shows
    // over the current destination instead of replacing it.
    dialog(
        route = "view_document/{document_id}/{document_type}",
    ) {
        ViewDocumentScreen(
            onDialogClose = { navController.navigateUp() },
        )
    }
}

// Plan upgrades go through the launcher; other destinations open a dynamic form, a web page or an in-app route.
fun NavController.handleDestination(
    destination: String,
    upgradeLauncher: ManagedActivityResultLauncher<PlanId?, Link>?,
) {
    // The upgrade links match only as whole strings, so "/upgrade?plan=plus" launches TIER20 and
    // "/upgrade?plan=premium" launches TIER30. Any other spelling, case or extra parameter falls
    // through to the checks below, and a null launcher makes an upgrade do nothing.
    if (destination == "/upgrade?plan=plus") {
        upgradeLauncher?.launch(PlanId.TIER20)
    } else if (destination == "/upgrade?plan=premium") {
        upgradeLauncher?.launch(PlanId.TIER30)
    } else {
        val isDynamicForm = Uri.parse(destination).scheme.equals("welnono", ignoreCase = false)
        if (isDynamicForm) {
            val intent = Intent(context, DynamicFormActivity::class.java)
            intent.putExtra("dynamic_form_id", destination)
            context.startActivity(intent)
        } else if (Uri.parse(destination).isHttpUri &&
            Uri.parse(destination).scheme == "https" &&
            Uri.parse(destination).host.equals("invest.example", ignoreCase = true)
        ) {
            WebViewActivity.startActivity(context, destination)
        } else if (Uri.parse(destination).isHttpUri) {
            context.openLink(destination)
        } else {
            // Whatever is left, for example a plain route such as search, is passed to
            // navigateToRoute on this controller.
            navigateToRoute(destination)
        }
    }
}
