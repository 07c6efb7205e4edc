package executor

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

/** Runs the given work on the given looper's thread (the main one for prompt callbacks). */
class AppExecutor(looper: Looper) : Executor {
    private val handler = Handler(looper)

    override fun execute(command: Runnable) {
        handler.post(command)
    }
}
