/*
 * Makes a pop-up-to also remove the destination it targets.
 */
package app.navigation

import androidx.navigation.PopUpToBuilder

object PopUpToInclusiveSetter : (PopUpToBuilder) -> Unit {
    override fun invoke(popUpToBuilder: PopUpToBuilder) {
        popUpToBuilder.inclusive = true
    }
}
