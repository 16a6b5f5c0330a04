/*
 * Puts a 4dp gap on every side of each cell, converted to pixels once from the screen density; at
 * density 2.5 that is 10px, so neighbouring cells sit 20px apart.
 */
package com.albevex.mdmh.homepage

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Even spacing around the cells of a book grid.
 */
class RemBookItemDecoration(recyclerView: RecyclerView) : RecyclerView.ItemDecoration() {
    private val space = (4 * recyclerView.resources.displayMetrics.density).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(space, space, space, space)
    }
}

typealias ManBookItemDecoration = RemBookItemDecoration
