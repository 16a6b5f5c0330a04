/*
 * Shows a tabbed comic category screen with two toggle filters, "finished" and "hot". The start
 * helper packs a tab index and a filter string into the Intent. initView builds the pager and the
 * custom tabs, then reads those extras and uses "finished" when no filter was passed. It then
 * styles the buttons, pushes the filter to every BaseClassFragment and switches tab once the pager
 * is laid out. currentFilterType is the only shared state; each button click flips it, restyles
 * both buttons and refreshes all fragments again.
 */
package com.albevex.mdmh.homepage

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.drake.statusbar.darkMode
import com.drake.statusbar.statusBarColor
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.albevex.mdmh.R
import com.albevex.mdmh.base.EngineToolbarActivity
import com.albevex.mdmh.databinding.ActivityClassBinding
import com.albevex.mdmh.find.BaseClassFragment
import com.albevex.mdmh.find.TabViewPagerAdapter
import kotlin.jvm.JvmStatic

class ClassActivity : EngineToolbarActivity<ActivityClassBinding>(R.layout.activity_class) {

    companion object {
        @JvmStatic
        fun start(context: Context, tabIndex: Int = 0, filterType: String = "") {
            val intent = Intent(context, ClassActivity::class.java)
            intent.putExtra("tab_index", tabIndex)
            intent.putExtra("filter_type", filterType)
            context.startActivity(intent)
        }
    }

    private lateinit var tabViewPagerAdapter: TabViewPagerAdapter
    /**
     * Holds "finished", "hot" or "" for no filter; a single string keeps the two buttons mutually
     * exclusive.
     */
    private var currentFilterType: String = "" // 当前过滤类型

    override fun initView() {
        statusBarColor(
            ContextCompat.getColor(this, R.color.white)
        )
        darkMode(true)
        
        // 设置标题
        setTitle("漫画分类")
        
        // Must run before refreshFragments, which reads the lateinit tabViewPagerAdapter and would
        // throw if it were not yet assigned.
        initTabLayoutAndViewPager()
        
        // 从 Intent 获取要切换的 Tab 索引
        val targetTabIndex = intent.getIntExtra("tab_index", 0)
        
        // 从 Intent 获取过滤类型，如果没有传递则默认为"完结"
        val intentFilterType = intent.getStringExtra("filter_type") ?: ""
        // 如果有传递过滤类型，使用它；否则默认为"完结"
        currentFilterType = if (intentFilterType.isNotEmpty()) intentFilterType else "finished"
        
        // 初始化过滤按钮
        initFilterButtons()
        
        // 确保所有 Fragment 都使用相同的过滤类型刷新
        refreshFragments()
        
        // 使用 post 确保 ViewPager 已经初始化完成后再切换
        binding.vpContent.post {
            // post defers the switch until after the pager's next layout pass; switchToTab
            // silently ignores an index outside the tab range.
            switchToTab(targetTabIndex)
        }
    }

    override fun initData() {
    }
    
    private fun initFilterButtons() {
        // Initial style
        updateFilterUI()
        
        // Finished filter button
        binding.tvFilterFinished.setOnClickListener {
            // Clicking the active filter clears it, and clicking the other one replaces it:
            // "finished" becomes "", while "hot" or "" becomes "finished".
            currentFilterType = if (currentFilterType == "finished") {
                "" // Cancel filter
            } else {
                "finished"
            }
            // Restyles before refreshing so the buttons reflect the new state even while the
            // fragments reload.
            updateFilterUI()
            refreshFragments()
        }
        
        // Hot filter button
        binding.tvFilterHot.setOnClickListener {
            // Same toggle as above: "hot" becomes "", while "finished" or "" becomes "hot".
            currentFilterType = if (currentFilterType == "hot") {
                "" // Cancel filter
            } else {
                "hot"
            }
            updateFilterUI()
            refreshFragments()
        }
    }
    
    /**
     * Restyles both buttons on every call, so selecting one filter also returns the other button
     * to its unselected look.
     */
    private fun updateFilterUI() {
        val isFinishedSelected = currentFilterType == "finished"
        val isHotSelected = currentFilterType == "hot"
        
        // Update finished button - use XML background
        if (isFinishedSelected) {
            binding.tvFilterFinished.setBackgroundResource(R.drawable.bg_filter_selected)
            binding.tvFilterFinished.setTextColor(ContextCompat.getColor(this, R.color.white))
        } else {
            binding.tvFilterFinished.setBackgroundResource(R.drawable.bg_filter_unselected)
            binding.tvFilterFinished.setTextColor(ContextCompat.getColor(this, R.color.black))
        }
        
        // Update hot button - use XML background
        if (isHotSelected) {
            binding.tvFilterHot.setBackgroundResource(R.drawable.bg_filter_selected)
            binding.tvFilterHot.setTextColor(ContextCompat.getColor(this, R.color.white))
        } else {
            binding.tvFilterHot.setBackgroundResource(R.drawable.bg_filter_unselected)
            binding.tvFilterHot.setTextColor(ContextCompat.getColor(this, R.color.black))
        }
    }
    
    /**
     * Only fragments returned by getFragments that are BaseClassFragment receive the filter; any
     * other fragment is skipped.
     */
    private fun refreshFragments() {
        // Refresh all Fragments with the current filter
        tabViewPagerAdapter.getFragments().forEach { fragment ->
            if (fragment is BaseClassFragment) {
                fragment.refreshDataWithFilter(currentFilterType)
            }
        }
    }

    private fun initTabLayoutAndViewPager() {
        tabViewPagerAdapter = TabViewPagerAdapter(requireActivity())
        binding.vpContent.adapter = tabViewPagerAdapter

        // 连接 TabLayout 和 ViewPager2
        TabLayoutMediator(binding.tabLayout, binding.vpContent) { tab, position ->
            tab.text = tabViewPagerAdapter.getTabTitle(position)
        }.attach()
        
        // 自定义 Tab 样式
        setupCustomTabs()
    }
    
    /**
     * Replaces each tab's default view with the view_tab_text layout, then keeps the style in step
     * with the selection through a listener.
     */
    private fun setupCustomTabs() {
        val tabLayout = binding.tabLayout
        val inflater = LayoutInflater.from(this)
        
        // 为每个 Tab 设置自定义视图
        for (i in 0 until tabLayout.tabCount) {
            val tab = tabLayout.getTabAt(i)
            if (tab != null) {
                // 获取 Tab 文本
                val tabText = tab.text?.toString() ?: ""
                
                // 创建自定义视图
                val customView = inflater.inflate(R.layout.view_tab_text, tabLayout, false) as LinearLayout
                val tabTextView = customView.findViewById<TextView>(R.id.tvTabText)
                val backgroundView = customView.findViewById<android.view.View>(R.id.view)
                val llLayout = customView.findViewById<LinearLayout>(R.id.ll_layout)
                
                // 设置文本
                tabTextView.text = tabText
                
                // 设置选中状态
                val isSelected = i == 0 // 默认第一个是选中的
                applyTabStyle(tabTextView, backgroundView, llLayout, isSelected)
                
                // 设置自定义视图
                tab.customView = customView
            }
        }
        
        // 监听 Tab 选择变化
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val customView = tab.customView as? LinearLayout
                val textView = customView?.findViewById<TextView>(R.id.tvTabText)
                val backgroundView = customView?.findViewById<android.view.View>(R.id.view)
                val layout = customView?.findViewById<LinearLayout>(R.id.ll_layout)
                if (textView != null && backgroundView != null && layout != null) {
                    applyTabStyle(textView, backgroundView, layout, true)
                }
            }
            
            override fun onTabUnselected(tab: TabLayout.Tab) {
                val customView = tab.customView as? LinearLayout
                val textView = customView?.findViewById<TextView>(R.id.tvTabText)
                val backgroundView = customView?.findViewById<android.view.View>(R.id.view)
                val layout = customView?.findViewById<LinearLayout>(R.id.ll_layout)
                if (textView != null && backgroundView != null && layout != null) {
                    applyTabStyle(textView, backgroundView, layout, false)
                }
            }
            
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }
    
    /**
     * Selection is shown only by the text view's font, colour and background drawable;
     * backgroundView is hidden in both states.
     */
    private fun applyTabStyle(textView: TextView, backgroundView: android.view.View, layout: LinearLayout, isSelected: Boolean) {
        if (isSelected) {
            // 选中状态：白色粗体文字
            textView.setTypeface(null, android.graphics.Typeface.BOLD)
            textView.setTextColor(android.graphics.Color.parseColor("#FFFFFF"))
            textView.setBackgroundResource(R.drawable.bg_tab_selected)
            backgroundView.visibility = android.view.View.GONE // 隐藏 view，用背景代替
        } else {
            // 未选中状态：灰色文字
            textView.setTypeface(null, android.graphics.Typeface.NORMAL)
            textView.setTextColor(android.graphics.Color.parseColor("#6B7280")) // 中灰色
            textView.setBackgroundResource(R.drawable.bg_tab_unselected)
            backgroundView.visibility = android.view.View.GONE // 隐藏 view
        }
    }

    /**
     * 切换到指定 Tab
     * @param position Tab 索引
     */
    fun switchToTab(position: Int) {
        // Checks the range against the tab count: with 3 tabs, 0 to 2 are accepted, while -1 or 3
        // do nothing.
        if (position >= 0 && position < binding.tabLayout.tabCount) {
            // false jumps straight to the page without the swipe animation.
            binding.vpContent.setCurrentItem(position, false)
            binding.tabLayout.getTabAt(position)?.select()
        }
    }
}
