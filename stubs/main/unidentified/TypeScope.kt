// Stand-in for the exception handler type concurrency/SyncPrimitives.kt names (an unidentified
// library's); declared only.
package types

interface TypeScope {
    interface Handler
}
