/*
 * Shows RecentUpdateItem rows, each with the book's name, its cover and three texts formatted
 * beforehand, and reports a tap with that row's book. Every change goes through submitList, which
 * rebuilds the whole list and redraws all rows, because there is no per-item diffing.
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

/**
 * The adapter keeps and refills the list it is given, so its owner reads back what is shown.
 */
class RecentUpdateAdapter(
    private val items: MutableList<RecentUpdateItem>,
    private val onItemClick: (BookItemBean) -> Unit
) : RecyclerView.Adapter<RecentUpdateAdapter.RecentUpdateViewHolder>() {

    /**
     * newItems must be a different list from the one the adapter holds: items.clear() runs first,
     * so passing the adapter's own list would empty it before addAll copies anything.
     */
    fun submitList(newItems: List<RecentUpdateItem>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentUpdateViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_recent_update, parent, false)
        return RecentUpdateViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    /**
     * Each row reads only from its RecentUpdateItem, so the texts must already be formatted when
     * the item is built.
     */
    override fun onBindViewHolder(holder: RecentUpdateViewHolder, position: Int) {
        val item = items[position]
        holder.tvName.text = item.book.name
        holder.tvChapter.text = item.latestChapter
        holder.tvUpdate.text = item.updateDesc
        holder.tvViews.text = item.viewDesc
        ImageLoadUtil.showImgWithDefault(holder.ivCover, item.book.coverUrl)
        // The listener is set again on every bind, so a recycled row reports the book it now
        // shows.
        holder.itemView.setOnClickListener { onItemClick(item.book) }
    }

    class RecentUpdateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivCover: ImageView = itemView.findViewById(R.id.ivCover)
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val tvChapter: TextView = itemView.findViewById(R.id.tvChapter)
        val tvUpdate: TextView = itemView.findViewById(R.id.tvUpdate)
        val tvViews: TextView = itemView.findViewById(R.id.tvViews)
    }
}
