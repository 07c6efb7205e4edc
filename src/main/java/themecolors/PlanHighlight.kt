package themecolors

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color
import theme.PlanColors

/** The colour that marks a plan below the premium tier. */
fun Colors.planHighlight(): Color = PlanColors.plusPlanColor(this)
