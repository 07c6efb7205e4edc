/*
 * Holds the label composable for the goal-name field, showing the goal_step_set_name_title string
 * resource.
 */
package app.goal.ui

import androidx.compose.runtime.Composable
import app.ui.components.ResourceText
import com.bralatro.mobile.android.invest.R

internal val titleLambda: @Composable () -> Unit = {
    ResourceText(R.string.goal_step_set_name_title)
}
