/*
 * Robolectric tests of ClassActivity against the data served by ComicServerRule. open goes through
 * ClassActivity.start, so the test activity receives the real intent and its extras. tabList waits
 * until the chosen tab's BaseClassFragment has rows, and names lets pending updates settle before
 * it reads the shown names. The tests check the opening tab and filter, the hot order, toggling
 * the finished filter and that tapping a row opens the detail screen.
 */
package com.albevex.mdmh

import android.app.Activity
import android.graphics.Color
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.albevex.mdmh.comic.ComicDetailActivity
import com.albevex.mdmh.find.BaseClassFragment
import com.albevex.mdmh.homepage.ClassActivity
import com.albevex.mdmh.run.AppHost
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/**
 * A 1000dp tall screen lets every row be laid out, because the tests read childCount, which counts
 * only the rows actually attached.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class ClassActivityTest {
    @get:Rule
    val comicServer = ComicServerRule()

    private fun open(tabIndex: Int, filterType: String): ClassActivity {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        ClassActivity.start(caller, tabIndex, filterType)
        val intent = shadowOf(caller).nextStartedActivity
        return Robolectric.buildActivity(ClassActivity::class.java, intent).setup().get()
    }

    private fun tabList(activity: ClassActivity, tab: Int): RecyclerView {
        var list: RecyclerView? = null
        AppHost.idleUntil {
            // FragmentStateAdapter tags its fragments "f" followed by the item id, and with
            // default ids that id is the position, so "f2" is tab 2.
            val fragment = activity.supportFragmentManager.findFragmentByTag("f$tab") as BaseClassFragment?
            list = fragment?.binding?.rvList
            (list?.childCount ?: 0) > 0
        }
        return list!!
    }

    private fun names(list: RecyclerView): List<String> {
        // The condition is always false, so this only idles up to the given bound, letting filter
        // changes and rebinds land before the rows are read.
        AppHost.idleUntil(200) { false }
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tvName).text.toString() }
    }

    @Test
    fun hotOrdersTabByViewsAndFinishedTogglesOnAndOff() {
        val activity = open(2, "hot")
        val list = tabList(activity, 2)
        assertEquals(2, activity.binding.tabLayout.selectedTabPosition)
        assertEquals(listOf("月下约定", "夏日告白", "办公室日常", "樱花书店"), names(list))
        activity.binding.tvFilterFinished.performClick()
        assertEquals(listOf("夏日告白", "办公室日常"), names(list))
        // A second click turns the finished filter off. The expected order differs from the hot
        // order above, so the tab falls back to the unsorted list instead of going back to hot.
        activity.binding.tvFilterFinished.performClick()
        assertEquals(listOf("夏日告白", "月下约定", "办公室日常", "樱花书店"), names(list))
        assertEquals(Color.BLACK, activity.binding.tvFilterFinished.currentTextColor)

        list.getChildAt(0).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ComicDetailActivity::class.java.name, started.component!!.className)
    }

    @Test
    fun emptyFilterOpensOnFinished() {
        // With an empty filter, finished is the one selected on open: its text is white while
        // hot's stays black.
        val activity = open(0, "")
        assertEquals(listOf("夏日告白", "校园怪谈", "龙之契约", "办公室日常"), names(tabList(activity, 0)))
        assertEquals(Color.WHITE, activity.binding.tvFilterFinished.currentTextColor)
        assertEquals(Color.BLACK, activity.binding.tvFilterHot.currentTextColor)
    }
}
