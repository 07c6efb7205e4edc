/*
 * Builds the reflective Moshi type for List<MapEntry>, used to pick the list JSON adapter.
 */
package app.welnono.data

import com.bralatro.mobile.android.invest.domain.dynamic.forms.MapEntry
import com.squareup.moshi.Types
import java.lang.reflect.Type

object MapEntryListTypes {
    val listOfMapEntryType: Type = Types.newParameterizedType(List::class.java, MapEntry::class.java)
}
