/*
 * Gathers the app's small shared Compose building blocks: top bars, text and link buttons in the
 * accent colour, section and widget headings, cards, a loading spinner and an error card with a
 * call-us line. Most of them are thin wrappers that fix a typography style, colour or padding over
 * Material or Material 3 components, so screens get the same look from one place. The file-level
 * opt-in covers the experimental Material 3 TopAppBarScrollBehavior that both top bars take.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package app.ui.components

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.icons.filled.Info
import androidx.compose.ui.text.style.TextAlign
import com.bralatro.mobile.android.invest.R
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import theme.accentColor

/** The app's top bar: a centred title, a back button when [onNavigationClick] and [navigationIcon] are given, and actions. */
@Composable
fun AppTopBar(
    title: String,
    modifier: Modifier = Modifier,
    onNavigationClick: (() -> Unit)? = null,
    navigationIcon: ImageVector? = Icons.AutoMirrored.Filled.ArrowBack,
    actions: @Composable RowScope.() -> Unit = {},
    scrollBehavior: TopAppBarScrollBehavior? = null,
) = CenteredTopBar(
    modifier = modifier,
    title = { androidx.compose.material3.Text(text = title, maxLines = 1) },
    navigateUp = onNavigationClick ?: {},
    navigationIcon = navigationIcon.takeIf { onNavigationClick != null },
    actions = actions,
    progressState = scrollBehavior,
)

/** A text-only button in the accent colour, for secondary actions. */
@Composable
fun LinkButton(
    text: String,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = ButtonDefaults.TextButtonContentPadding,
    onClick: () -> Unit,
) = androidx.compose.material.TextButton(onClick = onClick, modifier = modifier, contentPadding = contentPadding) {
    // The accent colour is set on the Text itself, and the button typography is kept.
    Text(text = text, color = MaterialTheme.colors.accentColor, style = MaterialTheme.typography.button)
}

/** An underlined inline link. */
@Composable
fun TextLinkButton(modifier: Modifier = Modifier, text: String, onClick: () -> Unit) =
    androidx.compose.material.TextButton(onClick = onClick, modifier = modifier) {
        // Uses body2 with an underline, where LinkButton uses the button style without one.
        Text(
            text = text,
            color = MaterialTheme.colors.accentColor,
            style = MaterialTheme.typography.body2,
            textDecoration = TextDecoration.Underline,
        )
    }

/**
 * A given titleRes wins over title, which is shown only when titleRes is null.
 */
@Composable
fun SectionHeader(modifier: Modifier = Modifier, title: String = "", @StringRes titleRes: Int? = null) = Text(
    text = titleRes?.let { stringResource(it) } ?: title,
    modifier = modifier,
    style = MaterialTheme.typography.subtitle1,
    fontWeight = FontWeight.SemiBold,
)

/**
 * This overload serves callers with only a string resource and forwards it as titleRes, so title
 * stays at its default.
 */
@Composable
fun SectionHeader(modifier: Modifier = Modifier, @StringRes textRes: Int) = SectionHeader(modifier, titleRes = textRes)

/**
 * The corners default to the shared card corner radius, and a shape from the caller replaces them.
 */
@Composable
fun WidgetCard(
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(cardCornerRadius()),
    content: @Composable () -> Unit,
) = Card(modifier = modifier, shape = shape, content = content)

/**
 * Widget headings use subtitle2 in semibold, where section headers use subtitle1.
 */
@Composable
fun WidgetTitle(text: String, modifier: Modifier = Modifier) =
    Text(text = text, modifier = modifier, style = MaterialTheme.typography.subtitle2, fontWeight = FontWeight.SemiBold)

/**
 * Centres the accent-coloured spinner in whatever space the modifier gives the box.
 */
@Composable
fun LoadingIndicator(modifier: Modifier = Modifier) = Box(modifier, contentAlignment = Alignment.Center) {
    CircularProgressIndicator(color = MaterialTheme.colors.accentColor)
}

/**
 * Dialog action colours are text button colours with the content in the accent colour; the rest
 * keep the text button defaults.
 */
@Composable
fun dialogButtonColors(): ButtonColors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colors.accentColor)

/**
 * Forwards the index and the size unchanged to ListPosition.from.
 */
fun listItemPosition(index: Int, size: Int): ListPosition = ListPosition.from(index, size)

/** An error card: the error icon, the caller's explanation, then the line asking the user to call. */
@Composable
fun ErrorTextWithCallUs(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) =
    Card(modifier = modifier) {
        // Only vertical padding is set here, so the caller's content picks its own horizontal
        // inset, as the call-us line does.
        Column(Modifier.fillMaxWidth().padding(vertical = 16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Icon(Icons.Filled.Info, contentDescription = null, tint = MaterialTheme.colors.error)
            // The caller's explanation sits between the icon and the fixed call-us line.
            content()
            Text(
                text = stringResource(R.string.error_call_us_section_1),
                modifier = Modifier.padding(horizontal = 16.dp),
                style = MaterialTheme.typography.body2,
                textAlign = TextAlign.Center,
            )
        }
    }

/**
 * Exposes the Material text button padding, the same default that LinkButton uses.
 */
fun textButtonContentPadding() = ButtonDefaults.TextButtonContentPadding

/** A plain top bar: title, back button (or the caller's navigation icon), optional actions, collapsing with the scroll behaviour when given. */
@Composable
fun SimpleTopAppBar(
    modifier: Modifier = Modifier,
    title: String,
    onNavigateUp: () -> Unit,
    actions: (@Composable RowScope.() -> Unit)? = null,
    navigationIcon: (@Composable () -> Unit)? = null,
    scrollBehavior: TopAppBarScrollBehavior? = null,
) = androidx.compose.material3.TopAppBar(
    title = { androidx.compose.material3.Text(text = title, maxLines = 1) },
    modifier = modifier,
    navigationIcon = navigationIcon ?: { BackNavigationButton(Icons.AutoMirrored.Filled.ArrowBack, onNavigateUp) },
    actions = actions ?: {},
    scrollBehavior = scrollBehavior,
)
