package app.navigation

import android.content.Context

/**
 * Personal details are changed by a new secure message, so this opens the message centre on a new
 * message.
 */
class PersonalDetailsContextAction(
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        EvtaLiaLauncher(context).invoke()
    }
}
