/*
 * Shows a single-line text field for a goal name, with an optional length limit and a counter
 * under it. The field keeps its own TextFieldValue, seeded once from goalName with the cursor at
 * the end. An edit that would exceed maxLength is dropped. An accepted edit is reported through
 * nameChanged first and then stored locally. While the screen is resumed, focus is requested for
 * the field, and on pause the soft keyboard is hidden. The counter reads the goalName parameter,
 * not the local state, so it shows what the caller passes back.
 */
package app.goal.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import theme.indicatorColor
import com.bralatro.mobile.android.invest.core.LocalLifecycleObserver
import kotlinx.coroutines.launch

@Composable
fun GoalName(
    modifier: Modifier = Modifier,
    goalName: String,
    maxLength: Int? = null,
    nameChanged: (String) -> Unit
) {
    val scope = rememberCoroutineScope()
    val keyboard = LocalSoftwareKeyboardController.current
    // Remembered so the same requester stays attached to the field through the focusRequester
    // modifier across recompositions.
    val focusRequester = remember { FocusRequester() }
    // There is no remember key, so a later goalName from the caller does not reset the text; for
    // "Trip" the cursor starts at TextRange(4).
    var textFieldValue by remember { mutableStateOf(TextFieldValue(goalName, TextRange(goalName.length))) }

    // Resume asks for focus from the remembered scope, and pause hides the keyboard, which may be
    // absent.
    LocalLifecycleObserver(
        onResume = {
            scope.launch {
                focusRequester.requestFocus()
            }
        },
        onPause = {
            keyboard?.hide()
        }
    )
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        TextField(
            value = textFieldValue,
            onValueChange = {
                // Without a limit any length is accepted
                if (it.text.length <= (maxLength ?: it.text.length)) {
                    // With maxLength 20, a 21-character edit skips both lines, so the field keeps
                    // its previous text and the caller hears nothing.
                    nameChanged(it.text)
                    textFieldValue = it
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(focusRequester),
            textStyle = MaterialTheme.typography.subtitle1,
            label = titleLambda,
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Sentences,
                keyboardType = KeyboardType.Text
            ),
            keyboardActions = KeyboardActions(onDone = { keyboard?.hide() }),
            singleLine = true,
            colors = TextFieldDefaults.textFieldColors(
                textColor = MaterialTheme.colors.onSurface,
                cursorColor = MaterialTheme.colors.onSurface,
                focusedIndicatorColor = MaterialTheme.colors.indicatorColor
            ),
        )

        if (maxLength != null) {
            // For goalName "Trip" and a limit of 20, this reads "4 / 20".
            val remainingCount = "${goalName.length} / $maxLength"
            // The error color appears once the length reaches the limit, so a name of exactly 20
            // characters out of 20 is accepted but shown in the error color.
            val color = if (goalName.length < maxLength) {
                MaterialTheme.colors.onSurface
            } else {
                MaterialTheme.colors.error
            }
            Text(
                text = remainingCount,
                color = color,
                style = MaterialTheme.typography.caption
            )
        }
    }
}
