/*
 * Composable destination body for viewing one document. URLs open through an action bound to the
 * Android context, and closing the screen pops the back stack instead of navigating up.
 */
package app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.bralatro.mobile.android.invest.presentation.features.documents.ViewDocumentScreen

internal class DocumentsScreen(
    private val navController: NavHostController,
) : @Composable (NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(navBackStackEntry: NavBackStackEntry) {
        // This is read during composition so the URL action holds the context of the composition
        // that hosts this screen.
        val context = LocalContext.current
        ViewDocumentScreen(
            onShowUrl = OpenUrlAction(context),
            closeScreen = NavigateBackAction3(navController),
        )
    }
}
