/*
 * Asks for confirmation before dismissing. Only the positive button calls onDismiss; cancel closes
 * the dialog with no callback.
 */
package app.web

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.bralatro.mobile.android.invest.R

fun DismissingDialog(
    context: Context,
    onDismiss: () -> Unit
) {
    AlertDialog.Builder(context)
        .setTitle(R.string.dismissing_title)
        .setMessage(R.string.dismissing_message)
        .setPositiveButton(R.string.dismiss) { _, _, -> onDismiss() }
        .setNegativeButton(android.R.string.cancel, null)
        .show()
}
