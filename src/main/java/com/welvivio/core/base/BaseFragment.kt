/*
 * Inflates its data-binding layout in onCreateView. Once the view exists, runs four empty hooks in
 * order. LBaseFragment is another name for the same class.
 */
package com.welvivio.core.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

abstract class BaseFragment<B : ViewDataBinding>(@LayoutRes private val layoutId: Int) : Fragment() {

    lateinit var mBinding: B

    val mContext: Context get() = requireContext()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        // Uses the view's lifecycle rather than the fragment's, so binding observers stop when the
        // view is destroyed while the fragment itself lives on.
        mBinding.setLifecycleOwner(viewLifecycleOwner)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initBind()
        initData()
        initListener()
        observerData()
    }

    open fun initBind() {}

    open fun initData() {}

    open fun initListener() {}

    open fun observerData() {}
}

typealias LBaseFragment<B> = BaseFragment<B>
