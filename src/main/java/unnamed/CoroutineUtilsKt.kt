/*
 * Helpers that adapt flows and collectors, and that run a suspending block in another context on
 * the current thread with that context's thread state swapped in around its start.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow that already implements CancellableFlow comes back as the same instance, so repeated
 * calls never stack wrappers.
 */
public fun <T> Flow<T>.asCancellable(): CancellableFlow<T> =
    this as? CancellableFlow<T> ?: CancellableFlowImpl(this)

/**
 * The block starts without dispatch. Its value is returned at once, or the suspension marker is
 * returned and the caller is resumed later through the continuation below.
 */
public suspend fun <T, V> undispatchedResult(newContext: CoroutineContext, oldValue: Any = newContext.threadContextElements(), block: suspend (V) -> T, value: V): T = suspendCoroutineUninterceptedOrReturn { cont ->
    val oldState = updateThreadContext(newContext, oldValue)
    try {
        // Runs the block with the new context, resuming the caller's continuation directly
        block.startCoroutineUninterceptedOrReturn(value, object : Continuation<T> {
            override val context: CoroutineContext get() = newContext
            override fun resumeWith(result: Result<T>) = cont.resumeWith(result)
        })
    } finally {
        // This runs when the block returns, first suspends or throws, so the thread context is
        // restored before control leaves.
        restoreThreadContext(newContext, oldState)
    }
}

public fun <T> intercept(
    collector: FlowCollector<T>,
    context: CoroutineContext
): FlowCollector<T> {
    return interceptedContinuation<T>(collector, context)
}

public fun <T> interceptedContinuation(collector: FlowCollector<T>, context: CoroutineContext): FlowCollector<T> {
    // Collectors of either listed type pass through unchanged. Any other collector is wrapped with
    // the context.
    return if (
        collector !is SafeCollector<*> &&
        collector !is ContinuationCollector<*>
    ) UndispatchedContextCollector(collector, context) else collector
}
