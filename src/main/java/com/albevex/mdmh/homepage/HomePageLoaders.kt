package com.albevex.mdmh.homepage

import android.util.Log
import com.albevex.mdmh.comic.bean.BookItemBean
import com.albevex.mdmh.comic.utils.ComicApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/*
 * The home page's loaders. They fetch off the main thread and touch the fragment's views on Main.
 * When the server can't be reached they log it and leave the page as it is.
 */

private const val TAG = "HomePageLoaders"

/** Banner: the first three series of the server's list. */
internal suspend fun loadBannerBooks(fragment: HomePageFragment) {
    val books = fetch("banner") { ComicApi.seriesList().take(3) } ?: return
    withContext(Dispatchers.Main) {
        fragment.bannerBooks.clear()
        fragment.bannerBooks.addAll(books)
        fragment.bannerAdapter.notifyDataSetChanged()
        fragment.updateIndicator(0)
        books.forEach {
            fragment.getSeriesThumbnail(it.id)
            fragment.getSeriesDetail(it.id)
        }
        fragment.startBannerAutoScroll()
    }
}

/** Replaces a banner book with its detail from the server. */
internal suspend fun loadSeriesDetail(seriesId: String, fragment: HomePageFragment) {
    if (replaceWithDetail(seriesId, fragment.bannerBooks)) {
        fragment.bannerAdapter.notifyDataSetChanged()
    }
}

/** The recommend grid, and from it the recent updates and the featured sections. */
internal suspend fun loadRecommendBooks(fragment: HomePageFragment) {
    val books = fetch("recommend") { ComicApi.seriesList() } ?: return
    withContext(Dispatchers.Main) {
        fragment.recommendBooks.clear()
        fragment.recommendBooks.addAll(books)
        books.forEach { fragment.getRecommendSeriesThumbnail(it.id) }
        fragment.recommendBookAdapter.notifyDataSetChanged()
        fragment.refreshRecentUpdates()
        fragment.refreshFeaturedSections()
        books.forEach { fragment.getRecommendSeriesDetail(it.id) }
    }
}

/** Replaces a recommended book with its detail from the server. */
internal suspend fun loadRecommendSeriesDetail(seriesId: String, fragment: HomePageFragment) {
    if (replaceWithDetail(seriesId, fragment.recommendBooks)) {
        fragment.recommendBookAdapter.notifyDataSetChanged()
        fragment.refreshRecentUpdates()
    }
}

/** Called on Main; the cover URL already set on the book is kept. */
private suspend fun replaceWithDetail(seriesId: String, books: MutableList<BookItemBean>): Boolean {
    val detail = fetch("detail $seriesId") { ComicApi.series(seriesId) } ?: return false
    val index = books.indexOfFirst { it.id == seriesId }
    if (index < 0) return false
    books[index] = detail.copy(coverUrl = books[index].coverUrl)
    return true
}

private suspend fun <T> fetch(what: String, call: () -> T): T? = withContext(Dispatchers.IO) {
    try {
        call()
    } catch (e: Exception) {
        Log.w(TAG, "Could not load $what", e)
        null
    }
}
