/*
 * A no-argument callback that shows a short toast for a string resource id.
 */
package app.ui.components

import android.content.Context
import android.widget.Toast

public class ToastLauncher(
    val message: Int?,
    val context: Context,
) : Function0<Unit> {

    override fun invoke() {
        // When message is null, invoking the callback does nothing and shows no toast.
        message?.let {
            Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
        }
    }
}
