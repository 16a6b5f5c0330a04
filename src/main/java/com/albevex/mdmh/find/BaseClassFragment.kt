/*
 * Fetches one genre's series from ComicApi and shows them in a list that the host screen can
 * filter or sort. initData loads the series off the main thread, derives each cover URL from the
 * series id and stores the result in allBooks. applyFilter then copies a filtered or sorted
 * selection into shownBooks, the list the adapter holds, and redraws. filterType is the state
 * shared between the host's filter calls and the data as it arrives.
 */
package com.albevex.mdmh.find

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.albevex.mdmh.R
import com.albevex.mdmh.base.EngineFragment
import com.albevex.mdmh.comic.ComicDetailActivity
import com.albevex.mdmh.comic.bean.BookItemBean
import com.albevex.mdmh.comic.utils.ComicApi
import com.albevex.mdmh.comic.utils.ImageLoadUtil
import com.albevex.mdmh.databinding.FragmentClassBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * One category tab: the server's series of its genre (all of them for an empty genre).
 */
class BaseClassFragment : EngineFragment<FragmentClassBinding>(R.layout.fragment_class) {

    companion object {
        private const val ARG_GENRE = "genre"

        /**
         * The genre travels in the arguments bundle, so it survives the fragment being recreated;
         * initData reads it back, and a missing value becomes an empty string.
         */
        fun newInstance(genre: String) = BaseClassFragment().apply {
            arguments = Bundle().apply { putString(ARG_GENRE, genre) }
        }
    }

    /**
     * allBooks holds the last full fetch and is never handed to the adapter. shownBooks is the
     * list the adapter was built with, so it is refilled in place rather than replaced.
     */
    private val allBooks = mutableListOf<BookItemBean>()
    private val shownBooks = mutableListOf<BookItemBean>()
    private var filterType = ""
    private val classBookAdapter = ClassBookAdapter(shownBooks) { book ->
        ComicDetailActivity.start(requireActivity(), book)
    }

    override fun initView() {
        binding.rvList.layoutManager = LinearLayoutManager(requireContext())
        binding.rvList.adapter = classBookAdapter
    }

    override fun initData() {
        val genre = requireArguments().getString(ARG_GENRE).orEmpty()
        CoroutineScope(Dispatchers.Main).launch {
            val books = withContext(Dispatchers.IO) {
                try {
                    ComicApi.seriesList(genre)
                } catch (e: Exception) {
                    Log.w("BaseClassFragment", "Could not load genre '$genre'", e)
                    // A failed fetch is logged and turned into an empty list, so the tab simply
                    // shows no rows.
                    emptyList()
                }
            }
            // Cover URLs are set from the series id before the books are stored, so every filtered
            // or sorted selection already carries them.
            books.forEach { it.coverUrl = ComicApi.thumbnailUrl(it.id) }
            allBooks.clear()
            allBooks.addAll(books)
            applyFilter()
        }
    }

    /**
     * "finished" keeps the finished series, "hot" orders them by views, highest first, and any
     * other value shows them all. A filter given before the data arrives applies when it does.
     */
    fun refreshDataWithFilter(filter: String) {
        filterType = filter
        applyFilter()
    }

    private fun applyFilter() {
        // For "hot", a view count that does not parse as a number sorts as 0.0 and so comes last.
        // For example, the counts "120", "abc" and "75" order as 120, 75, abc.
        val books = when (filterType) {
            "finished" -> allBooks.filter { it.status == "finished" }
            "hot" -> allBooks.sortedByDescending { it.viewCount.toDoubleOrNull() ?: 0.0 }
            else -> allBooks
        }
        // shownBooks is refilled in place because the adapter reads this same list;
        // notifyDataSetChanged then rebinds every row.
        shownBooks.clear()
        shownBooks.addAll(books)
        classBookAdapter.notifyDataSetChanged()
    }

    private class ClassBookAdapter(
        private val books: List<BookItemBean>,
        private val onItemClick: (BookItemBean) -> Unit
    ) : RecyclerView.Adapter<ClassBookAdapter.ClassBookViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClassBookViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_class, parent, false)
            return ClassBookViewHolder(view)
        }

        override fun getItemCount(): Int = books.size

        override fun onBindViewHolder(holder: ClassBookViewHolder, position: Int) {
            val book = books[position]
            holder.tvName.text = book.name
            // Any status other than exactly "finished", including an empty one, is shown as 连载中.
            holder.tvStatus.text = if (book.status == "finished") "已完结" else "连载中"
            ImageLoadUtil.showImgWithDefault(holder.ivCover, book.coverUrl)
            // The listener is set again on every bind, so a recycled row opens the book it now
            // shows.
            holder.itemView.setOnClickListener { onItemClick(book) }
        }

        class ClassBookViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val ivCover: ImageView = itemView.findViewById(R.id.ivCover)
            val tvName: TextView = itemView.findViewById(R.id.tvName)
            val tvStatus: TextView = itemView.findViewById(R.id.tvStatus)
        }
    }
}
