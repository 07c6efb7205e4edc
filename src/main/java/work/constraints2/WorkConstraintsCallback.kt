/*
 * Receives the work specs whose constraints are all met, or whose constraints changed.
 */
package work.constraints2

import androidx.work.impl.model.WorkSpec

internal interface WorkConstraintsCallback {
    fun onAllConstraintsMet(workSpecs: ArrayList<WorkSpec>)
    fun onConstraintsChanged(workSpecs: List<WorkSpec>)
}
