/*
 * Draws one account cell as a clipped, full-width column that holds a tappable row and, when the
 * configuration has a button, a button entry beneath it. The row shows a remote logo, the name,
 * the balance, an optional pending badge and, for enabled cells, a trailing arrow. One interaction
 * source drives both the row's click handling and its pressed state. That pressed state, together
 * with the enabled flag, yields a single alpha applied to the logo, the texts and the arrow. Row
 * taps and button taps both go to the caller's openDestination.
 */
package app.nortefen.ui

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import buttons.highlightsOnPress
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.domain.nortefen.model.AccountCell
import androidx.compose.material.ContentAlpha
import app.ui.components.listPositionShape
import app.ui.components.DownArrowIcon
import app.ui.components.IconTextButton
import app.ui.components.ListPosition
import app.ui.components.PainterImage
import app.nortefen.model.PrileLinMapper
import presentation.util.updateIf
import palette.pendingStatusColor
import palette.resolveIconColor
import nortefen.ui.PrileLinView
import theme.LocalAppColors
import theme.LocalAppTypography
import theme.body
import theme.cellBackground
import theme.textPrimary

@Composable
fun AccountCell(
    modifier: Modifier = Modifier,
    configuration: AccountCell,
    openDestination: (String) -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(listPositionShape(ListPosition.SINGLE, 0f))
            .background(LocalAppColors.current.cellBackground)
    ) {
        val indication = LocalIndication.current
        // Remembered so the same source survives recomposition, since a new one each time would
        // drop the pressed state that isPressed reads.
        val interactionSource = remember { MutableInteractionSource() }
        val isPressed by interactionSource.collectIsPressedAsState()
        val button = configuration.button
        val isEnabled = configuration.enabled
        // Content alpha depends on the enabled and pressed state
        val alpha = if (isEnabled) {
            // An enabled, pressed cell uses medium alpha only if highlightsOnPress accepts the
            // button, and otherwise stays at high alpha while pressed.
            if (isPressed && highlightsOnPress(button)) ContentAlpha.medium
            else ContentAlpha.high
        } else {
            // A disabled cell uses the disabled alpha whether or not it is pressed.
            ContentAlpha.disabled
        }
        // Clickable is added through updateIf only for a non-blank url, and it comes before
        // padding, so the 16 dp padding lies inside the touch area.
        val rowModifier = Modifier
            .fillMaxWidth()
            .updateIf({ !configuration.url.isNullOrBlank() }) {
                // With a button attached, the row still takes clicks but draws no indication, and
                // enabled follows the configuration, so a disabled cell with a url ignores taps.
                clickable(
                    interactionSource = interactionSource,
                    // The row only shows an indication when no button is attached
                    indication = if (configuration.button == null) indication else null,
                    enabled = configuration.enabled,
                    role = Role.Button,
                    onClick = AccountCellClickAction(openDestination, configuration),
                )
            }
            .padding(
                all = 16.dp
            )
        Row(
            modifier = rowModifier,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val icon = configuration.icon
            // The tint is derived from the icon's background color.
            val tint = resolveIconColor(icon.bgColor)
            // The same placeholder drawable serves while loading and on error, so a missing or
            // failing logo still shows an image.
            val request = ImageRequest.Builder(LocalContext.current)
                .data(icon.url)
                .addHeader("Authorization", "Basic YOUR_CREDENTIALS")
                .placeholder(R.drawable.ic_company_logo_placeholder)
                .error(R.drawable.ic_company_logo_placeholder)
                .crossfade(true)
                .build()
            PainterImage(
                tintsColor = tint,
                painter = rememberAsyncImagePainter(request),
                alpha = alpha
            )
            // weight(1f) gives this column the width left between the logo and the arrow.
            Column(
                modifier = Modifier
                    .padding(start = 16.dp)
                    .weight(1f)
            ) {
                Text(
                    text = configuration.name,
                    color = LocalAppColors.current.textPrimary.copy(alpha = alpha),
                    fontWeight = FontWeight.SemiBold,
                    style = LocalAppTypography.current.body
                )
                Text(
                    text = configuration.balance,
                    modifier = Modifier.padding(top = 8.dp),
                    color = LocalAppColors.current.textPrimary.copy(alpha = alpha),
                    style = LocalAppTypography.current.body
                )
                // Shown only for a non-null badge, with the pending icon and color, and without
                // the content alpha.
                configuration.badge?.let { badge ->
                    IconTextButton(
                        modifier = Modifier.padding(top = 8.dp),
                        color = pendingStatusColor(LocalAppColors.current),
                        icon = painterResource(R.drawable.ic_status_pending),
                        text = badge.label
                    )
                }
            }
            // The arrow appears only for enabled cells, so its alpha is always medium or high.
            if (isEnabled) {
                DownArrowIcon(
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .alpha(alpha),
                    alignment = Alignment.CenterEnd
                )
            }
        }
        // Rendered outside the row, so its taps go through PrileLinEntry with the same
        // openDestination rather than through the row click.
        if (button != null) {
            PrileLinView.PrileLinEntry(
                modifier = Modifier.padding(
                    start = 16.dp,
                    end = 16.dp,
                    bottom = 8.dp
                ),
                widget = PrileLinMapper.toPrileLin(button),
                openDestination = openDestination
            )
        }
    }
}
