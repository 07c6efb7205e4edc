/*
 * Renders a single-line, centred decimal input that cleans each edit with an AmountInputFormatter
 * and reports the cleaned string to the caller. The same remembered formatter is used by the
 * change handler and by AmountVisualTransformation, which shows the currency symbol only for Money
 * scales. The field keeps no text state of its own. It rebuilds its TextFieldValue from input on
 * every recomposition, with the cursor placed at the end. The caller must therefore store what
 * onInputChanged delivers and pass it back as input, or the edit is not shown.
 */
package amount.format

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.material.ContentAlpha
import theme.InvestTheme

@Composable
fun MoneyTextField(
    modifier: Modifier = Modifier,
    input: String,
    isLastField: Boolean = true,
    maxLength: Int? = null,
    inputMode: DecimalScale,
    isDisabled: Boolean = false,
    onInputChanged: (String) -> Unit,
    focusRequester: FocusRequester = remember { FocusRequester() },
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    val focusManager = LocalFocusManager.current

    // Keyed on inputMode, so a new formatter is built only when the scale changes, for example
    // from Money to Quantity.
    val amountFormatter = remember(inputMode) {
        AmountInputFormatter().apply {
            this.inputMode = inputMode
            // The fraction limit comes from the scale, so Quantity() with its default gives 0 and
            // Money(2, symbol) gives 2.
            this.maxFractionDigits = inputMode.numDecimals
        }
    }

    // The chosen colour applies to both the amount and currency text styles, while the cursor
    // colour stays dynamic whatever isDisabled is.
    val colorSet = if (isDisabled) {
        InvestTheme.colorSet.text.secondary
    } else {
        InvestTheme.colorSet.text.dynamic
    }

    val moneyModifier = modifier.fillMaxWidth()

    val modifierFocus = moneyModifier
        .focusRequester(focusRequester)

    BasicTextField(
        value = TextFieldValue(
            text = input,
            selection = TextRange(input.length, input.length)
        ),
        modifier = modifierFocus,
        textStyle = InvestTheme.typo.body.b16.copy(
            textAlign = TextAlign.Center
        ),
        onValueChange = { value: TextFieldValue ->
            value.apply {
                // Verify if the value length does not exceed the allowed maxLength (if set)
                if (maxLength == null || text.length <= maxLength) {
                    // The maxLength check above looks at the raw edited text before it is
                    // normalised. An edit that is too long never reaches this point, so the field
                    // goes back to showing the previous input.
                    val formatInput = amountFormatter.normalizeText(text)
                    // If stripping grouping leaves only blanks, the normalised text is used
                    // instead, and the result is trimmed either way.
                    val inputTrimmed = amountFormatter.stripGrouping(formatInput).ifBlank { formatInput }.trim()

                    // The callback fires only when the cleaned text differs from the current
                    // input. An edit that cleans back to the same string therefore sends nothing,
                    // and the field shows input unchanged.
                    if (input != inputTrimmed) {
                        onInputChanged(inputTrimmed)
                    }
                } else Unit
            }
        },
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Decimal,
            imeAction = if (isLastField) ImeAction.Done else ImeAction.Next,
        ),
        keyboardActions = KeyboardActions(onDone = {
            focusManager.clearFocus(true)
        }),
        singleLine = true,
        visualTransformation = AmountVisualTransformation(
            currencySymbol = ((inputMode as? DecimalScale.Money)?.currencySymbol ?: ""),
            showCurrencySymbol = inputMode is DecimalScale.Money,
            amountTextStyle = InvestTheme.typo.body.b16.copy(
                color = colorSet
            ),
            InvestTheme.typo.body.b14.copy(
                color = colorSet
            ),
            ContentAlpha.medium,
            inputParser = amountFormatter
        ),
        interactionSource = interactionSource,
        cursorBrush = SolidColor(InvestTheme.colorSet.text.dynamic),
    )
}
