/*
 * Shows one in-app notification as a full-width card that slides in or out depending on the view
 * state's dismissed flag. The notification's type picks the background and icon colours: ISSUE
 * gets the issue colours and every other type gets the notice colours. Whether a message exists
 * decides both the second text line and where the icons sit vertically. The close button only
 * reports an acknowledge event carrying the notification's id. Hiding the card is up to the
 * caller, which must pass a new view state with dismissed set. Two previews cover the short notice
 * case and the issue case with a message.
 */
package com.bralatro.mobile.android.invest.presentation.features.notification

import app.model.AlertType
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.data.api.model.InAppNotification
import androidx.compose.material.Text as AppText
import app.ui.components.Card as ClickableCard
import notification.InAppNotificationViewState
import theme.issueBackground
import theme.issueIcon
import theme.noticeBackground
import theme.noticeIcon
import theme.primaryContent

@Composable
fun InAppNotificationBottomSheet(
    modifier: Modifier = Modifier,
    viewState: InAppNotificationViewState,
    onEvent: (InAppNotificationEvent.AcknowledgeInAppNotification) -> Unit,
) {
    // The content stays composed while the exit animation plays, so the card fades out rather than
    // vanishing when dismissed turns true.
    AnimatedVisibility(visible = !viewState.dismissed) {
        // The caller's modifier goes only on the outer card; the inner elements start from a fresh
        // Modifier so the caller's size or padding is not applied twice.
        val cardModifier = modifier.fillMaxWidth()
        val notification = viewState.notification
        // Only AlertType.ISSUE is matched; any other value, including types added later, falls
        // through to the notice colours. The icon tint below uses the same rule.
        val backgroundColor = when (notification.type) {
            AlertType.ISSUE -> MaterialTheme.colors.issueBackground
            else -> MaterialTheme.colors.noticeBackground
        }

        ClickableCard(
            modifier = cardModifier,
            color = backgroundColor,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(start = 12.dp),
            ) {
                // Without a message line the icons are centred next to the title, otherwise they sit at the top.
                val iconAlignment = if (notification.message.isNullOrBlank()) {
                    Alignment.CenterVertically
                } else {
                    Alignment.Top
                }

                // The 16dp padding above and below gives the 24dp icon a 56dp slot, which sets the
                // card's minimum height when there is only a title.
                Icon(
                    painter = painterResource(R.drawable.ic_exclamation),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(top = 16.dp, bottom = 16.dp)
                        .size(24.dp)
                        .align(iconAlignment),
                    tint = when (notification.type) {
                        AlertType.ISSUE -> MaterialTheme.colors.issueIcon
                        else -> MaterialTheme.colors.noticeIcon
                    },
                )
                // weight(1f) gives the text column whatever width the two icons leave, so long
                // text wraps instead of pushing the close button off the card.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(12.dp)
                        .align(Alignment.CenterVertically),
                ) {
                    AppText(
                        text = notification.title,
                        color = MaterialTheme.colors.primaryContent,
                        style = MaterialTheme.typography.body1.copy(fontWeight = FontWeight.Bold),
                    )
                    // This must stay the same test as the one for iconAlignment; null and blank
                    // text both count as no message, so the layout and the alignment agree.
                    if (!notification.message.isNullOrBlank()) {
                        AppText(
                            text = notification.message,
                            color = MaterialTheme.colors.primaryContent,
                            style = MaterialTheme.typography.body2,
                            maxLines = 4,
                        )
                    }
                }

                // Clicking does not hide the card by itself; it only sends the id upward, and the
                // card stays visible until the view state says dismissed.
                IconButton(
                    onClick = {
                        onEvent(InAppNotificationEvent.AcknowledgeInAppNotification(viewState.notification.notificationId))
                    },
                    modifier = Modifier.align(iconAlignment),
                ) {
                    Icon(
                        imageVector = Icons.Filled.Close,
                        contentDescription = null,
                        tint = MaterialTheme.colors.primaryContent,
                    )
                }
            }
        }
    }
}

/**
 * Preview of a NOTICE with a null message, showing the single-line layout with centred icons.
 */
@Preview
@Composable
private fun SystemDownNoticePreview() = MaterialTheme {
    InAppNotificationBottomSheet(
        viewState = InAppNotificationViewState(
            dismissed = false,
            notification = InAppNotification(
                title = "System down until 12:00pm",
                message = null,
                type = AlertType.NOTICE,
                notificationId = "id",
            ),
        ),
        onEvent = { },
    )
}

/**
 * Preview of an ISSUE with a message, showing the issue colours and top-aligned icons.
 */
@Preview
@Composable
private fun SystemDownIssuePreview() = MaterialTheme {
    InAppNotificationBottomSheet(
        viewState = InAppNotificationViewState(
            dismissed = false,
            notification = InAppNotification(
                title = "System down until 12:00pm",
                message = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Nam aliquam lorem.",
                type = AlertType.ISSUE,
                notificationId = "id",
            ),
        ),
        onEvent = { },
    )
}
