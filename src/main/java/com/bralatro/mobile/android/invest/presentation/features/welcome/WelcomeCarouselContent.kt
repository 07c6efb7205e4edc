/*
 * Draws the footer under every welcome page. It has a ghost-style create-account button, a text
 * log-in button and a first disclaimer. A second disclaimer has text only on the first page. Both
 * buttons launch login and finish this activity, so either press leaves the welcome flow.
 */
package com.bralatro.mobile.android.invest.presentation.features.welcome

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.bralatro.mobile.android.invest.R
import app.nortefen.model.ButtonStyle
import app.ui.components.TextButton as BrandedButton
import com.bralatro.mobile.android.invest.app.ui.components.CarouselItemScope
import app.ui.components.TextButton
import androidx.compose.material3.Text

// Footer shown below each welcome carousel page
@Composable
internal fun CarouselItemScope.WelcomeCarouselContent(activity: WelcomeActivity, page: Int) {
    // On page 0 the second disclaimer has text; on pages 1 and 2 it is an empty string, so its
    // Text still composes but shows nothing.
    val disclaimer = if (page == 0) stringResource(R.string.welcome_disclaimer_2) else ""
    // remember keyed on the activity keeps one handler instance per activity, so the button gets
    // the same onClick object across recompositions.
    BrandedButton(
        modifier = Modifier.padding(horizontal = 16.dp),
        style = ButtonStyle.GHOST,
        text = stringResource(R.string.welcome_create_account_button),
        onClick = remember(activity) { CreateAccountAction(activity) }
    )
    // Log-in button, styled from titleMedium with only the color replaced by the theme's onError
    // color.
    TextButton(
        modifier = Modifier.padding(horizontal = 16.dp),
        text = stringResource(R.string.welcome_log_in_button),
        style = MaterialTheme.typography.titleMedium
            .copy(
                color = MaterialTheme.colorScheme.onError
            ),
        onClick = remember(activity) { LogInAction(activity) },
    )
    // The first disclaimer shows on every page, unlike the one below it.
    androidx.compose.material3.Text(
        text = stringResource(R.string.welcome_disclaimer_1),
        color = MaterialTheme.colorScheme.onSecondary,
        style = MaterialTheme.typography.bodyLarge,
    )
    Text(
        text = disclaimer,
        color = androidx.compose.ui.graphics.Color.White,
        style = MaterialTheme.typography.bodySmall,
    )
}
