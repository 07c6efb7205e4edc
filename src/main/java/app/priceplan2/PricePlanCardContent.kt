/*
 * Draws a price-plan card as a row: first the plan icon on its plan-coloured background, sized 44
 * with 12 inner padding, then a column offset by 8. The column holds the plan name and, only when
 * activeSince is set, a localized active-since line in a different style and colour. The whole
 * body runs inside invoke(composer, changed) and uses only calls on the composer it is given.
 */
package app.priceplan2

import androidx.appcompat.widget.i1_2
import androidx.compose.ui.platform.b1_2
import app.compose.invokeContent
import app.plans.PricePlanIcon
import app.plans.pricePlanBackgroundColor
import app.priceplan.PricePlan
import com.bralatro.mobile.android.invest.R
import j0.a8_2
import j0.c8_2
import j0.d8_2
import j0.p0_2
import j0.q0_2
import kotlin.jvm.internal.Lambda
import presentation.util.formatLongDate
import r0.f3_2
import r0.j_2
import y.m1_2

class PricePlanCardContent(
    private val pricePlan: PricePlan,
) : Lambda<Unit>(2), Function2<j_2, Int, Unit> {

    override fun invoke(composer: j_2, changed: Int) {
        // The body is skipped only when changed masked with 0xb equals 2 and composer.s() is true;
        // e.g. changed 2 gives 2 and may skip, while changed 3 gives 3 and always draws.
        if ((changed and 0xb) == 2 && composer.s()) {
            composer.y()
        } else {
            // This base modifier is reused for the row, the icon and the column, each of which
            // adds its own size or padding.
            val modifier = androidx.compose.ui.e_2.a_2.c
            val rowModifier = androidx.compose.foundation.layout.e_2.f(
                androidx.compose.foundation.layout.f_2.h(modifier),
                16f,
            )
            val verticalAlignment = c1.a_2.a_3.k

            // Row: plan icon followed by the plan name and its activation date
            composer.e(693286680)
            val rowMeasurePolicy = m1_2.a(y.e_2.a, verticalAlignment, composer)
            composer.e(-1323940314)
            val rowKeyHash = androidx.activity.a0_2.p(composer)
            val rowLocalMap = composer.A()
            // nodeFactory is used again by the column below, so both layouts are created the same
            // way.
            val nodeFactory = w1.e_2.a_2.b_4
            val rowContent = u1.u_2.b(rowModifier)
            if (composer.v() !is r0.d_2) {
                androidx.activity.a0_2.s()
            }
            composer.r()
            // Depending on composer.m(), either nodeFactory is passed to composer.w or composer.C
            // is called; the column repeats this same choice.
            if (composer.m()) {
                composer.w(nodeFactory)
            } else {
                composer.C()
            }
            // The three setters captured here are reused by the column at its own setup, so they
            // must stay defined before both layouts.
            val setMeasurePolicy = w1.e_2.a_2.f_4
            androidx.activity.a0_2.D(composer, rowMeasurePolicy, setMeasurePolicy)
            val setLocalMap = w1.e_2.a_2.e_4
            androidx.activity.a0_2.D(composer, rowLocalMap, setLocalMap)
            val setKeyHash = w1.e_2.a_2.i
            // The key hash is written when composer.m() is true or when composer.f() differs from
            // the freshly read rowKeyHash.
            if (composer.m() || composer.f() != rowKeyHash) {
                i1_2.d(rowKeyHash, composer, rowKeyHash, setKeyHash)
            }
            invokeContent(0, rowContent, f3_2(composer), composer, 2058660585)

            val iconModifier = androidx.compose.foundation.layout.f_2.p(modifier, 44f)
            PricePlanIcon(
                androidx.compose.foundation.layout.e_2.f(
                    androidx.compose.foundation.c_2.a(
                        iconModifier,
                        pricePlanBackgroundColor(pricePlan),
                        f0.h_2.a,
                        4,
                    ),
                    12f,
                ),
                pricePlan,
                composer,
                64,
                0,
            )

            // Column: plan name and, when known, the date since which it is active
            val columnModifier = androidx.compose.foundation.layout.e_2.j(modifier, 8f, 0.0f, 0.0f, 0.0f, 14)
            composer.e(-483455358)
            val columnMeasurePolicy = y.q_2.a(y.e_2.c, c1.a_2.a_3.m, composer)
            composer.e(-1323940314)
            val columnKeyHash = androidx.activity.a0_2.p(composer)
            val columnLocalMap = composer.A()
            val columnContent = u1.u_2.b(columnModifier)
            if (composer.v() !is r0.d_2) {
                androidx.activity.a0_2.s()
            }
            composer.r()
            if (composer.m()) {
                composer.w(nodeFactory)
            } else {
                composer.C()
            }
            // The column folds its measure-policy and local-map steps into one call; its result,
            // together with the hash comparison, decides the same key-hash write as the row's.
            if (androidx.fragment.app.o_2.e(composer, columnMeasurePolicy, setMeasurePolicy, composer, columnLocalMap, setLocalMap) ||
                composer.f() != columnKeyHash
            ) {
                i1_2.d(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            invokeContent(0, columnContent, f3_2(composer), composer, 2058660585)

            val name = pricePlan.name
            val typography = d8_2.b
            // The name uses typography field g and colour c(), while the active-since line uses
            // field l and colour g(), so the two lines look different.
            val nameStyle = (composer.u(typography) as c8_2).g
            val colorScheme = q0_2.a_5
            val nameColor = (composer.u(colorScheme) as p0_2).c()
            a8_2.b(
                name,
                null,
                nameColor,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                nameStyle,
                composer,
                0,
                0,
                65530,
            )
            // This call runs whether or not activeSince is present, so the sequence of composer
            // calls is the same for both cases.
            composer.e(-1327789916)
            val activeSince = pricePlan.activeSince
            // With a null activeSince, the card shows only the icon and the name.
            if (activeSince != null) {
                // The date is formatted with formatLongDate and passed as the single argument of
                // price_plan_active_since.
                val activeSinceText = b1_2.u(
                    R.string.price_plan_active_since,
                    arrayOf<Any>(formatLongDate(activeSince)),
                    composer,
                )
                val activeSinceStyle = (composer.u(typography) as c8_2).l
                a8_2.b(
                    activeSinceText,
                    null,
                    (composer.u(colorScheme) as p0_2).g(),
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    activeSinceStyle,
                    composer,
                    0,
                    0,
                    65530,
                )
            }
            // These nine closing calls end the whole function and are shared by the row, the
            // column and the date block, so any call added above must be checked against this
            // sequence.
            composer.H()
            composer.H()
            composer.I()
            composer.H()
            composer.H()
            composer.H()
            composer.I()
            composer.H()
            composer.H()
        }
    }
}
