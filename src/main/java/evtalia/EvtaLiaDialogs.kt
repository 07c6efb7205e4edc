/*
 * Holds reusable composable lambdas as object properties, so every caller gets the same lambda
 * instances. Lambdas with a RowScope receiver fit button content slots, receiver-less ones fit
 * dialog title and text slots, and the LazyItemScope one fits lazy list items. Each text lambda
 * reads its string from resources when it composes. Titles and body texts take the theme's
 * onBackground colour.
 */
package evtalia

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.bralatro.mobile.android.invest.R
import androidx.compose.material.MaterialTheme

// Fixed composable content shared by the message centre screens and dialogs.
object CommonComposables {
    /**
     * This lambda and lazyItemContent both render EvtaLiaItem; they differ only in receiver, so
     * both plain and lazy list slots can use it.
     */
    val itemContent: @Composable () -> Unit = { EvtaLiaItem() }

    /**
     * The upload error and permission OK buttons use the same ok string resource.
     */
    val uploadErrorOkButtonText: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.ok)) }

    val uploadErrorText: @Composable () -> Unit = {
        Text(
            stringResource(R.string.message_centre_could_not_upload_attachment),
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colors.onBackground,
        )
    }

    val lazyItemContent: @Composable LazyItemScope.() -> Unit = { EvtaLiaItem() }

    val discardButtonText: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.message_centre_discard)) }

    val keepMessageButtonText: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.message_centre_keep_message))
    }

    val discardChangesTitle: @Composable () -> Unit = {
        Text(stringResource(R.string.message_centre_discard_changes_title), color = MaterialTheme.colors.onBackground)
    }

    val permissionOkButtonText: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.ok)) }

    val cancelButtonText: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.cancel)) }

    val permissionTitle: @Composable () -> Unit = {
        Text(stringResource(R.string.message_centre_files_and_media_permission_title), color = MaterialTheme.colors.onBackground)
    }

    val permissionText: @Composable () -> Unit = {
        Text(stringResource(R.string.message_centre_files_and_media_permission_text), color = MaterialTheme.colors.onBackground)
    }
}
