/*
 * Base of the app's main activity: the fragment container every screen is shown in and the
 * navigation between screens (a screen replaces the current one and goes on the back stack).
 */
package alnera.ru.ctv

import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
abstract class BaseMainActivity : Hilt_BaseMainActivity() {

    protected val currentFragment: Fragment?
        get() = supportFragmentManager.findFragmentById(R.id.fragment_container)

    protected fun showScreen(fragment: Fragment, addToBackStack: Boolean = true) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment)
            .apply { if (addToBackStack) addToBackStack(fragment.javaClass.simpleName) }
            .commit()
    }
}
