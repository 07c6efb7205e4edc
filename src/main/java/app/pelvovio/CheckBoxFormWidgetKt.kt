/*
 * Renders a labelled checkbox row whose checked state is held in a ValueHolderViewModel created
 * for this widget, and reports each non-null held value to the caller. The composable builds the
 * view model's default arguments from the owner, the field name and a false default. It resolves a
 * Hilt factory from the current ViewModelStoreOwner and then collects the view model's uiState. A
 * tap anywhere on the row sends the flipped boolean to the view model as a SetValue event. The new
 * state recomposes the row and triggers onValueChange with the field name.
 */
package app.pelvovio

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.hilt.lifecycle.viewmodel.HiltViewModelFactory
import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.bralatro.mobile.android.invest.domain.nortefen.model.CheckBox
import com.bralatro.mobile.android.invest.presentation.common.dynamic.forms.valueholder.ValueHolderEvent
import com.bralatro.mobile.android.invest.presentation.common.dynamic.forms.valueholder.ValueHolderViewModel

@Composable
fun CheckBoxFormWidget(modifier: Modifier = Modifier, owner: String, config: CheckBox, readOnly: Boolean, onValueChange: (String, Any) -> Unit) {
    // Hilt view model scoped per widget config; the widget arguments are passed as default args.
    val bundle = bundleOf(
        "WIDGET_OWNER" to owner,
        "WIDGET_NAME" to config.name,
        "WIDGET_DEFAULT_VALUE" to false,
    )
    // Throws IllegalStateException with this message when the widget is composed without any
    // ViewModelStoreOwner.
    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    // Only owners that expose a default factory get a HiltViewModelFactory wrapping it, together
    // with their own creation extras; for other owners the factory stays null and viewModel()
    // chooses one.
    val (defaultExtras, factory) = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
        viewModelStoreOwner.defaultViewModelCreationExtras to
            HiltViewModelFactory(LocalContext.current, viewModelStoreOwner.defaultViewModelProviderFactory)
    } else {
        CreationExtras.Empty to null
    }
    // The key is the config's hash code, so within one store owner, configs with equal hash codes
    // share one instance, and a changed config gets a new instance instead of reusing the old
    // value.
    val viewModel: ValueHolderViewModel = viewModel(
        viewModelStoreOwner = viewModelStoreOwner,
        key = config.hashCode().toString(),
        factory = factory,
        extras = MutableCreationExtras(defaultExtras).apply { set(DEFAULT_ARGS_KEY, bundle) },
    )
    val value by viewModel.uiState.collectAsStateWithLifecycle()
    // Re-runs whenever the held value changes; a null value returns early, so onValueChange never
    // receives null.
    LaunchedEffect(key1 = value.value) {
        onValueChange(config.name, value.value ?: return@LaunchedEffect)
    }

    // Clicks anywhere on the row toggle the value, and the lambda gets the negation of the current
    // value: checked true sends SetValue(false). When readOnly is true the row takes no clicks.
    val rowModifier = modifier.toggleable(
        value = value.value.toString().toBoolean(),
        enabled = !readOnly,
        role = Role.Checkbox,
        onValueChange = { viewModel.onEvent(ValueHolderEvent.SetValue(it)) },
    )
    // Any value whose text is not "true" (case ignored) shows as unchecked, and null becomes
    // "null" and so also shows as unchecked.
    val checked = value.value.toString().toBoolean()
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp), modifier = rowModifier) {
        // With onCheckedChange null the box takes no clicks itself, so the row's toggleable
        // handles every tap.
        Checkbox(
            checked = checked,
            onCheckedChange = null,
            enabled = !readOnly,
            colors = CheckboxDefaults.colors(checkedColor = MaterialTheme.colors.secondary),
        )
        // Weight 1f lets the label fill the width left after the box and the 8dp gap.
        Text(
            modifier = Modifier.weight(1f),
            text = config.label,
            color = MaterialTheme.colors.onBackground,
        )
    }
}
