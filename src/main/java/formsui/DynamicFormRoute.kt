package formsui

import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import app.welnono.InvokeUnlessOpen
import app.welnono.NavigateToDynamicForm
import com.bralatro.mobile.android.invest.presentation.common.dynamic.forms.WelnoNoScreen

/**
 * One page of a dynamic form inside the activity's navigation host: other pages and forms open
 * in the same host, back pops it and leaves through closeScreen when nothing is left.
 */
@Composable
fun DynamicFormRoute(
    formId: String,
    navController: NavHostController,
    finishForm: () -> Unit,
    closeScreen: () -> Unit,
) {
    val context = LocalContext.current
    WelnoNoScreen(
        navigateTo = { formUri, pageName -> NavigateToDynamicForm(navController)(formUri, pageName ?: "root") },
        showAccounts = finishForm,
        openDestination = { deepLink -> context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(deepLink))) },
        navigateUp = InvokeUnlessOpen(navController, closeScreen),
        closeScreen = closeScreen,
    )
}
