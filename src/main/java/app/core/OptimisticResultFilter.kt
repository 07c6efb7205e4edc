package app.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.runningFold

/**
 * For emissions failA, okB, failC the output is failA, okB, okB. A leading failure still passes,
 * and the null seed is dropped.
 */
fun <T> Flow<Result<T>>.conditionalSuccessFilter(): Flow<Result<T>> =
    runningFold<Result<T>, Result<T>?>(null) { previousResult, currentResult ->
        if (previousResult == null) {
            // On first emit, seed with first result
            currentResult
        } else if (currentResult.isSuccess) {
            // On all subsequent emits, return current result if it is successful
            currentResult
        } else {
            // When the current result is a failure, keep the previous result
            previousResult
        }
    }
        .filterNotNull()
