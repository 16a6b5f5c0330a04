package com.albevex.mdmh.homepage

import com.albevex.mdmh.comic.bean.BookItemBean

/**
 * One row of the home page's recent updates, with its texts already formatted.
 */
data class RecentUpdateItem(
    val book: BookItemBean,
    val latestChapter: String,
    val updateDesc: String,
    val viewDesc: String
)
