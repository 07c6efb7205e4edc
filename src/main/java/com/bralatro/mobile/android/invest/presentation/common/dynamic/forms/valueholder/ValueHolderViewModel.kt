/*
 * Keeps one form field's value, visibility, enabled flag and validation error in view state, and
 * mirrors the value into FormValuesRepository under the field's owner and name. Construction reads
 * owner and name from SavedStateHandle, then loads the stored value or the default in a coroutine.
 * Events set the value, evaluate conditions through ConditionEvaluator, or start validating each
 * new non-null value.
 */
package com.bralatro.mobile.android.invest.presentation.common.dynamic.forms.valueholder

import android.util.Base64
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.bralatro.mobile.android.invest.presentation.common.core.EventStateViewModel as BaseViewModel
import forms.conditionals.ConditionEvaluator
import app.welnono.data.FormValuesRepository
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.validation.ValueHolderViewState

class ValueHolderViewModel(
    internal val formValuesRepository: FormValuesRepository,
    internal val dynamicRepository: ConditionEvaluator,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<ValueHolderEvent, ValueHolderViewState>() {

    init {
        // Both keys are required and a missing one fails construction; the default value may be
        // absent, which makes it null.
        val owner = savedStateHandle.get<String>("WIDGET_OWNER")
            ?: throw IllegalArgumentException("Field owner is mandatory")
        val name = savedStateHandle.get<String>("WIDGET_NAME")
            ?: throw IllegalArgumentException("Field name is mandatory")
        val defaultValue = savedStateHandle.get<Any>("WIDGET_DEFAULT_VALUE")
        viewModelScope.launch {
            // A value already stored for this field takes precedence over the default.
            val value = formValuesRepository.getValue(owner, name) ?: defaultValue
            setState { copy(owner = owner, name = name, value = value) }
        }
    }

    override fun createInitialState(): ValueHolderViewState = ValueHolderViewState.initial

    override fun onEvent(event: ValueHolderEvent) {
        when (event) {
            is ValueHolderEvent.SetValue -> {
                // Name is set only by the init coroutine, so this throws IllegalStateException
                // while the name is still empty.
                check(uiState.value.name.isNotEmpty()) { "Use SetName event first to set the field name" }
                val owner = uiState.value.owner
                val name = uiState.value.name
                viewModelScope.launch {
                    formValuesRepository.setValue(name, owner, event.value)
                }
                // State changes at once, without waiting for the storage write launched above.
                setState(SetValueStateUpdate(event))
            }
            is ValueHolderEvent.SetIsVisibleCondition -> {
                viewModelScope.launch {
                    // The condition is evaluated once per event and isVisible is not recomputed
                    // afterwards.
                    val isVisible = dynamicRepository.isMet(event.condition)
                    setState { copy(isVisible = isVisible) }
                }
            }
            is ValueHolderEvent.SetIsEnableCondition -> {
                viewModelScope.launch {
                    val isEnabled = dynamicRepository.isMet(event.condition)
                    setState { copy(isEnabled = isEnabled) }
                }
            }
            is ValueHolderEvent.SetInlineValidation -> {
                // distinctUntilChanged stops the validationError write below from re-running
                // validation, since that write leaves value unchanged; null values are skipped, so
                // the last error stays.
                uiState
                    .map { it.value }
                    .filterNotNull()
                    .distinctUntilChanged()
                    .map { value -> dynamicRepository.validate(event.validations, value) }
                    .onEach { error -> setState { copy(validationError = error) } }
                    .launchIn(viewModelScope)
            }
        }
    }

    /**
     * Holds a typed secret such as a password Base64-encoded, the form the registration flow
     * hands passwords on in (see util.formatInput and core.transformPassword).
     */
    fun updateValue(value: String) =
        onEvent(ValueHolderEvent.SetValue(Base64.encodeToString(value.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)))

    /**
     * Passes the value through unchanged, unlike updateValue, which Base64-encodes it.
     */
    fun onValueChanged(value: Any) = onEvent(ValueHolderEvent.SetValue(value))
}
