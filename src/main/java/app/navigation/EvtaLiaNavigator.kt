package app.navigation

import android.content.Context
import android.content.Intent
import com.bralatro.mobile.android.invest.presentation.features.evtalia.EvtaLiaActivity
import evtalia.AccountUpdatesTopicExtra

class EvtaLiaNavigator(
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        context.startActivity(Intent(context, EvtaLiaActivity::class.java).apply {
            // Adds the account-updates extra only when it is non-null; otherwise the activity
            // opens without it.
            AccountUpdatesTopicExtra?.invoke(this)
        })
    }
}
