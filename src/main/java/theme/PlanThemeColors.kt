package theme

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color

/** Background of an item not yet done, such as an open plan prerequisite. */
val Colors.inactiveBackground: Color get() = if (isLight) Color(0xFFEDEFF2) else Color(0xFF262C36)

/** The colour of plan titles below the premium tier. */
val Colors.secondaryPlanColor: Color get() = PlanColors.plusPlanColor(this)
