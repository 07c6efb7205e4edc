/*
 * Maps each NewMessageEffect to a UI reaction. Most cases show a snackbar with a string resource
 * through showSnackbar, and the sending case also hides the keyboard. A successful send closes the
 * screen a second later, and viewing an attachment passes its URI to openFile with a
 * NoAppFoundSnackbar. The handler keeps no state beyond the dependencies it is given, so creating
 * a new instance per effect, as ConfigureNewMessageSideEffects does, works the same as reusing
 * one.
 */
package evtalia

import android.content.Context
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.presentation.features.evtalia.newmessage.NewMessageEffect
import app.ui.components.showSnackbar
import files.openFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@OptIn(ExperimentalComposeUiApi::class)
internal class NewMessageEffectHandler(
    private val keyboardController: SoftwareKeyboardController?,
    private val scope: CoroutineScope,
    private val snackbarHost: SnackbarHostState,
    private val context: Context,
    private val closeScreen: () -> Unit
) {
    /**
     * The when is an expression without else, so the compiler accepts it only if it covers every
     * NewMessageEffect. DismissEffect is matched as an object by equality, and the others by type.
     */
    suspend fun handle(message: NewMessageEffect) = when (message) {
        is NewMessageEffect.ShowSendingEffect -> {
            keyboardController?.hide()
            // With Indefinite duration, the snackbar does not time out on its own.
            showSnackbar(
                scope = scope,
                snackbarHost = snackbarHost,
                message = context.getString(R.string.message_centre_sending_message),
                duration = SnackbarDuration.Indefinite,
            )
        }

        is NewMessageEffect.ShowSendErrorEffect -> {
            showSnackbar(
                scope = scope,
                snackbarHost = snackbarHost,
                message = context.getString(R.string.message_centre_error_sending_message),
                duration = SnackbarDuration.Short,
            )
        }

        is NewMessageEffect.MessageSentEffect -> {
            showSnackbar(
                scope = scope,
                snackbarHost = snackbarHost,
                message = context.getString(R.string.message_centre_message_sent),
                duration = SnackbarDuration.Short,
            )
            // Close the screen once the confirmation has been visible for a moment
            scope.launch {
                // Launched in scope rather than awaited, so handle returns at once; if scope is
                // cancelled within that second, closeScreen is not called.
                delay(1000L)
                closeScreen()
            }
            // Makes the branch yield Unit instead of the Job returned by launch.
            Unit
        }

        NewMessageEffect.DismissEffect -> {
            showSnackbar(
                scope = scope,
                snackbarHost = snackbarHost,
                message = context.getString(R.string.message_centre_error_attaching_file),
                duration = SnackbarDuration.Short,
            )
        }

        is NewMessageEffect.FileTooLarge -> {
            // The allowed size in MB is formatted into the message string.
            showSnackbar(
                scope = scope,
                snackbarHost = snackbarHost,
                message = context.getString(R.string.message_centre_attachment_is_too_big, message.maxSizeAllowedInMB),
                duration = SnackbarDuration.Short,
            )
        }

        is NewMessageEffect.ViewAttachment -> {
            // The NoAppFoundSnackbar, built from the same scope, host and context, is passed as
            // the noAppFound argument.
            openFile(
                context = context,
                file = message.fileUri,
                noAppFound = NoAppFoundSnackbar(
                    scope = scope,
                    snackbarHost = snackbarHost,
                    context = context
                )
            )
        }
    }
}
