/*
 * Holds the WorkManager-prefixed log tag used for constraint tracking.
 */
package work.constraints2

import androidx.work.Logger

object ConstraintsTrackerTags {
    val TAG: String = Logger.tagWithPrefix("WorkConstraintsTracker")
}
