/*
 * Adds ViewBinding to the base dialog. onCreateView asks the subclass for the binding, stores it,
 * runs the optional onInit hook and then initView, and returns the binding's root as the dialog
 * content.
 */
package com.app.common.bt.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * dialog基础类
 * 结合ViewBinding的基础类
 */
abstract class BtDialogFragment<VB : ViewBinding> : BaseDialogFragment() {

    /**
     * This is lateinit, so reading it before onCreateView has run throws.
     */
    lateinit var binding: VB

    abstract fun getViewBind(inflater: LayoutInflater, container: ViewGroup?): VB

    open fun onInit() {}
    abstract fun initView()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // 让子类实现该方法进行ViewBinding的初始化
        binding = getViewBind(inflater, container)
        // onInit runs before initView, so setup placed there is already done when views are wired.
        onInit()
        // 进行view的初始化
        initView()
        return binding.root
    }
}
