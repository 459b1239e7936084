package unnamed;

import java.util.Arrays;

/**
 * A simple, low overhead identity hash table with no autoresizing.
 */
public class IdentityHashTable<K, V> {

  /** Hash node class. */
  public static final class Node<K, V> {
    public final K key;
    public V value;
    public final Node<K, V> next;
    public final int hash;

    public Node(K key, V value, int hash, Node<K, V> next) {
      this.key = key;
      this.value = value;
      this.next = next;
      this.hash = hash;
    }
  }


  public static final int DEFAULT_CAPACITY = 8192;
  public final int indexMask;
  public final Node<K, V>[] buckets;

  public IdentityHashTable() {
    this(DEFAULT_CAPACITY);
  }

  /** The capacity is expected to be a power of two, since indices are taken by masking. */
  public IdentityHashTable(int capacity) {
    // With 8192 the mask is 8191, so an index is hash & 8191. A capacity that is not a power of
    // two would leave some buckets unreachable.
    this.indexMask = capacity - 1;
    this.buckets = new Node[capacity];
  }

  /**
   * @return the class with the given name if found else null.
   */
  public Class findClassByName(String className) {
    // Visits every bucket, so cost grows with capacity, not only with entry count.
    for (int i = 0; i < buckets.length; i++) {
      Node<K, V> node = buckets[i];
      if (node == null) continue;
      for (Node<K, V> p = node; p != null; p = p.next) {
        K k = p.key;
        if (k instanceof Class) {
          Class clazz = (Class) k;
          if (clazz.getName().equals(className)) {
            return clazz;
          }
        }
      }
    }
    return null;
  }

  /** @return value if found else null. */
  public final V get(K key) {
    int identityHashCode = System.identityHashCode(key);
    int index = identityHashCode & indexMask;
    for (Node<K, V> p = buckets[index]; p != null; p = p.next) {
      // Keys match by reference only, so equal but distinct objects are separate entries.
      if (key == p.key) {
        return p.value;
      }
    }
    return null;
  }

  public void clear() {
    // Drops every entry but keeps the bucket array at its original capacity.
    Arrays.fill(buckets, null);
  }

  /** @return true if replaced else false. */
  public boolean put(K key, V value) {
    int identityHashCode = System.identityHashCode(key);
    int index = identityHashCode & indexMask;
    // See if this object has been set
    for (Node<K, V> p = buckets[index]; p != null; p = p.next) {
      if (key == p.key) {
        p.value = value;
        return true;
      }
    }

    // Otherwise, add to the map.
    buckets[index] = new Node<>(key, value, identityHashCode, buckets[index]);
    return false;
  }

  public int size() {
    // The count is not stored; every chain is walked on each call.
    int size = 0;
    for (Node<K, V> bucket : buckets) {
      for (Node<K, V> p = bucket; p != null; p = p.next) {
        ++size;
      }
    }
    return size;
  }

}
