/*
 * Subclasses may read binding only from initView, initData or later, because it is assigned in
 * onCreate after super. bindContent is the single hook for building a different content layout,
 * and EngineToolbarActivity overrides it.
 */
package com.albevex.mdmh.base

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * Binds [layoutId] as the content view, then runs [initView] and [initData].
 */
abstract class EngineActivity<B : ViewDataBinding>(@LayoutRes val layoutId: Int) : AppCompatActivity() {

    lateinit var binding: B

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = bindContent()
        initView()
        initData()
    }

    protected open fun bindContent(): B = DataBindingUtil.setContentView(this, layoutId)

    fun requireActivity() = this

    abstract fun initView()

    abstract fun initData()
}
