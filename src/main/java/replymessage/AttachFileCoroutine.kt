/*
 * Reads a picked file through the view model's data source and adds it to the reply's attachment
 * map, keyed by its Uri. When the read fails, it sets an effect instead: a file-too-large effect
 * carrying the size limit, or a dismiss effect for any other error.
 */
package replymessage

import android.net.Uri
import com.bralatro.mobile.android.invest.presentation.features.evtalia.newmessage.NewMessageEffect
import messaging.FileTooLargeException
import com.bralatro.mobile.android.invest.presentation.features.evtalia.replymessage.ReplyToMessageViewModel

internal suspend fun attachFile(viewModel: ReplyToMessageViewModel, uri: Uri) {
    // A Uri already in the map is ignored, so picking the same file twice neither rereads it nor
    // adds a second entry.
    if ((viewModel.uiState.value as ReplyToMessageViewState).attachments.containsKey(uri)) {
        return
    }

    viewModel.evtaLiaDataSource.readFile(uri)
        .onFailure { error ->
            when (error) {
                is FileTooLargeException -> {
                    viewModel.setEffect {
                        NewMessageEffect.FileTooLarge(error.maxSizeMb)
                    }
                }
                else -> {
                    viewModel.setEffect {
                        NewMessageEffect.DismissEffect
                    }
                }
            }
        }
        .onSuccess {
            // The map is copied from the state as it stands after the read, and that copy replaces
            // the old map through setState.
            val updatedMap = HashMap((viewModel.uiState.value as ReplyToMessageViewState).attachments)
            updatedMap[uri] = it

            viewModel.setState {
                copy(
                    attachments = updatedMap
                )
            }
        }
}
