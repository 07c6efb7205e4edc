/*
 * Builds the step definitions for creating a goal and for changing one, once per instance and from
 * localized strings. Each step is a GoalStep holding its texts and an empty DynamicProperty as
 * input. The type and timeline steps also carry picker options. Creation uses type, name, amount
 * and timeline in that order. The change list reuses copies of the first three with new texts and
 * swaps timeline for a date step. Property initializers run top to bottom, so the private steps
 * must stay declared before the two public lists that read them.
 */
package app.goals.ui

import app.nortefen.model.DynamicValueType
import app.model.InvestmentGoal
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.domain.nortefen.model.DynamicProperty
import goalstep.GoalStep
import money.Currencies
import strings.StringProvider

/**
 * Every text is fetched from stringProvider during construction, so the steps keep the strings in
 * force at that moment.
 */
class GoalSetupSteps(
    private val stringProvider: StringProvider,
) {

    private val goalTypeStep = run {
        val title = stringProvider.getString(R.string.goal_step_set_type_title)
        val description = stringProvider.getString(R.string.goal_step_set_type_description)
        val nextStep = stringProvider.getString(R.string.goal_next_step)
        val property = createProperty(DynamicValueType.STRING, null)

        // Seven goal types are offered and UNKNOWN is left out. Each option's value is the enum
        // constant's name, e.g. "HOME", and its icon is a plain key string.
        val pickerOptions = listOf(
            PickerOption(
                label = goalTypeLabel(InvestmentGoal.FAMILY),
                value = InvestmentGoal.FAMILY.name,
                icon = "family",
            ),
            PickerOption(
                label = goalTypeLabel(InvestmentGoal.HOME),
                value = InvestmentGoal.HOME.name,
                icon = "home",
            ),
            PickerOption(
                label = goalTypeLabel(InvestmentGoal.RETIREMENT),
                value = InvestmentGoal.RETIREMENT.name,
                icon = "pension",
            ),
            PickerOption(
                label = goalTypeLabel(InvestmentGoal.ENTREPRENEUR),
                value = InvestmentGoal.ENTREPRENEUR.name,
                icon = "entrepreneur",
            ),
            PickerOption(
                label = goalTypeLabel(InvestmentGoal.BUCKET_LIST),
                value = InvestmentGoal.BUCKET_LIST.name,
                icon = "bucketList",
            ),
            PickerOption(
                label = goalTypeLabel(InvestmentGoal.RAINY_DAY),
                value = InvestmentGoal.RAINY_DAY.name,
                icon = "rainyDay",
            ),
            PickerOption(
                label = goalTypeLabel(InvestmentGoal.JUST_BECAUSE),
                value = InvestmentGoal.JUST_BECAUSE.name,
                icon = "justBecause",
            ),
        )

        GoalStep(
            id = "setGoalType",
            title = title,
            description = description,
            primaryButtonTitle = nextStep,
            input = property,
            pickerOptions = pickerOptions,
        )
    }

    /**
     * Maps a goal type to its display label, with an empty string for UNKNOWN. The when must cover
     * every constant, so a new InvestmentGoal value stops this from compiling until it gets a
     * branch.
     */
    fun goalTypeLabel(goalType: InvestmentGoal): String {
        return when (goalType) {
            InvestmentGoal.BUCKET_LIST -> stringProvider.getString(R.string.goal_type_bucket_list)
            InvestmentGoal.FAMILY -> stringProvider.getString(R.string.goal_type_family)
            InvestmentGoal.HOME -> stringProvider.getString(R.string.goal_type_home)
            InvestmentGoal.RETIREMENT -> stringProvider.getString(R.string.goal_type_retirement)
            InvestmentGoal.ENTREPRENEUR -> stringProvider.getString(R.string.goal_type_entrepreneur)
            InvestmentGoal.RAINY_DAY -> stringProvider.getString(R.string.goal_type_rainy_day)
            InvestmentGoal.JUST_BECAUSE -> stringProvider.getString(R.string.goal_type_just_because)
            InvestmentGoal.UNKNOWN -> ""
        }
    }

    private val goalNameStep = run {
        val title = stringProvider.getString(R.string.goal_step_set_name_title)
        val description = stringProvider.getString(R.string.goal_step_set_name_description)
        val nextStep = stringProvider.getString(R.string.goal_next_step)
        val property = createProperty(DynamicValueType.STRING, null)

        // Length is capped twice: the field takes at most 25 characters and the pattern matches 0
        // to 25 characters. An empty name passes the pattern, while a 26-character one fails. The
        // backslash only escapes Kotlin's $ template.
        GoalStep(
            id = "setGoalName",
            title = title,
            description = description,
            primaryButtonTitle = nextStep,
            input = property,
            inputMaxLength = 25,
            inputValidation = "^.{0,25}\$"
        )
    }

    private val goalAmountStep = run {
        val title = stringProvider.getString(R.string.goal_step_set_target_title)
        val description = stringProvider.getString(R.string.goal_step_set_target_description)
        val nextStep = stringProvider.getString(R.string.goal_next_step)
        // The amount input starts empty, in pounds.
        val property = createProperty(DynamicValueType.CURRENCY, Currencies.GBP.currencyCode)

        GoalStep(id = "setGoalAmount", title = title, description = description, primaryButtonTitle = nextStep, input = property)
    }

    private val goalTimelineStep = run {
        val title = stringProvider.getString(R.string.goal_step_set_timeline_title)
        val description = stringProvider.getString(R.string.goal_step_set_timeline_description)
        // This is the last creation step, so its button uses the completion text instead of the
        // next-step text.
        val nextStep = stringProvider.getString(R.string.goal_complete)
        val property = createProperty(DynamicValueType.NUMBER, null)
        // Options run from 1 to 50 inclusive. Each count is passed both as the plural quantity and
        // as the format argument, so 1 and 7 each pick their own plural form and show their
        // number. The value is the bare number as text, e.g. "7".
        val pickerOptions = buildList {
            for (it in 1..50) {
                add(
                    PickerOption(
                        label = stringProvider.getQuantityString(R.plurals.goal_timeline_options, it, it),
                        value = "$it",
                        icon = "",
                    )
                )
            }
        }

        GoalStep(
            id = "setGoalTimeline",
            title = title,
            description = description,
            primaryButtonTitle = nextStep,
            input = property,
            pickerOptions = pickerOptions,
        )
    }

    /**
     * A date input with two buttons and no description. It is absent from steps and serves only as
     * the base of the change-date copy.
     */
    private val targetDateStep = run {
        val title = stringProvider.getString(R.string.goal_step_set_timeline_title)
        val primaryCta = stringProvider.getString(R.string.goal_change_target_date_primary_cta_title)
        val secondaryCta = stringProvider.getString(R.string.goal_change_target_date_secondary_cta_title)
        val property = createProperty(DynamicValueType.DATE, null)

        GoalStep(
            id = "changeGoalTargetDate",
            title = title,
            input = property,
            primaryButtonTitle = primaryCta,
            secondaryButtonTitle = secondaryCta,
        )
    }

    /**
     * The creation order. It must stay below the step properties, because initializers run in
     * order and it would otherwise read them before they are set.
     */
    val steps = listOf(
        goalTypeStep, goalNameStep, goalAmountStep, goalTimelineStep
    )

    /**
     * Each copy keeps the original id, input and picker options and changes only the texts and
     * isMandatory, so each starts submittable.
     */
    val changeSteps = run {
        val goalTypeTitle = stringProvider.getString(R.string.goal_change_type_title)
        val goalTypeDescription = stringProvider.getString(R.string.goal_change_type_description)
        val goalTypeStep = goalTypeStep.copy(
            title = goalTypeTitle,
            description = goalTypeDescription,
            isMandatory = false,
            primaryButtonTitle = stringProvider.getString(R.string.goal_change_type_cta_title)
        )
        val goalNameTitle = stringProvider.getString(R.string.goal_change_name_title)
        val goalNameDescription = stringProvider.getString(R.string.goal_change_name_description)
        val goalNameStep = goalNameStep.copy(
            title = goalNameTitle,
            description = goalNameDescription,
            isMandatory = false,
            primaryButtonTitle = stringProvider.getString(R.string.goal_change_name_cta_title)
        )
        val amountTitle = stringProvider.getString(R.string.goal_change_target_amount_title)
        val amountDescription =
            stringProvider.getString(R.string.goal_change_target_amount_description)
        val goalAmountStep = goalAmountStep.copy(
            title = amountTitle,
            description = amountDescription,
            isMandatory = false,
            primaryButtonTitle = stringProvider.getString(R.string.goal_change_target_amount_cta_title)
        )
        // No new primaryButtonTitle is given, so both button texts from targetDateStep stay. It
        // gains the description that step lacked.
        val targetDateStep = targetDateStep.copy(
            title = stringProvider.getString(R.string.goal_change_target_date_title),
            description = stringProvider.getString(R.string.goal_change_target_date_description),
            isMandatory = false,
        )
        // Four entries, ending with the date step where the creation list ends with timeline.
        listOf(goalTypeStep, goalNameStep, goalAmountStep, targetDateStep)
    }

    companion object {
        /**
         * The input always starts with an empty name and an empty value. The second argument is
         * stored as currencyCode, which only the amount step sets.
         */
        private fun createProperty(type: DynamicValueType, value: String?): DynamicProperty {
            return DynamicProperty(name = "", label = null, format = type, value = "", currencyCode = value, numberOfDecimals = null, nested = null, additionalValues = null, percentageValue = null, color = null)
        }
    }
}
