package common

import android.content.Context
import androidx.compose.foundation.layout.Row
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.bralatro.mobile.android.invest.R
import java.io.IOException

/** Whether a first page or a further page is loading. */
fun <T : Any> LazyPagingItems<T>.isLoading(): Boolean =
    loadState.refresh is LoadState.Loading || loadState.append is LoadState.Loading

/** Whether the first page or a further page failed to load. */
fun <T : Any> LazyPagingItems<T>.hasError(): Boolean =
    loadState.refresh is LoadState.Error || loadState.append is LoadState.Error

/** Reports a failed load with its message, or else a finished list without items. */
fun <T : Any> LazyPagingItems<T>.handleLoadState(
    onEmpty: () -> Unit,
    errorMessage: (Throwable) -> String,
    onError: (String) -> Unit,
) {
    val error = ((loadState.refresh as? LoadState.Error) ?: (loadState.append as? LoadState.Error))?.error
    when {
        error != null -> onError(errorMessage(error))
        loadState.refresh is LoadState.NotLoading && loadState.append.endOfPaginationReached && itemCount == 0 -> onEmpty()
    }
}

/** What to tell the user about a failed load: a connection problem, or a generic error. */
fun Throwable.toErrorMessage(context: Context): String =
    context.getString(if (this is IOException) R.string.error_check_network_connection else R.string.error_generic_message)

/** A caption label followed by its content. */
@Composable
fun Label(text: String, modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    Row(modifier = modifier) {
        Text(text = text, style = MaterialTheme.typography.caption, color = MaterialTheme.colors.onSurface)
        content()
    }
}
