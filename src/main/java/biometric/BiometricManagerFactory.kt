/*
 * Creates a new RxPermissions for whatever activity the provider returns at each call, so it can
 * be handed around as a lazy factory.
 */
package biometric

import androidx.fragment.app.FragmentActivity
import com.tbruyelle.rxpermissions3.RxPermissions

class BiometricManagerFactory(private val activityProvider: () -> FragmentActivity) : () -> RxPermissions {

    override operator fun invoke(): RxPermissions {
        return RxPermissions(activityProvider())
    }
}
