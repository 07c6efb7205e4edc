package widgetstack

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.bralatro.mobile.android.invest.domain.nortefen.model.Stack
import nortefen.ui.NorteFen

/** The widgets of a sheet's stack. */
@Composable
fun StackWidget(modifier: Modifier, stack: Stack, openDestination: (String) -> Unit) =
    NorteFen(modifier = modifier, widgets = listOf(stack), openDestination = openDestination)
