/*
 * Shows a paged list of videos for one type, fetched from the morevod endpoint, and uses the type
 * name the server returns as the title. The type id and hotvod value come from intent extras.
 * initView wires up the title bar and the list. initData attaches the refresh handler that loads
 * each page into the list. Tapping an item opens the player with that video's id and picture.
 */
package com.lanrorex.lvd.ui.classify

import android.app.Activity
import android.os.Bundle
import com.rnvgnqca.chj.R
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.net.Get
import com.drake.net.utils.scope
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.lanrorex.lvd.base.LBaseActivity
import com.lanrorex.lvd.bean.HomeMoreData
import com.lanrorex.lvd.bean.Morevod
import com.lanrorex.lvd.databinding.ActivityMoreBinding
import com.lanrorex.lvd.ui.player.PlayerActivity
import network.setupRequest
import app.binding.ResourceUtils
import kotlin.properties.ReadOnlyProperty

class MoreActivity : LBaseActivity<ActivityMoreBinding>(R.layout.activity_more){
    // Read from the launching intent's extras, keyed by the property name
    private val typeId: String by ReadOnlyProperty<Activity, String> { activity, property ->
        activity.intent?.getSerializableExtra(property.name) as? String ?: ""
    }
    /**
     * This falls back to 0 when the extra is missing or is not an Int.
     */
    private val hotvod:Int by ReadOnlyProperty<Activity, Int> { activity, property ->
        activity.intent?.getSerializableExtra(property.name) as? Int ?: 0
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitleView(mBinding.barMore)
        mBinding.barMore.run {
            setOnTitleBarListener(object : OnTitleBarListener {
                override fun onLeftClick(titleBar: TitleBar) {
                    finish()
                }

                override fun onTitleClick(titleBar: TitleBar) {

                }

                override fun onRightClick(titleBar: TitleBar) {

                }

            })
        }
        mBinding.recyclerMore.linear().divider{
            setDivider(1)
            setColor(ResourceUtils.getColorById(R.color.lineColor))
        }.setup {

            addType<Morevod>(R.layout.item_morevod)
            onClick(R.id.item) {
                val bundle = Bundle()
                // The id and picture go to the player in a Bundle, and a null pic is sent as an
                // empty string.
                bundle.putInt("vodId", getModel<Morevod>().id)
                bundle.putString("pic", getModel<Morevod>().pic?:"")
                startActivity<PlayerActivity>(bundle)
            }
        }
    }

    override fun initData() {

        // The trailing showLoading starts the first load and shows the loading state while it
        // runs.
        mBinding.refreshMore.onRefresh {
            scope {
                // index is the refresh layout's current page number, so each load-more request
                // asks for the following page.
                Get<HomeMoreData>("/api.php/v1.home/morevod?type_id=$typeId&page=$index&hotvod=$hotvod") {
                    setupRequest(this)
                }.await().run {
                    // When type_name is empty, the title bar keeps its existing text.
                    if (type_name.isNotEmpty())
                        mBinding.barMore.titleView.text =type_name
                    // The lambda tells the layout whether more pages may follow, so an empty page
                    // ends paging.
                    addData(morevodList){morevodList.isNotEmpty()}
                }
            }
        }.showLoading()
    }
}
