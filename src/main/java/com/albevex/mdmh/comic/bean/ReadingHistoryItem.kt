package com.albevex.mdmh.comic.bean

/**
 * When a series was last read; lastReadTime is in epoch milliseconds.
 */
data class ReadingHistoryItem(
    val bookId: String = "",
    val lastReadTime: Long = 0L
)
