/*
 * Flattens emitted flows by collecting each one fully into the wrapped collector.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EmitterBridge(
    @JvmField val collector: FlowCollector<Any?>
) : FlowCollector<Any?> {
    /**
     * Each value must be a Flow, or the cast fails.
     */
    override suspend fun emit(value: Any?) = (value as Flow<Any?>).collect(collector)
}
