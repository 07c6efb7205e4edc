/*
 * Renders a form slider whose value lives in a ValueHolderViewModel, one per config, instead of in
 * composition state. The widget arguments go to that view model when it is created. Every non-null
 * value it publishes is passed up through onValueChange under the slider's name. A drag sends a
 * SetValue event, and the new state redraws the label and the slider.
 */
package app.pelvovio

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.Typography
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.hilt.lifecycle.viewmodel.HiltViewModelFactory
import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.components.Card
import theme.accentColor
import com.bralatro.mobile.android.invest.domain.nortefen.model.Slider
import com.bralatro.mobile.android.invest.presentation.common.dynamic.forms.valueholder.ValueHolderEvent
import com.bralatro.mobile.android.invest.presentation.common.dynamic.forms.valueholder.ValueHolderViewModel
import presentation.util.updateIf

@Composable
public fun SliderFormWidget(
    modifier: Modifier = Modifier,
    owner: String,
    config: Slider,
    disabled: Boolean,
    onValueChange: (String, Any) -> Unit,
) {
    // The default goes through toInt, so a fractional default such as 12.7 arrives as 12, matching
    // the whole numbers that drags produce.
    val args = bundleOf(
        "WIDGET_OWNER" to owner,
        "WIDGET_NAME" to config.name,
        "WIDGET_DEFAULT_VALUE" to config.default.toInt(),
    )
    // Hilt-aware view model, one per slider config, receiving the widget arguments as default args.
    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    // Only owners with a default factory get the Hilt wrapper, and their own creation extras are
    // kept as the base.
    val (defaultExtras: CreationExtras, factory: ViewModelProvider.Factory?) =
        if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
            Pair(
                viewModelStoreOwner.defaultViewModelCreationExtras,
                HiltViewModelFactory(LocalContext.current, viewModelStoreOwner.defaultViewModelProviderFactory),
            )
        } else {
            // A null factory leaves the choice of factory to the viewModel call, with only the
            // widget arguments in the extras.
            Pair(CreationExtras.Empty, null)
        }
    // DEFAULT_ARGS_KEY is where a SavedStateHandle takes its default arguments from, so it must be
    // set before the viewModel call creates the instance.
    val extras = MutableCreationExtras(defaultExtras).apply { set(DEFAULT_ARGS_KEY, args) }
    // Keyed by the config's hash code, sliders with equal configs in one store share a view model,
    // and a changed config gets a new one.
    val viewModel = viewModel<ValueHolderViewModel>(
        viewModelStoreOwner = viewModelStoreOwner,
        key = config.hashCode().toString(),
        factory = factory,
        extras = extras,
    )
    val valueHolderUiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Keyed on the value, the effect runs on first composition and after each change, and a null
    // value returns early without being reported.
    LaunchedEffect(valueHolderUiState.value) {
        onValueChange(config.name, valueHolderUiState.value ?: return@LaunchedEffect)
    }

    Column(modifier = modifier) {
        config.header?.let {
            Text(
                text = it,
                modifier = Modifier.padding(bottom = 24.dp),
                color = MaterialTheme.colors.onBackground,
                style = MaterialTheme.typography.subtitle1,
            )
        }

        Card {
            Column(modifier = Modifier.fillMaxWidth().padding(12.dp)) {
                config.title?.let {
                    Text(
                        text = it,
                        modifier = Modifier.padding(bottom = 24.dp),
                        style = Typography().body2.copy(fontWeight = FontWeight.Bold),
                        color = MaterialTheme.colors.onBackground,
                    )
                }

                // Shows the raw state value with a percent sign, so 40 becomes 40%, whatever the
                // configured start and end are.
                Text(
                    text = "${valueHolderUiState.value}%",
                    modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp),
                    style = MaterialTheme.typography.h6,
                    color = MaterialTheme.colors.onBackground,
                    textAlign = TextAlign.Center,
                )

                // Drags are truncated with toInt before being sent as text, so 37.8 is stored as
                // 37. The shown value passes through updateIf with an empty-text check and a "0"
                // replacement, and toFloat then throws on non-numeric text.
                androidx.compose.material3.Slider(
                    value = valueHolderUiState.value.updateIf({ toString().isEmpty() }, { "0" }).toString().toFloat(),
                    onValueChange = { viewModel.setEvent(ValueHolderEvent.SetValue(it.toInt().toString())) },
                    enabled = !disabled,
                    valueRange = config.start..config.end,
                    colors = SliderDefaults.colors(
                        thumbColor = MaterialTheme.colors.accentColor(),
                        activeTrackColor = MaterialTheme.colors.accentColor(),
                        inactiveTrackColor = MaterialTheme.colors.accentColor().copy(alpha = 0.2f),
                    ),
                )
            }
        }
    }
}
