/*
 * Compose building blocks for a full-screen message layout: an icon over a tinted background
 * pattern, a centred title, a caller-supplied description, and optional actions pinned below the
 * scrollable content. GenericScreenWithButton builds a primary text button and an optional icon
 * button and hands them to GenericScreen. GenericScreen resolves the title string and delegates to
 * TitledScreen, which owns the layout. ScreenIcon draws its icon over TintedBackgroundPattern. The
 * Color overload of GenericScreen wraps its colour in a SolidColor brush before delegating.
 */
package app.ui.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.nortefen.model.ButtonStyle
import theme.patternTint
import com.bralatro.mobile.android.invest.R

/**
 * The icon button appears only when both buttonIconRes and iconButtonAction are non-null. The same
 * condition sets the text button's vertical padding to 0dp, leaving the icon button's 32dp bottom
 * padding to close the screen. If either is null, the text button gets 32dp above and below, and
 * no secondary action is passed.
 */
@Composable
fun GenericScreenWithButton(
    background: Brush = SolidColor(Color.Transparent),
    padding: PaddingValues = PaddingValues(),
    @DrawableRes iconRes: Int,
    @StringRes titleRes: Int,
    description: @Composable () -> Unit,
    @StringRes buttonTextRes: Int,
    buttonAction: () -> Unit,
    @DrawableRes buttonIconRes: Int? = null,
    iconButtonAction: (() -> Unit)? = null,
) {
    GenericScreen(
        background = background,
        padding = padding,
        titleRes = titleRes,
        description = description,
        primaryAction = {
            TextButton(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = 32.dp,
                            vertical = if (buttonIconRes != null && iconButtonAction != null) 0.dp else 32.dp,
                        ),
                style = ButtonStyle.PRIMARY,
                text = stringResource(buttonTextRes),
                onClick = buttonAction,
            )
        },
        secondaryAction =
            if (buttonIconRes != null && iconButtonAction != null) {
                {
                    // In this branch both nullable parameters are smart-cast to non-null, so they
                    // are passed straight to onClick and ButtonLabelContent.
                    IconButton(
                        onClick = iconButtonAction,
                        modifier = Modifier.padding(bottom = 32.dp),
                        colors = iconButtonColors(),
                    ) {
                        ButtonLabelContent(buttonIconRes)
                    }
                }
            } else {
                // A null slot makes TitledScreen emit nothing for the secondary action.
                null
            },
        screenIcon = {
            ScreenIcon(
                iconRes = iconRes,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 32.dp),
            )
        },
    )
}

/**
 * Only titleRes is turned into a string during composition; every other argument is forwarded to
 * TitledScreen unchanged.
 */
@Composable
fun GenericScreen(
    background: Brush = SolidColor(Color.Transparent),
    padding: PaddingValues = PaddingValues(),
    @StringRes titleRes: Int,
    description: @Composable () -> Unit,
    primaryAction: @Composable (() -> Unit)? = null,
    secondaryAction: @Composable (() -> Unit)? = null,
    screenIcon: @Composable (ColumnScope.() -> Unit),
) {
    TitledScreen(
        background = background,
        padding = padding,
        title = stringResource(titleRes),
        description

 = description,
        primaryAction = primaryAction,
        secondaryAction = secondaryAction,
        screenIcon = screenIcon,
    )
}

/** The same screen for a title built at runtime on a plain background colour. */
@Composable
fun GenericScreen(
    background: Color,
    padding: PaddingValues = PaddingValues(),
    title: String,
    description: @Composable () -> Unit,
    primaryAction: @Composable (() -> Unit)? = null,
    secondaryAction: @Composable (() -> Unit)? = null,
    screenIcon: @Composable (ColumnScope.() -> Unit),
) = TitledScreen(SolidColor(background), padding, title, description, primaryAction, secondaryAction, screenIcon)

/**
 * The layout stacks the screen icon, title and description in a scrolling column, with the actions
 * placed after it. The padding argument applies only to that scrolling column, never to the
 * actions or the painted background.
 */
@Composable
fun TitledScreen(
    background: Brush = SolidColor(Color.Transparent),
    padding: PaddingValues = PaddingValues(),
    title: String,
    description: @Composable () -> Unit,
    primaryAction: @Composable (() -> Unit)? = null,
    secondaryAction: @Composable (() -> Unit)? = null,
    screenIcon: @Composable (ColumnScope.() -> Unit),
) {
    // The same remembered state drives both verticalScroll and scrollIndicator, so the indicator
    // follows the scroll position, and the position survives recomposition.
    val scrollState = rememberScrollState()
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(background),
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Scrollable content takes the remaining height; the actions stay below it.
            Column(
                modifier =
                Modifier
                    .fillMaxSize()
                    .padding(padding)
                    .verticalScroll(scrollState)
                    .scrollIndicator(scrollState)
                    .weight(1f),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                screenIcon()
                Text(
                    text = title,
                    style = MaterialTheme.typography.headlineMedium,
                    modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp),
                    color = MaterialTheme.colorScheme.onSurface,
                    textAlign = TextAlign.Center,
                )
                description()
            }
            // Primary is placed above secondary; a null slot adds nothing, so with neither action
            // the scrolling column fills the whole height.
            primaryAction?.invoke()
            secondaryAction?.invoke()
        }
    }
}

/**
 * Draws a decorative pattern across the full width, cropped to fit, then calls image() on top of
 * it, centred by the Box. SrcIn blending paints the tint colour only where the pattern's pixels
 * are opaque. The default tint comes from the theme's patternTint.
 */
@Composable
fun TintedBackgroundPattern(
    modifier: Modifier = Modifier,
    tint: Color = MaterialTheme.colorScheme.patternTint,
    image: @Composable BoxScope.() -> Unit,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        // A null contentDescription makes accessibility services treat the pattern as decorative.
        Image(
            painter = painterResource(R.drawable.ic_generic_screen_bg_pattern),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier =
                Modifier
                    .fillMaxWidth(),
            colorFilter = ColorFilter.tint(tint, BlendMode.SrcIn),
        )
        image()
    }
}

/**
 * Places iconRes, fitted and pushed 32dp down, on top of the tinted pattern. The tint affects only
 * the pattern, because the icon image has no colour filter.
 */
@Composable
fun ScreenIcon(
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int,
    tint: Color = MaterialTheme.colorScheme.patternTint,
) {
    TintedBackgroundPattern(
        modifier = modifier,
        tint = tint,
        image = {
            Image(
                painter = painterResource(iconRes),
                contentDescription = null,
                contentScale = ContentScale.Fit,
                modifier =
                    Modifier
                        .padding(top = 32.dp),
            )
        },
    )
}
