package ru.valvoro.core

/**
 * A read-only list whose elements are made from the source only when first read, in any order,
 * and then kept: mapping it again builds on the kept elements, so work started for one element
 * (a request, a coroutine) is started once however many mapped arrays read it.
 */
class DelayedArray<S, T>(
    private val source: List<S>,
    private val transform: (S) -> T
) : AbstractList<T>() {
    private val made = HashMap<Int, T>()

    override val size: Int
        get() = source.size

    override fun get(index: Int): T = synchronized(made) {
        made.getOrPut(index) { transform(source[index]) }
    }

    /** Nothing is made until an element of the result is read. */
    fun <R> map(transform: (T) -> R): DelayedArray<T, R> = DelayedArray(this, transform)
}

fun <T> List<T>.getDelayed(): DelayedArray<T, T> = DelayedArray(this) { it }
