/*
 * Unit checks for small helpers bundled with the app, each built directly, with no app launch.
 * They cover a Lazy that reruns a failed initializer but caches success, Pair and Result behavior,
 * version values, attaching suppressed exceptions, and strategy choice. They also cover collection
 * helpers, an indexed iterator that sees elements added during iteration, a future that follows a
 * coroutine Job, and the DispatchRunnable kinds.
 */
package com.dorvevik.car.wallpapers.app

import androidx.fragment.app.Fragment
import androidx.fragment.app.strictmode.Violation
import app.compat.ThrowableCompat
import app.compat2.SdkAwareFactory
import app.dispatch.DispatchRunnable
import app.strategy.LegacyStrategy
import app.strategy.ModernStrategy
import app.util.core.Lazy
import app.util.core.Pair
import app.util.core.Result
import app.util.core.SemanticVersion
import collections.CollectionUtils
import collections.IterableWrapper
import exception.support.SuppressionHelper
import future.bridge.DeferredFuture
import iterators.IndexedCollection
import iterators.IndexedIterator
import k7.a_2
import k7.b_2
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import o6.t_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.IOException
import java.util.AbstractCollection
import java.util.concurrent.ExecutionException

@RunWith(RobolectricTestRunner::class)
class HelpersTest {
    @Test
    fun coreValues() {
        var calls = 0
        // calls counts initializer runs: the first throws, the second returns the value.
        val lazy = Lazy { if (++calls == 1) throw IllegalStateException("first") else "value" }
        assertEquals("Lazy value not initialized yet.", lazy.toString())
        // The failure is not cached, so the next access runs the initializer again.
        assertThrows(IllegalStateException::class.java) { lazy.value }
        assertEquals("value", lazy.value)
        assertEquals("value", lazy.value)
        // The third access returns the cached value without running the initializer, so calls
        // stops at 2.
        assertEquals(2, calls)

        assertEquals(Pair(1, "a"), Pair(1, "a"))
        // Both null components give a hash of 0.
        assertEquals(0, Pair(null, null).hashCode())
        assertEquals("(1, a)", Pair(1, "a").toString())

        val error = IOException()
        // A Failure yields its exact throwable; any other value yields null.
        assertSame(error, Result.exceptionOrNull(Result.Failure(error)))
        assertNull(Result.exceptionOrNull("value"))

        assertEquals(67338, SemanticVersion.CURRENT.code)
        assertEquals("1.7.10", SemanticVersion().toString())
        assertEquals(0, SemanticVersion().compareTo(SemanticVersion.CURRENT))
    }

    @Test
    fun suppressionAndStrategyChoice() {
        for (helper in listOf(SuppressionHelper(), ThrowableCompat())) {
            val cause = IOException("cause")
            val later = IllegalStateException("later")
            // Both helpers attach the later exception to the cause's suppressed list.
            helper.addSuppressed(cause, later)
            assertEquals(listOf(later), cause.suppressed.toList())
        }
        // SuppressionHelper returns LegacyStrategy without consulting the SDK level, while
        // SdkAwareFactory chooses by level.
        assertTrue(SuppressionHelper().createStrategy() is LegacyStrategy)
        // SDK 35 is at least 24.
        assertTrue(SdkAwareFactory().createStrategy() is ModernStrategy)
    }

    @Test
    fun collectionsAndIterators() {
        val target = ArrayList<Any>(listOf(1))
        CollectionUtils.addAllElements(listOf(2, 3), target)
        assertEquals(listOf(1, 2, 3), target)
        // AbstractCollection does not implement add, so an add on it throws
        // UnsupportedOperationException; addAllElements lets that propagate.
        val readOnly = object : AbstractCollection<Any>() {
            override fun iterator() = mutableListOf<Any>().iterator()
            override val size = 0
        }
        assertThrows(UnsupportedOperationException::class.java) { CollectionUtils.addAllElements(listOf(1), readOnly) }

        val wrapper = IterableWrapper(listOf("a", "b"))
        // The wrapper can be iterated more than once, giving the same elements each time.
        assertEquals(wrapper.toList(), wrapper.toList())

        val items = mutableListOf<Any>("a", "b")
        val iterator = IndexedIterator(IndexedCollection(items))
        val seen = mutableListOf<Any>()
        while (iterator.hasNext()) {
            val next = iterator.next()
            // Adding to the list mid-iteration throws no ConcurrentModificationException, and the
            // iterator still reaches the added "c".
            if (next == "a") items.add("c")
            seen.add(next)
        }
        assertEquals(listOf("a", "b", "c"), seen)
    }

    @Test
    fun deferredFutureFollowsItsJob() {
        val done = DeferredFuture<String>(Job())
        // The value is set before the job completes, so get returns it.
        done.completer.set("result")
        (done.job as kotlinx.coroutines.CompletableJob).complete()
        assertEquals("result", done.get())

        val cancelled = DeferredFuture<String>(Job())
        // Cancelling the job alone is enough to mark the future cancelled.
        cancelled.job.cancel(CancellationException("stop"))
        assertTrue(cancelled.isCancelled)

        val failed = DeferredFuture<String>(Job())
        (failed.job as kotlinx.coroutines.CompletableJob).completeExceptionally(RuntimeException("outer", IOException("inner")))
        // The ExecutionException's cause is the inner IOException rather than the outer
        // RuntimeException, so one level of wrapping is removed.
        val thrown = assertThrows(ExecutionException::class.java) { failed.get() }
        assertEquals("inner", thrown.cause!!.message)
    }

    @Test
    fun dispatchRunnableKinds() {
        val violation = object : Violation(Fragment(), "reused") {}
        // Kind 0 throws the given violation itself, unwrapped.
        val thrown = assertThrows(Violation::class.java) { DispatchRunnable(0, "Fragment", violation).run() }
        assertSame(violation, thrown)

        val handed = mutableListOf<b_2>()
        val provider = t_2(a_2.a_3 { handed += it })
        val result = object : b_2 {}
        DispatchRunnable(5, provider, result).run()
        assertEquals(listOf(result), handed)
        assertSame(result, provider.b)
        assertNull(provider.a)
        // A second run with the same provider throws IllegalStateException.
        assertThrows(IllegalStateException::class.java) { DispatchRunnable(5, provider, result).run() }
    }
}
