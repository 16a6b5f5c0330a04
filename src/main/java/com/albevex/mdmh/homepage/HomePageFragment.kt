/*
 * Builds a comic home screen from a banner carousel, a recommendation grid, a recent-update list
 * and two featured sections, each shown by its own adapter over lists that the fragment holds.
 * initView wires the adapters and click handlers, then starts loadBannerBooks and
 * loadRecommendBooks on background coroutines and passes the fragment to each, so they can reach
 * its internal lists and methods. recommendBooks is the shared pool: recent updates, the featured
 * sections and the "more" refresh all sample from it with one seeded Random, and each returns
 * early while it is empty. Banner auto-scroll runs as a single Job, which onDestroyView cancels.
 */
package com.albevex.mdmh.homepage

import android.util.Log
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.albevex.mdmh.R
import com.albevex.mdmh.base.EngineFragment
import com.albevex.mdmh.base.throttleClick
import com.albevex.mdmh.comic.BannerViewPagerAdapter
import com.albevex.mdmh.comic.ComicDetailActivity
import com.albevex.mdmh.comic.RecommendBookAdapter
import com.albevex.mdmh.comic.bean.BookItemBean
import com.albevex.mdmh.comic.utils.ComicApi
import com.albevex.mdmh.databinding.FragmentHomepageBinding
import com.albevex.mdmh.splash.MainActivity
import java.util.Locale
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomePageFragment:
    EngineFragment<FragmentHomepageBinding>(R.layout.fragment_homepage) {
    internal val bannerBooks = mutableListOf<BookItemBean>()
    internal lateinit var bannerAdapter: BannerViewPagerAdapter
    /**
     * Holds the selected page folded into the banner list's range, because the pager position only
     * ever grows under auto-scroll.
     */
    private var currentBannerIndex = 0
    // 轮播定时任务
    private var bannerJob: Job? = null
    internal val recommendBooks = mutableListOf<BookItemBean>()
    internal lateinit var recommendBookAdapter: RecommendBookAdapter
    internal lateinit var recentUpdateAdapter: RecentUpdateAdapter
    private lateinit var dailyRecommendAdapter: DailyRecommendAdapter
    private lateinit var finishedSelectionAdapter: FinishedSelectionAdapter
    private val recentUpdateItems = mutableListOf<RecentUpdateItem>()
    /**
     * Seeded with the current time, so shuffles and generated texts differ between instances;
     * every sampling method below shares this one generator.
     */
    private val randomGenerator = Random(System.currentTimeMillis())

    override fun initView() {
        initBanner()

        recommendBookAdapter = RecommendBookAdapter(recommendBooks) { book ->
            Log.d("HomePageFragment", "点击了推荐书籍: ${book.name}")
            ComicDetailActivity.start(requireContext(), book)
        }

        recentUpdateAdapter = RecentUpdateAdapter(recentUpdateItems) { book ->
            ComicDetailActivity.start(requireContext(), book)
        }

        dailyRecommendAdapter = DailyRecommendAdapter(mutableListOf()) { book ->
            ComicDetailActivity.start(requireContext(), book)
        }

        finishedSelectionAdapter = FinishedSelectionAdapter(mutableListOf()) { book ->
            ComicDetailActivity.start(requireContext(), book)
        }

        // Three-column grid for the recommendation section.
        binding.rvRemBookList.apply {
            layoutManager = GridLayoutManager(context, 3)
            adapter = recommendBookAdapter
            addItemDecoration(RemBookItemDecoration(this))
        }

        binding.rvRecentUpdates.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = recentUpdateAdapter
        }

        binding.rvManBookList.apply {
            layoutManager = GridLayoutManager(context, 2)
            adapter = dailyRecommendAdapter
            addItemDecoration(ManBookItemDecoration(this))
        }

        binding.rvWomanBookList.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = finishedSelectionAdapter
        }

        binding.tvRecommendMore.throttleClick {
            refreshRecommendBooks()
        }

        binding.tvNewMore.throttleClick {
            (activity as? MainActivity)?.switchToFindPage(1)
        }

        binding.tvManMore.throttleClick {
            (activity as? MainActivity)?.switchToFindPage(3)
        }

        binding.tvWomanMore.throttleClick {
            ClassActivity.start(requireActivity(),0, "finished")
        }
        // 获取推荐书籍数据
        getRecommendData()

        binding.tvCategoryAll.throttleClick {
            ClassActivity.start(requireActivity(),0, "finished")
        }

        binding.llCategoryHot.throttleClick {
            ClassActivity.start(requireActivity(),1, "finished")
        }

        binding.llCategoryLove.throttleClick {
            ClassActivity.start(requireActivity(),2, "finished")
        }

        binding.llCategoryFantasy.throttleClick {
            ClassActivity.start(requireActivity(),3, "finished")
        }

        binding.llCategoryFunny.throttleClick {
            ClassActivity.start(requireActivity(),4, "finished")
        }
    }

    private fun initBanner() {
        bannerAdapter =
            BannerViewPagerAdapter(bannerBooks) { imageView, book ->
                ComicDetailActivity.start(requireActivity(), book)
            }

        // The adapter and page callback are in place before getBannerData runs, so loaded books
        // can be shown through them.
        binding.vpBanner.adapter = bannerAdapter
        binding.vpBanner.apply {
            registerOnPageChangeCallback(object :
                androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        if (bannerBooks.isNotEmpty()) {
                            // Folds the raw pager position into the list, e.g. position 4 with 3
                            // books gives index 1; the empty check avoids a modulo by zero.
                            currentBannerIndex = position % bannerBooks.size
                            updateIndicator(currentBannerIndex)
                        }
                    }
                })
        }
        getBannerData()
    }

    private fun getBannerData() {
        // 在协程中调用
        CoroutineScope(Dispatchers.Main).launch {
            // 注意：这里需要在后台执行网络请求
            withContext(Dispatchers.IO) {
                // Runs the loader on the IO dispatcher, which keeps its work off the main thread.
                loadBannerBooks(this@HomePageFragment)
            }
        }
    }

    /**
     * Sets the cover on every banner book whose id matches and notifies the adapter once per
     * match; an unknown id changes nothing. Because it touches the adapter, it belongs on the main
     * thread.
     */
    internal fun getSeriesThumbnail(seriesId: String) {
        val thumbnailUrl = ComicApi.thumbnailUrl(seriesId)

        Log.d("HomePageFragment", "设置封面URL: $thumbnailUrl for seriesId: $seriesId")

        // 更新对应的轮播书籍
        for (book in bannerBooks) {
            if (book.id == seriesId) {
                book.coverUrl = thumbnailUrl
                Log.d("HomePageFragment", "已更新书籍 ${book.name} 的封面URL: $thumbnailUrl")
                bannerAdapter.notifyDataSetChanged()
            }
        }
    }

    // 获取漫画书详情
    internal fun getSeriesDetail(seriesId: String){
        // 在协程中调用
        CoroutineScope(Dispatchers.Main).launch {
            // Runs on the main dispatcher, with no switch to IO, unlike the banner and
            // recommendation loads.
            loadSeriesDetail(seriesId, this@HomePageFragment)
        }
    }

    /**
     * Only three dot views exist, so at most three books get a dot. With 2 books and currentIndex
     * 1, the first dot is dimmed, the second is drawn full, and the third is hidden.
     */
    internal fun updateIndicator(currentIndex: Int) {
        val indicators = listOf(binding.indicator1, binding.indicator2, binding.indicator3)

        indicators.forEachIndexed { index, indicator ->
            if (index < bannerBooks.size) {
                indicator.visibility = View.VISIBLE
                if (index == currentIndex) {
                    indicator.setBackgroundResource(R.drawable.circle_7d_r7)
                    indicator.alpha = 1f
                } else {
                    indicator.setBackgroundResource(R.drawable.circle_white_r7)
                    indicator.alpha = 0.5f
                }
            } else {
                indicator.visibility = View.GONE
            }
        }
    }

    internal fun startBannerAutoScroll(){
        // Cancelling the previous job first keeps repeated calls from stacking several timers.
        bannerJob?.cancel()
        bannerJob = CoroutineScope(Dispatchers.Main).launch {
            while (isActive) {
                delay(3000)
                if (bannerBooks.isNotEmpty()) {
                    // Advances by one every 3 seconds without wrapping; onPageSelected maps the
                    // position back into the list's range for the dots.
                    val nextIndex = (binding.vpBanner.currentItem + 1)
                    binding.vpBanner.setCurrentItem(nextIndex, true)
                }
            }
        }
    }

    // 停止轮播
    private fun stopBannerAutoScroll() {
        bannerJob?.cancel()
        bannerJob = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels auto-scroll here because its loop reads binding, which belongs to the view being
        // destroyed.
        stopBannerAutoScroll()
    }

    private fun getRecommendData() {
        // 在协程中调用
        CoroutineScope(Dispatchers.Main).launch {
            // 注意：这里需要在后台执行网络请求
            withContext(Dispatchers.IO) {
                loadRecommendBooks(this@HomePageFragment)
            }
        }
    }

    /**
     * Same matching as getSeriesThumbnail, but it updates recommendBooks and the recommendation
     * grid.
     */
    internal fun getRecommendSeriesThumbnail(seriesId: String) {
        val thumbnailUrl = ComicApi.thumbnailUrl(seriesId)

        Log.d("HomePageFragment", "设置推荐封面URL: $thumbnailUrl for seriesId: $seriesId")

        // 更新对应的推荐书籍
        for (book in recommendBooks) {
            if (book.id == seriesId) {
                book.coverUrl = thumbnailUrl
                Log.d("HomePageFragment", "已更新推荐书籍 ${book.name} 的封面URL: $thumbnailUrl")
                recommendBookAdapter.notifyDataSetChanged()
            }
        }
    }

    // 获取漫画书详情
    internal fun getRecommendSeriesDetail(seriesId: String){
        // 在协程中调用
        CoroutineScope(Dispatchers.Main).launch {
            loadRecommendSeriesDetail(seriesId, this@HomePageFragment)
        }
    }

    /**
     * Picks a new sample when forced or when nothing is shown yet: up to six shuffled books, fewer
     * if the pool is smaller. Otherwise it keeps the same items, refreshing each book by id from
     * recommendBooks (falling back to the old book) and keeping its updateDesc through copy.
     */
    internal fun refreshRecentUpdates(forceNewSelection: Boolean = false) {
        if (recommendBooks.isEmpty()) return

        val newItems = if (forceNewSelection || recentUpdateItems.isEmpty()) {
            recommendBooks.shuffled(randomGenerator).take(6).map { book ->
                createRecentUpdateItem(book)
            }
        } else {
            recentUpdateItems.map { item ->
                val latestBook = recommendBooks.firstOrNull { it.id == item.book.id } ?: item.book
                item.copy(
                    book = latestBook,
                    latestChapter = "第${latestBook.viewCount}话",
                    viewDesc = buildViewDesc(latestBook.viewCount)
                )
            }
        }

        recentUpdateAdapter.submitList(newItems)
    }

    private fun createRecentUpdateItem(book: BookItemBean): RecentUpdateItem {
        return RecentUpdateItem(
            book = book,
            latestChapter = "第${book.viewCount}话",
            updateDesc = buildUpdateDesc(),
            viewDesc = buildViewDesc(book.viewCount)
        )
    }

    /**
     * A coin flip chooses hours or days; nextInt excludes its upper bound, so the text reads 1 to
     * 9 hours or 1 to 2 days.
     */
    private fun buildUpdateDesc(): String {
        return if (randomGenerator.nextBoolean()) {
            "更新于${randomGenerator.nextInt(1, 10)}小时前"
        } else {
            "更新于${randomGenerator.nextInt(1, 3)}天前"
        }
    }

    /**
     * Text that already contains 万 is returned trimmed as it is. Otherwise it is parsed as a
     * number, or a random value in [15, 35) is used, and formatted to one decimal: "12.34" gives
     * "12.3万". The default locale may use a comma as the decimal mark.
     */
    private fun buildViewDesc(raw: String): String {
        val value = raw.trim()
        val numeric = value.toFloatOrNull() ?: (randomGenerator.nextInt(15, 35) + randomGenerator.nextDouble()).toFloat()
        return if (value.contains("万")) value else String.format(Locale.getDefault(), "%.1f万", numeric)
    }

    internal fun refreshFeaturedSections(forceNewSelection: Boolean = false) {
        if (recommendBooks.isEmpty()) return
        // With fewer than 4 books and no force, the original order is kept.
        val source = if (forceNewSelection || recommendBooks.size >= 4) {
            recommendBooks.shuffled(randomGenerator)
        } else {
            recommendBooks
        }

        val dailySource = source.take(2)
        // The daily section takes positions 0 and 1, and the finished section takes positions 3 to
        // 5, so position 2 is never shown. With 3 books, drop(3) is empty and the fallback shows
        // all three.
        val finishedSource = source.drop(3).take(3).ifEmpty { recommendBooks.takeLast(3) }

        dailyRecommendAdapter.submitItems(dailySource)
        finishedSelectionAdapter.submitItems(finishedSource)
    }

    private fun refreshRecommendBooks() {
        if (recommendBooks.isEmpty()) {
            return
        }
        // Only the grid receives the six-book sample; recommendBooks stays whole, so later
        // samplings still draw from the full pool.
        val shuffled = recommendBooks.shuffled(randomGenerator).take(6).toMutableList()
        recommendBookAdapter.updateData(shuffled)
    }

    /**
     * Left empty; all setup and loading start from initView.
     */
    override fun initData() {

    }

}
