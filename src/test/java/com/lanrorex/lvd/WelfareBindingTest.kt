/*
 * Tests data binding. The first test binds a User, a count and a total to ActivityWelfareBinding
 * and reads the formatted texts by child position. The second inflates every layout in
 * DataBinderMapperImpl's key table. It checks that each gives the BindingImpl class named after
 * it, and that binding its root again returns the same object.
 */
package com.lanrorex.lvd

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.databinding.DataBindingUtil

import com.lanrorex.lvd.bean.User
import com.lanrorex.lvd.databinding.ActivityWelfareBinding
import com.rnvgnqca.chj.R

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WelfareBindingTest {

    @Test
    fun welfareShowsUserMoneyAndCount() {
        val binding = ActivityWelfareBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()))
        binding.bean = User(nick_name = "小明", money = 12.5f)
        binding.count = 3
        binding.total = 10
        // executePendingBindings applies the set values now; without it the texts would not yet be
        // updated when read.
        binding.executePendingBindings()

        val root = binding.root as ViewGroup
        // Children are read by index 2, 3 and 4, so reordering the layout's views breaks these
        // checks. Money 12.5 is expected with two decimals.
        assertEquals("小明", (root.getChildAt(2) as TextView).text.toString())
        assertEquals("金币：12.50", (root.getChildAt(3) as TextView).text.toString())
        assertEquals("已领取 3 / 10", (root.getChildAt(4) as TextView).text.toString())
        assertEquals(0, binding.statue.statusView.layoutParams.height)
    }

    @Test
    fun everyMapperLayoutInflatesToItsBinding() {
        // A themed context lets layouts that refer to theme attributes inflate.
        val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
        for ((tag, layoutId) in DataBinderMapperImpl.InnerLayoutIdLookup.sKeys) {
            // "layout/activity_welfare_0" gives activity_welfare, so the expected class is
            // ActivityWelfareBindingImpl.
            val name = tag.removePrefix("layout/").removeSuffix("_0")
            val binding = DataBindingUtil.bind<androidx.databinding.ViewDataBinding>(inflater.inflate(layoutId, null, false))
            val expected = name.split("_").joinToString("") { it.replaceFirstChar(Char::uppercase) } + "BindingImpl"
            assertTrue("$name gave ${binding.javaClass.simpleName}", binding.javaClass.simpleName == expected)
            // Binding the same root again must return the existing binding, not a new one.
            assertEquals(binding, DataBindingUtil.bind<androidx.databinding.ViewDataBinding>(binding.root))
        }
    }
}
