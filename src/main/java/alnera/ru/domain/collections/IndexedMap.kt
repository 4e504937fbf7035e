/*
 * A map that keeps its entries in insertion order and can also be read by position.
 */
package alnera.ru.domain.collections

class IndexedMap<K, V> : LinkedHashMap<K, V>() {

    /**
     * The value at position index in insertion order, or null past the end.
     */
    fun at(index: Int): V? = values.elementAtOrNull(index)

    fun asList(): List<V> = values.toList()
}
