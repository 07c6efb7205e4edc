/*
 * Two host kinds: an activity-backed host, and a FragmentHost with no fragment, which
 * BiometricAuth and activityOf reject.
 */
package biometric2

import androidx.fragment.app.FragmentActivity

sealed class BiometricHost {

    // Holds no fragment; it always reports it as null.
    class FragmentHost : BiometricHost() {

        /**
         * Every instance is equal; hashCode uses the class to match.
         */
        override fun equals(other: Any?): Boolean = other is FragmentHost

        override fun hashCode(): Int = FragmentHost::class.java.hashCode()

        override fun toString(): String = "FragmentHost(fragment=null)"
    }


    data class ActivityHost(
        val activity: FragmentActivity
    ) : BiometricHost()
}
