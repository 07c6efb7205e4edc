/*
 * Acts on a link returned from the plan screens. Null does nothing, and an internal link whose
 * value equals accountsLink's value only calls onDismiss. Other internal links open in
 * WebViewActivity with clear-top flags, and every other link type goes to the system as a view
 * intent.
 */
package app.plans

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.bralatro.mobile.android.invest.presentation.web.WebViewActivity
import link.Link as Link2
import app.model.LinkType

class FeatureLinkHandler(
    private val context: Context,
    private val onDismiss: Function0<Unit>
) : Function1<Link2?, Unit> {
    public override fun invoke(link: Link2?) {
        val matchingLink = link ?: return

        when (matchingLink.type) {
            LinkType.INTERNAL -> {
                // Only the value is compared here; the type was already checked by the enclosing
                // branch.
                if (matchingLink.value == accountsLink.value) {
                    onDismiss.invoke()
                } else {
                    WebViewActivity.IntentFactory.startActivity(
                        context,
                        matchingLink.value,
                        false,
                        ClearTopIntentFlags.INSTANCE,
                        )
                }
            }

            else -> {
                val baseIntent = Intent("android.intent.action.VIEW")
                baseIntent.setData(Uri.parse(matchingLink.value))
                // The new-task flag is required when context is not an Activity, and setFlags
                // drops any other flags on the intent.
                baseIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                // If no installed app handles the URI, this throws ActivityNotFoundException to
                // the caller.
                context.startActivity(baseIntent)
            }
        }
    }

    companion object {
        /** Opens the feature link chosen on the plan screens, if any. */
        fun handlePricePlanFeatureLinkResult(context: Context, intent: Link2?, onHandled: () -> Unit) =
            FeatureLinkHandler(context, onHandled).invoke(intent)
    }
}
