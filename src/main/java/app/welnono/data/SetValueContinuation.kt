package app.welnono.data

import kotlinx.coroutines.CoroutineScope

/**
 * Writes one field's value to the form's values; the scope is the field's owner.
 */
class SetValueContinuation(
    private val repository: FormValuesRepository,
    private val scope: String,
    private val field: String,
    private val value: Any,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        repository.setValue(field, scope, value)
    }
}
