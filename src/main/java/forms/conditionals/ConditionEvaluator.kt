package forms.conditionals

import app.welnono.data.FieldValueFlow
import app.welnono.data.FormValuesRepository
import com.bralatro.mobile.android.invest.domain.dynamic.forms.BoolConditionFormatConfig
import com.bralatro.mobile.android.invest.domain.dynamic.forms.Condition
import com.bralatro.mobile.android.invest.domain.dynamic.forms.RegexConditionFormatConfig
import com.bralatro.mobile.android.invest.domain.dynamic.forms.StringConditionFormatConfig
import kotlinx.coroutines.flow.single
import regex.RegexConditionEvaluator

class ConditionEvaluator(
    private val formValuesRepository: FormValuesRepository,
    private val stringEvaluator: StringConditionEvaluator,
    private val regexEvaluator: RegexConditionEvaluator,
    private val boolEvaluator: BoolConditionEvaluator
) {

    /**
     * An empty list is met.
     */
    suspend operator fun invoke(conditions: List<Condition>): Boolean = conditions.all { isMet(it) }

    suspend fun isMet(condition: Condition): Boolean {
        // single() needs exactly one emission and throws if the flow emits none or more than one.
        val fieldValue = FieldValueFlow(formValuesRepository.formValues, condition.fieldName).single()

        val isMet = when (val config = condition.formatConfig) {
            is StringConditionFormatConfig -> when (condition.rule) {
                Condition.Rule.IsEqual -> fieldValue?.toString() == config.value
                // Null and empty count as equal here. IsEqual above does not do this.
                Condition.Rule.IsNotEqual -> fieldValue?.toString().orEmpty() != config.value.orEmpty()
            }
            is RegexConditionFormatConfig -> {
                val regex = Regex(config.value)
                // Null never matches. matches() needs the whole string to fit the pattern.
                fieldValue != null && regex.matches(fieldValue.toString())
            }
            is BoolConditionFormatConfig -> {
                // A null value becomes "null", which reads as false.
                val boolValue = fieldValue.toString().toBoolean()
                when (condition.rule) {
                    Condition.Rule.IsEqual -> boolValue == config.value
                    Condition.Rule.IsNotEqual -> boolValue != config.value
                }
            }
        }

        val isAndMet = condition.and?.all { isMet(it) } ?: true
        val isOrMet = condition.or?.any { isMet(it) } ?: false
        // This reads as (isMet && isAndMet) || isOrMet, so one met "or" condition passes even when
        // this condition fails.
        return isMet && isAndMet || isOrMet
    }
}
