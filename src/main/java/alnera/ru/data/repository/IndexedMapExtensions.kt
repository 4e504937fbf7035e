/*
 * Positional access to an IndexedMap that answers null outside its bounds.
 */
package alnera.ru.data.repository

import alnera.ru.domain.collections.IndexedMap

fun <K, V> IndexedMap<K, V>.at(index: Int): V? = if (index in 0 until size) getByIndex(index) else null

/** The values in key order. */
val <K, V> IndexedMap<K, V>.values: List<V>
    get() = asList()
