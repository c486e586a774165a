/*
 * Holds executors for background and main-thread work; the no-argument constructor builds them and
 * the disk executor is reached through its getter.
 */
package app.subscription.executor

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 *  Executor pools: a single-thread executor for disk work and a fixed pool of three threads.
 */
class AppExecutors private constructor(
    private val diskExecutor: Executor,
    private val mainThreadExecutor: Executor
) {
    private val networkExecutor: Executor = Executors.newFixedThreadPool(3)
    constructor() : this(
        Executors.newSingleThreadExecutor(),
        MainThreadExecutor())

    fun getDiskExecutor(): Executor {
        return diskExecutor
    }

    /**
     * Posts each command to the main looper's queue, so it runs later on the main thread, never
     * inline.
     */
    class MainThreadExecutor : Executor {
        private val mainThreadHandler = Handler(Looper.getMainLooper())

        override fun execute(command: Runnable) {
            mainThreadHandler.post(command)
        }
    }
}
