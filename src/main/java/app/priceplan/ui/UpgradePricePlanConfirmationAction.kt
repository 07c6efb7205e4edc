/*
 * Runs the price plan upgrade against the confirmation view model. It first switches the state to
 * loading, then sends the selected plan id and any promotion code to the plan repository. On
 * success it emits a welcome effect; on failure it switches the state to error.
 */
package app.priceplan.ui

import com.bralatro.mobile.android.invest.presentation.features.priceplan.upgrade.confirmation.UpgradePricePlanConfirmationViewModel

internal class UpgradePricePlanConfirmationAction(
    private val viewModel: UpgradePricePlanConfirmationViewModel
) : UpgradePricePlanConfirmationViewModel.Action {

    override suspend fun UpgradePricePlanConfirmationViewModel.run() {
        // Loading is set before the repository call, so the screen shows progress for the whole
        // request.
        setState(SetLoadingState)

        // The cast requires the UI state to be this view state type. A missing plan or promotion
        // yields a null promo code, and that null is still passed on.
        val upgradeCode =
            (getUiState().value as UpgradePricePlanConfirmationViewState).pricePlan?.promotion?.code

        planRepository(
            planId = viewModel.pricePlanId.value,
            promoCode = upgradeCode
        ).fold(
            onSuccess = {
                setEffect(WelcomeEventFactory(viewModel))
            },
            onFailure = {
                setState(SetErrorState)
            }
        )
    }

    /**
     * Reducer for a started request: it clears any earlier error flag while raising loading.
     */
    object SetLoadingState : (UpgradePricePlanConfirmationViewState) -> UpgradePricePlanConfirmationViewState {
        override fun invoke(state: UpgradePricePlanConfirmationViewState): UpgradePricePlanConfirmationViewState {
            return state.copy(
                isLoading = true,
                isError = false,
            )
        }
    }

    /**
     * Reducer for a failed upgrade, the reverse of SetLoadingState: loading drops and the error
     * flag rises.
     */
    object SetErrorState : (UpgradePricePlanConfirmationViewState) -> UpgradePricePlanConfirmationViewState {
        override fun invoke(state: UpgradePricePlanConfirmationViewState): UpgradePricePlanConfirmationViewState {
            return state.copy(
                isLoading = false,
                isError = true,
            )
        }
    }

    class WelcomeEventFactory(
        private val viewModel: UpgradePricePlanConfirmationViewModel
    ) : Function0<UpgradePricePlanConfirmationEffect.WelcomeToPricePlan> {
        /**
         * Both plan ids are read from the view model when invoked, not when the factory is
         * constructed.
         */
        override fun invoke(): UpgradePricePlanConfirmationEffect.WelcomeToPricePlan {
            return UpgradePricePlanConfirmationEffect.WelcomeToPricePlan(
                newPricePlanTier = viewModel.pricePlanId.value,
                oldPricePlanTier = viewModel.currentPricePlanId.value,
            )
        }
    }

}
