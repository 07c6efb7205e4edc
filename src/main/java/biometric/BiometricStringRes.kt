package biometric

import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES
import androidx.annotation.StringRes

/** From Android Q on biometrics are worded generically; below it they mean the fingerprint. */
@StringRes
fun biometricStringRes(@StringRes generic: Int, @StringRes fingerprint: Int): Int =
    if (SDK_INT >= VERSION_CODES.Q) generic else fingerprint
