package com.albevex.mdmh.splash

import android.graphics.Color
import android.view.View
import androidx.fragment.app.Fragment
import com.albevex.mdmh.R
import com.albevex.mdmh.base.EngineActivity
import com.albevex.mdmh.databinding.ActivityMainBinding
import com.albevex.mdmh.find.TabViewPagerAdapter
import com.albevex.mdmh.find.ZixunFragment
import com.albevex.mdmh.homepage.HomePageFragment
import com.albevex.mdmh.type.TypeFragment
import com.google.android.material.tabs.TabLayoutMediator

/**
 * The launcher: bottom tabs 首页, 发现 (the category tabs), 资讯 and 分类. Pages are switched with
 * fragment transactions, so the 发现 page's adapter is the only one paging with this
 * activity's fragment manager.
 */
class MainActivity : EngineActivity<ActivityMainBinding>(R.layout.activity_main) {

    private lateinit var findAdapter: TabViewPagerAdapter

    override fun initView() {
        findAdapter = TabViewPagerAdapter(this)
        binding.vpFind.adapter = findAdapter
        TabLayoutMediator(binding.findTabLayout, binding.vpFind) { tab, position ->
            tab.text = findAdapter.getTabTitle(position)
        }.attach()
        bottomTabs().forEachIndexed { index, tab ->
            tab.setOnClickListener { showPage(index) }
        }
        showPage(PAGE_HOME)
    }

    override fun initData() {
    }

    /** Shows the 发现 page at category tab [tabIndex]. */
    fun switchToFindPage(tabIndex: Int) {
        showPage(PAGE_FIND)
        binding.vpFind.setCurrentItem(tabIndex, false)
    }

    private fun bottomTabs() =
        listOf(binding.tvTabHome, binding.tvTabFind, binding.tvTabZixun, binding.tvTabType)

    /** Page fragments are made on first show and then hidden and shown, keeping their state. */
    private fun showPage(index: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        for (page in 0 until 4) {
            supportFragmentManager.findFragmentByTag("page$page")?.let { transaction.hide(it) }
        }
        if (index != PAGE_FIND) {
            val tag = "page$index"
            val page = supportFragmentManager.findFragmentByTag(tag)
            if (page == null) {
                transaction.add(R.id.flContainer, newPage(index), tag)
            } else {
                transaction.show(page)
            }
        }
        transaction.commitNow()
        binding.llFind.visibility = if (index == PAGE_FIND) View.VISIBLE else View.GONE
        bottomTabs().forEachIndexed { i, tab ->
            tab.setTextColor(if (i == index) Color.BLACK else Color.GRAY)
        }
    }

    private fun newPage(index: Int): Fragment = when (index) {
        PAGE_HOME -> HomePageFragment()
        PAGE_ZIXUN -> ZixunFragment()
        else -> TypeFragment()
    }

    private companion object {
        const val PAGE_HOME = 0
        const val PAGE_FIND = 1
        const val PAGE_ZIXUN = 2
    }
}
