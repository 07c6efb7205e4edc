/*
 * Returns the content lambda for a pager page rather than drawing anything itself; the caller
 * hands the result to a pager, which calls it with each page index. For that index, the lambda
 * gets a drawable id and a label from the two provider functions and shows them as a large icon
 * above a centered caption. It then adds the caller's pageContent in the same scrolling column.
 */
package app.ui.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * Each page calls rememberScrollState in its own composition, so pages keep separate scroll
 * positions. One state drives both verticalScroll and fadingEdges, and padding comes before the
 * scroll so the 16dp stays fixed around the scrolling area.
 */
@OptIn(ExperimentalFoundationApi::class)
fun PagerPageContent(
    pageIconProvider: (Int) -> Int,
    pageLabelProvider: (Int) -> String,
    pageContent: @Composable (ColumnScope.(Int) -> Unit)
): @Composable (PagerScope.(Int) -> Unit) = { page ->
    val scrollState = rememberScrollState()
    Column(
        modifier = Modifier.fillMaxSize().padding(16.dp)
            .verticalScroll(scrollState).fadingEdges(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // pageIconProvider must return a drawable resource id, because painterResource loads the
        // image by id.
        Image(
            painter = painterResource(id = pageIconProvider(page)),
            contentDescription = null,
            modifier = Modifier.padding(top = 48.dp).size(200.dp)
        )
        Text(
            pageLabelProvider(page),
            modifier = Modifier.padding(top = 48.dp).fillMaxWidth(),
            textAlign = TextAlign.Center,
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.labelLarge
        )

        // Caller content is placed last in the ColumnScope, so it sits below the label and shares
        // the column's centering and scrolling.
        pageContent(page)
    }
}
