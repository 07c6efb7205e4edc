/*
 * Drives the biometric setup screen. getPrompt takes the first item of source, requests the
 * platform biometric permission, and completes or fails depending on the grant. onSuccess then
 * shows a non-cancelable dialog whose OK button runs onPositive, and onError shows a short
 * Snackbar that finishes the activity once it is dismissed. The activity is fetched from
 * activityProvider at each use rather than stored.
 */
package biometric

import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.biometric.BiometricSetupActivityProvider
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.tbruyelle.rxpermissions3.RxPermissions
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

class BiometricSetupView(
    private val source: Observable<*>,
    private val lazyPermissionManager: Lazy<RxPermissions>,
    private val activityProvider: BiometricSetupActivityProvider,
    private val view: View,
    private val onPositive: () -> Unit
) : BiometricCallback {

    override fun onSuccess() {
        with(activityProvider()) {
            val title = getString(
                if (SDK_INT >= VERSION_CODES.Q) {
                    R.string.biometrics_settings_unlockmethod_generic_notenabled_android
                } else {
                    R.string.biometrics_settings_unlockmethod_fingerprint_notenabled_android
                }
            )
            val msg = getString(
                if (SDK_INT >= VERSION_CODES.Q) {
                    R.string.biometrics_settings_unlockmethod_generic_notenabled_android_msg
                } else {
                    R.string.biometrics_settings_unlockmethod_fingerprint_notenabled_android_msg
                }
            )
            AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    onPositive()
                }
                .setNegativeButton(android.R.string.cancel) { dialog, _ ->
                    dialog.dismiss()
                }
                .setCancelable(false)
                .show()
        }
    }

    override fun onError(message: String) {
        Snackbar.make(view, message, BaseTransientBottomBar.LENGTH_SHORT)
            .addCallback(FinishActivityCallback(activityProvider))
            .show()
    }

    override fun getPrompt(): Completable {
        return source
            .firstOrError()
            .flatMap(BiometricPermissionCheck(lazyPermissionManager))
            .flatMapCompletable(PermissionResultMapper(activityProvider))
    }

    class FinishActivityCallback(private val activityProvider: () -> FragmentActivity) : Snackbar.Callback() {

        /**
         * Runs for every dismissal reason, including timeout and swipe, so the screen closes after
         * any shown error.
         */
        override fun onDismissed(transientBottomBar: Snackbar?, event: Int) = activityProvider().finish()
    }
}
