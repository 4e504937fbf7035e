/*
 * Wraps a one-argument Kotlin function as a LiveData Observer. Equality and hash code follow the
 * wrapped function, so two wrappers around the same function count as one observer.
 */
package alnera.ru.ctv.ui.fragments.viewmodels

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

private class ChannelListViewModelObserver(private val function: Function1<*, *>) :
    Observer<Any?>, FunctionAdapter {

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> &&
                other is FunctionAdapter &&
                getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> =
        function as Function<*>

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    /**
     * Each changed value is passed straight to the wrapped function, which is cast to return Unit.
     */
    override fun onChanged(value: Any?) {
        (function as Function1<Any?, Unit>).invoke(value)
    }
}
