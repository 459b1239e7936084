/*
 * Flow helpers: a wrapper that checks for cancellation before forwarding each value, and marker
 * interfaces for collectors that must not be wrapped. It also holds a collector that maps each
 * value together with its index through a bridge function before passing it on.
 */
package unnamed

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** A flow that checks for cancellation before each value it emits. */
public interface CancellableFlow<out T> : Flow<T>

public class CancellableFlowImpl<T>(private val flow: Flow<T>) : CancellableFlow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        flow.collect {
            // ensureActive throws CancellationException once the collecting coroutine's job is
            // cancelled, so no value reaches the collector after cancellation even if upstream
            // keeps producing.
            currentCoroutineContext().ensureActive()
            collector.emit(it)
        }
    }
}

/** A collector that keeps its own emitting context, so it is never wrapped to switch context. */
public interface SafeCollector<in T> : FlowCollector<T>

/** A collector that resumes its continuation in place, so it is never wrapped to switch context. */
public interface ContinuationCollector<in T> : FlowCollector<T>

/**
 * Collects the values of [bridge]'s flow for one collection: each value goes to [collector] as
 * bridge.data(index, value), with indices from 0.
 */
public class BridgeCollector(
    private val collector: FlowCollector<Any?>,
    private val bridge: CollectorBridge
) : FlowCollector<Any?> {
    /**
     * Starts at 0 per instance, so each collection needs a fresh BridgeCollector.
     */
    private var index = 0

    override suspend fun emit(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        val transform = bridge.data as Function2<Int, Any?, Any?>
        // index++ yields the current index and then advances it, so the first value is transformed
        // with 0.
        collector.emit(transform.invoke(index++, value))
    }
}
