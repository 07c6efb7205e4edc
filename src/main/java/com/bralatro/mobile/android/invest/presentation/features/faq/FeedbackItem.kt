/*
 * Shows the user feedback entry below the topics, clipped to a single-item shape. Its toggle is
 * wired to a FeedbackToggleAction built from the current state.
 */
package com.bralatro.mobile.android.invest.presentation.features.faq

import analytics.FeatureName
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import app.ui.components.listPositionShape

import app.ui.components.ItemPositionType

import feedback.UserFeedbackEntry

@Composable
internal fun FeedbackItem(
    onFeedbackChanged: (isUserFeedbackEnabled: Boolean) -> Unit,
    state: FaqUiState,
) {
    UserFeedbackEntry(
        modifier = Modifier
            .padding(top = 32.dp)
            .clip(listPositionShape(ItemPositionType.SINGLE)),
        title = FeatureName.FAQ.toString(),
        onToggleChanged = remember(onFeedbackChanged, state) { FeedbackToggleAction(onFeedbackChanged, state) },
    )
}
