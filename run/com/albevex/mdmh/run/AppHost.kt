package com.albevex.mdmh.run

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.albevex.mdmh.comic.utils.ComicApi
import com.sun.net.httpserver.HttpServer
import comicserver.ComicServer
import java.nio.file.Path
import java.nio.file.Paths
import org.robolectric.Shadows.shadowOf

/**
 * What the start and the tests need from the host: the comic server stand-in, the main looper
 * and the screen's texts.
 */
object AppHost {

    /** Starts the comic server stand-in on a free port with [data] and points the app at it. */
    fun startServer(data: Path = Paths.get("stubs/server/data")): HttpServer {
        val server = ComicServer.start(data, 0)
        ComicApi.baseUrl = "http://${server.address.hostString}:${server.address.port}"
        return server
    }

    /** Runs the main looper, giving background loads time, until [condition] holds. */
    fun idleUntil(timeoutMs: Long = 10_000, condition: () -> Boolean): Boolean {
        val end = System.nanoTime() + timeoutMs * 1_000_000
        while (System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return true
            Thread.sleep(20)
        }
        return false
    }

    /** The non-empty texts of the shown text views under [view], in layout order. */
    fun visibleTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
