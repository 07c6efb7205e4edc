/*
 * Keeps the form's field entries in one state flow and lets pages read, write, hide and remove
 * them, then save the visible values. Each write takes the mutex, copies the current map, changes
 * the copy and assigns it back, so concurrent writers don't overwrite each other's changes.
 * Readers either take a snapshot under the lock or collect flows derived from valuesState. The
 * required-field check takes two calls in order: refreshRequiredFieldKeys fills missingFieldKeys,
 * then loadCtaCondition reads it to set ctaEnabled.
 */
package app.welnono.data

import android.content.Context
import androidx.preference.PreferenceManager
import app.core.runCatchingCancellable
import app.nortefen.model.RenamableWidget
import com.bralatro.mobile.android.invest.domain.dynamic.forms.Branch
import com.squareup.moshi.JsonAdapter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class FormValuesRepository(
   private val context: Context,
   jsonAdapter: JsonAdapter<Map<String, Any>>,
) {

   /**
    * A Mutex is not reentrant, so code already holding it must not call another locked method
    * here, such as getFormData.
    */
   private val mutex = Mutex()
   private val preferences by lazy { PreferenceManager.getDefaultSharedPreferences(context) }


   /**
    * A state flow skips a value equal to its current one, so a write that changes nothing emits
    * nothing.
    */
   val valuesState = MutableStateFlow<Map<String, FieldDetails>>(emptyMap())

   private val formDataAdapter = jsonAdapter

   val valuesFlow: Flow<Map<String, FieldDetails>> = valuesState

   /**
    * Emits every entry's value with hidden fields included, unlike getFormData.
    */
   val flow: Flow<Map<String, Any>> = ValuesFlow(valuesState)

   /** The values as they stand, one element, for readers that take a single value (conditions). */
   val formValues: Flow<Map<String, FieldDetails>> get() = valuesState.take(1)

   /**
    * Example: entries a (owner p, visible), b (owner p, hidden) and c (owner q) give only a's
    * value for owner p.
    */
   suspend fun getPageVisibleFields(owner: String): Map<String, Any> {
      mutex.withLock {
         return valuesState.value
            .filterValues { fieldDetails ->
               fieldDetails.owner == owner && fieldDetails.isVisible
            }
            .mapValues { entry -> entry.value.fieldValue }
      }
   }

   suspend fun getValue(owner: String, key: String): Any? = mutex.withLock {
      // Null both when the key is missing and when another owner holds it.
      valuesState.value[key]?.takeIf { it.owner == owner }?.fieldValue
   }

   suspend fun remove(keys: List<String>) {
      mutex.withLock {
         val currentValues = valuesState.value.toMutableMap()
         keys.forEach { key -> currentValues.remove(key) }
         valuesState.value = currentValues
      }
   }

   suspend fun reset() {
      mutex.withLock {
         valuesState.value = emptyMap()
      }
   }

   suspend fun setVisibility(
      parentKey: String,
      key: String,
      isVisible: Boolean
   ) {
      mutex.withLock {
         val currentState = valuesState.value.toMutableMap()
         // A key first seen here gets parentKey as its owner and a bare Any value, which isBlank
         // counts as empty.
         currentState.compute(key) { _, oldFieldDetails ->
            if (oldFieldDetails == null) {
               FieldDetails(
                  owner = parentKey,
                  isVisible = isVisible
               )
            } else {
               oldFieldDetails.copy(isVisible = isVisible)
            }
         }
         valuesState.value = currentState
      }
   }

   suspend fun setValue(
      key: String,
      owner: String,
      value: Any
   ) {
      mutex.withLock {
         val currentState = valuesState.value.toMutableMap()
         // For an existing key only the value changes: the owner argument is ignored and the
         // visibility is kept.
         currentState.compute(key) { _, oldFieldDetails ->
            if (oldFieldDetails == null) {
               FieldDetails(
                  owner = owner,
                  fieldValue = value,
                  isVisible = true,
               )
            } else {
               oldFieldDetails.copy(fieldValue = value)
            }
         }
         valuesState.value = currentState
      }
   }


   suspend fun removeValues(keys: List<String>) = remove(keys)

   suspend fun removePageWidgets(widgets: List<RenamableWidget>) = remove(widgets.map { it.name })

   suspend fun clear() = reset()

   suspend fun getFormData(): Map<String, Any> = mutex.withLock {
      valuesState.value.filterValues { it.isVisible }.mapValues { it.value.fieldValue }
   }

   // Keeps the visible values of the form under its uri in the default shared preferences.
   suspend fun sendForm(formUri: String): Result<Unit> = runCatchingCancellable {
      // getFormData takes the mutex itself, so this must not run while the mutex is held. apply
      // writes to disk in the background.
      preferences.edit().putString(formUri, formDataAdapter.toJson(getFormData())).apply()
   }

   /**
    * There is no replay: a branch sent while nothing collects is lost, and tryEmit drops it when
    * the single buffer slot is still full.
    */
   private val pageContinuation = MutableSharedFlow<Branch?>(extraBufferCapacity = 1)

   /** Keys of the visible fields the current page still needs before it can continue. */
   val missingFieldKeys = MutableStateFlow<Set<String>>(emptySet())

   /** Whether the page's call to action may be used: every required field holds a value. */
   val ctaEnabled = MutableStateFlow(false)

   /** Branches fields ask to show after the current page, each delivered to the pages collecting at the time. */
   fun observeFormPageContinuation(): Flow<Branch?> = pageContinuation

   fun continueWith(branch: Branch?) {
      pageContinuation.tryEmit(branch)
   }

   /** Recomputes which visible fields hold no value yet. */
   suspend fun refreshRequiredFieldKeys() {
      // Only the filtering runs under the lock; the assignment to missingFieldKeys happens after
      // the lock is released.
      missingFieldKeys.value = mutex.withLock {
         valuesState.value.filterValues { it.isVisible && isBlank(it.fieldValue) }.keys
      }
   }

   fun loadCtaCondition(formData: Map<String, Any>) {
      // A key counts as filled only when formData holds a non-blank value for it, and an empty set
      // enables the action. Example: with missing keys {a}, formData a = "" leaves it disabled,
      // while a = "x" enables it.
      ctaEnabled.value = missingFieldKeys.value.none { key -> formData[key]?.let { !isBlank(it) } != true }
   }

   /**
    * A value whose class is exactly Any, as held by entries made through setVisibility, counts as
    * empty.
    */
   private fun isBlank(value: Any): Boolean =
      (value is String && value.isBlank()) || value.javaClass == Any::class.java
}
