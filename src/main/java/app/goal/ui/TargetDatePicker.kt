/*
 * Shows a goal's target date on a clickable card and lets the user change it through a Material
 * date picker dialog. The date arrives and leaves as text: it is parsed into a ChartDate for
 * display and for the picker's initial selection, and the picked day is turned back into text for
 * dateChanged. A pickerOpen flag links the two composables: tapping the card sets it,
 * showDatePicker is composed only while it is set, and the dialog's dismiss listener clears it.
 */
package app.goal.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.platform.LocalContext
import chart.ChartDate
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import app.ui.components.Card as ClickableCard
import com.bralatro.mobile.android.invest.R
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import presentation.util.BrowserLauncher
import presentation.util.DateFormatter

@Composable
fun TargetDateField(
    modifier: Modifier = Modifier,
    targetDate: String,
    dateChanged: (String) -> Unit,
) {
    // Kept across recompositions so the dialog stays requested until it reports its dismissal.
    var pickerOpen by remember { mutableStateOf(false) }
    // Parsed again only when targetDate changes; text that fails to parse gives null, and the card
    // then shows the choose-date prompt.
    val parsed: ChartDate? = remember(targetDate) {
        runCatching { ChartDate.parse(targetDate) }.getOrNull()
    }
    // The picker needs this activity's fragment manager; when no activity is found, the picker is
    // never shown.
    val activity = BrowserLauncher.findActivity(LocalContext.current)
    ClickableCard(
        modifier = modifier,
        onClick = { pickerOpen = true },
        content = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                val formatted = parsed?.let { DateFormatter.format(it, false) }
                val chooseDate = stringResource(R.string.goal_choose_date)
                val displayValue = formatted ?: chooseDate
                Text(
                    text = displayValue,
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurface,
                )
                Icon(
                    imageVector = calendarTodayIcon,
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.onSurface,
                )
            }
        },
    )
    // The chosen day comes back as epoch milliseconds and is converted to a ChartDate before being
    // passed on as text; a null or unconvertible value reaches dateChanged as the string "null",
    // since toString on a null reference gives that.
    if (pickerOpen) {
        showDatePicker(
            activity = activity,
            initialDate = parsed,
            onDismiss = { pickerOpen = false },
            onDateSelected = { millis ->
                val picked = millis?.let { runCatching { ChartDate.fromMillis(it) }.getOrNull() }
                dateChanged(picked.toString())
            },
        )
    }
}

@Composable
fun showDatePicker(
    activity: FragmentActivity?,
    initialDate: ChartDate?,
    onDismiss: () -> Unit,
    onDateSelected: (Long?) -> Unit,
) {
    // Only today and later days can be picked, so the target date cannot be moved into the past
    // from this dialog.
    val constraints = CalendarConstraints.Builder()
        .setValidator(DateValidatorPointForward.now())
        .build()
    // A null initialDate leaves the picker without a preselected day.
    val picker = MaterialDatePicker.Builder.datePicker()
        .setTheme(R.style.account_activity_date_picker)
        .setInputMode(MaterialDatePicker.INPUT_MODE_CALENDAR)
        .setSelection(initialDate?.toMillis())
        .setTitleText(stringResource(R.string.goal_change_target_date_picker_title))
        .setCalendarConstraints(constraints)
        .build()
    // Pressing the confirm button reports the selection; the dialog then closes, and the dismiss
    // listener lets the caller clear its open flag.
    picker.addOnPositiveButtonClickListener { onDateSelected(it) }
    picker.addOnDismissListener { onDismiss() }
    // Shown once while the picker is open, not again at each recomposition. With no
    // FragmentManager nothing is shown and pickerOpen stays true.
    LaunchedEffect(Unit) { activity?.supportFragmentManager?.let { fm -> picker.show(fm, "TargetDateDatePicker") } }
}

/**
 * Built once on first use and shared by every card. The outline draws a rounded frame with two
 * tabs at the top; the two inner rectangles, y 10 to 21 and y 5 to 8, are traced in the opposite
 * direction, so the default nonzero fill leaves them as holes and a solid band remains between y 8
 * and 10. The black fill is replaced by the tint the Icon applies.
 */
private val calendarTodayIcon: ImageVector by lazy {
    ImageVector.Builder(
        name = "Outlined.CalendarToday",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
    ).apply {
        addPath(
            pathData = PathBuilder().apply {
                moveTo(20f, 3f)
                horizontalLineToRelative(-1f)
                lineTo(19f, 1f)
                horizontalLineToRelative(-2f)
                verticalLineToRelative(2f)
                lineTo(7f, 3f)
                lineTo(7f, 1f)
                lineTo(5f, 1f)
                verticalLineToRelative(2f)
                lineTo(4f, 3f)
                curveToRelative(-1.1f, 0f, -2f, 0.9f, -2f, 2f)
                verticalLineToRelative(16f)
                curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
                horizontalLineToRelative(16f)
                curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                lineTo(22f, 5f)
                curveToRelative(0f, -1.1f, -0.9f, -2f, -2f, -2f)
                close()
                moveTo(20f, 21f)
                lineTo(4f, 21f)
                lineTo(4f, 10f)
                horizontalLineToRelative(16f)
                verticalLineToRelative(11f)
                close()
                moveTo(20f, 8f)
                lineTo(4f, 8f)
                lineTo(4f, 5f)
                horizontalLineToRelative(16f)
                verticalLineToRelative(3f)
                close()
            }.nodes,
            fill = SolidColor(Color.Black),
        )
    }.build()
}
