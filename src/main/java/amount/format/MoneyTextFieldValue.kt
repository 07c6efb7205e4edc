package amount.format

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester

/**
 * The money field by its value and scale; an error is shown by the caller's message below the
 * field, so isError does not change the field itself.
 */
@Composable
fun MoneyTextField(
    modifier: Modifier = Modifier,
    value: String,
    decimalScale: DecimalScale,
    isError: Boolean,
    onValueChange: (String) -> Unit,
    focusRequester: FocusRequester,
) = MoneyTextField(
    modifier = modifier,
    input = value,
    inputMode = decimalScale,
    onInputChanged = onValueChange,
    focusRequester = focusRequester,
)
