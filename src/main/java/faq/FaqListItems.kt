/*
 * LazyListScope extensions that add the FAQ screen's header, article rows and topic rows. The row
 * builders pass each item's index and the list size to listItemPosition, which places each row
 * within its list.
 */
package faq

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.data.api.model.FAQArticleDTO
import com.bralatro.mobile.android.invest.data.api.model.FAQTopicDTO
import com.bralatro.mobile.android.invest.presentation.features.faq.FaqArticleItem
import com.bralatro.mobile.android.invest.presentation.features.faq.FaqTopicItem
import app.ui.components.SectionHeader
import app.ui.components.listItemPosition

fun LazyListScope.faqTopicsHeader() {
    item {
        SectionHeader(Modifier.padding(bottom = 16.dp), titleRes = R.string.faq_choose_a_topic)
    }
}

fun LazyListScope.faqArticleItems(
    articles: List<FAQArticleDTO>,
    onArticleClick: (Long, String) -> Unit,
) {
    // For example, with three articles the indexes 0, 1 and 2 are each passed with size 3.
    itemsIndexed(articles) { index, article ->
        FaqArticleItem(article, listItemPosition(index, articles.size), onArticleClick)
    }
}

/**
 * Topic clicks report only the topic's Long id, while article clicks report a Long and a String.
 */
fun LazyListScope.faqTopicItems(
    topics: List<FAQTopicDTO>,
    onTopicClick: (Long) -> Unit,
) {
    itemsIndexed(topics) { index, topic ->
        FaqTopicItem(topic, listItemPosition(index, topics.size), onTopicClick)
    }
}
