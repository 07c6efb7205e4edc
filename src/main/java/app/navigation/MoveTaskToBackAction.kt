/*
 * Moves the activity's whole task to the background, even when the activity is not the task root.
 */
package app.navigation

import com.bralatro.mobile.android.invest.presentation.navigation.MainActivity

internal class MoveTaskToBackAction(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.moveTaskToBack(true)
    }
}
