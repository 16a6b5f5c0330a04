/*
 * Robolectric tests of favouriting and reading a series on its detail screen, and of how the 分类
 * page of MainActivity lists favourites. typeRows pauses and resumes MainActivity, relying on the
 * page refreshing on resume, then reads each row's status, progress and read-time texts. The
 * second test writes the stored preferences directly to drive the read-time formats and the
 * fallback for JSON that cannot be parsed.
 */
package com.albevex.mdmh

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.albevex.mdmh.comic.ComicDetailActivity
import com.albevex.mdmh.comic.bean.BookItemBean
import com.albevex.mdmh.comic.utils.ComicApi
import com.albevex.mdmh.run.AppHost
import com.albevex.mdmh.splash.MainActivity
import com.albevex.mdmh.type.TypeFragment
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class ComicDetailTest {
    @get:Rule
    val comicServer = ComicServerRule()

    /** The 分类 page's rows, each as its status, progress and read-time texts, after a resume. */
    private fun typeRows(main: ActivityController<MainActivity>): List<List<String>> {
        main.pause().resume()
        AppHost.idleUntil(200) { false }
        // "page3" is the tag that MainActivity's showPage gives page index 3, whose fragment is a
        // TypeFragment.
        val type = main.get().supportFragmentManager.findFragmentByTag("page3") as TypeFragment
        val list = type.binding.rvFavoriteList
        return (0 until list.childCount).map { i ->
            listOf(R.id.tvStatus, R.id.tvProgressText, R.id.tvAuthor)
                .map { list.getChildAt(i).findViewById<TextView>(it).text.toString() }
        }
    }

    private fun openMainOnTypePage() = Robolectric.buildActivity(MainActivity::class.java).setup().also {
        it.get().binding.tvTabType.performClick()
    }

    @Test
    fun favouriteThenReadThenUnfavouriteShowOnTheTypePage() {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        ComicDetailActivity.start(caller, ComicApi.series("101"))
        val intent = shadowOf(caller).nextStartedActivity
        val detail = Robolectric.buildActivity(ComicDetailActivity::class.java, intent).setup().get()
        val chapters = detail.binding.rvChapters
        // Waits until the four chapter rows of series 101 are bound from the test server.
        AppHost.idleUntil { chapters.childCount == 4 }
        assertEquals("星河旅人", detail.toolbarBinding.toolbar.title)
        assertEquals("连载中", detail.binding.tvStatus.text)

        detail.binding.tvFavorite.performClick()
        assertEquals("已收藏", detail.binding.tvFavorite.text)
        val main = openMainOnTypePage()
        // Right after favouriting nothing has been read, so the row shows 0% and 未阅读.
        assertEquals(listOf(listOf("更新至 第128话", "0%", "未阅读")), typeRows(main))

        // Reading the second of four chapters gives 2/4, which is 50%, with a read time of 刚刚.
        chapters.getChildAt(1).performClick()
        AppHost.idleUntil { (chapters.getChildAt(1) as TextView).text.endsWith("正在阅读") }
        assertEquals(listOf(listOf("更新至 第128话", "50%", "刚刚")), typeRows(main))

        detail.binding.tvFavorite.performClick()
        assertEquals("收藏", detail.binding.tvFavorite.text)
        typeRows(main)
        val type = main.get().supportFragmentManager.findFragmentByTag("page3") as TypeFragment
        assertEquals(View.VISIBLE, type.binding.tvEmpty.visibility)
        assertEquals(View.GONE, type.binding.rvFavoriteList.visibility)
    }

    @Test
    fun readTimesFormatByAgeAndBrokenStoredJsonShowsNothingRead() {
        val context = RuntimeEnvironment.getApplication()
        val now = System.currentTimeMillis()
        val minute = 60_000L
        // Each age is meant to fall into one read-time format: under a minute, minutes, today,
        // yesterday, days and a full date. Book 7 has no history entry.
        val ages = listOf(30_000L, 5 * minute, 3 * 60 * minute, 30 * 60 * minute, 3 * 1440 * minute, 10 * 1440 * minute)
        // A viewCount of "64" with status "finished" yields the row status 已完结 共64话, which is
        // checked below.
        val books = (1..7).map { BookItemBean(id = "$it", name = "书$it", viewCount = "64", status = "finished") }
        fun prefs(name: String) = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit()
        prefs("fav_books").putString("fav_list", Gson().toJson(books)).commit()
        prefs("reading_history").putString("history_list",
            Gson().toJson(ages.mapIndexed { i, age -> mapOf("bookId" to "${i + 1}", "lastReadTime" to now - age) })).commit()
        // A malformed chapter cache and a stored progress of "1-1" for book 1 still leave its
        // progress at 0%, as the assertion below expects.
        prefs("chapter_list_cache").putString("series_1", "{not json").commit()
        prefs("reading_progress").putString("book_1", "1-1").commit()

        val main = openMainOnTypePage()
        // The expected texts for older reads are formatted from the same timestamp in the default
        // locale, so the assertion matches whatever the current date and zone are.
        fun at(age: Long, pattern: String) = SimpleDateFormat(pattern, Locale.getDefault()).format(Date(now - age))
        assertEquals(
            listOf("刚刚", "5分钟前", "今天 ${at(ages[2], "HH:mm")}", "昨天 ${at(ages[3], "HH:mm")}", "3天前",
                at(ages[5], "yyyy-MM-dd"), "未阅读"),
            typeRows(main).map { it[2] })
        assertEquals(listOf("已完结 共64话", "0%"), typeRows(main)[0].take(2))

        // Once the history JSON is broken, every row falls back to 未阅读.
        prefs("reading_history").putString("history_list", "[{broken").commit()
        assertEquals(List(7) { "未阅读" }, typeRows(main).map { it[2] })
    }
}
