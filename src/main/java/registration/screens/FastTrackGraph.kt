package registration.screens

import android.os.Parcelable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.welnono.OpenMainAndFinish
import com.bralatro.mobile.android.invest.presentation.common.dynamic.forms.DynamicFormActivity
import com.bralatro.mobile.android.invest.presentation.web.PWAMessage
import formsui.DynamicFormRoute

/**
 * The dynamic form pages the registration flow opens (see NavigateToDynamicForm), in the same
 * graph; leaving the form closes the flow. The forms sign the new user in themselves (their
 * answer names no next step), so onFinished gets no result from them and the accounts open. An
 * email that already belongs to a customer (the email screen navigates to the email itself) hands
 * the flow's caller a fast-track message with it, so the login screen asks that customer for the
 * existing password.
 */
@Suppress("UNUSED_PARAMETER")
fun NavGraphBuilder.fastTrackGraph(
    navController: NavHostController,
    registrationType: String,
    onFinished: (Parcelable) -> Unit,
    onClose: () -> Unit,
) {
    // A form that signs the new customer in ends on the accounts.
    composable("dynamic_forms/{dynamic_form_id}/{page_name}") {
        DynamicFormRoute(registrationType, navController, OpenMainAndFinish(LocalContext.current as DynamicFormActivity), onClose)
    }
    // Only a route with an "@" is an email; the flow's own routes have none.
    composable("{name}@{domain}") { entry ->
        val email = entry.arguments?.run { getString("name") + "@" + getString("domain") }.orEmpty()
        LaunchedEffect(email) { onFinished(PWAMessage.FastTrack(PWAMessage.FastTrack.Payload(email))) }
    }
}
