package work.constraints2

import t5.j_2

object ConstraintsTrackerTags {
    /**
     * Computed once, when the object is first used.
     */
    val TAG: String = j_2.f("WorkConstraintsTracker")
}
