/*
 * Starts FAQActivity from the stored context each time it is invoked, with no extras added.
 */
package app.navigation

import android.content.Context
import android.content.Intent

import com.bralatro.mobile.android.invest.presentation.features.faq.FAQActivity

class FaqActivityLauncher(val context: Context) : () -> Unit {
    override fun invoke() {
        context.startActivity(Intent(context, FAQActivity::class.java))
    }
}
