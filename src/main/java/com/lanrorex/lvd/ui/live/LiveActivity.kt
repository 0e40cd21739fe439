/*
 * Shows live channels as an expandable grid. On refresh, initData fetches a LiveBean from the
 * live-list endpoint and adds its groups to the page. Group rows toggle their children through
 * ExpandToggleListener, and child rows open PlayerActivity with the live flag set. The title bar's
 * left button closes the screen.
 */
package com.lanrorex.lvd.ui.live

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.drake.net.Get
import com.drake.net.utils.scope
import com.welvivio.core.base.BaseActivity
import com.lanrorex.lvd.bean.LiveBean
import com.lanrorex.lvd.databinding.ActivityLiveBinding
import com.lanrorex.lvd.ui.player.PlayerActivity
import com.rnvgnqca.chj.R
import com.drake.serialize.intent.putExtras
import titlebar.BarListener

class LiveActivity : BaseActivity<ActivityLiveBinding>(R.layout.activity_live) {

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.run {
            setTitleView(rankBar)
            rankBar.setOnTitleBarListener(object : BarListener {
                override fun onLeftClick() {
                    this@LiveActivity.finish()
                }

                override fun onTitleClick() {
                }

                override fun onRightClick() {
                }
            })

            // The grid has 15 spans. The group type and the child type are registered on the same
            // adapter, so expanded children are listed in the same grid as their groups.
            liveRecycler.grid(15).setup {
                addType<LiveBean.LiveVideo>(R.layout.live_binder)
                onClick(R.id.item) {
                    ExpandToggleListener.invoke(this, it)
                }
                addType<LiveBean.LiveVideo.Live>(R.layout.live_item)
                onClick(R.id.child_item) {
                    val live = getModel<LiveBean.LiveVideo.Live>()
                    val context: Context = this@LiveActivity
                    // Unlike the home click handlers, this passes "isLive" set to true alongside
                    // "vodId".
                    val pairs = arrayOf<Pair<String, Any?>>("vodId" to live.vod_id, "isLive" to true)
                    val intent = Intent(context, PlayerActivity::class.java)
                    if (pairs.isNotEmpty()) {
                        intent.putExtras(*pairs)
                    }
                    if (context !is Activity) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    context.startActivity(intent)
                }
            }

        }

    }

    override fun initData() {
        // onRefresh runs the request inside scope, which is tied to the page. The trailing
        // autoRefresh starts the first load, so the list fills without the user pulling to
        // refresh.
        mBinding.pageLive.onRefresh {
            scope {
                val liveBean = Get<LiveBean>("/api.php/v1.live/lives").await()
                // The groups from the response's liveVideo are handed to the page through addData.
                // No paging arguments are sent, so each refresh requests the same endpoint.
                addData(liveBean.liveVideo)
            }
        }.autoRefresh()
    }
}
