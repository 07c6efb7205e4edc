/*
 * Requests the biometric permission when invoked in an Rx chain, ignoring its input, and emits the
 * first grant result as a Single.
 */
package biometric

import android.Manifest
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES
import com.tbruyelle.rxpermissions3.RxPermissions
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class BiometricPermissionCheck(private val permissionManager: Lazy<RxPermissions>) : Function<Any, Single<Boolean>> {

    /**
     * The lazy RxPermissions is created only on the first apply.
     */
    override fun apply(it: Any): Single<Boolean> =
        permissionManager.value
            .request(
                if (SDK_INT >= VERSION_CODES.P) {
                    Manifest.permission.USE_BIOMETRIC
                } else {
                    Manifest.permission.USE_FINGERPRINT
                }
            )
            .firstOrError()
}
