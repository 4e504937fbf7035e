package com.nortaro.ontv

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = MyApp::class)
class TVGuideAdapterTest {

    @Test
    fun listsChannelsWithTheirUpcomingProgrammesThenAllOnToggle() {
        val hour = 3_600_000L
        val now = System.currentTimeMillis()
        val channel = Channel("Первый").apply {
            IsPrivate = true
            listOf("Утро", "Новости", "Кино", "Спорт", "Ночь").forEachIndexed { i, name ->
                val start = now + (i - 1) * hour - hour / 2
                Programs.add(TVGuideProgram(name, Date(start), Date(start + hour)))
            }
        }
        val context = RuntimeEnvironment.getApplication()
        val adapter = TVGuideAdapter(context, listOf(channel, Channel("Второй")), 0)
        val parent = FrameLayout(context)
        assertEquals(2, adapter.groupCount)
        val group = adapter.getGroupView(0, false, null, parent)
        assertEquals("Первый", group.findViewById<TextView>(R.id.channel_name).text.toString())
        assertEquals(View.VISIBLE, group.findViewById<View>(R.id.channel_name).visibility)

        // Collapsed: the three programmes not yet ended, the one on air first with its progress bar.
        assertEquals(listOf("Новости", "Кино", "Спорт"), (0 until adapter.getChildrenCount(0)).map { adapter.getChild(0, it).name })
        val onAir = adapter.getChildView(0, 0, false, null, parent)
        assertEquals(SimpleDateFormat("HH:mm", Locale.UK).format(Date(now - hour / 2)), onAir.findViewById<TextView>(R.id.start_date).text.toString())
        assertEquals(View.VISIBLE, onAir.findViewById<View>(R.id.archiveProgressbar).visibility)
        assertEquals(View.GONE, adapter.getChildView(0, 1, false, null, parent).findViewById<View>(R.id.archiveProgressbar).visibility)

        adapter.toggleProgramVisibility(0)
        adapter.notifyDataSetChanged()
        assertEquals(5, adapter.getChildrenCount(0))
        assertEquals("Утро", adapter.getChild(0, 0).name)
    }
}
