/*
 * Holds one step of a goal form: its input, button labels, picker options and limits;
 * canSubmitValue defaults to true only when the step is not mandatory.
 */
package goalstep

import app.goals.ui.PickerOption
import com.bralatro.mobile.android.invest.domain.nortefen.model.DynamicProperty

data class GoalStep(
    val id: String,
    val title: String,
    val input: DynamicProperty,
    val primaryButtonTitle: String,
    val secondaryButtonTitle: String? = null,
    val description: String = "",
    val pickerOptions: List<PickerOption> = emptyList(),
    val inputValidation: String? = null,
    val inputMaxLength: Int? = null,
    val isMandatory: Boolean = true,
    val canSubmitValue: Boolean = !isMandatory,
)
