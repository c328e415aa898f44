package future.bridge

import d6.a_2
import f2.c_2
import fb.p0_2
import fb.s0_2
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

/**
 * Future whose outcome follows the completion of the given job:
 * a cancelled job cancels it, a failed job completes it with the failure's cause.
 */
class DeferredFuture<R>(job: s0_2) : a_2<R> {
    val job: p0_2 = job
    val completer = c_2<R>()

    override fun isCancelled(): Boolean
        = completer.c is f2.a_2.b_2

    override fun b(runnable: Runnable, executor: Executor)
    = completer.b(runnable, executor)

    override fun cancel(mayInterruptIfRunning: Boolean): Boolean
    = completer.cancel(mayInterruptIfRunning)

    override fun get(): R
    = completer.get()

    override fun get(timeout: Long, unit: TimeUnit): R
    = completer.get(timeout, unit)

    override fun isDone(): Boolean
    = completer.isDone

    init {
        job.B { e ->
            if (e == null) {
                // No error reached the callback, so the completer must already be done; otherwise
                // require throws IllegalArgumentException.
                require(completer.isDone)
            } else if (e is CancellationException) {
                completer.cancel(true)
            } else {
                // Callers see the failure's cause; a failure without a cause is passed on as it
                // is.
                completer.j(e.cause ?: e)
            }
        }
    }
}
