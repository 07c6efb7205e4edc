/*
 * Adapts a text field callback that gets a value and an editing flag: it forwards each value as a
 * property change event and then stores the flag in Compose state.
 */
package com.bralatro.mobile.android.invest.presentation.features.goals.edit

import androidx.compose.runtime.MutableState as MutableValue

class TextChangeHandler(val isEditing : MutableValue<Boolean>, val onValueChanged: ((GoalEditPropertyEvent) -> Unit)) : (String, Boolean) -> Unit {
    override fun invoke(value: String, editing: Boolean) {
        onValueChanged.invoke(GoalEditEvent.GoalPropertyValueChanged(value))
        isEditing.value = editing
    }

}
