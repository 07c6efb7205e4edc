package registration

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.navigation.NavController
import com.bralatro.mobile.android.invest.presentation.features.login.MaintenanceDialogContent
import com.bralatro.mobile.android.invest.presentation.features.login.registration.RegistrationContent

/**
 * The login graph's registration route: the registration intro, or the maintenance notice while
 * registration is unavailable. Leaving either goes to the login screen in its place.
 */
@Composable
fun RegistrationComposable(navController: NavController) {
    var underMaintenance by rememberSaveable { mutableStateOf(false) }
    val openLogin = {
        navController.navigate("login") { popUpTo("registration") { inclusive = true } }
    }
    if (underMaintenance) {
        MaintenanceDialogContent { openLogin() }()
    } else {
        RegistrationContent(openMaintenance = { underMaintenance = true }, dismiss = openLogin)
    }
}
