package com.albevex.mdmh.find

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The five category tabs. Tab 0 lists every series, the others the series of their genre.
 */
class TabViewPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    private val titles = listOf("全部", "热门", "恋爱", "奇幻", "搞笑")

    private val fragments = titles.mapIndexed { index, title ->
        BaseClassFragment.newInstance(if (index == 0) "" else title)
    }

    fun getFragments(): List<Fragment> = fragments

    fun getTabTitle(position: Int): String = titles[position]

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]
}
