/*
 * Maps a permission grant result to a Completable. True completes, while false fails with an
 * AuthenticationException whose user message is the not-enabled string. The input is cast to
 * Boolean, so a non-Boolean value throws.
 */
package biometric

import androidx.fragment.app.FragmentActivity
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.biometric.AuthenticationException
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function

internal class PermissionResultMapper(
    private val activityProvider: () -> FragmentActivity
) : Function<Any, Completable> {

    override fun apply(granted: Any): Completable =
        if (granted as Boolean) {
            Completable.complete()
        } else {
            // The activity is fetched only on denial, when a string resource has to be read.
            val genErr =
                activityProvider()
                    .getString(
                        biometricStringRes(
                            R.string.biometrics_settings_unlockmethod_generic_notenabled_android,
                            R.string.biometrics_settings_unlockmethod_fingerprint_notenabled_android
                        )
                    )
            Completable.error(AuthenticationException("No permission", genErr))
        }
}
