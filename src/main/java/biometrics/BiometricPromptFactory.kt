package biometrics

import androidx.fragment.app.FragmentActivity
import com.tbruyelle.rxpermissions3.RxPermissions

/**
 * Builds the permission requester of the setup screen for the activity the provider gives.
 */
class BiometricPromptFactory(private val activityProvider: () -> FragmentActivity) : () -> RxPermissions {
    override fun invoke(): RxPermissions = RxPermissions(activityProvider())
}
