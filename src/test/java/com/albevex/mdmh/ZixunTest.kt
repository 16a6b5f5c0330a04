/*
 * Opens the news page through MainActivity's tab and checks its list and detail screen.
 * openZixun() taps the tab, takes the fragment tagged "page2" and waits for rows, and row()
 * scrolls a position into view before reading it. The tests cover the row types, a news row
 * opening NewsDetailActivity, the default body used for an unknown title or missing extras, and
 * quiz rows that mark an answer only once.
 */
package com.albevex.mdmh

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.albevex.mdmh.find.NewsDetailActivity
import com.albevex.mdmh.find.ZixunFragment
import com.albevex.mdmh.run.AppHost
import com.albevex.mdmh.splash.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ZixunTest {
    /**
     * The body NewsDetailActivity is expected to show when it has no text for the given title.
     */
    private val defaultBody = "暂无详细报道。"

    private fun openZixun(): Pair<MainActivity, RecyclerView> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.tvTabZixun.performClick()
        val list = (main.supportFragmentManager.findFragmentByTag("page2") as ZixunFragment).binding.rvList
        AppHost.idleUntil { list.childCount > 0 }
        return main to list
    }

    /**
     * RecyclerView only has a view holder for positions it has laid out, so the row is scrolled to
     * and awaited before it is read.
     */
    private fun row(list: RecyclerView, position: Int): android.view.View {
        list.scrollToPosition(position)
        AppHost.idleUntil { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Robolectric's shadow records which drawable resource each background was loaded from, so
     * states are compared by resource id.
     */
    private fun backgrounds(quiz: android.view.View) =
        listOf(R.id.tvOption1, R.id.tvOption2, R.id.tvOption3, R.id.tvOption4)
            .map { shadowOf(quiz.findViewById<TextView>(it).background).createdFromResId }

    @Test
    fun listShowsSixteenRowsAndANewsRowOpensItsDetail() {
        val (main, list) = openZixun()
        val adapter = list.adapter!!
        // Sixteen rows: type 1 at positions 2, 6, 10 and 15, which are the quiz rows used below,
        // and type 0 for the news rows.
        assertEquals(listOf(0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 0, 1), (0 until adapter.itemCount).map(adapter::getItemViewType))

        row(list, 0).performClick()
        val intent = shadowOf(main).nextStartedActivity
        // The detail activity is built from the recorded intent, so it reads the extras the news
        // row put there.
        val detail = Robolectric.buildActivity(NewsDetailActivity::class.java, intent).setup().get()
        assertEquals("资讯详情", detail.toolbarBinding.toolbar.title)
        assertEquals("《鬼灭之刃》最终卷发售创纪录", detail.binding.tvTitle.text)
        assertEquals("2小时前", detail.binding.tvDate.text)
        assertEquals("阅读量: 1.2万", detail.binding.tvReadsTest.text)
        assertTrue(detail.binding.tvContent1.text.startsWith("《鬼灭之刃》最终卷第23卷"))
    }

    @Test
    fun unknownTitleAndMissingExtrasShowTheDefaultBody() {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        NewsDetailActivity.start(caller, "新番导视", "今天", "10")
        val unknown = Robolectric.buildActivity(NewsDetailActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        assertEquals(defaultBody, unknown.binding.tvContent1.text)
        // Built with no intent extras at all, the screen shows the default body and the read label
        // with nothing after its prefix.
        val empty = Robolectric.buildActivity(NewsDetailActivity::class.java).setup().get()
        assertEquals(defaultBody, empty.binding.tvContent1.text)
        assertEquals("阅读量: ", empty.binding.tvReadsTest.text)
    }

    @Test
    fun quizMarksCorrectAndWrongOnceAndIgnoresLaterTaps() {
        val (_, list) = openZixun()
        val neutral = R.drawable.bg_zixun_quiz_option
        val correct = R.drawable.bg_zixun_quiz_option_correct
        val wrong = R.drawable.bg_zixun_quiz_option_wrong

        val first = row(list, 2)
        assertEquals(List(4) { neutral }, backgrounds(first))
        // Tapping option 3 on the first quiz marks option 1 correct and option 3 wrong, leaving
        // the others neutral.
        first.findViewById<TextView>(R.id.tvOption3).performClick()
        assertEquals(listOf(correct, neutral, wrong, neutral), backgrounds(first))
        // A second tap after answering changes nothing.
        first.findViewById<TextView>(R.id.tvOption2).performClick()
        assertEquals(listOf(correct, neutral, wrong, neutral), backgrounds(first))

        val second = row(list, 6)
        // On the second quiz option 4 is the right answer, so choosing it marks only that option,
        // as correct.
        second.findViewById<TextView>(R.id.tvOption4).performClick()
        assertEquals(listOf(neutral, neutral, neutral, correct), backgrounds(second))
    }
}
