/*
 * Inflates ChannelIconRecyclerRootBinding from the app's layout. It checks that the root view is
 * the rootLayout field, and that the channel icon and star views both sit directly inside
 * relativeBackground.
 */
package alnera.ru.ctv.databinding

import android.view.LayoutInflater
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ChannelIconRecyclerRootBindingTest {

    @Test
    fun inflatesTheAppLayoutAndBindsItsViews() {
        val context = RuntimeEnvironment.getApplication()
        val binding = ChannelIconRecyclerRootBinding.inflate(LayoutInflater.from(context))
        assertSame(binding.root, binding.rootLayout)
        assertSame(binding.channelIcon.parent, binding.relativeBackground)
        assertSame(binding.channelStar.parent, binding.relativeBackground)
    }
}
