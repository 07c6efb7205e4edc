/*
 * Draws a topic's name as a bold large title with 16 dp below it, above the article rows. Declared
 * on LazyItemScope, so it can only be called inside a lazy list item. Its color comes from
 * contentColorFor on the theme background, so it contrasts with that background.
 */
package com.bralatro.mobile.android.invest.presentation.features.faq

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
fun LazyItemScope.TopicHeaderItem(state: FaqArticlesListState.Content) {
    Text(
        text = state.topicName,
        style = MaterialTheme.typography.titleLarge,
        color = contentColorFor(MaterialTheme.colorScheme.background),
        fontWeight = FontWeight.Bold,
        modifier = Modifier
            .padding(bottom = 16.dp)
    )
}
