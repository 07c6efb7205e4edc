/*
 * Builds one shared logging tag with the WorkManager Logger prefix helper.
 */
package work.constraints

import androidx.work.Logger

public object ConstraintTrackingTag {
    public val TAG: String = Logger.tagWithPrefix("ConstraintTrkngWrkr")
}
