/*
 * Immutable registration screen state of two flags, with hand-written value equality so instances
 * with equal flags compare equal and hash alike; Default has both flags off.
 */
package registration

import app.presentation.core.ViewState

class RegistrationViewState(
	val isLoading: Boolean,
	val isError: Boolean,
) : ViewState {

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is RegistrationViewState) return false

		if (isLoading != other.isLoading) return false
		if (isError != other.isError) return false

		return true
	}

	override fun hashCode(): Int {
		// E.g. isLoading true, isError false gives 31*1+0 = 31.
		var result = if (isLoading) 1 else 0
		result = 31 * result + (if (isError) 1 else 0)
		return result
	}

	override fun toString(): String {
		return "RegistrationViewState(isLoading=$isLoading, isError=$isError)"
	}

	companion object {

		val Default: RegistrationViewState = RegistrationViewState(
			isLoading = false,
			isError = false,
		)
	}
}
