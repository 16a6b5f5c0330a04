/*
 * Shows a mixed list of news entries and quiz questions in a RecyclerView, with a separate row
 * layout and ViewHolder for each kind. getItemViewType turns each item's subtype into a view-type
 * code, onCreateViewHolder inflates the matching layout from that code, and onBindViewHolder fills
 * the holder and sends row taps to onItemClick. A quiz answer is stored in the item's own
 * selectedOptionIndex, so the choice comes back when a recycled row is bound to that item again.
 */
package com.albevex.mdmh.find

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.albevex.mdmh.R

/**
 * items is replaced as a whole by setData; the adapter never edits the list itself.
 */
class ZixunAdapter(
    private var items: List<ZixunItem>,
    private val onItemClick: (ZixunItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These codes link getItemViewType to onCreateViewHolder, so each type must keep the same
     * value in both places.
     */
    companion object {
        const val TYPE_NEWS = 0
        const val TYPE_QUIZ = 1
    }

    fun setData(newItems: List<ZixunItem>) {
        items = newItems
        // Every row is rebound without diffing, so quiz rows repaint from whatever selection state
        // the new items hold.
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // The when has no else branch, so it must cover every ZixunItem subtype; a new subtype
        // needs a code here and a branch in onCreateViewHolder.
        return when (items[position]) {
            is ZixunItem.NewsItem -> TYPE_NEWS
            is ZixunItem.QuizItem -> TYPE_QUIZ
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_NEWS -> {
                val view = inflater.inflate(R.layout.item_zixun_news, parent, false)
                NewsViewHolder(view)
            }
            TYPE_QUIZ -> {
                val view = inflater.inflate(R.layout.item_zixun_quiz, parent, false)
                QuizViewHolder(view)
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]

        // The listener is set again on every bind, replacing the one from this view's earlier
        // item, so a tap always reports the item now shown.
        holder.itemView.setOnClickListener {
            onItemClick(item)
        }

        // The casts hold because the holder was created for the view type computed from this same
        // item.
        when (item) {
            is ZixunItem.NewsItem -> (holder as NewsViewHolder).bind(item)
            is ZixunItem.QuizItem -> (holder as QuizViewHolder).bind(item)
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * 资讯新闻 ViewHolder
     */
    class NewsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvTitle: TextView = itemView.findViewById(R.id.tvNewsTitle)
        private val tvDesc: TextView = itemView.findViewById(R.id.tvNewsDesc)
        private val tvTime: TextView = itemView.findViewById(R.id.tvNewsTime)
        private val tvViews: TextView = itemView.findViewById(R.id.tvNewsViews)

        fun bind(item: ZixunItem.NewsItem) {
            tvTitle.text = item.title
            tvDesc.text = item.description
            tvTime.text = item.time
            tvViews.text = item.views
        }
    }

    /**
     * 问答 ViewHolder
     */
    class QuizViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvTitle: TextView = itemView.findViewById(R.id.tvQuizTitle)
        private val tvQuestion: TextView = itemView.findViewById(R.id.tvQuizQuestion)
        private val tvOption1: TextView = itemView.findViewById(R.id.tvOption1)
        private val tvOption2: TextView = itemView.findViewById(R.id.tvOption2)
        private val tvOption3: TextView = itemView.findViewById(R.id.tvOption3)
        private val tvOption4: TextView = itemView.findViewById(R.id.tvOption4)

        private val optionViews = listOf(tvOption1, tvOption2, tvOption3, tvOption4)

        fun bind(item: ZixunItem.QuizItem) {
            tvTitle.text = item.title
            tvQuestion.text = item.question

            val options = item.options
            // Only the first four options are shown; with fewer options the extra views are
            // hidden.
            optionViews.forEachIndexed { index, textView ->
                if (index < options.size) {
                    textView.visibility = View.VISIBLE
                    textView.text = options[index]
                    
                    // 根据选中状态设置背景
                    updateOptionBackground(textView, index, item)

                    // 点击选择答案
                    textView.setOnClickListener {
                        // 只有未选中时才允许点击
                        if (item.selectedOptionIndex == null) {
                            // The selection is written to the item, not the view, so the answer
                            // stays locked after scrolling and rebinding; all four views are then
                            // repainted so the correct one can turn green too.
                            item.selectedOptionIndex = index
                            // 更新所有选项的背景
                            optionViews.forEachIndexed { i, tv ->
                                updateOptionBackground(tv, i, item)
                            }
                        }
                    }
                } else {
                    // INVISIBLE keeps the view's space, so rows with fewer options keep the same
                    // height.
                    textView.visibility = View.INVISIBLE
                }
            }
        }

        /**
         * The branch order decides the colour: with correctAnswerIndex 0 and a wrong pick of 2,
         * option 0 gets the correct background, option 2 the wrong one, and 1 and 3 the default.
         * If the pick is correct, only that option is marked.
         */
        private fun updateOptionBackground(textView: TextView, index: Int, item: ZixunItem.QuizItem) {
            when {
                // 还未选择答案，使用默认背景
                item.selectedOptionIndex == null -> {
                    textView.setBackgroundResource(R.drawable.bg_zixun_quiz_option)
                }
                // 是正确答案
                index == item.correctAnswerIndex -> {
                    textView.setBackgroundResource(R.drawable.bg_zixun_quiz_option_correct)
                }
                // 是选中的错误答案
                index == item.selectedOptionIndex -> {
                    textView.setBackgroundResource(R.drawable.bg_zixun_quiz_option_wrong)
                }
                // 其他选项使用默认背景
                else -> {
                    textView.setBackgroundResource(R.drawable.bg_zixun_quiz_option)
                }
            }
        }
    }
}
