package app.util

import androidx.room.ProvidedTypeConverter
import com.bralatro.mobile.android.invest.data.db.entity.watchlist.WatchlistEntity
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/** Room type converter of the watchlist table: a product's tradable list is stored as JSON. */
@ProvidedTypeConverter
class WatchlistTypeHolder(@JvmField val moshi: Moshi) {
    @JvmField
    val tradableListType: Type = Types.newParameterizedType(List::class.java, WatchlistEntity.Tradable::class.java)

    /** The tradable list of a JSON text; Java callers need not catch its IOException. */
    fun fromJson(json: String): List<WatchlistEntity.Tradable>? =
        moshi.adapter<List<WatchlistEntity.Tradable>>(tradableListType).fromJson(json)
}
