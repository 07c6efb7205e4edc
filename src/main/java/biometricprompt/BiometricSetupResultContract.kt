/*
 * Launches BiometricSetupActivity without a transition animation and reports whether setup
 * succeeded as a Boolean.
 */
package biometricprompt

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.bralatro.mobile.android.invest.biometric.BiometricSetupActivity

class BiometricSetupResultContract : ActivityResultContract<Unit, Boolean>() {
    override fun createIntent(context: Context, input: Unit): Intent =
        Intent(context, BiometricSetupActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)

    /**
     * Only RESULT_OK yields true; cancellation or any other code gives false, and the returned
     * Intent is ignored.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Boolean =
        resultCode == Activity.RESULT_OK
}
