/*
 * Singleton factory that builds a gray, caption-styled, single-line TextView for showing an
 * attachment name.
 */
package app.evtalia.ui

import android.content.Context
import android.text.TextUtils
import android.widget.TextView
import com.bralatro.mobile.android.invest.R

object AttachmentTextViewFactory : (Context) -> TextView {
    override fun invoke(context: Context): TextView{
        val attachmentTextView = TextView(context)
        attachmentTextView.setTextAppearance(R.style.TextAppearance_MaterialComponents_Caption)
        attachmentTextView.maxLines = 1
        // Middle ellipsis keeps both the start and the end of a long name visible.
        attachmentTextView.ellipsize = TextUtils.TruncateAt.MIDDLE
        attachmentTextView.setTextColor(context.resources.getColor(android.R.color.darker_gray))
        return attachmentTextView
    }
}
