/*
 * Fetches the user's US tax form and a second tracker result together while the loading flag is
 * set, then either applies ShowTaxFormItems with both values or marks the state as errored.
 */
package transfers.carousel

import com.bralatro.mobile.android.invest.core.BindException
import com.bralatro.mobile.android.invest.presentation.features.transfers.carousel.TransferCarouselViewModel
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun TransferCarouselViewModel.loadUserUsTaxStatus(): Unit = coroutineScope {
    setState { copy(isLoading = true) }
    // Both calls are started before either is awaited, so they run at the same time, and
    // coroutineScope does not return until both finish.
    val userUsTaxFormJob = async { tracker.userUsTaxForm() }
    val userTaxFormStatusJob = async { tracker.userTaxFormStatus() }
    val userUsTaxFormResult = userUsTaxFormJob.await()
    val userTaxFormStatusResult = userTaxFormStatusJob.await()
    // Both results must succeed; the first failure is wrapped in a BindException
    val result = try {
        Result.success(
            userUsTaxFormResult.getOrElse { throw BindException(it) } to
                userTaxFormStatusResult.getOrElse { throw BindException(it) }
        )
    } catch (e: BindException) {
        Result.failure(e)
    }
    // Loading is cleared on both the success and failure paths, before the outcome is applied.
    setState { copy(isLoading = false) }
    result.fold(
        onSuccess = { (userUsTaxForm, hasCurrentProvider) ->
            setState(ShowTaxFormItems(this@loadUserUsTaxStatus, userUsTaxForm, hasCurrentProvider))
        },
        onFailure = {
            setState { copy(isError = true) }
        }
    )
}
