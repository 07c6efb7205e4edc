/*
 * Forwards lock and unlock to a wrapped Lock, which is a new ReentrantLock by default; unlock
 * cannot be overridden.
 */
package concurrency

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

open class LockAdapter @JvmOverloads constructor(
  val lock: Lock = ReentrantLock()
) : Lockable {
  override fun lock() {
    lock.lock()
  }

  final override fun unlock() {
    lock.unlock()
  }
}
