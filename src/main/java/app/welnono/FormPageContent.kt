/*
 * Lays out one form page as a vertically scrolling column: an optional segmented progress bar, an
 * optional subtitle, then for each component any grouped error widgets followed by the component's
 * own field. A single remembered scroll state drives the column's scrolling and fading edges, and
 * is also handed to every field so a field can scroll the page. The submitting MutableState is
 * shared by all fields: each one reads it through isAllowed and gets a setter that writes back to
 * the same state.
 */
package app.welnono

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.unit.dp
import com.bralatro.mobile.android.invest.domain.dynamic.forms.Page
import com.bralatro.mobile.android.invest.domain.nortefen.model.TextButton
import com.bralatro.mobile.android.invest.presentation.common.dynamic.forms.DynamicFormField
import com.bralatro.mobile.android.invest.presentation.common.dynamic.forms.isAllowed
import kotlinx.coroutines.CoroutineScope

internal class FormPageContent(
    private val formHandler: DynamicFormProgress?,
    private val page: Page,
    private val fieldErrors: Map<String, Map<Int, List<RenamableWidget>>>?,
    private val onFieldChange: (String, Any) -> Unit,
    private val onLinkClick: (String) -> Unit,
    private val onButtonClick: (TextButton.Action) -> Unit,
    private val submitting: MutableState<Boolean>,
    private val changedFlags: Int,
    private val defaultFlags: Int,
    private val onFieldFocus: (String, Int) -> Unit,
    private val validator: FocusManager,
    private val enabled: Boolean,
    private val onSubmit: () -> Unit,
    private val scope: CoroutineScope,
) {

    @Composable
    operator fun invoke(paddings: PaddingValues) {
        // Remembered across recompositions so the scroll position survives redraws; this one
        // instance is used by verticalScroll, fadingEdges and each field's scroll action.
        val scrollState = rememberScrollState()

        // Modifiers apply outside-in: the outer paddings sit outside the scrolled area, while the
        // 16dp horizontal padding is inside it and moves with the content.
        Column(
            modifier = Modifier
                .padding(paddings)
                .fillMaxSize()
                .verticalScroll(scrollState)
                .padding(horizontal = 16.dp)
                .fadingEdges(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The progress bar appears only when a form handler is supplied; null skips it.
            formHandler?.let {
                SegmentedProgress.SegmentedProgressIndicator(
                    modifier = Modifier.padding(vertical = 16.dp),
                    interactor = it,
                )
            }
            // A null subtitle draws nothing, so the first component starts directly below the
            // progress bar or the top.
            page.subtitle?.let { subtitle ->
                Text(
                    modifier = Modifier.padding(vertical = 16.dp),
                    text = subtitle,
                    style = MaterialTheme.typography.g
                )
            }

            // Error groups for a component come before its field. If fieldErrors is null or has no
            // entry for the component's name, only the field is drawn; otherwise each inner entry
            // becomes one boxed group with a 20dp spacer above it.
            page.components.forEachIndexed { index, component ->
                fieldErrors?.get(component.name)?.let { errors ->
                    errors.forEach { (key, messages) ->
                        Spacer(Modifier.padding(top = 20.dp))
                        // The Box lets the icon button overlay the group's top-right corner,
                        // shifted 16dp down, on top of the widget column.
                        Box(Modifier.fillMaxWidth()) {
                            // The click action is built from the focus callback, the component and
                            // this group's integer key.
                            IconButton(
                                onClick = ErrorGroupClickAction(onFieldFocus, component, key),
                                modifier = Modifier
                                    .size(16.dp)
                                    .align(Alignment.TopEnd)
                                    .offset(y = 16.dp),
                                content = WelnoNoComposables.clickIcon,
                            )
                            Column(modifier = Modifier.fillMaxWidth()) {
                                // Each widget in the group is rendered as a field using the Nested
                                // action variants and DefaultPaddedModifier, with its condition
                                // remembered per component index.
                                messages.forEach { error ->
                                    DynamicFormField(
                                        widget = error,
                                        modifier = Modifier
                                            .padding(horizontal = 0.dp, vertical = 0.dp)
                                            .transformIf(
                                                remember(index) { NestedIndexCondition(index) },
                                                DefaultPaddedModifier,
                                            ),
                                        formName = page.name,
                                        onValueChange = onFieldChange,
                                        focusNextAction = NestedFocusNextAction(validator),
                                        onFocusAction = NestedFocusAction(validator),
                                        onGo = NestedGoAction(enabled, onSubmit, validator),
                                        onLinkClick = onLinkClick,
                                        onButtonClick = onButtonClick,
                                        allow = isAllowed(submitting),
                                        onSetAllowStateCallback = remember(submitting) {
                                            // Keyed on the submitting state object, so the setter
                                            // is rebuilt only when a different MutableState
                                            // instance is passed in.
                                            NestedBooleanStateSetter(submitting)
                                        },
                                        scroll = NestedLaunchScrollCoroutine(scrollState, scope)
                                    )
                                }
                            }
                        }
                    }
                }
                // The component's own field, using the non-nested actions and
                // SingleLinePaddedModifier under a condition remembered per index.
                DynamicFormField(
                    widget = component,
                    modifier = Modifier
                        .padding(horizontal = 0.dp, vertical = 0.dp)
                        .transformIf(
                            remember(index) { IndexCondition(index) },
                            SingleLinePaddedModifier,
                        ),
                    formName = page.name,
                    onValueChange = onFieldChange,
                    focusNextAction = FocusNextAction(validator),
                    onFocusAction = FocusAction(validator),
                    onGo = GoAction(enabled, onSubmit, validator),
                    onLinkClick = onLinkClick,
                    onButtonClick = onButtonClick,
                    allow = isAllowed(submitting),
                    onSetAllowStateCallback = remember(submitting) {
                        // Like the nested setter, recreated only when the submitting state
                        // instance changes.
                        BooleanStateSetter(submitting)
                    },
                    scroll = LaunchScrollCoroutine(scrollState, scope)
                )
            }
        }
    }
}
