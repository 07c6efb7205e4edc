package app.core

import java.util.concurrent.CancellationException

// Like runCatching, but cancellation is rethrown and only exceptions are captured
internal suspend fun <T, R> T.runCatchingCancellable(block: suspend T.() -> R): Result<R> {
    return try {
        Result.success(this.block())
    } catch (throwable: CancellationException) {
        throw throwable
    } catch (exception: Exception) {
        // Throwables that are not Exceptions, such as Errors, are not caught.
        Result.failure(exception)
    }
}
