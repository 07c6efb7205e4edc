/*
 * Declares factory methods for caches, semaphores, queues, channels, latches, mutexes, buffers and
 * scopes; most take a lambda that produces or transforms a value, and nothing here sets an order
 * between them.
 */
package concurrency

import collections.EmptyList
import types.TypeScope

interface SyncPrimitives {
  fun createCache(): Primitives.Cache

  fun createSemaphore(supplier: () -> Any?): Primitives.Semaphore

  fun createQueue(): Primitives.Queue

  fun createChannel(bufferConfig: () -> Any?): Primitives.Channel

  fun createLatch(initialCouont: (Any?) -> Any?): Primitives.Latch

  fun createMutex(mutexFactory: (Any?) -> Any?): Primitives.Mutex

  fun createBuffer(
    strategy: EmptyList,
    delayInMs: () -> Any?
  ): Buffer

  fun createScope(
    dispatcher: Dispatcher,
    exceptionHandler: TypeScope.Handler,
    retryDelay: RetryDelay
  ): Scope
}
