/*
 * Base of the list rows that bind one item and observe LiveData while bound. Each holder is its
 * own lifecycle owner, kept resumed, so rows observe through lifecycleOwner and detach their
 * observers themselves in unbind.
 */
package alnera.ru.ctv.ui.viewholders

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder<T>(
    itemView: View,
    protected val isWhiteTheme: Boolean,
    protected val tvMode: Boolean
) : RecyclerView.ViewHolder(itemView), LifecycleOwner {

    private val lifecycleRegistry = LifecycleRegistry(this).apply {
        currentState = Lifecycle.State.RESUMED
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    protected val lifecycleOwner: LifecycleOwner
        get() = this

    abstract fun bind(item: T)

    abstract fun unbind()
}
