/*
 * Shows the videos linked to one topic in a three-column grid, built from the Topic passed in the
 * launching intent. initView binds that topic to the layout and sets up the toolbar and the list.
 * initListener allows pull-to-refresh only while the app bar is fully expanded. initData fetches
 * the topic's details from the API on each refresh and appends them to the grid. Tapping a cell
 * opens PlayerActivity with that item's vod_id.
 */
package com.lanrorex.lvd.ui.topic

import android.os.Bundle
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.drake.net.Get
import com.drake.net.utils.scope
import com.drake.serialize.intent.bundle
import com.drake.serialize.intent.openActivity
import com.google.android.material.appbar.AppBarLayout
import com.gyf.immersionbar.ImmersionBar
import com.lanrorex.lvd.base.LBaseActivity
import com.lanrorex.lvd.bean.Topic
import com.lanrorex.lvd.bean.TopicDetail
import com.lanrorex.lvd.bean.TopicDetails
import com.lanrorex.lvd.databinding.ActivityTopicDetailsBinding
import com.lanrorex.lvd.ui.player.PlayerActivity
import com.rnvgnqca.chj.R
import network.setupRequest

class TopicDetailsActivity : LBaseActivity<ActivityTopicDetailsBinding>(R.layout.activity_topic_details) {

    /**
     * Read from the intent extras under the key "topic"; if the extra is missing this is null, and
     * initData never starts a request.
     */
    private var topic by bundle<Topic>()

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.apply {
            topic?.let {
                bean = it
            }
            detailToolbar.run {
                ImmersionBar.with(requireActivity()).titleBar(this).init()
                title = topic?.topic_name
                setSupportActionBar(this)
                setNavigationOnClickListener {
                    finish()
                }
            }
            recyclerTopicDetails.run {
                grid(3)
                divider{
                    setDivider(10,true)
                    orientation = DividerOrientation.GRID
                    includeVisible = true
                }
                setup{
                    addType<TopicDetail>(R.layout.topic_details_item)
                    onClick(R.id.item){
                        openActivity<PlayerActivity>("vodId" to getModel<TopicDetail>().vod_id)
                    }
                }
            }
        }
    }

    override fun initListener() {
        mBinding.apply {
            barTopic.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                refreshTopicDetails.isEnabled = verticalOffset >= 0
            })
        }
    }

    override fun initData() {
        mBinding.apply {
            topic?.let { topic ->
                refreshTopicDetails.onRefresh {
                    scope {
                        // topic_rel_vod supplies the type_ids query value that picks which videos
                        // belong to this topic.
                        val topicDetails = Get<TopicDetails>("/api.php/v1.topics/topicDetails?type_ids=${topic.topic_rel_vod}") {
                            setupRequest(this)
                        }.await()
                        // Appends the fetched items to the refresh layout's list through addData.
                        addData(topicDetails.topic_details)
                    }
                }.autoRefresh()
            }
        }
    }

}
