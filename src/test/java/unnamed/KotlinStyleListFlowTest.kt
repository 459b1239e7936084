/*
 * Tests two Kotlin helpers. The first is a circular doubly linked list whose ListHead acts as a
 * sentinel. The second is a collector that delivers values downstream inside an added coroutine
 * context. headOf links the nodes into a ring by hand, so the head's successor is the first item.
 */
package unnamed

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.asContextElement
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class KotlinStyleListFlowTest {
    private class Item(val id: Int) : LockFreeLinkedListNode()

    private fun headOf(vararg items: Item): ListHead {
        val head = ListHead()
        val all = listOf<Node>(head, *items)
        /**
         * With three items the ring is head, 1, 2, 3. For i = 3 the next node is all[0], the head;
         * for i = 0 the previous node is all[3].
         */
        all.forEachIndexed { i, node -> node.relink(all[(i + 1) % all.size], all[(i + all.size - 1) % all.size]) }
        return head
    }

    /**
     * Collects the ids in the order in which forEachNode visits the nodes.
     */
    private fun ListHead.ids(): List<Int> = mutableListOf<Int>().also { ids -> forEachNode<Item> { ids += it.id } }

    @Test
    fun listHeadReversesItsNodesAndTellsWhenEmpty() {
        val two = Item(2)
        val head = headOf(Item(1), two, Item(3))
        assertEquals(listOf(1, 2, 3), head.ids())
        head.reverse()
        assertEquals(listOf(3, 2, 1), head.ids())
        assertTrue(two.remove())
        assertEquals(listOf(3, 1), head.ids())
        assertFalse(head.isEmpty)
        // The head itself refuses removal with IllegalStateException.
        assertThrows(IllegalStateException::class.java) { head.remove() }
        val empty = ListHead()
        empty.reverse()
        assertTrue(empty.isEmpty)
    }

    @Test
    fun undispatchedContextCollectorDeliversValuesInItsContext() = runBlocking {
        val local = ThreadLocal<String?>()
        val seen = mutableListOf<String>()
        // Records each value with the coroutine name and the thread-local value seen while it is
        // delivered.
        val downstream = FlowCollector<Int> { seen += "$it ${currentCoroutineContext()[CoroutineName]?.name} ${local.get()}" }
        val collector = UndispatchedContextCollector(downstream, CoroutineName("inner") + local.asContextElement("set"))
        collector.emit(1)
        collector.emit(2)
        assertEquals(listOf("1 inner set", "2 inner set"), seen)
        // After emitting, the thread-local is unset again on this thread. The added element was
        // therefore in force only during the downstream calls.
        assertNull(local.get())
    }
}
