/*
 * Zero-argument callback that opens the legal_documents route through the single-top
 * navigateToRoute helper.
 */
package app.navigation

import kotlin.Unit
import kotlin.jvm.functions.Function0

class LegalDocumentsAction(
    private val navController: androidx.navigation.NavController,
) : Function0<Unit> {
    override fun invoke() = navController.navigateToRoute("legal_documents")
}
