package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CollectorBridge(
    @JvmField val flow: Flow<Any?>,
    @JvmField val data: Function2<*, *, *>
) : Flow<Any?> {
    /**
     * Every collect builds a fresh BridgeCollector, so separate collections never share one
     * wrapper.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Upstream values go through a collector that also sees this bridge and its data
        flow.collect(BridgeCollector(collector, this))
    }
}
