/*
 * Extension forms of the two ViewModelUtils lookups, passing the receiving activity or fragment
 * and the ViewModel class c.
 */
package viewmodel

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel

import app.binding.ViewModelUtils

fun <T : ViewModel> FragmentActivity.getActivityViewModel(c: Class<T>): T = ViewModelUtils.getActivityViewModel(this, c)

fun <T : ViewModel> Fragment.getFragmentActivityViewModel(c: Class<T>): T = ViewModelUtils.getFragmentActivityViewModel(this, c)
