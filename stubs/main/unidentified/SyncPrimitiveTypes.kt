// Stand-ins for the types concurrency/SyncPrimitives.kt names: an unidentified library's
// primitives, renamed by the decompiler. Only the declarations exist; no member of them is called.
package concurrency

object Primitives {
    interface Cache
    interface Semaphore
    interface Queue
    interface Channel
    interface Latch
    interface Mutex
}

interface Buffer

interface Dispatcher

interface RetryDelay

interface Scope
