/*
 * Two shared composable lambdas: a reply icon tinted with the theme's secondary color, and a
 * full-width loading-error text meant to be an item inside a lazy list.
 */
package app.evtalia.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.bralatro.mobile.android.invest.R
import app.ui.components.Text as InvestText

/**
 * The icon has no content description, so accessibility services treat it as decorative.
 */
val replyIconComposable: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_reply_message),
        contentDescription = null,
        tint = MaterialTheme.colors.secondary
    )
}

val loadingErrorComposable: @Composable LazyItemScope.() -> Unit = {
    InvestText(
        modifier = Modifier.fillMaxWidth(),
        text = stringResource(R.string.message_centre_loading_message_error)
    )
}
