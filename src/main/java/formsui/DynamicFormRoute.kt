package formsui

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import app.welnono.InvokeUnlessOpen
import app.welnono.NavigateToDynamicForm
import app.welnono.NavigateToUriAction
import com.bralatro.mobile.android.invest.presentation.common.dynamic.forms.WelnoNoScreen

/**
 * One page of a dynamic form inside the activity's navigation host: other pages and forms open
 * in the same host, links go through the host's destination handling, and back pops the host
 * and leaves through closeScreen when nothing is left.
 */
@Composable
fun DynamicFormRoute(
    formId: String,
    navController: NavHostController,
    finishForm: () -> Unit,
    closeScreen: () -> Unit,
) {
    WelnoNoScreen(
        navigateTo = NavigateToDynamicForm(navController),
        showAccounts = finishForm,
        openDestination = NavigateToUriAction(navController),
        navigateUp = InvokeUnlessOpen(navController, closeScreen),
        closeScreen = closeScreen,
    )
}
