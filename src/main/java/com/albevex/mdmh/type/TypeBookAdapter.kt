/*
 * Shows a list of favorite books in which each row combines the book's own fields with reading
 * data read from SharedPreferences each time the row is bound. The adapter passes each book to its
 * view holder and sends row clicks to the supplied callback. During binding, the holder finds the
 * book's last read timestamp in a JSON history list and turns it into a relative label. It also
 * finds the current chapter's position in a cached chapter list and turns that into a percentage.
 * A missing record or any parse failure falls back to zero, which displays as unread and 0%.
 */
package com.albevex.mdmh.type

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.albevex.mdmh.R
import com.albevex.mdmh.comic.bean.BookItemBean
import com.albevex.mdmh.comic.bean.ReadingHistoryItem
import com.albevex.mdmh.comic.utils.ImageLoadUtil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 分类页面的收藏书籍列表适配器
 */
class TypeBookAdapter(
    private val books: List<BookItemBean>,
    private val onItemClick: (BookItemBean) -> Unit
) : RecyclerView.Adapter<TypeBookAdapter.TypeBookViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TypeBookViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_type_book, parent, false)
        return TypeBookViewHolder(view)
    }

    override fun onBindViewHolder(holder: TypeBookViewHolder, position: Int) {
        val book = books[position]
        holder.bind(book)
        // The listener is set again on every bind, so a recycled holder reports the book now at
        // this position, not the one it showed before.
        holder.itemView.setOnClickListener {
            onItemClick(book)
        }
    }

    override fun getItemCount(): Int = books.size

    class TypeBookViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivCover: ImageView = itemView.findViewById(R.id.ivCover)
        val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        val tvAuthor: TextView = itemView.findViewById(R.id.tvAuthor)
        val tvStatus: TextView = itemView.findViewById(R.id.tvStatus)
        val pbReadProgress: ProgressBar = itemView.findViewById(R.id.pbReadProgress)
        val tvProgressText: TextView = itemView.findViewById(R.id.tvProgressText)

        fun bind(book: BookItemBean) {
            // The name is used unless it is null or blank, in which case the title is shown
            // instead.
            tvTitle.text = if (book.name.isNullOrBlank()) book.title else book.name
            
            // 显示更新状态或完结状态
            if (book.status == "finished") {
                // viewCount is shown as the chapter count: the total for a finished book, the
                // latest chapter otherwise, or a plain ongoing label when it is empty.
                tvStatus.text = "已完结 共${book.viewCount}话"
            } else {
                // 显示最新章节
                if (book.viewCount.isNotEmpty()) {
                    tvStatus.text = "更新至 第${book.viewCount}话"
                } else {
                    tvStatus.text = "连载中"
                }
            }
            
            // 在作者字段位置显示最新阅读时间
            val lastReadTime = getLastReadTime(book.id)
            tvAuthor.text = formatReadTime(lastReadTime)
            
            // 显示阅读进度
            val readProgress = getReadProgress(book.id)
            pbReadProgress.progress = readProgress
            tvProgressText.text = "$readProgress%"
            
            if (book.coverUrl.isNotEmpty()) {
                ImageLoadUtil.showImgWithDefault(ivCover, book.coverUrl)
            } else {
                ivCover.setImageResource(R.mipmap.ic_app)
            }
        }
        
        /**
         * 获取阅读进度百分比
         */
        private fun getReadProgress(bookId: String): Int {
            try {
                // Both preference files are read and the JSON is parsed on every bind, on
                // whichever thread binds the row.
                val progressPrefs = itemView.context.getSharedPreferences("reading_progress", android.content.Context.MODE_PRIVATE)
                val chapterCachePrefs = itemView.context.getSharedPreferences("chapter_list_cache", android.content.Context.MODE_PRIVATE)
                
                // 获取章节列表
                val seriesKey = "series_$bookId"
                val chapterListJson = chapterCachePrefs.getString(seriesKey, null)
                if (chapterListJson != null) {
                    // The chapter list is cached under "series_<bookId>" and the current chapter
                    // id under "book_<bookId>". Both are needed, or the method returns 0.
                    val chapterList: List<ChapterInfo> = Gson().fromJson(chapterListJson, object : TypeToken<List<ChapterInfo>>() {}.type)
                    
                    // 获取当前阅读的章节
                    val currentReadingKey = "book_$bookId"
                    val currentReadingId = progressPrefs.getString(currentReadingKey, null)
                    
                    if (currentReadingId != null && chapterList.isNotEmpty()) {
                        // 计算当前章节在列表中的位置
                        val currentIndex = chapterList.indexOfFirst { it.id == currentReadingId }
                        if (currentIndex >= 0) {
                            // 计算进度百分比：当前章节位置 / 总章节数 * 100
                            return ((currentIndex + 1) * 100 / chapterList.size).coerceIn(0, 100)
                        }
                    }
                }
            } catch (e: Exception) {
                // 忽略错误
            }
            // Reached when there is no cache, no current id, an empty list or an unknown id, or
            // when anything throws.
            return 0
        }
        
        /**
         * 简单的章节信息类，用于解析JSON
         */
        private data class ChapterInfo(val id: String, val number: String)
        
        /**
         * 获取书籍的最新阅读时间
         */
        private fun getLastReadTime(bookId: String): Long {
            try {
                val prefs = itemView.context.getSharedPreferences("reading_history", android.content.Context.MODE_PRIVATE)
                val historyJson = prefs.getString("history_list", null)
                if (historyJson != null) {
                    val historyList: List<ReadingHistoryItem> = Gson().fromJson(historyJson, object : TypeToken<List<ReadingHistoryItem>>() {}.type)
                    
                    // 查找该书籍的阅读记录
                    val readingHistory = historyList.find { it.bookId == bookId }
                    // Takes the first history entry whose bookId matches. No match gives 0, which
                    // formatReadTime treats as unread.
                    return readingHistory?.lastReadTime ?: 0L
                }
            } catch (e: Exception) {
                // 忽略错误
            }
            return 0L
        }
        
        /**
         * 格式化阅读时间
         */
        private fun formatReadTime(timestamp: Long): String {
            // 0 is the "no history" value from getLastReadTime, so it is shown as unread rather
            // than as a date.
            if (timestamp == 0L) {
                return "未阅读"
            }
            
            val now = System.currentTimeMillis()
            val diff = now - timestamp
            
            // Each unit is truncated elapsed time, not calendar time. For example, 90 minutes
            // gives hours 1 and days 0, so the label is "today HH:mm". 30 hours gives days 1, so
            // the label is "yesterday", even if the calendar date is two days back. A timestamp in
            // the future makes diff negative, so minutes < 1 and the label is "just now".
            val days = diff / (1000 * 60 * 60 * 24)
            val hours = diff / (1000 * 60 * 60)
            val minutes = diff / (1000 * 60)
            
            return when {
                days == 0L && hours < 1L -> {
                    if (minutes < 1L) "刚刚" else "${minutes}分钟前"
                }
                days == 0L -> {
                    "今天 ${SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(timestamp))}"
                }
                days == 1L -> {
                    "昨天 ${SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(timestamp))}"
                }
                // Elapsed times of 2 to 6 whole days show as "N days ago". From 7 days on, the
                // label is the date.
                days < 7L -> {
                    "${days}天前"
                }
                else -> {
                    SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(timestamp))
                }
            }
        }
    }
}
