/*
 * Collects registration email events and maps each to a side effect: a short generic error toast,
 * passing the event's email to onEmailReceived, or calling onComplete. It suspends until the flow
 * ends or is cancelled.
 */
package registration.screens

import android.content.Context
import android.widget.Toast
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import com.bralatro.mobile.android.invest.R

suspend fun Flow<RegistrationEmailEvent>.ConfigureSideEffectsCollector(
	context: Context,
	onEmailReceived: (String) -> Unit,
	onComplete: () -> Unit,
) {
	onEach {
		when (it) {
			is RegistrationEmailEvent.ErrorCheckingEvent -> Toast.makeText(context, R.string.error_generic_message, Toast.LENGTH_SHORT).show()
			is RegistrationEmailEvent.OpenFastTrackEvent -> onEmailReceived(it.email)
			is RegistrationEmailEvent.RequestNewAccountPasswordEvent -> onComplete()
		}
	}.collect()
}
