/*
 * Turns a stream of field maps into maps of plain values. Collecting it collects the source and,
 * for each map, emits a new map with the same keys holding each entry's fieldValue. Owner and
 * visibility are dropped, so hidden fields stay in.
 */
package app.welnono.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ValuesFlow(
   private val source: Flow<Map<String, FieldDetails>>,
) : Flow<Map<String, Any>> {

   override suspend fun collect(collector: FlowCollector<Map<String, Any>>) {
      source.collect(ValuesFlowCollector(collector))
   }

   class ValuesFlowCollector<in T>(
      private val collector: FlowCollector<Map<String, Any>>,
   ) : FlowCollector<T> {

      @Suppress("UNCHECKED_CAST")
      override suspend fun emit(value: T) {
         // The cast assumes the source yields maps of FieldDetails, as ValuesFlow's constructor
         // requires.
         val valueMap = (value as Map<String, FieldDetails>)
         val result = valueMap.mapValues { entry ->
            entry.value.fieldValue
         }
         collector.emit(result)
      }
   }

}
