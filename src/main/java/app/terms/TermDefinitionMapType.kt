/*
 * Builds a Moshi parameterized type for a Map from String keys to TermDefinition values, used to
 * adapt JSON objects.
 */
package app.terms

import com.bralatro.mobile.android.invest.data.definitions.TermDefinition
import java.util.Map
import com.squareup.moshi.Types

object TermDefinitionMapType {
    val termDefinitionMapType = Types.newParameterizedType(
        Map::class.java,
        String::class.java,
        TermDefinition::class.java
    )
}
