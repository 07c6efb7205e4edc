/*
 * Concrete Room database over four tables: mailbox message threads and watchlist products, each
 * with a companion table keyed by mailbox_type or watchlist_id that holds page keys.
 * createOpenHelper builds a RoomOpenHelper delegate that creates, drops, opens and validates this
 * schema at version 12. createInvalidationTracker lists the same four tables so observers learn of
 * writes to them. Each DAO getter builds its implementation on first call, passing this database
 * in, and caches it in a volatile field. clearAllTables works through the open helper, so the
 * helper must exist first, and it refuses to run on the main thread.
 */
package com.bralatro.mobile.android.invest.data.db;

import androidx.room.RoomDatabase;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomOpenHelper;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;

import app.mailbox.MailboxDaoImpl;
import app.mailbox.RemoteKeysDaoImpl;
import app.mailbox.WidgetLoader;
import app.mailbox.WidgetStore;

import app.util.WatchlistTypeHolder;

import data.watchlist.TransferDataSource;
import data.watchlist.WatchlistDao;
import data.watchlist.WatchlistDaoImpl;
import data.watchlist.WatchlistRemoteKeysDaoImpl;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.room.migration.AutoMigrationSpec;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.room.migration.Migration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import java.util.Objects;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SinatraDb_Impl extends SinatraDb {
    // Caches the MailboxDaoImpl built by mailboxDao(). It is volatile so the getter's unlocked
    // read sees a fully constructed instance.
    public volatile MailboxDaoImpl mailboxDao;
    // Caches the WatchlistDaoImpl built and returned by watchlistDao().
    public volatile WatchlistDaoImpl mailboxRemoteKeysDao;
    // Caches the RemoteKeysDaoImpl built and returned by mailboxRemoteKeysDao().
    public volatile RemoteKeysDaoImpl watchlistDao;
    // Caches the WatchlistRemoteKeysDaoImpl built and returned by watchlistRemoteKeysDao().
    public volatile WatchlistRemoteKeysDaoImpl watchlistRemoteKeysDao;

    // Builds the tracker with no shadow tables and no views, watching the four tables created in
    // createAllTables. A table missing from this list would not notify observers when it is
    // written.
    @NonNull
    @Override
    public InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> _mutableShadowMap = new HashMap<>(0);
        HashMap<String, Set<String>> _mutableViewMap = new HashMap<>(0);
        return new InvalidationTracker(this, _mutableShadowMap, _mutableViewMap, "mailbox","mailbox_remote_keys","watchlist","watchlist_remote_keys");
    }

    @Override
    public void clearAllTables() {
        // Room's assertNotMainThread throws when called on the main thread, before any delete,
        // checkpoint or VACUUM starts.
        assertNotMainThread();
        final SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // All four deletes share one transaction, so either every table is emptied or, if one
            // statement throws, none is.
            beginTransaction();
            db.execSQL("DELETE FROM `mailbox`");
            db.execSQL("DELETE FROM `mailbox_remote_keys`");
            db.execSQL("DELETE FROM `watchlist`");
            db.execSQL("DELETE FROM `watchlist_remote_keys`");
            setTransactionSuccessful();
        } finally {
            // Sits in finally so the transaction is always ended. It commits only if
            // setTransactionSuccessful was reached.
            endTransaction();
            // A full WAL checkpoint runs after the transaction ends. The cursor is closed at once
            // because no rows are read from it.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside a transaction. When this call is nested in an outer
            // transaction still open on the connection, the VACUUM is skipped.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @NonNull
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(
            @NonNull final DatabaseConfiguration config) {
        // Delegate(12) sets schema version 12. The two strings after the delegate are the identity
        // hash, also written into room_master_table, and the legacy hash; RoomOpenHelper compares
        // them with the stored value on open.
        final RoomOpenHelper openHelperDelegate = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(12) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                // Composite primary key: the same message_thread_id can appear once for each
                // mailbox_type.
                db.execSQL("CREATE TABLE IF NOT EXISTS `mailbox` (`message_thread_id` INTEGER NOT NULL, `mailbox_type` TEXT NOT NULL, `message_thread_body` TEXT NOT NULL, `thread_customer_id` INTEGER NOT NULL, `thread_has_attachment` INTEGER NOT NULL, `thread_message_header` TEXT NOT NULL, `thread_message_status` TEXT NOT NULL, `thread_number_of_messages` INTEGER NOT NULL, `thread_read_by_client` INTEGER NOT NULL, `thread_timestamp` INTEGER NOT NULL, `thread_topic` TEXT NOT NULL, PRIMARY KEY(`message_thread_id`, `mailbox_type`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `mailbox_remote_keys` (`mailbox_type` TEXT NOT NULL, `prev_key` INTEGER, `next_key` INTEGER, PRIMARY KEY(`mailbox_type`))");
                // _id is the only primary key. It is the unique index below on (watchlist_id,
                // watchlist_product_id), not the key, that stops a product being stored twice in
                // one watchlist.
                db.execSQL("CREATE TABLE IF NOT EXISTS `watchlist` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `watchlist_id` TEXT NOT NULL, `watchlist_product_id` TEXT NOT NULL, `asset_class` TEXT NOT NULL, `watchlist_product_name` TEXT NOT NULL, `watchlist_product_symbol` TEXT NOT NULL, `watchlist_product_currency_code` TEXT NOT NULL, `watchlist_product_sector` TEXT NOT NULL, `watchlist_product_exchange` TEXT NOT NULL, `watchlist_product_min_price_plan` TEXT NOT NULL, `watchlist_product_tradable` TEXT NOT NULL, `watchlist_product_price_currency_code` TEXT NOT NULL, `watchlist_product_price_time_stamp` INTEGER NOT NULL, `watchlist_product_price_buy` TEXT NOT NULL, `watchlist_product_price_sell` TEXT NOT NULL, `watchlist_product_price_mid` TEXT NOT NULL, `watchlist_product_price_open` TEXT, `watchlist_product_price_change_amount` TEXT, `watchlist_product_price_change_percent` TEXT, `watchlist_product_price_type` TEXT NOT NULL)");
                // Index names, uniqueness and columns here must equal the TableInfo.Index entries
                // in onValidateSchema, or every open fails validation.
                db.execSQL("CREATE INDEX IF NOT EXISTS `IX_WATCHLIST_ID` ON `watchlist` (`watchlist_id`)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `IX_WATCHLIST_ID_PRODUCT_ID` ON `watchlist` (`watchlist_id`, `watchlist_product_id`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `watchlist_remote_keys` (`watchlist_id` TEXT NOT NULL, `next_page` TEXT, PRIMARY KEY(`watchlist_id`))");
                // room_master_table stores the identity hash, so a later open can tell whether the
                // schema on disk matches this code. INSERT OR REPLACE on a fixed id keeps a single
                // row.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd5c10d71eb4c883b1a6460db831641e5')");
            }

            @Override
            public void dropAllTables(
                    @NonNull final SupportSQLiteDatabase db) {
                // Drops only the four entity tables. room_master_table is left in place.
                db.execSQL("DROP TABLE IF EXISTS `mailbox`");
                db.execSQL("DROP TABLE IF EXISTS `mailbox_remote_keys`");
                db.execSQL("DROP TABLE IF EXISTS `watchlist`");
                db.execSQL("DROP TABLE IF EXISTS `watchlist_remote_keys`");
                final List<RoomDatabase.Callback> callbacks = (List<RoomDatabase.Callback>) SinatraDb_Impl.this.mCallbacks;
                if (callbacks != null) {
                    // Registered callbacks have no work to do here; each one is only checked for null.
                    for (int _i = 0, _size = callbacks.size(); _i < _size; _i++) {
                        callbacks.get(_i).getClass();
                    }
                }
            }

            @Override
            public void onCreate(
                    @NonNull final SupportSQLiteDatabase db) {
                final List<RoomDatabase.Callback> callbacks = (List<RoomDatabase.Callback>) SinatraDb_Impl.this.mCallbacks;
                if (callbacks != null) {
                    // Registered callbacks have no work to do here; each one is only checked for null.
                    for (int _i = 0, _size = callbacks.size(); _i < _size; _i++) {
                        callbacks.get(_i).getClass();
                    }
                }
            }

            @Override
            public void onOpen(@NonNull final SupportSQLiteDatabase db) {
                // mDatabase is set first so the invalidation tracker and the onOpen callbacks that
                // follow all see the opened connection.
                SinatraDb_Impl.this.mDatabase = db;
                SinatraDb_Impl.this.internalInitInvalidationTracker(db);
                final List<RoomDatabase.Callback> callbacks = (List<RoomDatabase.Callback>) SinatraDb_Impl.this.mCallbacks;
                if (callbacks != null) {
                    for (int _i = 0, _size = callbacks.size(); _i < _size; _i++) {
                        callbacks.get(_i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
                // Removes FTS sync triggers before any migration runs. onPostMigrate below adds
                // nothing back.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
            }

            // Builds the expected TableInfo for each table and compares it with what
            // TableInfo.read finds on disk, in the order mailbox, mailbox_remote_keys, watchlist,
            // watchlist_remote_keys. The first mismatch returns a failed result whose message
            // holds both descriptions, so tables after it are not checked.
            @NonNull
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(
                    @NonNull final SupportSQLiteDatabase db) {
                final HashMap<String, TableInfo.Column> _columnsMailbox = new HashMap<>(11);
                // Column arguments are name, type affinity, not-null, primary-key position (0 when
                // the column is not in the key) and default. Here message_thread_id is key column
                // 1 and mailbox_type is key column 2, matching PRIMARY KEY(message_thread_id,
                // mailbox_type).
                _columnsMailbox.put("message_thread_id", new TableInfo.Column("message_thread_id", "INTEGER", true, 1, null, 1));
                _columnsMailbox.put("mailbox_type", new TableInfo.Column("mailbox_type", "TEXT", true, 2, null, 1));
                _columnsMailbox.put("message_thread_body", new TableInfo.Column("message_thread_body", "TEXT", true, 0, null, 1));
                _columnsMailbox.put("thread_customer_id", new TableInfo.Column("thread_customer_id", "INTEGER", true, 0, null, 1));
                _columnsMailbox.put("thread_has_attachment", new TableInfo.Column("thread_has_attachment", "INTEGER", true, 0, null, 1));
                _columnsMailbox.put("thread_message_header", new TableInfo.Column("thread_message_header", "TEXT", true, 0, null, 1));
                _columnsMailbox.put("thread_message_status", new TableInfo.Column("thread_message_status", "TEXT", true, 0, null, 1));
                _columnsMailbox.put("thread_number_of_messages", new TableInfo.Column("thread_number_of_messages", "INTEGER", true, 0, null, 1));
                _columnsMailbox.put("thread_read_by_client", new TableInfo.Column("thread_read_by_client", "INTEGER", true, 0, null, 1));
                _columnsMailbox.put("thread_timestamp", new TableInfo.Column("thread_timestamp", "INTEGER", true, 0, null, 1));
                _columnsMailbox.put("thread_topic", new TableInfo.Column("thread_topic", "TEXT", true, 0, null, 1));
                final HashSet _foreignKeysMailbox = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesMailbox = new HashSet<>(0);
                final TableInfo _infoMailbox = new TableInfo("mailbox", _columnsMailbox, _foreignKeysMailbox, _indicesMailbox);
                final TableInfo _existingMailbox = TableInfo.read(db, "mailbox");
                if (!_infoMailbox.equals(_existingMailbox)) {
                    return new RoomOpenHelper.ValidationResult(false, "mailbox(com.bralatro.mobile.android.invest.data.db.entity.MailboxEntity).\n"
                            + " Expected:\n" + _infoMailbox + "\n"
                            + " Found:\n" + _existingMailbox);
                }
                final HashMap<String, TableInfo.Column> _columnsMailboxRemoteKeys = new HashMap<>(3);
                _columnsMailboxRemoteKeys.put("mailbox_type", new TableInfo.Column("mailbox_type", "TEXT", true, 1, null, 1));
                // prev_key and next_key are nullable (notNull false), matching their CREATE
                // statement, which has no NOT NULL on them.
                _columnsMailboxRemoteKeys.put("prev_key", new TableInfo.Column("prev_key", "INTEGER", false, 0, null, 1));
                _columnsMailboxRemoteKeys.put("next_key", new TableInfo.Column("next_key", "INTEGER", false, 0, null, 1));
                final HashSet _foreignKeysMailboxRemoteKeys = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesMailboxRemoteKeys = new HashSet<>(0);
                final TableInfo _infoMailboxRemoteKeys = new TableInfo("mailbox_remote_keys", _columnsMailboxRemoteKeys, _foreignKeysMailboxRemoteKeys, _indicesMailboxRemoteKeys);
                final TableInfo _existingMailboxRemoteKeys = TableInfo.read(db, "mailbox_remote_keys");
                if (!_infoMailboxRemoteKeys.equals(_existingMailboxRemoteKeys)) {
                    return new RoomOpenHelper.ValidationResult(false, "mailbox_remote_keys(com.bralatro.mobile.android.invest.data.db.entity.MailboxPageKeyEntity).\n"
                            + " Expected:\n" + _infoMailboxRemoteKeys + "\n"
                            + " Found:\n" + _existingMailboxRemoteKeys);
                }
                final HashMap<String, TableInfo.Column> _columnsWatchlist = new HashMap<>(20);
                // _id is key position 1, the single-column primary key declared on that column in
                // the CREATE statement.
                _columnsWatchlist.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                _columnsWatchlist.put("watchlist_id", new TableInfo.Column("watchlist_id", "TEXT", true, 0, null, 1));
                _columnsWatchlist.put("watchlist_product_id", new TableInfo.Column("watchlist_product_id", "TEXT", true, 0, null, 1));
                _columnsWatchlist.put("asset_class", new TableInfo.Column("asset_class", "TEXT", true, 0, null, 1));
                _columnsWatchlist.put("watchlist_product_name", new TableInfo.Column("watchlist_product_name", "TEXT", true, 0, null, 1));
                _columnsWatchlist.put("watchlist_product_symbol", new TableInfo.Column("watchlist_product_symbol", "TEXT", true, 0, null, 1));
                _columnsWatchlist.put("watchlist_product_currency_code", new TableInfo.Column("watchlist_product_currency_code", "TEXT", true, 0, null, 1));
                _columnsWatchlist.put("watchlist_product_sector", new TableInfo.Column("watchlist_product_sector", "TEXT", true, 0, null, 1));
                _columnsWatchlist.put("watchlist_product_exchange", new TableInfo.Column("watchlist_product_exchange", "TEXT", true, 0, null, 1));
                _columnsWatchlist.put("watchlist_product_min_price_plan", new TableInfo.Column("watchlist_product_min_price_plan", "TEXT", true, 0, null, 1));
                _columnsWatchlist.put("watchlist_product_tradable", new TableInfo.Column("watchlist_product_tradable", "TEXT", true, 0, null, 1));
                _columnsWatchlist.put("watchlist_product_price_currency_code", new TableInfo.Column("watchlist_product_price_currency_code", "TEXT", true, 0, null, 1));
                _columnsWatchlist.put("watchlist_product_price_time_stamp", new TableInfo.Column("watchlist_product_price_time_stamp", "INTEGER", true, 0, null, 1));
                _columnsWatchlist.put("watchlist_product_price_buy", new TableInfo.Column("watchlist_product_price_buy", "TEXT", true, 0, null, 1));
                _columnsWatchlist.put("watchlist_product_price_sell", new TableInfo.Column("watchlist_product_price_sell", "TEXT", true, 0, null, 1));
                _columnsWatchlist.put("watchlist_product_price_mid", new TableInfo.Column("watchlist_product_price_mid", "TEXT", true, 0, null, 1));
                // Only the open, change amount and change percent price columns are nullable;
                // every other watchlist column is declared NOT NULL in both places.
                _columnsWatchlist.put("watchlist_product_price_open", new TableInfo.Column("watchlist_product_price_open", "TEXT", false, 0, null, 1));
                _columnsWatchlist.put("watchlist_product_price_change_amount", new TableInfo.Column("watchlist_product_price_change_amount", "TEXT", false, 0, null, 1));
                _columnsWatchlist.put("watchlist_product_price_change_percent", new TableInfo.Column("watchlist_product_price_change_percent", "TEXT", false, 0, null, 1));
                _columnsWatchlist.put("watchlist_product_price_type", new TableInfo.Column("watchlist_product_price_type", "TEXT", true, 0, null, 1));
                final HashSet _foreignKeysWatchlist = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesWatchlist = new HashSet<>(2);
                // Each index must match its CREATE INDEX statement in name, uniqueness, column
                // list and ASC order. Any difference makes the watchlist check fail.
                _indicesWatchlist.add(new TableInfo.Index("IX_WATCHLIST_ID", false, Arrays.asList("watchlist_id"), Arrays.asList("ASC")));
                _indicesWatchlist.add(new TableInfo.Index("IX_WATCHLIST_ID_PRODUCT_ID", true, Arrays.asList("watchlist_id", "watchlist_product_id"), Arrays.asList("ASC", "ASC")));
                final TableInfo _infoWatchlist = new TableInfo("watchlist", _columnsWatchlist, _foreignKeysWatchlist, _indicesWatchlist);
                final TableInfo _existingWatchlist = TableInfo.read(db, "watchlist");
                if (!_infoWatchlist.equals(_existingWatchlist)) {
                    return new RoomOpenHelper.ValidationResult(false, "watchlist(com.bralatro.mobile.android.invest.data.db.entity.watchlist.WatchlistEntity).\n"
                            + " Expected:\n" + _infoWatchlist + "\n"
                            + " Found:\n" + _existingWatchlist);
                }
                final HashMap<String, TableInfo.Column> _columnsWatchlistRemoteKeys = new HashMap<>(2);
                // watchlist_id is key position 1; next_page is nullable, matching the CREATE
                // statement.
                _columnsWatchlistRemoteKeys.put("watchlist_id", new TableInfo.Column("watchlist_id", "TEXT", true, 1, null, 1));
                _columnsWatchlistRemoteKeys.put("next_page", new TableInfo.Column("next_page", "TEXT", false, 0, null, 1));
                final HashSet _foreignKeysWatchlistRemoteKeys = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesWatchlistRemoteKeys = new HashSet<>(0);
                final TableInfo _infoWatchlistRemoteKeys = new TableInfo("watchlist_remote_keys", _columnsWatchlistRemoteKeys, _foreignKeysWatchlistRemoteKeys, _indicesWatchlistRemoteKeys);
                final TableInfo _existingWatchlistRemoteKeys = TableInfo.read(db, "watchlist_remote_keys");
                if (!_infoWatchlistRemoteKeys.equals(_existingWatchlistRemoteKeys)) {
                    return new RoomOpenHelper.ValidationResult(false, "watchlist_remote_keys(com.bralatro.mobile.android.invest.data.db.entity.watchlist.WatchlistPageKeyEntity).\n"
                            + " Expected:\n" + _infoWatchlistRemoteKeys + "\n"
                            + " Found:\n" + _existingWatchlistRemoteKeys);
                }
                // Reached only when all four tables match their expected descriptions.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "d5c10d71eb4c883b1a6460db831641e5", "f13883dc676f70d3a9aa1b70d682eb46");
        final Context context = config.context;
        // A null context stops here with a NullPointerException whose message is "context", before
        // any helper is built.
        Objects.requireNonNull(context, "context");
        final String name = config.name;
        // The two false flags leave the file out of the no-backup directory and do not allow data
        // loss during recovery.
        final SupportSQLiteOpenHelper.Configuration supportConfig = new SupportSQLiteOpenHelper.Configuration(context, name, openHelperDelegate, false, false);
        // The configured factory builds the concrete helper. The file is not opened until a
        // readable or writable database is first requested.
        return config.sqliteOpenHelperFactory.create(supportConfig);
    }

    @NonNull
    @Override
    public List<Migration> getAutoMigrations(
            @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No automatic migrations are declared, so the spec map passed in is never read.
        final List _autoMigrations = new ArrayList<>();
        return _autoMigrations;
    }

    @NonNull
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Empty, because no automatic migration needs a spec class.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<>();
        return _autoMigrationSpecsSet;
    }

    @NonNull
    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO type to the converter classes it uses. Only WatchlistDao needs one,
        // WatchlistTypeHolder, which must therefore be available for Room to build that DAO.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(WidgetStore.class, Collections.emptyList());
        _typeConvertersMap.put(WidgetLoader.class, Collections.emptyList());
        _typeConvertersMap.put(WatchlistDao.class, Arrays.<Class<?>>asList(WatchlistTypeHolder.class));
        _typeConvertersMap.put(TransferDataSource.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public TransferDataSource watchlistRemoteKeysDao() {
        // Double-checked locking. After the first call, the unlocked read of the volatile field
        // serves every request. The re-check under synchronized(this) stops two racing threads
        // from each building an instance.
        if (watchlistRemoteKeysDao != null) {
            return watchlistRemoteKeysDao;
        } else {
            synchronized(this) {
                if(watchlistRemoteKeysDao == null) {
                    watchlistRemoteKeysDao = new WatchlistRemoteKeysDaoImpl(this);
                }
                return watchlistRemoteKeysDao;
            }
        }
    }

    @Override
    public WidgetStore mailboxDao() {
        // Same lazy pattern; mailboxDao caches the MailboxDaoImpl.
        if (mailboxDao != null) {
            return mailboxDao;
        } else {
            synchronized(this) {
                if(mailboxDao == null) {
                    mailboxDao = new MailboxDaoImpl(this);
                }
                return mailboxDao;
            }
        }
    }

    @Override
    public WidgetLoader mailboxRemoteKeysDao() {
        // Same lazy pattern, but the instance lives in the field named watchlistDao and is a
        // RemoteKeysDaoImpl.
        if (watchlistDao != null) {
            return watchlistDao;
        } else {
            synchronized(this) {
                if(watchlistDao == null) {
                    watchlistDao = new RemoteKeysDaoImpl(this);
                }
                return watchlistDao;
            }
        }
    }

    @Override
    public WatchlistDao watchlistDao() {
        // Same lazy pattern, but the instance lives in the field named mailboxRemoteKeysDao and is
        // a WatchlistDaoImpl.
        if (mailboxRemoteKeysDao != null) {
            return mailboxRemoteKeysDao;
        } else {
            synchronized(this) {
                if(mailboxRemoteKeysDao == null) {
                    mailboxRemoteKeysDao = new WatchlistDaoImpl(this);
                }
                return mailboxRemoteKeysDao;
            }
        }
    }
}
