/*
 * Checks SearchActivity's top area as set by the global AppData.tongzhi and AdConfigStore: a shown
 * notice is rendered as Markdown into frWeb, and without a notice frWeb and the ad container frAd
 * both stay empty.
 */
package com.lanrorex.lvd.ui.search

import android.widget.TextView

import ad.AdConfigStore

import appdata.AppData

import com.lanrorex.lvd.bean.ConfigBean
import com.lanrorex.lvd.ui.search.SearchTestSupport.openSearch

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchNoticeTest {

    @Test
    fun theNoticeIsRenderedAsMarkdown() {
        // The ** markers are read as bold, so the text view holds the words without them.
        AppData.tongzhi = ConfigBean.Tongzhi(searchShow = true, searchContent = "**求片**请到意见反馈")
        val activity = openSearch()
        assertEquals("求片请到意见反馈", (activity.mBinding.frWeb.getChildAt(0) as TextView).text.toString())
        assertEquals(0, activity.mBinding.frAd.childCount)
    }

    @Test
    fun withoutANoticeTheNativeAdIsAskedForAndNothingIsFilled() {
        AppData.tongzhi = ConfigBean.Tongzhi(searchShow = false)
        AdConfigStore.adShow = true
        // Ads are switched on with an app id and the search native flag, yet frAd must still have
        // no child.
        AdConfigStore.appid = "5000001"
        AdConfigStore.adSearchNative = true
        val activity = openSearch()
        assertEquals(0, activity.mBinding.frWeb.childCount)
        assertEquals(0, activity.mBinding.frAd.childCount)
    }
}
