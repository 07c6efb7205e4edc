// Stand-in for the buffer strategy concurrency/SyncPrimitives.kt names after its decompiled class
// (an unidentified library's); declared only.
package collections

object EmptyList
