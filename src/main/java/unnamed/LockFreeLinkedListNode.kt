/*
 * Circular doubly linked node with a removed flag. remove splices the node out from between its
 * neighbours but keeps the node's own links.
 */
package unnamed

/** The node type of [ListHead] lists under its short name. */
public typealias Node = LockFreeLinkedListNode

/**
 * A node of a circular doubly linked list; a new node links to itself. [remove] marks the node
 * removed and unlinks it, so iteration from a head never meets it again.
 */
public open class LockFreeLinkedListNode {
    @Volatile
    public var next: Any = this
        private set

    @Volatile
    private var prev: Node = this

    @Volatile
    private var removed = false

    /**
     * next is typed Any, so this cast holds only while next refers to a node.
     */
    public val nextNode: Node get() = next as Node

    public open val isRemoved: Boolean get() = removed

    /** The node that followed this one when it was removed, or null while it is in a list. */
    public open fun nextIfRemoved(): LockFreeLinkedListNode? = if (removed) nextNode else null

    /** Points this node at [next] and [prev]; the neighbours themselves are not changed. */
    public fun relink(next: Node, prev: Node) {
        this.next = next
        this.prev = prev
    }

    /** Unlinks this node from its list; false if it was removed already. */
    public open fun remove(): Boolean {
        if (removed) return false
        // Setting the flag first makes a second remove return false without touching the list.
        removed = true
        // The removed node keeps its own next and prev, which is what lets nextIfRemoved still
        // report its follower. In a one-node list both links are the node itself, so the splice
        // changes nothing.
        prev.next = next
        nextNode.prev = prev
        return true
    }
}
