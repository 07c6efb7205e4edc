/*
 * Supplies fixed composable content for the downgrade confirmation dialog: two shared slot lambdas
 * and two sample dialogs. Each sample builds a PricePlan with a zero GBP fee, no end date and a
 * start date from ChartDate.now(), then passes it to DowngradeConfirmationContent along with
 * title, message, confirm label and a prerequisites list, and empty onConfirm and onDismiss
 * callbacks. The two samples differ in how much they exercise the prerequisites area. The Core
 * sample passes showsPrerequisites as false yet still supplies two entries. The Plus sample passes
 * it as true with twelve entries: only the first two pass true as the third argument, and the
 * third entry has a null description, so a long list, mixed flags and a missing description all
 * reach DowngradeConfirmationContent together. Because ChartDate.now() is called inside the
 * lambdas, the start date is taken again each time a sample runs, not once when the file loads.
 */
package priceplan.downgrade.confirm

import androidx.compose.runtime.Composable
import app.model.LinkType
import app.priceplan.PricePlan
import app.priceplan.PricePlanFee
import com.bralatro.mobile.android.invest.data.api.model.LinkDTO
import com.bralatro.mobile.android.invest.data.api.model.PricePlanPrerequisites
import chart.ChartDate
import androidx.compose.ui.graphics.Color
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import money.Currencies
import money.Money
import session.PlanId

val blankContent: @Composable () -> Unit = {}

/**
 * Composable slot that draws the filled Info icon. The content description is null, so
 * accessibility services treat the icon as decorative and announce nothing for it. The tint is
 * fixed to white instead of following the ambient content colour, so the icon shows up only
 * against a background dark enough to contrast with white.
 */
val iconContent: @Composable () -> Unit = {
    Icon(Icons.Filled.Info, null, tint = Color.White)
}

// Sample dialog for a downgrade from Plus to Core
private val downgradeToCoreDialog: @Composable () -> Unit = {
    DowngradeConfirmationContent(
        plan = PricePlan(
            id = PlanId.TIER20,
            title = "Plus",
            subtitle = "",
            benefits = listOf(),
            actionBtn = LinkDTO(LinkType.INTERNAL, ""),
            fee = PricePlanFee(money = Money("0", Currencies.GBP), perAsset = null),
            startedAt = ChartDate.now(),
            endedAt = null,
            expireLevelAdjustedAt = null
        ),
        title = "Are you sure you want to downgrade?",
        message = "Before you switch to Core, you should close any investments you've " +
            "made though Plus plan.",
        confirmLabel = "Downgrade",
        showsPrerequisites = false,
        prerequisites = listOf(
            PricePlanPrerequisites(
                "Close your ISA",
                "Should close your ISA account before you downgrade",
                false,
                LinkDTO(LinkType.EXTERNAL, "")
            ),
            PricePlanPrerequisites(
                "Sell all your Plus investments",
                "Should sell your Plus investments before downgrade",
                false,
                LinkDTO(LinkType.EXTERNAL, "")
            )
        ),
        onConfirm = {},
        onDismiss = {}
    )
}

// Sample dialog for a downgrade from Premium to Plus
private val downgradeToPlusDialog: @Composable () -> Unit = {
    DowngradeConfirmationContent(
        plan = PricePlan(
            id = PlanId.TIER30,
            title = "Premium",
            subtitle = "",
            benefits = listOf(),
            actionBtn = LinkDTO(LinkType.INTERNAL, ""),
            fee = PricePlanFee(money = Money("0", Currencies.GBP), perAsset = null),
            startedAt = ChartDate.now(),
            endedAt = null,
            expireLevelAdjustedAt = null
        ),
        title = "Are you sure you want to downgrade?",
        message = "Before you switch to Plus, you should close any investments you've " +
            "made though Premium plan.",
        confirmLabel = "Downgrade",
        showsPrerequisites = true,
        prerequisites = listOf(
            PricePlanPrerequisites(
                "Close your ISA",
                "Should close your ISA account before you downgrade",
                true,
                LinkDTO(LinkType.EXTERNAL, "")
            ),
            PricePlanPrerequisites(
                "Sell all your Plus investments",
                "Should sell your Plus investments before downgrade",
                true,
                LinkDTO(LinkType.EXTERNAL, "")
            ),
            PricePlanPrerequisites(
                "Close your ISA",
                null,
                false,
                LinkDTO(LinkType.EXTERNAL, "")
            ),
            PricePlanPrerequisites(
                "Sell all your Plus investments",
                "Should sell your Plus investments before downgrade",
                false,
                LinkDTO(LinkType.EXTERNAL, "")
            ),
            PricePlanPrerequisites(
                "Close your ISA",
                "Should close your ISA account before you downgrade",
                false,
                LinkDTO(LinkType.EXTERNAL, "")
            ),
            PricePlanPrerequisites(
                "Sell all your Plus investments",
                "Should sell your Plus investments before downgrade",
                false,
                LinkDTO(LinkType.EXTERNAL, "")
            ),
            PricePlanPrerequisites(
                "Close your ISA",
                "Should close your ISA account before you downgrade",
                false,
                LinkDTO(LinkType.EXTERNAL, "")
            ),
            PricePlanPrerequisites(
                "Sell all your Plus investments",
                "Should sell your Plus investments before downgrade",
                false,
                LinkDTO(LinkType.EXTERNAL, "")
            ),
            PricePlanPrerequisites(
                "Close your ISA",
                "Should close your ISA account before you downgrade",
                false,
                LinkDTO(LinkType.EXTERNAL, "")
            ),
            PricePlanPrerequisites(
                "Sell all your Plus investments",
                "Should sell your Plus investments before downgrade",
                false,
                LinkDTO(LinkType.EXTERNAL, "")
            ),
            PricePlanPrerequisites(
                "Close your ISA",
                "Should close your ISA account before you downgrade",
                false,
                LinkDTO(LinkType.EXTERNAL, "")
            ),
            PricePlanPrerequisites(
                "Sell all your Plus investments",
                "Should sell your Plus investments before downgrade",
                false,
                LinkDTO(LinkType.EXTERNAL, "")
            )
        ),
        onConfirm = {},
        onDismiss = {}
    )
}
