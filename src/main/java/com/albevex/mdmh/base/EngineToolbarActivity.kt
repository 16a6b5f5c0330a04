/*
 * Overrides EngineActivity's content step. The toolbar layout becomes the content view, and the
 * subclass layout is inflated into its flContent and attached, with the subclass binding returned.
 * toolbarBinding is set inside bindContent, before initView runs.
 */
package com.albevex.mdmh.base

import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.albevex.mdmh.R
import com.albevex.mdmh.databinding.LayoutEngineToolbarBinding

/**
 * Puts [layoutId] under the toolbar of layout_engine_toolbar, which shows the activity title and
 * goes back on its arrow.
 */
abstract class EngineToolbarActivity<B : ViewDataBinding>(@LayoutRes layoutId: Int) : EngineActivity<B>(layoutId) {

    lateinit var toolbarBinding: LayoutEngineToolbarBinding

    override fun bindContent(): B {
        toolbarBinding = DataBindingUtil.setContentView(this, R.layout.layout_engine_toolbar)
        toolbarBinding.toolbar.setNavigationOnClickListener { onBackPressed() }
        return DataBindingUtil.inflate(layoutInflater, layoutId, toolbarBinding.flContent, true)
    }

    /**
     * Copies each title change to the toolbar, including the title ComicDetailActivity sets in
     * initView.
     */
    override fun onTitleChanged(title: CharSequence?, color: Int) {
        super.onTitleChanged(title, color)
        toolbarBinding.toolbar.title = title
    }
}
