/*
 * Returns an activity host's activity; a FragmentHost throws NullPointerException instead.
 */
package biometric2

import androidx.fragment.app.FragmentActivity

fun BiometricHost.activityOf(): FragmentActivity = when (this) {
    is BiometricHost.ActivityHost -> activity
    is BiometricHost.FragmentHost -> throw NullPointerException()
}
