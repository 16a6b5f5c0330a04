/*
 * Keeps the reference handed to it instead of a copy, and updateData swaps the whole list and
 * redraws every item. Callers therefore must not change a list after handing it over.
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
 * The home page's recommend grid. It shows the list it was given until [updateData] hands it
 * another one; that list is never changed here.
 */
class RecommendBookAdapter(
    private var books: List<BookItemBean>,
    private val onItemClick: (BookItemBean) -> Unit
) : RecyclerView.Adapter<RecommendBookAdapter.RecommendViewHolder>() {

    fun updateData(newBooks: List<BookItemBean>) {
        books = newBooks
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_recommendation, parent, false)
        return RecommendViewHolder(view)
    }

    override fun getItemCount(): Int = books.size

    override fun onBindViewHolder(holder: RecommendViewHolder, position: Int) {
        val book = books[position]
        // A blank name falls back to title: name "" with title "X" shows "X".
        holder.tvName.text = if (book.name.isNotBlank()) book.name else book.title
        ImageLoadUtil.showImgWithDefault(holder.ivCover, book.coverUrl)
        // Holders are reused, so the listener is set again on every bind to point at the current
        // book.
        holder.itemView.setOnClickListener { onItemClick(book) }
    }

    class RecommendViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivCover: ImageView = itemView.findViewById(R.id.ivCover)
        val tvName: TextView = itemView.findViewById(R.id.tvName)
    }
}
