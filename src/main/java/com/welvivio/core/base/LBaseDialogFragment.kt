/*
 * Inflates a data-binding layout for a dialog fragment. After the view exists, it attaches the
 * view lifecycle and calls five empty hooks in order for subclasses.
 */
package com.welvivio.core.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment

abstract class LBaseDialogFragment<B : ViewDataBinding>(@LayoutRes private val layoutId: Int) : DialogFragment() {

    lateinit var mBinding: B

    /**
     * attachToParent is false because the fragment manager adds the returned root view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, layoutId, container, false, DataBindingUtil.getDefaultComponent())
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before any hook runs, so every hook can rely on the binding having a lifecycle
        // owner.
        mBinding.setLifecycleOwner(viewLifecycleOwner)
        createView()
        initView(savedInstanceState)
        initData()
        initListener()
        observeData()
    }

    open fun createView() {}

    open fun initView(savedInstanceState: Bundle?) {}

    open fun initData() {}

    open fun initListener() {}

    open fun observeData() {}
}
