/*
 * Adds the message thread screen's rows to a lazy list from a view state. An error replaces
 * everything with a single error item. Otherwise a bold title comes first, then an optional topic
 * row and account row, then one row per message. Each optional row is built only when its field on
 * the thread is non-null. Attachment clicks are passed straight through to every message row.
 */
package com.bralatro.mobile.android.invest.presentation.features.evtalia.details

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.data.api.model.MessageThreadWrapperDTO
import presentation.util.accountTypeLabel
import evtalia.BuildLabelledText
import app.evtalia.ui.loadingErrorComposable
import app.evtalia.ui.MessageThreadContentWrapper as MessageThreadItemContent
import app.evtalia.ui.MessagesThreadViewState as MessageThreadViewState

internal fun LazyListScope.MessageThreadContent(
    state: MessageThreadViewState,
    onAttachmentClick: (MessageThreadWrapperDTO.AttachmentSummaryDTO) -> Unit,
) {
    // The error wins even if a thread was also loaded, so no title or messages are shown.
    if (state.error != null) {
        item(content = loadingErrorComposable)
    } else {
        item {
            Text(text = state.title, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.h5)
        }

        // A null thread leaves only the title row.
        state.messageThread?.let { thread ->
            thread.topic?.let { topic ->
                item {
                    Text(
                        text = BuildLabelledText(
                            stringResource(id = R.string.message_centre_topic),
                            topic
                        ),
                        modifier = Modifier.padding(top = 8.dp),
                        color = MaterialTheme.colors.onSurface,
                        style = MaterialTheme.typography.body1
                    )
                }
            }

            // The text is the account type's label plus the id in brackets, so a label L and id
            // 123 give "L (123)". Without an account type, the bare id is shown.
            thread.tradingAccountId?.let { tradingAccountId ->
                item {
                    Text(
                        text = BuildLabelledText(
                            stringResource(R.string.message_centre_account),
                            state.messageThread.accountType?.let { type ->
                                accountTypeLabel(type)
                                    .plus(" ($tradingAccountId)")
                            } ?: tradingAccountId
                        ),
                        modifier = Modifier.padding(top = 8.dp),
                        color = MaterialTheme.colors.onSurface,
                        style = MaterialTheme.typography.body1
                    )
                }
            }

            // Each message becomes its own lazy item, so long threads are composed only as rows
            // scroll into view.
            thread.messages?.let { messages ->
                items(messages) { message ->
                    MessageThreadItemContent(message, onAttachmentClick)
                }
            }
        }
    }
}
