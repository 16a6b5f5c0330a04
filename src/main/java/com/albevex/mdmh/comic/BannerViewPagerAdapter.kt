/*
 * A pager adapter that reports Int.MAX_VALUE pages while books exist, so scrolling never reaches
 * an end. Each position wraps around to a book by modulo. An empty list reports no pages, so the
 * modulo never divides by zero.
 */
package com.albevex.mdmh.comic

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.albevex.mdmh.R
import com.albevex.mdmh.comic.bean.BookItemBean
import com.albevex.mdmh.comic.utils.ImageLoadUtil

/**
 * Endless banner pages: once books are loaded the pager can always move on, and position p shows
 * book p % size.
 */
class BannerViewPagerAdapter(
    private val books: List<BookItemBean>,
    private val onItemClick: (ImageView, BookItemBean) -> Unit
) : RecyclerView.Adapter<BannerViewPagerAdapter.BannerViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_banner, parent, false)
        return BannerViewHolder(view)
    }

    override fun getItemCount(): Int = if (books.isEmpty()) 0 else Int.MAX_VALUE

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        // With 3 books, positions 0, 3 and 6 all show the first book.
        val book = books[position % books.size]
        holder.tvName.text = book.name
        ImageLoadUtil.showImgWithDefault(holder.ivCover, book.coverUrl)
        // Holders are reused, so the listener is set on every bind to capture the current book,
        // and the cover view is passed along with it.
        holder.itemView.setOnClickListener { onItemClick(holder.ivCover, book) }
    }

    class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivCover: ImageView = itemView.findViewById(R.id.ivCover)
        val tvName: TextView = itemView.findViewById(R.id.tvName)
    }
}
