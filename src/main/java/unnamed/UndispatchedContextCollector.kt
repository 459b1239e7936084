/*
 * Wraps a flow collector so each value reaches the downstream collector through
 * undispatchedResult, with a fixed context and thread context elements computed once at
 * construction.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.FlowCollector

/** Forwards emitted values to [downstream] inside [context] without dispatching. */
class UndispatchedContextCollector<T>(
    downstream: FlowCollector<T>,
    val context: CoroutineContext
) : FlowCollector<T> {
    private val threadContext = context.threadContextElements()
    private val emitRef: suspend (T) -> Unit = { downstream.emit(it) }

    override suspend fun emit(value: T) {
        undispatchedResult(context, threadContext, emitRef, value)
    }
}
