package com.albevex.mdmh.comic.utils

import com.albevex.mdmh.comic.bean.BookItemBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.net.URL
import java.net.URLEncoder

/**
 * The comic server. Its calls block, so they run off the main thread; they throw when the server
 * can't be reached.
 */
object ComicApi {
    /** The server's base URL; runs and tests point it at the local stand-in. */
    var baseUrl = "https://api.reader-service.example"

    private val gson = Gson()

    fun thumbnailUrl(seriesId: String) = "$baseUrl/api/v1/series/$seriesId/thumbnail"

    /** Every series, or those of [genre] when it is not empty. */
    fun seriesList(genre: String = ""): List<BookItemBean> {
        val query = if (genre.isEmpty()) "" else "?genre=" + URLEncoder.encode(genre, "UTF-8")
        return gson.fromJson(get("/api/v1/series$query"), object : TypeToken<List<BookItemBean>>() {}.type)
    }

    fun series(seriesId: String): BookItemBean =
        gson.fromJson(get("/api/v1/series/$seriesId"), BookItemBean::class.java)

    /** The JSON list of the series' chapters, each {"id", "number"}. */
    fun chaptersJson(seriesId: String): String = get("/api/v1/series/$seriesId/chapters")

    private fun get(path: String): String = URL(baseUrl + path).readText()
}
