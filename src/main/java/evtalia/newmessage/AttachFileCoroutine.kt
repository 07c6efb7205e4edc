/*
 * Suspends the caller while the view model reads the file at the given URI.
 */
package evtalia.newmessage

import android.net.Uri
import com.bralatro.mobile.android.invest.presentation.features.evtalia.newmessage.NewMessageViewModel

internal suspend fun attachFileCoroutine(viewModel: NewMessageViewModel, uri: Uri) {
    viewModel.readFile(uri)
}
