package priceplan.downgrade.confirm

import com.bralatro.mobile.android.invest.data.api.model.LinkDTO
import com.bralatro.mobile.android.invest.data.api.model.PricePlanPrerequisites

/** Whether the prerequisite is already met. */
val PricePlanPrerequisites.isCompleted: Boolean get() = isComplete

/** The address of the icon at the size the list shows. */
val LinkDTO.medium: String get() = value
