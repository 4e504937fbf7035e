/*
 * A map that keeps its entries in insertion order and can also be read by position.
 */
package alnera.ru.domain.collections

class IndexedMap<K, V> {

    private val map = LinkedHashMap<K, V>()
    private val keys = ArrayList<K>()

    val size: Int
        get() = keys.size

    /**
     * A key already present keeps its position and gets the new value.
     */
    fun put(key: K, value: V) {
        if (!map.containsKey(key)) {
            keys.add(key)
        }
        map[key] = value
    }

    operator fun get(key: K): V? = map[key]

    fun getByIndex(index: Int): V = map.getValue(keys[index])

    fun indexOf(key: K): Int = keys.indexOf(key)

    fun asList(): List<V> = keys.map { map.getValue(it) }
}
