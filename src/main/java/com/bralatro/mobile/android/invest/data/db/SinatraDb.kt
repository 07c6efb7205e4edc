package com.bralatro.mobile.android.invest.data.db

import androidx.room.RoomDatabase
import app.core.runCatchingCancellable
import dao.SinatraDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Abstract so Room can generate the concrete database; DAO methods are called on this instance
 * directly.
 */
abstract class SinatraDb : RoomDatabase(), SinatraDao {

    /** Clears every table on the IO dispatcher and reports the outcome as a [Result]. */
    suspend fun clearDb() = withContext(Dispatchers.IO) { runCatchingCancellable { clearAllTables() } }
}
