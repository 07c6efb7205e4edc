/*
 * Composable destination body that shows the legal documents list. It wires the list's two
 * callbacks to the one held controller: the up action returns to the previous destination, and
 * ViewDocumentAction handles opening a document.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import document2.LegalDocumentsScreen

class DocumentsListScreen(
    private val navController: NavHostController,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
    ) {
        // The animation scope and back stack entry are not read here, and fresh callback objects
        // are built on each recomposition.
        LegalDocumentsScreen(
            navigateUp = NavigateUpAction(navController),
            openViewDocument = ViewDocumentAction(navController)
        )
    }
}
