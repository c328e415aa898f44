/*
 * Adapts a coroutine Job to Guava's ListenableFuture. Every Future method is forwarded to an
 * internal SettableFuture, and the job's completion handler drives that future. A cancelled job
 * cancels the future, and a failed job sets the failure's cause on it, or the failure itself when
 * it has no cause.
 */
package future.bridge

import androidx.work.impl.utils.futures.SettableFuture
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.Job
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

/**
 * Future whose outcome follows the completion of the given job:
 * a cancelled job cancels it, a failed job completes it with the failure's cause.
 */
class DeferredFuture<R>(job: Job) : ListenableFuture<R> {
    val job: Job = job
    val completer: SettableFuture<R> = SettableFuture.create()

    override fun isCancelled(): Boolean
        = completer.isCancelled

    override fun addListener(runnable: Runnable, executor: Executor)
    = completer.addListener(runnable, executor)

    /**
     * Cancels only the settable future; the job is not cancelled by this call.
     */
    override fun cancel(mayInterruptIfRunning: Boolean): Boolean
    = completer.cancel(mayInterruptIfRunning)

    override fun get(): R
    = completer.get()

    override fun get(timeout: Long, unit: TimeUnit): R
    = completer.get(timeout, unit)

    override fun isDone(): Boolean
    = completer.isDone

    init {
        job.invokeOnCompletion { e ->
            if (e == null) {
                // Normal completion sets no value here; require throws IllegalArgumentException
                // unless the future was already completed elsewhere.
                require(completer.isDone)
            } else if (e is CancellationException) {
                completer.cancel(true)
            } else {
                completer.setException(e.cause ?: e)
            }
        }
    }
}
