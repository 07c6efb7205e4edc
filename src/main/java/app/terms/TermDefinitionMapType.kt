package app.terms

import com.bralatro.mobile.android.invest.data.definitions.TermDefinition
import java.util.Map
import kk.i0_2

object TermDefinitionMapType {
    /**
     * Argument order is Map, then String, then TermDefinition; keep that order.
     */
    val termDefinitionMapType = i0_2.d(
        Map::class.java,
        String::class.java,
        TermDefinition::class.java
    )
}
