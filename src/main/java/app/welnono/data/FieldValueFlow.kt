/*
 * Narrows a stream of field maps to one key's value. Collecting it collects the source and, for
 * each map, passes that key's fieldValue downstream, or null when the key is absent.
 */
package app.welnono.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FieldValueFlow(
   private val source: Flow<Map<String, FieldDetails>>,
   private val key: String
) : Flow<Any?> {

   override suspend fun collect(collector: FlowCollector<Any?>) {
      source.collect(
         FieldValueCollector(
            collector,
            key
         )
      )
   }

   class FieldValueCollector<in T>(
      private val collector: FlowCollector<Any?>,
      private val key: String,
   ) : FlowCollector<T> {

      @Suppress("UNCHECKED_CAST")
      override suspend fun emit(value: T) {
         // The cast assumes the source yields maps of FieldDetails. Every source map causes one
         // emission, even when this field is unchanged.
         val fieldDetails = (value as Map<String, FieldDetails>)[key]
         collector.emit(fieldDetails?.fieldValue)
      }
   }
}
