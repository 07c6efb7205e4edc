/*
 * Renders a money field for a goal's target amount, kept in a loop with its view model. The
 * starting amount at create, and each edit, go to the model as a GoalTargetAmountChangedViewEvent.
 * The model's GoalTargetAmountChangedSideEffect values are relayed to the caller's amountChanged.
 * The field shows only the amount the caller passes in, so the caller must feed new text back for
 * edits to appear.
 */
package app.goals.targetamount

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import amount.format.DecimalScale
import app.presentation.core.ObserveLifecycle as BindViewModel
import app.presentation.core.ConfigureSideEffects
import amount.format.MoneyTextField
import theme.cardCornerRadius
import com.bralatro.mobile.android.invest.core.LocalLifecycleObserver
import com.bralatro.mobile.android.invest.presentation.features.goals.widget.targetamount.GoalTargetAmountViewModel
import java.util.Currency

/**
 * Only the default model is bound with BindViewModel; a caller passing its own model skips that
 * binding.
 */
@Composable
fun GoalTargetAmountContent(
    modifier: Modifier = Modifier,
    amount: String,
    currency: Currency,
    amountChanged: (amount: String, isSelectedAmountOverAccountValue: Boolean) -> Unit,
    model: GoalTargetAmountViewModel = hiltViewModel<GoalTargetAmountViewModel>().also { BindViewModel(it) },
) {
    // Collection pauses while the lifecycle is below started, so the state can lag until the
    // screen resumes.
    val state by model.getUiState().collectAsStateWithLifecycle()
    val keyboard = LocalSoftwareKeyboardController.current
    // Remembered so the requester attached to the field is the same one focused at create.
    val focusRequester = remember { FocusRequester() }

    // Sending the starting amount at create lets the model see it before any edit; keyboard is
    // null when no controller exists, so hiding is skipped then.
    LocalLifecycleObserver(
        onCreate = {
            model.setEvent(GoalTargetAmountChangedViewEvent(amount, currency))
            focusRequester.requestFocus()
        },
        onPause = {
            keyboard?.hide()
        },
    )

    // This relay is the only way the caller learns the amount and the over-account flag.
    ConfigureSideEffects(
        effectFlow = model.effects
    ) { viewEffect: GoalTargetAmountChangedSideEffect ->
        amountChanged(viewEffect.amount, viewEffect.isOverAccountValue)
    }

    Column(modifier = modifier) {
        // Two decimal places in the currency of the goal
        val decimalScale = remember { DecimalScale.Money(2, currency.symbol) }
        MoneyTextField(
            modifier = Modifier
                .fillMaxWidth(),
            value = amount,
            decimalScale = decimalScale,
            isError = state.isError,
            onValueChange = { amount ->
                model.setEvent(GoalTargetAmountChangedViewEvent(amount, currency))
            },
            focusRequester = focusRequester,
        )
        // A blank message, such as empty or only spaces, hides the label entirely.
        if (state.message.isNotBlank()) {
            // Fades between the plain and the framed label whenever isError flips.
            Crossfade(
                targetState = state.isError,
                modifier = Modifier.fillMaxWidth(),
            ) { isError ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                ) {
                    if (isError) {
                        AmountLabelWithBackground(state.message)
                    } else {
                        AmountLabel(state.message)
                    }
                }
            }
        }
    }
}

@Composable
private fun AmountLabel(text: String) = Text(
    modifier = Modifier.padding(4.dp),
    text = text,
    color = MaterialTheme.colorScheme.onSurface,
    textAlign = TextAlign.Center,
    style = MaterialTheme.typography.bodySmall,
)

/**
 * Clipping before the background rounds the fill, and padding after it keeps the text inside the
 * fill.
 */
@Composable
private fun AmountLabelWithBackground(text: String) = Text(
    text = text,
    modifier = Modifier
        .clip(RoundedCornerShape(cardCornerRadius))
        .background(
            color = MaterialTheme.colorScheme.surfaceVariant
        )
        .padding(4.dp),
    color = MaterialTheme.colorScheme.onSurfaceVariant,
    textAlign = TextAlign.Center,
    style = MaterialTheme.typography.bodySmall,
)
