/*
 * Adapts a DiskLruStore to the DiskCache interface, addressing every entry by a hash of its key.
 * Snapshots and editors both expose file 0 as metadata and file 1 as data. Snapshot.edit and
 * Editor.commit each hold the store's monitor while they release one handle and open the next for
 * the same key.
 */
package app.cache

import kotlinx.coroutines.CoroutineDispatcher
import okio.ByteString.Companion.encodeUtf8
import okio.FileSystem
import okio.Path

class DiskCacheImpl(
    maxSize: Long,
    directory: Path,
    override val fileSystem: FileSystem,
    dispatcher: CoroutineDispatcher
) : DiskCache {

    private val store = DiskLruStore(fileSystem, directory, dispatcher, maxSize)

    // Entries are stored under the SHA-256 hex digest of their key.
    override fun get(key: String): Snapshot? {
        val keyHash = key.encodeUtf8().sha256().hex()
        return store[keyHash]?.let(DiskCacheImpl::Snapshot)
    }

    override fun edit(key: String): Editor? {
        val keyHash = key.encodeUtf8().sha256().hex()
        return store.edit(keyHash)?.let(DiskCacheImpl::Editor)
    }

    class Snapshot(
        val entry: DiskLruStore.SnapshotEntry
    ) : DiskCache.Snapshot {

        override val metadata: Path get() = entry.file(0)
        override val data: Path get() = entry.file(1)

        override fun edit(): Editor? {
            val store = entry.store
            return synchronized(store) {
                // The snapshot is closed before an editor is requested for the same key, and a
                // null editor means the store refused the edit.
                entry.close()
                store.edit(entry.entry.key)
            }?.let(DiskCacheImpl::Editor)
        }

        override fun close() {
            entry.close()
        }
    }

    class Editor(
        val entry: DiskLruStore.EditorEntry
    ) : DiskCache.Editor {

        override val metadata: Path get() = entry.file(0)
        override val data: Path get() = entry.file(1)

        override fun commit(): Snapshot? {
            val store = entry.store
            return synchronized(store) {
                // Completing with true publishes the written files, which are then reopened as a
                // fresh snapshot under the same hashed key.
                entry.complete(true)
                store[entry.entry.key]
            }?.let(DiskCacheImpl::Snapshot)
        }

        override fun abort() {
            entry.complete(false)
        }
    }
}
