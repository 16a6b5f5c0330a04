/*
 * Runs the StartScreen test through JUnit from a plain main, so the home page can be started
 * outside a test task, and the process exit code reports whether the test passed. The test waits
 * for the recent-updates list before it reads texts or draws anything.
 */
package com.albevex.mdmh.run

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView
import com.albevex.mdmh.R
import com.albevex.mdmh.splash.MainActivity
import java.io.File
import java.nio.file.Paths
import kotlin.system.exitProcess
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app as its host would, here under Robolectric: the comic server stand-in with the
 * data folder given by -Ddata, then MainActivity pointed at it. Prints the texts the home page
 * shows and saves it as target/start-screen.png.
 */
object Start {
    @JvmStatic
    fun main(args: Array<String>) {
        // Each failure is printed with its full stack trace.
        val result = JUnitCore.runClasses(StartScreen::class.java)
        result.failures.forEach { println(it.trace) }
        // Exits 0 on success and 1 on any failure.
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
class StartScreen {
    @Test
    fun showHomePage() {
        val server = AppHost.startServer(Paths.get(System.getProperty("data", "stubs/server/data")))
        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val recentUpdates = activity.findViewById<RecyclerView>(R.id.rvRecentUpdates)
            // Waits up to the default 10 s for at least one recent update; the result is ignored,
            // so a timeout still goes on to print and capture.
            AppHost.idleUntil { (recentUpdates.adapter?.itemCount ?: 0) > 0 }
            // The condition never holds, so this always idles the whole second, giving other loads
            // such as cover images time to land.
            AppHost.idleUntil(1_000) { false }
            val decor = activity.window.decorView
            println(AppHost.visibleTexts(decor).joinToString("\n"))
            // Uses the decor view's laid-out size, which setup produced.
            val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
            decor.draw(Canvas(bitmap))
            File("target/start-screen.png").outputStream().use {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
            }
            println("Screenshot: target/start-screen.png")
        } finally {
            // Runs in finally, so the server stops even when the test fails.
            server.stop(0)
        }
    }
}
