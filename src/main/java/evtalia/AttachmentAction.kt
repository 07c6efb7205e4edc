/*
 * Defines the attachment menu actions View and Delete as singletons, each carrying the string
 * resource for its menu label.
 */
package evtalia

import com.bralatro.mobile.android.invest.R

sealed class AttachmentAction(
    val labelRes: Int,
) {
    object View : AttachmentAction(R.string.message_centre_attachment_view)
    object Delete : AttachmentAction(R.string.message_centre_attachment_delete)
}
