/*
 * Reads the book from the start intent and fills the header, then loads the chapter list on a
 * coroutine and keeps a copy of the JSON in preferences. Favorites, reading progress and history
 * are stored in three preference files and read again on each use instead of being held in fields.
 * The chapter adapter marks the chapter whose id matches the stored progress.
 */
package com.albevex.mdmh.comic

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.albevex.mdmh.R
import com.albevex.mdmh.base.EngineToolbarActivity
import com.albevex.mdmh.comic.bean.BookItemBean
import com.albevex.mdmh.comic.bean.ReadingHistoryItem
import com.albevex.mdmh.comic.utils.ComicApi
import com.albevex.mdmh.comic.utils.ImageLoadUtil
import com.albevex.mdmh.databinding.ActivityComicDetailBinding
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A series: cover, name, status, its chapters from the server and the 收藏 toggle. Tapping a
 * chapter makes it the one being read.
 */
class ComicDetailActivity : EngineToolbarActivity<ActivityComicDetailBinding>(R.layout.activity_comic_detail) {

    companion object {
        private const val EXTRA_BOOK = "extra_book"

        /**
         * Passes the book as a Serializable extra, which initView casts back.
         */
        @JvmStatic
        fun start(context: Context, book: BookItemBean) {
            val intent = Intent(context, ComicDetailActivity::class.java)
            intent.putExtra(EXTRA_BOOK, book)
            context.startActivity(intent)
        }
    }

    /**
     * Gson fills these fields from the server's id and number keys.
     */
    private data class Chapter(val id: String, val number: String)

    private val gson = Gson()
    private lateinit var book: BookItemBean
    private val chapters = mutableListOf<Chapter>()
    private val chapterAdapter = ChapterAdapter()

    override fun initView() {
        // Throws if the activity was started without a BookItemBean under EXTRA_BOOK.
        book = intent.getSerializableExtra(EXTRA_BOOK) as BookItemBean
        // Setting the title also updates the toolbar through onTitleChanged.
        title = book.name
        binding.tvName.text = book.name
        // Any status other than "finished", including empty, is shown as ongoing.
        binding.tvStatus.text = if (book.status == "finished") "已完结" else "连载中"
        ImageLoadUtil.showImgWithDefault(binding.ivCover, book.coverUrl)
        updateFavoriteButton()
        binding.tvFavorite.setOnClickListener { toggleFavorite() }
        binding.rvChapters.layoutManager = LinearLayoutManager(this)
        binding.rvChapters.adapter = chapterAdapter
    }

    override fun initData() {
        // The fetch runs on IO and the list is updated back on Main. On failure the error is
        // logged and the coroutine returns, so the list stays empty.
        CoroutineScope(Dispatchers.Main).launch {
            val json = withContext(Dispatchers.IO) {
                try {
                    ComicApi.chaptersJson(book.id)
                } catch (e: Exception) {
                    Log.w("ComicDetailActivity", "Could not load chapters of ${book.id}", e)
                    null
                }
            } ?: return@launch
            // Only a successful fetch is cached, and it is cached before parsing.
            getSharedPreferences("chapter_list_cache", MODE_PRIVATE).edit()
                .putString("series_${book.id}", json).apply()
            // Clearing first means a repeated load replaces the list instead of adding to it.
            chapters.clear()
            chapters.addAll(gson.fromJson<List<Chapter>>(json, object : TypeToken<List<Chapter>>() {}.type))
            chapterAdapter.notifyDataSetChanged()
        }
    }

    private fun favorites(): MutableList<BookItemBean> {
        val json = getSharedPreferences("fav_books", MODE_PRIVATE).getString("fav_list", null)
        return json?.let { gson.fromJson<MutableList<BookItemBean>>(it, object : TypeToken<MutableList<BookItemBean>>() {}.type) }
            ?: mutableListOf()
    }

    private fun toggleFavorite() {
        val favorites = favorites()
        // removeAll returns true when any entry with this id was removed, and in that case the
        // book is not added back. A book absent from the list is appended, so a tap removes a
        // present book, and every duplicate of it, or adds a missing one.
        if (!favorites.removeAll { it.id == book.id }) favorites.add(book)
        getSharedPreferences("fav_books", MODE_PRIVATE).edit()
            .putString("fav_list", gson.toJson(favorites)).apply()
        // Passes the updated list so the button does not read preferences again.
        updateFavoriteButton(favorites)
    }

    private fun updateFavoriteButton(favorites: List<BookItemBean> = favorites()) {
        binding.tvFavorite.text = if (favorites.any { it.id == book.id }) "已收藏" else "收藏"
    }

    /**
     * Stored under book_<id>; null until a chapter has been tapped.
     */
    private fun readingChapterId(): String? =
        getSharedPreferences("reading_progress", MODE_PRIVATE).getString("book_${book.id}", null)

    /** Stores the chapter as the one being read and this series as read now. */
    private fun readChapter(chapter: Chapter) {
        getSharedPreferences("reading_progress", MODE_PRIVATE).edit()
            .putString("book_${book.id}", chapter.id).apply()
        val historyPrefs = getSharedPreferences("reading_history", MODE_PRIVATE)
        val history = historyPrefs.getString("history_list", null)
            ?.let { gson.fromJson<MutableList<ReadingHistoryItem>>(it, object : TypeToken<MutableList<ReadingHistoryItem>>() {}.type) }
            ?: mutableListOf()
        // Removing any earlier entry and inserting at the front keeps one entry per book, newest
        // first: reading A with [B, A] gives [A, B].
        history.removeAll { it.bookId == book.id }
        history.add(0, ReadingHistoryItem(book.id, System.currentTimeMillis()))
        historyPrefs.edit().putString("history_list", gson.toJson(history)).apply()
        // Rebinding moves the 正在阅读 mark to the chapter just tapped.
        chapterAdapter.notifyDataSetChanged()
    }

    private inner class ChapterAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(android.R.layout.simple_list_item_1, parent, false)
            // The cast in onBindViewHolder relies on simple_list_item_1 having a TextView as its
            // root.
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun getItemCount(): Int = chapters.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val chapter = chapters[position]
            // Progress is read from preferences on each bind.
            val reading = if (chapter.id == readingChapterId()) " · 正在阅读" else ""
            (holder.itemView as TextView).text = "第${chapter.number}话$reading"
            holder.itemView.setOnClickListener { readChapter(chapter) }
        }
    }
}
