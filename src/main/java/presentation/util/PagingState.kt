package presentation.util

import java.util.concurrent.CancellationException
import r4.e0_2
import s4.b_2

internal fun <T : Any> b_2<T>.hasAnyError() =
    f().a is e0_2.a_2 || f().b is e0_2.a_2 || f().c is e0_2.a_2

internal fun <T : Any> b_2<T>.hasSuccess() =
    f().a is e0_2.b_2 || f().c is e0_2.b_2

internal fun <T : Any> b_2<T>.handleResult(
    onSuccess: () -> Unit,
    onFailure: () -> Unit,
    onInitialError: () -> Unit
) = when {
    // An error in a is checked first, so it wins over c's state.
    f().a is e0_2.a_2 -> onInitialError()
    f().c is e0_2.b_2 -> onSuccess()
    // Cancellation errors in c trigger neither callback.
    f().c is e0_2.a_2 && (f().c as? e0_2.a_2)?.b?.let { it is CancellationException } != true -> onFailure()
    else -> Unit
}

/**
 * Out-of-range positions at or beyond d() return null instead of throwing.
 */
internal fun <T : Any> b_2<T>.getItemAt(position: Int): T? =
    if (position < d()) e().get(position) else null

internal fun <T : Any> b_2<T>.isEmptyLoaded() =
    f().a is e0_2.c_2 && f().c.a && d() == 0
