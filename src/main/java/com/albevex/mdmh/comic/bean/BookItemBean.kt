package com.albevex.mdmh.comic.bean

import java.io.Serializable

/**
 * One series as the comic server sends it. viewCount is a numeric string; status is "finished"
 * for a finished series. The defaults give Gson a no-argument constructor.
 */
data class BookItemBean(
    val id: String = "",
    val name: String = "",
    val title: String = "",
    var coverUrl: String = "",
    val viewCount: String = "",
    val status: String = ""
) : Serializable
