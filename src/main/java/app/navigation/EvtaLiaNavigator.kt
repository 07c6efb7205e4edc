package app.navigation

import android.content.Context
import android.content.Intent
import com.bralatro.mobile.android.invest.presentation.features.evtalia.EvtaLiaActivity
import evtalia.AccountUpdatesTopicExtra

class EvtaLiaNavigator(
    private val context: Context,
    private val topicExtra: ((Intent) -> Unit)? = null,
) : () -> Unit {
    override fun invoke() {
        context.startActivity(Intent(context, EvtaLiaActivity::class.java).apply {
            // Adds the topic extra (AccountUpdatesTopicExtra, for one) only when it is non-null; otherwise the activity
            // opens without it, on the mailbox.
            topicExtra?.invoke(this)
        })
    }
}
