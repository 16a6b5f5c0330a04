package com.albevex.mdmh.comic.utils

import android.graphics.BitmapFactory
import android.widget.ImageView
import com.albevex.mdmh.R
import java.io.IOException
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object ImageLoadUtil {

    /**
     * Shows the app icon at once, then the image at [url] once it has loaded off the main thread.
     * A recycled view that was given another URL meanwhile keeps that one.
     */
    fun showImgWithDefault(imageView: ImageView, url: String) {
        imageView.setImageResource(R.mipmap.ic_app)
        imageView.tag = url
        CoroutineScope(Dispatchers.IO).launch {
            val bitmap = try {
                URL(url).openStream().use { BitmapFactory.decodeStream(it) }
            } catch (e: IOException) {
                null
            }
            withContext(Dispatchers.Main) {
                if (bitmap != null && imageView.tag == url) imageView.setImageBitmap(bitmap)
            }
        }
    }
}
