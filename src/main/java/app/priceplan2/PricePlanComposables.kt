/*
 * Holds composable content lambdas for the price plan screens, stored as values so they can be
 * passed straight into slot parameters. Each one reads its text from string resources, and where
 * it is styled, its colour or typography from the theme composition locals. They can therefore
 * only run inside a composition.
 */
package app.priceplan2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.components.ErrorTextWithCallUs
import theme.LocalColorScheme
import theme.LocalTypography
import theme.textPrimary
import com.bralatro.mobile.android.invest.R
import theme.textPrimary

/**
 * The RowScope receiver lets this be passed as a button's content slot.
 */
internal val doneButtonContent: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.done))
}

/**
 * The title and the description both fill the width and use the primary text colour from the
 * current colour scheme.
 */
internal val registerInterestTitle: @Composable () -> Unit = {
    Text(
        modifier = Modifier.fillMaxWidth(),
        text = stringResource(R.string.price_plan_register_interest_confirmation_title),
        color = LocalColorScheme.current.textPrimary()
    )
}

internal val registerInterestDescription: @Composable () -> Unit = {
    Text(
        modifier = Modifier.fillMaxWidth(),
        text = stringResource(R.string.price_plan_register_interest_confirmation_description),
        color = LocalColorScheme.current.textPrimary()
    )
}

/**
 * The ColumnScope receiver matches the content slot of ErrorTextWithCallUs below. The text is
 * centred, padded by 16dp and set in bodyLarge.
 */
internal val errorTextContent: @Composable ColumnScope.() -> Unit = {
    Text(
        modifier = Modifier.padding(16.dp),
        text = stringResource(R.string.price_plan_register_interest_error_description),
        textAlign = TextAlign.Center,
        style = LocalTypography.current.bodyLarge
    )
}

/**
 * Wraps errorTextContent in the call-us error component, full width with a further 16dp of
 * padding.
 */
internal val errorPreviewContent: @Composable () -> Unit = {
    ErrorTextWithCallUs(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        content = errorTextContent
    )
}
