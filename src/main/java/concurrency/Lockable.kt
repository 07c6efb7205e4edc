package concurrency

/** An object that can be locked. */
interface Lockable {
  fun lock()

  fun unlock()
}
