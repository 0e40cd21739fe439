/*
 * Lists topics in a vertical list that is filled through TopicLoader whenever the list refreshes,
 * and starts one refresh as soon as initData runs. Tapping a row passes that Topic to
 * TopicDetailsActivity under the key "topic", which the detail screen reads back.
 */
package com.lanrorex.lvd.ui.topic

import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.net.utils.scope
import com.drake.serialize.intent.openActivity
import com.welvivio.core.base.LazyBaseFragment
import com.lanrorex.lvd.bean.Topic
import com.lanrorex.lvd.databinding.FragmentTopicBinding
import com.rnvgnqca.chj.R

class TopicFragment : LazyBaseFragment<FragmentTopicBinding>(R.layout.fragment_topic) {

    override fun initBind() {
        mBinding.recyclerTopic.run {
            linear()
            setup{
                addType<Topic>(R.layout.topic_item)
                onClick(R.id.item){
                    openActivity<TopicDetailsActivity>("topic" to getModel<Topic>())
                }
            }
        }
    }

    override fun initData() {
        mBinding.refreshTopic.run {
            onRefresh {
                scope {
                    // this@run is the refresh layout, not the coroutine scope, so the loader is
                    // handed the layout that owns the list.
                    with(TopicLoader()) { loadTopics(this@run) }
                }
            }.autoRefresh()
        }
    }

    override fun onResume() {
        super.onResume()
        setTitleView(mBinding.rankBar, true)
    }
}
