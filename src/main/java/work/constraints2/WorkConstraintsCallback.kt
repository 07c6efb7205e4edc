package work.constraints2

import c6.t_2

/**
 * The two callbacks take different collection types: ArrayList and List.
 */
internal interface WorkConstraintsCallback {
    fun onAllConstraintsMet(workSpecs: ArrayList<t_2>)
    fun onConstraintsChanged(workSpecs: List<t_2>)
}
