package unnamed

/**
 * The head node of the linked list.
 *
 * To iterate through the elements of the linked list use [forEachNode].
 * Element cannot be removed using [remove], use [LockFreeLinkedListNode.remove] instead.
 */
public open class ListHead : LockFreeLinkedListNode() {
    /**
     * Iterates over all elements of the linked list performing the specified [block] action on each.
     * Important: this operation is not atomic with respect to `remove` of elements concurrently
     * by [LockFreeLinkedListNode.remove].
     */
    public inline fun <reified T : LockFreeLinkedListNode> forEachNode(block: (T) -> Unit) {
        var cur: Node = next as Node
        while (cur != this) {
            if (cur is T) block(cur)
            cur = cur.nextNode
        }
    }

    /**
     * Reverse the order of the elements in the linked list.
     */
    public fun reverse() {
        var cur: Node = next as Node
        var next: Node
        var prev: Node = this
        while (cur != this) {
            next = cur.nextNode
            cur.relink(prev, next)
            prev = cur
            cur = next
        }
        relink(prev, this.next as Node)
    }

    // The head is never removed, so it has no next node to report
    public override fun nextIfRemoved(): LockFreeLinkedListNode? = null

    public override val isRemoved: Boolean get() = false

    public final override fun remove(): Boolean = error("head cannot be removed")

    public val isEmpty: Boolean get() = next === this
}
