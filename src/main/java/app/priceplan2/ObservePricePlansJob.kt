/*
 * Builds the available-price-plans screen state from several flows and pushes it into the view
 * model. run() first combines the user's current plan with the plan list through
 * PricePlansFlowMapper and drops null results. It then combines that pair with three more inputs:
 * the NiNo-availability flow, the saved selected index and the active-plan-replacement flag. On
 * each emission, CombinePricePlansState resolves which plan is selected and hands vm.setState a
 * BuildPricePlansState reducer, which derives the tiles, titles, feature texts and footer.
 * SetLoadingStateAction is applied once, before the first emission.
 */
package app.priceplan2

import app.priceplan.id
import app.priceplan.name
import app.priceplan.fees
import app.priceplan.amount
import app.priceplan.reductionRate
import chart.ChartDate
import session.PlanId
import app.plans.isUpgradePossible
import app.priceplan.PricePlan
import app.priceplan3.AsteriskSuffixer
import app.priceplan3.PricePlanFormatter
import app.priceplan3.PromotionEndCheck
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.presentation.features.priceplan.available.PricePlansViewModel
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import presentation.util.formatMoney
import presentation.util.formatNumericDate
import presentation.util.transformIf
import kotlinx.coroutines.flow.filterNotNull

/**
 * run() suspends for as long as the combined flow is collected; because one input is a
 * SavedStateHandle StateFlow, which never completes, it returns only when its coroutine is
 * cancelled.
 */
internal class ObservePricePlansJob(
    private val vm: PricePlansViewModel,
) {

    /**
     * Reducer that changes only isLoading; onStart applies it so the loading state shows before
     * any plan data arrives.
     */
    object SetLoadingStateAction : Lambda<PricePlansViewState>(1), (PricePlansViewState) -> PricePlansViewState {

        override fun invoke(viewState: PricePlansViewState): PricePlansViewState {
            return viewState.copy(isLoading = true)
        }
    }

    /**
     * Called once per combined emission; it returns nothing, and its only effect is the
     * vm.setState call with a freshly built reducer.
     */
    class CombinePricePlansState(
        private val vm: PricePlansViewModel,
    ) {

        operator fun invoke(
            pricePlans: Pair<PricePlan, List<PricePlan>>,
            notifyMe: Result<Boolean>,
            selectedIndex: Int,
            isActivePlanReplacementEnabled: Boolean,
        ) {
            val yourPricePlan: PricePlan = pricePlans.first
            val allPricePlans: List<PricePlan> = pricePlans.second

            // A stored selection wins over the position of the user's own plan
            var preselectedIndex = allPricePlans.indexOfFirst { it.id == yourPricePlan.id }
            // The saved-state default comes from vm.preselectedIndex, and -1 means no stored
            // choice; e.g. own plan at position 1 with stored index 2 selects 2, while a stored -1
            // selects 1.
            if (selectedIndex != -1) {
                preselectedIndex = selectedIndex
            }
            // The own plan must be in the list, or the stored index must be in range; otherwise a
            // -1 or out-of-range index makes this lookup throw.
            val selectedPricePlan = allPricePlans[preselectedIndex]

            // The reducer captures these values now, but it reads the formatter and string
            // providers only when setState invokes it.
            vm.setState(
                BuildPricePlansState(
                    notifyMe,
                    yourPricePlan,
                    allPricePlans,
                    preselectedIndex,
                    vm,
                    selectedPricePlan,
                    isActivePlanReplacementEnabled,
                )
            )
        }

        /**
         * The incoming viewState is ignored: invoke builds a whole new state through
         * PricePlansViewState.create rather than copying the old one.
         */
        class BuildPricePlansState(
            private val notifyMe: Result<Boolean>,
            private val yourPricePlan: PricePlan,
            private val allPricePlans: List<PricePlan>,
            private val preselectedIndex: Int,
            private val vm: PricePlansViewModel,
            private val selectedPricePlan: PricePlan,
            private val isActivePlanReplacementEnabled: Boolean,
        ) : Lambda<PricePlansViewState>(1), (PricePlansViewState) -> PricePlansViewState {

            override fun invoke(viewState: PricePlansViewState): PricePlansViewState {
                // A failed Result is treated as not requested.
                val isNotifyMeRequested = notifyMe.getOrDefault(false)

                val allPricePlanTiles: List<PricePlanTileViewState> = allPricePlans.map { pricePlan ->
                    val pricePlanFormatter = vm.pricePlanFormatter
                    val planId = pricePlan.id
                    val formatterStrings = pricePlanFormatter.stringProvider
                    // TIER30 shows its fee text only when plan replacement is enabled, and
                    // otherwise shows the coming-soon text.
                    val description = when (planId) {
                        PlanId.TIER10 -> formatterStrings.getString(R.string.price_plan_free)
                        PlanId.TIER20 -> pricePlanFormatter.formatFeeText(pricePlan)
                        PlanId.TIER30 -> when {
                            isActivePlanReplacementEnabled -> {
                                pricePlanFormatter.formatFeeText(pricePlan)
                            }
                            else -> {
                                formatterStrings.getString(R.string.price_plan_coming_soon)
                            }
                        }
                    }

                    val now = ChartDate.now()
                    // For the tile matching the user's own tier, promotion data is read from
                    // yourPricePlan instead of from the list entry.
                    val promotionPricePlan = if (yourPricePlan.id == planId) yourPricePlan else pricePlan
                    val dateOfPromotionEnd =
                        if (planId > PlanId.TIER10) {
                            pricePlanFormatter.promotionEndIfActive(promotionPricePlan, now)
                        } else {
                            null
                        }
                    val promotionEndedDate =
                        if (dateOfPromotionEnd != null) {
                            // Only when an upgrade is possible and the promotion's reductionRate
                            // is exactly 100 is the date wrapped in price_plan_start_promotion; a
                            // rate of 50, or no upgrade, keeps the bare date text.
                            val promotionEnded = if (isUpgradePossible(yourPricePlan.id)) {
                                if (promotionPricePlan.promotion?.reductionRate == 100) {
                                    formatterStrings.getString(R.string.price_plan_start_promotion, dateOfPromotionEnd)
                                } else {
                                    dateOfPromotionEnd
                                }
                            } else {
                                dateOfPromotionEnd
                            }
                            transformIf(promotionEnded, PromotionEndCheck(promotionPricePlan), AsteriskSuffixer)
                        } else {
                            null
                        }

                    PricePlanTileViewState(pricePlan, description, promotionEndedDate)
                }

                // Branch order matters: the coming-soon check comes first, so a disabled TIER30
                // shows coming soon even if it is the user's own plan. A higher id reads as an
                // upgrade, and a lower one as the plain plan name (user TIER20 selecting TIER10
                // gives price_plan_name).
                val title = when {
                    !isActivePlanReplacementEnabled && selectedPricePlan.id == PlanId.TIER30 -> {
                        vm.stringProvider.getString(R.string.price_plan_coming_soon)
                    }
                    selectedPricePlan.id == yourPricePlan.id -> {
                        vm.stringProvider.getString(R.string.my_price_plan)
                    }
                    selectedPricePlan.id > yourPricePlan.id -> {
                        vm.stringProvider.getString(R.string.price_plan_upgrade_to, selectedPricePlan.name)
                    }
                    else -> {
                        vm.stringProvider.getString(R.string.price_plan_name, selectedPricePlan.name)
                    }
                }

                // Mirrors the title conditions, except that the user's own plan gets an empty CTA
                // and a lower tier gets the downgrade text.
                val ctaTitle = when {
                    !isActivePlanReplacementEnabled && selectedPricePlan.id == PlanId.TIER30 -> {
                        vm.stringProvider.getString(R.string.price_plan_upgrade_to_gold)
                    }
                    selectedPricePlan.id == yourPricePlan.id -> {
                        ""
                    }
                    selectedPricePlan.id > yourPricePlan.id -> {
                        vm.stringProvider.getString(R.string.price_plan_upgrade_to, selectedPricePlan.name)
                    }
                    else -> {
                        vm.stringProvider.getString(R.string.price_plan_downgrade_to, selectedPricePlan.name)
                    }
                }

                val featuresHeader =
                    vm.stringProvider.getString(R.string.price_plan_features_included_with, selectedPricePlan.name)

                // Joins the names of every plan with a lower id than the selection, using a space,
                // the separator string and another space; e.g. selecting TIER30 lists the TIER10
                // and TIER20 names. TIER10 has no lower tiers, so it uses the your-plan text
                // instead.
                val featuresTitle = if (selectedPricePlan.id != PlanId.TIER10) {
                    vm.stringProvider.getString(
                        R.string.price_plan_features_also_included,
                        allPricePlans
                            .filter { it.id < selectedPricePlan.id }
                            .joinToString(
                                separator = arrayOf(
                                    " ",
                                    vm.stringProvider.getString(R.string.price_plan_title_separator),
                                    " ",
                                ).joinToString(""),
                            ) {
                                it.name
                            }
                    )
                } else {
                    vm.stringProvider.getString(R.string.price_plan_features_included_with_your_plan, selectedPricePlan.name)
                }

                // Produces an empty footer unless the chosen plan has an active promotion.
                val footer = run {
                    val now = ChartDate.now()
                    val pricePlanFormatter = vm.pricePlanFormatter
                    // A paid plan of the user takes precedence over the selected one
                    val promotionPricePlan = if (yourPricePlan.id > PlanId.TIER10) yourPricePlan else selectedPricePlan

                    if (PricePlanFormatter.isPromotionActive(promotionPricePlan, now)) {
                        val promotion = promotionPricePlan.promotion
                        val formatterStrings = pricePlanFormatter.stringProvider
                        val fees = promotionPricePlan.fees

                        // A rate of 100 gives the free-trial text and 50 the half-fees text; any
                        // other rate falls back to the formatted fee amount, and a null amount
                        // leaves this null.
                        val promotionDetailsString = when {
                            promotion != null && promotion.reductionRate == 100 -> {
                                formatterStrings.getString(R.string.price_plan_free_trial)
                            }
                            promotion != null && promotion.reductionRate == 50 -> {
                                formatterStrings.getString(R.string.price_plan_half_fees_trial)
                            }
                            else -> {
                                fees.amount?.let { formatMoney(it, null) }
                            }
                        }?.let { it.toString() }
                        // A null or blank detail text gives an empty footer, before either the
                        // upgrade or the non-upgrade branch is tried.
                        if (promotionDetailsString.isNullOrBlank()) {
                            ""
                        } else if (isUpgradePossible(yourPricePlan.id)) {
                            // When an upgrade is possible, only a TIER20 selection gets a footer,
                            // prefixed with an asterisk; any other selection gets an empty string.
                            if (selectedPricePlan.id == PlanId.TIER20) {
                                val promotionDescriptionTemplate = when {
                                    promotion?.reductionRate == 100 -> {
                                        formatterStrings.getString(
                                            R.string.price_plan_get_free_trial,
                                            promotion?.duration?.let(pricePlanFormatter::formatDuration).orEmpty(),
                                        )
                                    }
                                    promotion?.reductionRate == 50 -> {
                                        formatterStrings.getString(
                                            R.string.price_plan_get_half_fees,
                                            promotion?.duration?.let(pricePlanFormatter::formatDuration).orEmpty(),
                                        )
                                    }
                                    else -> {
                                        // A missing amount or duration becomes an empty string
                                        // through orEmpty, so the template is still filled rather
                                        // than skipped.
                                        formatterStrings.getString(
                                            R.string.price_plan_get_promotion,
                                            fees.amount?.let { formatMoney(it, null) }.orEmpty(),
                                            promotion?.duration?.let(pricePlanFormatter::formatDuration).orEmpty(),
                                        )
                                    }
                                }

                                "*$promotionDescriptionTemplate"
                            } else {
                                ""
                            }
                        } else {
                            // Without an upgrade path, only the user's own plan shows a footer:
                            // the asterisked details plus the end date with a leading space. A
                            // null or blank formatted date gives an empty footer.
                            when (selectedPricePlan.id) {
                                yourPricePlan.id -> {
                                    PricePlanFormatter.promotionEndDate(yourPricePlan, now)
                                        ?.let { formatNumericDate(it, false) }
                                        ?.takeIf { it.isNotBlank() }
                                        ?.let { dateOfPromotionEnd ->
                                            formatterStrings.getString(
                                                R.string.price_plan_promotion_ends,
                                                "*" + promotionDetailsString,
                                                " $dateOfPromotionEnd",
                                            )
                                        }
                                        .orEmpty()
                                }
                                else -> ""
                            }
                        }
                    } else {
                        ""
                    }
                }

                // Each successful build clears the error and the loading flag together.
                return PricePlansViewState.create(
                    isLoading = false,
                    error = null,
                    isNotifyMeRequested = isNotifyMeRequested,
                    yourPricePlan = yourPricePlan,
                    tilePricePlans = allPricePlanTiles,
                    preselectedIndex = preselectedIndex,
                    title = title,
                    ctaTitle = ctaTitle,
                    featuresHeader = featuresHeader,
                    featuresTitle = featuresTitle,
                    footer = footer,
                    isActivePlanReplacementEnabled = isActivePlanReplacementEnabled,
                )
            }
        }
    }

    /**
     * The inner combine emits only after both the current-plan flow and the plan-list flow have
     * emitted; filterNotNull then holds back any null the mapper returns.
     */
    suspend fun run() {
        val registerInterestService = vm.registerInterestService
        val pricePlans = (
            PricePlansFlowMapper(
                combine(
                    registerInterestService.currentPricePlanFlow,
                    registerInterestService.pricePlansFlow,
                    PricePlansCombineFunction::combine,
                ),
                vm,
            )
        ).filterNotNull()

        // The four inputs must stay in the same order as CombinePricePlansState.invoke's
        // parameters; the saved index is read under "selected_price_plan_index_key", with
        // vm.preselectedIndex as its default.
        combine(
            pricePlans,
            vm.userInfoRepository.isUserNiNoAvailableFlow,
            vm.savedStateHandle.getStateFlow("selected_price_plan_index_key", vm.preselectedIndex),
            vm.pricePlanAnalytics.isActivePlanReplacementEnabled,
            CombinePricePlansState(vm)::invoke,
        )
            .onStart { vm.setState(SetLoadingStateAction) }
            .collect()
    }
}
