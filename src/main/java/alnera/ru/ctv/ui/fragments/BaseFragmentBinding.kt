/*
 * Base of the screens built on a view binding: holds the binding while the view lives, knows
 * whether the app runs on a TV, and colours the screen light or dark. An adaptive screen follows
 * the system's night mode; the others stay light.
 */
package alnera.ru.ctv.ui.fragments

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class BaseFragmentBinding<VB : ViewBinding> : Fragment() {

    protected var _binding: VB? = null
    protected val binding: VB get() = _binding!!

    protected val tvMode: Boolean
        get() = resources.configuration.uiMode and Configuration.UI_MODE_TYPE_MASK == Configuration.UI_MODE_TYPE_TELEVISION

    /**
     * True for the light (default) look, false for the dark one.
     */
    protected var theme: Boolean = true
        private set

    abstract fun isAdaptiveTheme(): Boolean

    open fun isLightTheme(): Boolean = theme

    open fun updateTheme(isWhite: Boolean) {
        theme = isWhite
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val night = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        updateTheme(!(isAdaptiveTheme() && night))
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }
}
