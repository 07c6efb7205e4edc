/*
 * Draws the feedback screens of a price-plan downgrade flow: a list of selectable reasons and a
 * full-screen free-text entry. ReasonsList wraps ReasonsColumn, which draws one ReasonItem per
 * DowngradeReason. None of these composables hold selection or text state; they read it from their
 * arguments and report every change through viewEvent. FeedbackFreeText works the same way: text
 * edits, going back and submitting each become a DowngradeEvent for the caller to handle.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package downgrade.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.TextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.presentation.features.priceplan.downgrade.DowngradeEvent
import velvato.DowngradeReason
import app.nortefen.model.ButtonStyle
import app.ui.components.ListPosition
import app.ui.components.toShape
import app.ui.components.TextButton

/**
 * Fills the given modifier's bounds with the reasons column centred horizontally; with a single
 * child, SpaceBetween places it at the top.
 */
@Composable
fun ReasonsList(
    modifier: Modifier = Modifier,
    reasons: List<DowngradeReason>,
    viewEvent: (DowngradeEvent) -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        ReasonsColumn(
            reasons = reasons,
            viewEvent = viewEvent,
        )
    }
}

@Composable
fun ReasonItem(
    modifier: Modifier = Modifier,
    reason: String,
    isSelected: Boolean,
    viewEvent: (DowngradeEvent) -> Unit,
) {
    val colorScheme = MaterialTheme.colors

    // Sends the inverse of the current selection, so tapping a selected row sends
    // UpdateReason(reason, false) and deselects it, unlike a plain radio group.
    val onClickable: () -> Unit = {
        viewEvent(DowngradeEvent.UpdateReason(reason, !isSelected))
    }

    // The selectable modifier makes the whole padded row the touch target and announces it to
    // accessibility services as a radio button.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(ListPosition.SINGLE.toShape(0.dp))
            .background(color = colorScheme.surface)
            .selectable(
                selected = isSelected,
                role = Role.RadioButton,
                onClick = onClickable,
            )
            .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The label turns secondaryVariant when selected, the same colour given to the radio
        // button below, so text and button change together.
        Text(
            text = reason,
            modifier = Modifier.padding(end = 8.dp),
            color = if (isSelected) colorScheme.secondaryVariant else colorScheme.onBackground,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.subtitle1,
        )

        // A null onClick leaves the radio button purely visual, so a tap reaches only the row's
        // selectable handler and emits one event.
        RadioButton(
            selected = isSelected,
            onClick = null,
            colors = RadioButtonDefaults.colors(selectedColor = colorScheme.secondaryVariant),
        )
    }
}

@Composable
fun ReasonsColumn(
    reasons: List<DowngradeReason>,
    viewEvent: (DowngradeEvent) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The reason text is the only identifier placed in UpdateReason, so two reasons with
        // identical text cannot be told apart by the event handler.
        reasons.forEach {
            ReasonItem(
                reason = it.reason,
                isSelected = it.isSelected,
                viewEvent = viewEvent,
            )
        }
    }
}

@Composable
fun FeedbackFreeText(
    reason: String,
    freeText: String,
    viewEvent: (DowngradeEvent) -> Unit,
) {
    // remember keeps one FocusRequester across recompositions, so the focusRequester modifier and
    // the requestFocus call refer to the same object.
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current

    // Keyed on Unit, this runs once when the screen enters composition, after the modifier is
    // attached, and not again on recomposition.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }

    // imePadding reduces the column's height by the keyboard's height, so the weighted field
    // shrinks and the submit button stays visible above the keyboard.
    Column(modifier = Modifier.fillMaxSize().imePadding()) {
        // Back clears the reason with UpdateReason(reason, false) and then hides the keyboard; the
        // ?. skips hiding when no keyboard controller is available.
        TopAppBar(
            title = {},
            modifier = Modifier,
            navigationIcon = {
                IconButton(
                    onClick = {
                        viewEvent(DowngradeEvent.UpdateReason(reason, false))
                        keyboardController?.hide()
                    },
                ) {
                    Icon(imageVector = Icons.Default.ArrowBack, contentDescription = null)
                }
            },
            colors = TopAppBarDefaults.topAppBarColors(
                MaterialTheme.colors.background,
                MaterialTheme.colors.background,
                MaterialTheme.colors.onBackground,
                MaterialTheme.colors.onBackground,
                MaterialTheme.colors.onBackground,
            ),
        )

        // The field shows only the freeText argument and onValueChange only emits an event, so
        // typed characters appear once the caller passes the updated text back; weight(1f) gives
        // it the height left between bar and button.
        TextField(
            value = freeText,
            onValueChange = { viewEvent(DowngradeEvent.UpdateFreeText(it)) },
            modifier = Modifier
                .focusRequester(focusRequester)
                .fillMaxWidth()
                .weight(1f)
                .padding(vertical = 8.dp),
            placeholder = {},
            colors = TextFieldDefaults.textFieldColors(
                textColor = MaterialTheme.colors.onBackground,
                backgroundColor = MaterialTheme.colors.background,
                cursorColor = MaterialTheme.colors.onBackground,
                focusedIndicatorColor = MaterialTheme.colors.background,
                unfocusedIndicatorColor = MaterialTheme.colors.background,
            ),
        )

        // FeedbackSubmittedEvent carries no data; the text has already been sent to the caller
        // through UpdateFreeText on each edit.
        TextButton(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            style = ButtonStyle.PRIMARY,
            text = stringResource(id = R.string.price_plan_submit_feedback),
            onClick = {
                viewEvent(DowngradeEvent.FeedbackSubmittedEvent)
            },
        )
    }
}
