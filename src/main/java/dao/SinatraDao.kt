package dao

import app.mailbox.WidgetLoader
import app.mailbox.WidgetStore
import data.watchlist.TransferDataSource
import data.watchlist.WatchlistDao

/** The DAOs of the app's database, one for each table. */
interface SinatraDao {
    fun mailboxDao(): WidgetStore

    fun mailboxRemoteKeysDao(): WidgetLoader

    fun watchlistDao(): WatchlistDao

    fun watchlistRemoteKeysDao(): TransferDataSource
}
