/*
 * Renders a form text button that passes its configured action to onClick and may also call
 * onDuplicate.
 */
package app.pelvovio

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.core.isPresent
import com.bralatro.mobile.android.invest.domain.nortefen.model.TextButton as TextButtonModel

@Composable
public fun TextButtonFormWidget(
    modifier: Modifier = Modifier,
    config: TextButtonModel,
    disabled: Boolean,
    onDuplicate: () -> Unit = {},
    onClick: (TextButtonModel.Action) -> Unit,
) {
    // onClick always runs first, and onDuplicate follows only when duplicateComponents is present.
    app.ui.components.TextButton(
        modifier = modifier,
        text = config.label,
        onClick = {
            val action = config.action
            onClick(action)
            if (action.duplicateComponents.isPresent()) { onDuplicate() }
        },
        enabled = !disabled,
    )
}
