/*
 * Makes a pop-up-to save the popped entries' state for later restore.
 */
package app.navigation

import androidx.navigation.PopUpToBuilder

object PopUpToSaveStateSetter : (PopUpToBuilder) -> Unit {
    override fun invoke(popUpToBuilder: PopUpToBuilder) {
        popUpToBuilder.saveState = true
    }
}
