package app.evtalia.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.b1_2
import com.bralatro.mobile.android.invest.R
import app.ui.components.Text as InvestText
import j0.i3_2
import j0.q0_2

/**
 * Decorative icon: a null contentDescription keeps accessibility services from announcing it.
 */
val replyIconComposable: @Composable () -> Unit = {
    i3_2.a(
        painter = a2.b_2.a(R.drawable.ic_reply_message),
        contentDescription = null,
        tint = q0_2.a_5.current.j()
    )
}

/**
 * Error text spans the full available width.
 */
val loadingErrorComposable: @Composable z.c_2.() -> Unit = {
    InvestText(
        modifier = Modifier.fillMaxWidth(),
        text = b1_2.t(R.string.message_centre_loading_message_error)
    )
}
