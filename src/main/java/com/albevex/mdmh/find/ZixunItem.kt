/*
 * Two kinds of list entry: a news item made of display strings, or a quiz whose mutable
 * selectedOptionIndex stays null until an option is picked.
 */
package com.albevex.mdmh.find

sealed class ZixunItem {
    data class NewsItem(
        val title: String,
        val description: String,
        val time: String,
        val views: String
    ) : ZixunItem()

    data class QuizItem(
        val title: String,
        val question: String,
        val options: List<String>,
        val correctAnswerIndex: Int,
        var selectedOptionIndex: Int? = null
    ) : ZixunItem()
}
