/*
 * Installs and restores ThreadContextElement state around code that runs on a thread.
 * threadContextElements counts the elements, updateThreadContext installs them and collects their
 * previous states, and restoreThreadContext undoes them in reverse order.
 */
package unnamed

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

/** The number of thread-context elements in this context, as `Any` for [updateThreadContext]. */
public fun CoroutineContext.threadContextElements(): Any =
    fold(0) { count, element -> if (element is ThreadContextElement<*>) count + 1 else count }

/**
 * Installs the thread-context elements of [context] on the current thread. Returns the states to
 * hand to [restoreThreadContext], or null when [countOrElement] says there are none.
 */
public fun updateThreadContext(context: CoroutineContext, countOrElement: Any): Any? {
    // The count from threadContextElements is a boxed Int, so equality with 0 skips all work when
    // there are no elements.
    if (countOrElement == 0) return null
    val states = ArrayList<Pair<ThreadContextElement<Any?>, Any?>>()
    context.fold(Unit) { _, element ->
        @Suppress("UNCHECKED_CAST")
        if (element is ThreadContextElement<*>) {
            val e = element as ThreadContextElement<Any?>
            // Each element returns the thread state it replaced; with elements A then B, the list
            // holds (A, old A state) and then (B, old B state).
            states.add(e to e.updateThreadContext(context))
        }
    }
    return states
}

/** Puts back, in reverse order, the thread state that [updateThreadContext] replaced. */
public fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    @Suppress("UNCHECKED_CAST")
    val states = oldState as? List<Pair<ThreadContextElement<Any?>, Any?>> ?: return
    // Reversing means B is restored before A, so the state installed last is undone first.
    for ((element, state) in states.asReversed()) element.restoreThreadContext(context, state)
}
