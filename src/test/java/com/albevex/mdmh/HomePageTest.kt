/*
 * Drives MainActivity's home fragment against a local comic server and checks its banner,
 * recommendations, recent updates and category sections, plus the screens their links open. open()
 * starts the server from a data folder before building the activity, so the fragment's first
 * requests reach it. It then waits until the expected number of recommended books has arrived and
 * the recent-updates list has laid out rows. Every test that uses open() shares that path, and the
 * @After hook stops the server each test started.
 */
package com.albevex.mdmh

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.albevex.mdmh.comic.ComicDetailActivity
import com.albevex.mdmh.comic.utils.ComicApi
import com.albevex.mdmh.homepage.ClassActivity
import com.albevex.mdmh.homepage.HomePageFragment
import com.albevex.mdmh.run.AppHost
import com.albevex.mdmh.splash.MainActivity
import com.sun.net.httpserver.HttpServer
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomePageTest {
    private lateinit var server: HttpServer
    private lateinit var activity: MainActivity
    private lateinit var home: HomePageFragment

    /**
     * books is how many recommended books the data folder should produce; the default folder
     * yields 10.
     */
    private fun open(data: Path = Paths.get("stubs/server/data"), books: Int = 10) {
        server = AppHost.startServer(data)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // "page0" is the tag under which MainActivity adds the home fragment; the cast fails if
        // another fragment holds it.
        home = activity.supportFragmentManager.findFragmentByTag("page0") as HomePageFragment
        // Waiting on both conditions ensures the recommendation data and at least one laid-out
        // recent row exist before any assertion runs.
        AppHost.idleUntil { home.recommendBooks.size == books && home.binding.rvRecentUpdates.childCount > 0 }
    }

    @After
    fun stop() = server.stop(0)

    /**
     * childCount covers only the rows RecyclerView has laid out, so rows beyond the visible area
     * are not read.
     */
    private fun rowTexts(list: RecyclerView, id: Int) =
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(id).text.toString() }

    /**
     * Going by the assertions below, the indicator of the current banner page has alpha 1 and the
     * other two 0.5.
     */
    private fun indicatorAlphas() =
        listOf(home.binding.indicator1, home.binding.indicator2, home.binding.indicator3).map { it.alpha }

    @Test
    fun bannerShowsServerSeriesAdvancesEndlesslyAndOpensDetail() {
        open()
        assertEquals(listOf("星河旅人", "夏日告白", "魔法料理店"), home.bannerBooks.map { it.name })
        assertEquals("${ComicApi.baseUrl}/api/v1/series/101/thumbnail", home.bannerBooks[0].coverUrl)
        assertEquals(listOf(1f, 0.5f, 0.5f), indicatorAlphas())
        // Advancing the main looper's clock by three seconds should let the banner move by itself
        // from page 0 to page 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(1, home.binding.vpBanner.currentItem)
        assertEquals(listOf(0.5f, 1f, 0.5f), indicatorAlphas())
        // The pager accepts position 5 with only three books, and 5 mod 3 = 2 selects the third
        // book and its indicator, which is what makes the banner endless.
        home.binding.vpBanner.setCurrentItem(5, false)
        AppHost.idleUntil { indicatorAlphas() == listOf(0.5f, 0.5f, 1f) }
        // ViewPager2 keeps its pages in an internal RecyclerView, its first child.
        val pages = home.binding.vpBanner.getChildAt(0) as RecyclerView
        val page = pages.findViewHolderForAdapterPosition(5)!!.itemView
        assertEquals("魔法料理店", page.findViewById<TextView>(R.id.tvName).text)
        page.performClick()
        // nextStartedActivity returns the next intent Robolectric recorded from startActivity.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ComicDetailActivity::class.java.name, started.component!!.className)
    }

    @Test
    fun changeShowsAtMostSixAndKeepsRecommendBooks() {
        open()
        assertEquals(10, home.binding.rvRemBookList.childCount)
        val before = home.recommendBooks.toList()
        // After the change button, the list shows at most six books while recommendBooks keeps all
        // ten in the same order.
        home.binding.tvRecommendMore.performClick()
        assertEquals(6, home.binding.rvRemBookList.adapter!!.itemCount)
        assertEquals(before, home.recommendBooks)
    }

    @Test
    fun sectionsFillAndTheirLinksOpenTheirScreens() {
        open()
        val recent = home.binding.rvRecentUpdates
        assertEquals(6, recent.adapter!!.itemCount)
        rowTexts(recent, R.id.tvChapter).forEach { assertTrue(it, it.matches(Regex("第\\d+话"))) }
        rowTexts(recent, R.id.tvViews).forEach { assertTrue(it, it.matches(Regex("\\d+\\.\\d万"))) }
        assertEquals(2, home.binding.rvManBookList.adapter!!.itemCount)
        assertEquals(3, home.binding.rvWomanBookList.adapter!!.itemCount)

        // The section links switch MainActivity to its find pages: "new" to tab 1 and "man" to tab
        // 3.
        home.binding.tvNewMore.performClick()
        assertEquals(View.VISIBLE, activity.binding.llFind.visibility)
        assertEquals(1, activity.binding.vpFind.currentItem)
        home.binding.tvManMore.performClick()
        assertEquals(3, activity.binding.vpFind.currentItem)

        // Each of these six links is expected to open ClassActivity with filter_type "finished";
        // the woman link and the all-categories link share tab 0, and the four category rows take
        // tabs 1 to 4.
        val links = listOf(home.binding.tvWomanMore, home.binding.tvCategoryAll, home.binding.llCategoryHot,
            home.binding.llCategoryLove, home.binding.llCategoryFantasy, home.binding.llCategoryFunny)
        val tabs = links.map { link ->
            link.performClick()
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(ClassActivity::class.java.name, started.component!!.className)
            assertEquals("finished", started.getStringExtra("filter_type"))
            started.getIntExtra("tab_index", -1)
        }
        assertEquals(listOf(0, 0, 1, 2, 3, 4), tabs)
    }

    @Test
    fun fewBooksKeepTheirOrderAndViewCountsFormatByKindAcrossRefresh() {
        // Each of the three series has no genres and no chapters, and viewCount takes three forms:
        // a plain number, a number already ending in 万, and text that is not a number.
        val data = Files.createTempDirectory("comics")
        Files.writeString(data.resolve("series.json"), """[
            {"id":"1","name":"甲","status":"ongoing","viewCount":"12.34","genres":[],"chapters":[]},
            {"id":"2","name":"乙","status":"ongoing","viewCount":"3万","genres":[],"chapters":[]},
            {"id":"3","name":"丙","status":"ongoing","viewCount":"很多","genres":[],"chapters":[]}]""")
        // All three series come back as recommended books, hence books = 3.
        open(data, books = 3)
        // Running the looper after the refresh applies the reloaded rows, so the order and format
        // checks below hold across a refresh.
        home.refreshRecentUpdates()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("甲", "乙"), rowTexts(home.binding.rvManBookList, R.id.tvTitle))
        assertEquals(listOf("甲", "乙", "丙"), rowTexts(home.binding.rvWomanBookList, R.id.tvTitle))
        // Pairing each row's name with its view count lets the checks ignore row order; the names
        // are distinct, so toMap loses nothing.
        val views = rowTexts(home.binding.rvRecentUpdates, R.id.tvName)
            .zip(rowTexts(home.binding.rvRecentUpdates, R.id.tvViews)).toMap()
        // "12.34" is rounded to one decimal and gets 万, giving "12.3万"; "3万" is kept as it is.
        assertEquals("12.3万", views["甲"])
        assertEquals("3万", views["乙"])
        // A viewCount that is not a number is expected to become a random value from 15 up to, but
        // not including, 35, followed by 万.
        val random = views["丙"]!!.removeSuffix("万").toDouble()
        assertTrue(random >= 15 && random < 35)
    }

    @Test
    fun unreachableServerLeavesHomeEmptyAndRunning() {
        // Starting and at once stopping the server leaves nothing answering, so every request from
        // the home page fails.
        server = AppHost.startServer()
        server.stop(0)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        home = activity.supportFragmentManager.findFragmentByTag("page0") as HomePageFragment
        // The condition is never true, so the looper runs until the 1_000 limit passes, giving the
        // failed requests time to come back; the test relies on idleUntil returning rather than
        // failing at that limit.
        AppHost.idleUntil(1_000) { false }
        assertTrue(home.bannerBooks.isEmpty() && home.recommendBooks.isEmpty())
        assertEquals(0, home.binding.rvRecentUpdates.adapter!!.itemCount)
        // Failed loads must leave the lists empty without closing the activity.
        assertFalse(activity.isFinishing)
    }
}
