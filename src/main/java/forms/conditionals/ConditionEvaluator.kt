/*
 * Decides whether dynamic-form conditions hold against the current form values, and checks a value
 * against a list of validations. Each condition reads one field's value from the repository and
 * compares it using a string, regex or boolean config. It then folds in its nested and/or
 * conditions recursively.
 */
package forms.conditionals

import app.welnono.data.FieldValueFlow
import app.welnono.data.FormValuesRepository
import com.bralatro.mobile.android.invest.domain.dynamic.forms.BoolConditionFormatConfig
import com.bralatro.mobile.android.invest.domain.dynamic.forms.Condition
import com.bralatro.mobile.android.invest.domain.dynamic.forms.RegexConditionFormatConfig
import com.bralatro.mobile.android.invest.domain.dynamic.forms.StringConditionFormatConfig
import com.bralatro.mobile.android.invest.domain.nortefen.model.Validation
import kotlinx.coroutines.flow.single
import regex.RegexConditionEvaluator

class ConditionEvaluator(
    private val formValuesRepository: FormValuesRepository,
    private val stringEvaluator: StringConditionEvaluator,
    private val regexEvaluator: RegexConditionEvaluator,
    private val boolEvaluator: BoolConditionEvaluator
) {

    /**
     * All conditions must hold; an empty list yields true.
     */
    suspend operator fun invoke(conditions: List<Condition>): Boolean = conditions.all { isMet(it) }

    suspend fun isMet(condition: Condition): Boolean {
        // single() waits for the flow to complete and throws unless it emitted exactly one value.
        val fieldValue = FieldValueFlow(formValuesRepository.formValues, condition.fieldName).single()

        val isMet = when (val config = condition.formatConfig) {
            is StringConditionFormatConfig -> when (condition.rule) {
                Condition.ConditionRule.IsEqual -> fieldValue?.toString() == config.value
                // Null and empty compare equal here, unlike IsEqual above, where a null field
                // matches only a null config value.
                Condition.ConditionRule.IsNotEqual -> fieldValue?.toString().orEmpty() != config.value.orEmpty()
            }
            is RegexConditionFormatConfig -> {
                val regex = Regex(config.pattern)
                fieldValue != null && regex.matches(fieldValue.toString())
            }
            is BoolConditionFormatConfig -> {
                // A null field becomes the text "null", so it reads as false.
                val boolValue = fieldValue.toString().toBoolean()
                when (condition.rule) {
                    Condition.ConditionRule.IsEqual -> boolValue == config.value
                    Condition.ConditionRule.IsNotEqual -> boolValue != config.value
                }
            }
        }

        val isAndMet = condition.and?.all { isMet(it) } ?: true
        val isOrMet = condition.or?.any { isMet(it) } ?: false
        // Parses as (isMet && isAndMet) || isOrMet, so a true or-branch wins even when this
        // condition fails: isMet false with or = [true] gives true.
        return isMet && isAndMet || isOrMet
    }

    /** The label of the first validation the value fails, or null when it passes them all. */
    fun validate(validations: List<Validation>, value: Any): String? = validations.firstOrNull { validation ->
        val isEqual = when (val config = validation.value) {
            is StringConditionFormatConfig -> value.toString() == config.value
            is RegexConditionFormatConfig -> Regex(config.pattern).matches(value.toString())
            is BoolConditionFormatConfig -> value.toString().toBoolean() == config.value
        }
        // For an IsNotEqual rule, a match counts as a failure: value "x" against config "x"
        // returns that validation's label.
        isEqual != (validation.rule == Condition.ConditionRule.IsEqual)
    }?.label
}
