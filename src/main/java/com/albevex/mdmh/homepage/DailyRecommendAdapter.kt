/*
 * Shows recommended books in a RecyclerView as cells with a cover and a title, and reports taps
 * through onItemClick. The adapter keeps the list it is given and edits it in place: submitItems
 * replaces its contents and redraws every row.
 */
package com.albevex.mdmh.homepage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.albevex.mdmh.R
import com.albevex.mdmh.comic.bean.BookItemBean
import com.albevex.mdmh.comic.utils.ImageLoadUtil

class DailyRecommendAdapter(
    private val books: MutableList<BookItemBean>,
    private val onItemClick: (BookItemBean) -> Unit
) : RecyclerView.Adapter<DailyRecommendAdapter.DailyRecommendViewHolder>() {

    /**
     * Clears and refills the list passed to the constructor, so the caller's list changes too;
     * notifyDataSetChanged rebinds every row without item animations.
     */
    fun submitItems(newItems: List<BookItemBean>) {
        books.clear()
        books.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DailyRecommendViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_daily_recommend, parent, false)
        return DailyRecommendViewHolder(view)
    }

    override fun getItemCount(): Int = books.size

    override fun onBindViewHolder(holder: DailyRecommendViewHolder, position: Int) {
        val book = books[position]
        holder.bind(book)
        // The listener is set again on each bind and captures the current book, so a recycled row
        // reports the book it now shows.
        holder.itemView.setOnClickListener { onItemClick(book) }
    }

    class DailyRecommendViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val ivCover: ImageView = itemView.findViewById(R.id.ivCover)
        private val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)

        fun bind(book: BookItemBean) {
            // A blank name falls back to title; for example, a name of "  " shows the title
            // instead.
            tvTitle.text = if (book.name.isNotBlank()) book.name else book.title
            // An empty URL shows the app icon; setting it explicitly also replaces any cover left
            // behind on a recycled view.
            if (book.coverUrl.isNotEmpty()) {
                ImageLoadUtil.showImgWithDefault(ivCover, book.coverUrl)
            } else {
                ivCover.setImageResource(R.mipmap.ic_app)
            }
        }
    }
}
