/*
 * Checks MainActivity's bottom tabs while ComicServerRule keeps a comic server running around each
 * test. Each tab should leave exactly one visible fragment whose tag starts with "page", except
 * the find tab, which instead shows the llFind container. switchToFindPage should open that
 * container on the requested category tab.
 */
package com.albevex.mdmh

import android.view.View
import androidx.fragment.app.Fragment
import com.albevex.mdmh.find.ZixunFragment
import com.albevex.mdmh.homepage.HomePageFragment
import com.albevex.mdmh.run.AppHost
import com.albevex.mdmh.splash.MainActivity
import com.albevex.mdmh.type.TypeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val comicServer = ComicServerRule()

    private lateinit var activity: MainActivity

    @Before
    fun start() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /**
     * singleOrNull gives null both when no page fragment is visible and when several are, so each
     * check below also fails if two pages show at once.
     */
    private fun shownPage(): Fragment? =
        activity.supportFragmentManager.fragments.singleOrNull { it.tag?.startsWith("page") == true && !it.isHidden }

    @Test
    fun startsOnHomeAndEachBottomTabShowsItsPage() {
        assertTrue(shownPage() is HomePageFragment)
        activity.binding.tvTabFind.performClick()
        // The find tab shows no page fragment; its content lives in llFind.
        assertEquals(null, shownPage())
        assertEquals(View.VISIBLE, activity.binding.llFind.visibility)
        activity.binding.tvTabZixun.performClick()
        assertTrue(shownPage() is ZixunFragment)
        assertEquals(View.GONE, activity.binding.llFind.visibility)
        activity.binding.tvTabType.performClick()
        assertTrue(shownPage() is TypeFragment)
        activity.binding.tvTabHome.performClick()
        assertTrue(shownPage() is HomePageFragment)
    }

    @Test
    fun switchToFindPageShowsThatCategoryTab() {
        activity.switchToFindPage(3)
        // The tab layout's selection is awaited before the pager and tab text are read, since it
        // need not be set yet when switchToFindPage returns.
        AppHost.idleUntil { activity.binding.findTabLayout.selectedTabPosition == 3 }
        assertEquals(View.VISIBLE, activity.binding.llFind.visibility)
        assertEquals(3, activity.binding.vpFind.currentItem)
        assertEquals("奇幻", activity.binding.findTabLayout.getTabAt(3)!!.text)
    }
}
