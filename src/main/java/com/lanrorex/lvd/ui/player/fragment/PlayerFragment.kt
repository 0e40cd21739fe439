/*
 * Shows the details screen for one video id taken from the fragment arguments. Each refresh
 * fetches the details, keeps sources whose searchable flag is 0, and fills a recycler with a
 * detail row, the play list and a likes grid. It then picks a play source and publishes it through
 * the playBean LiveData of VideoSeriesViewModel. That same LiveData is observed here, so the
 * publish, and any later value set on it, adds or replaces a source row. Collect state flows from
 * MineViewModel.collectData into the cached title-row binding, and clicks lead to collecting,
 * feedback posts, sharing, series selection and a download popup that can be gated behind a VIP
 * dialog or a reward video.
 */
package com.lanrorex.lvd.ui.player.fragment

import ad.AdConfigStore
import ad.RewardAdController
import appdata.UserState
import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isInvisible
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiConfig
import cache.PlayerCache
import cn.jzvd.Jzvd
import com.blankj.utilcode.util.ActivityUtils
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.drake.net.Post
import com.drake.net.utils.scope
import com.drake.net.utils.scopeLife
import com.drake.net.utils.scopeNetLife
import com.drake.serialize.intent.bundle
import com.welvivio.core.base.BaseFragment
import com.welvivio.video.bean.PlayBean
import com.welvivio.video.ui.weight.dialog.VideoSeriesViewModel
import com.lxj.xpopup.XPopup
import com.lanrorex.lvd.bean.DetailsBean
import com.lanrorex.lvd.bean.OkBeans
import com.lanrorex.lvd.databinding.DeatilsTitleItemBinding
import com.lanrorex.lvd.databinding.FragmentPlayerBinding
import com.lanrorex.lvd.ui.mine.MineViewModel
import com.lanrorex.lvd.ui.mine.download.DownViewModel
import com.lanrorex.lvd.ui.player.PlayModel
import com.lanrorex.lvd.ui.player.PlayerActivity
import com.lanrorex.lvd.ui.mine.register.LoginActivity
import com.lanrorex.lvd.ui.player.dialog.DownLoadPopup
import com.lanrorex.lvd.ui.dialog.VipDialog
import com.rnvgnqca.chj.R
import dialog.LoadingDialog
import java.lang.ref.SoftReference
import toast.ToastUtils.show as showToast
import user.UserStore
import app.binding.ViewModelUtils

class PlayerFragment : BaseFragment<FragmentPlayerBinding>(R.layout.fragment_player) {

    /**
     * Holds the shared playBean: initData sets its value, observerData reacts to it, and the
     * series click hands it the series list.
     */
    val viewModel by lazy {
        ViewModelUtils.getFragmentActivityViewModel(this, VideoSeriesViewModel::class.java)
    }

    private val downViewModel by lazy {
        ViewModelUtils.getFragmentViewModel(this, DownViewModel::class.java)
    }
    private val mineViewModel by lazy {
        ViewModelUtils.getFragmentViewModel(this, MineViewModel::class.java)
    }

    /**
     * Last collect state reported by collectData; it decides whether a collect tap deletes or
     * adds.
     */
    var isCollect = false
    /**
     * Read from the fragment arguments by the bundle delegate, defaulting to 0 when absent.
     */
    private var vodId: Int by bundle(0)
    /**
     * Holds the current detail and series list, which are rewritten on each successful refresh and
     * read by the share, feedback, intro and series clicks.
     */
    internal val playModel by lazy {
        ViewModelUtils.getFragmentActivityViewModel(
            this,
            PlayModel::class.java
        )
    }

    /**
     * Backing list for the details recycler, in the order Detail, play list, an optional
     * SourceBean at index 2, then Likes; observerData mutates it in place and assigns it again.
     */
    private val detailsList = arrayListOf<Any>()
    /**
     * Captured in onCreate and null until that row is created, so collect updates that arrive
     * earlier reach only isCollect.
     */
    private var detailsBinding: DeatilsTitleItemBinding? = null

    /**
     * Created on the first reward request, reused after that, and destroyed in onDestroy.
     */
    private var adController: RewardAdController? = null
    private var nativeController: RewardAdController? = null
    var someActivityResultLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Lazy, because requireActivity needs an attached fragment; it is shown before the ad and
     * dismissed in the ad callback.
     */
    private val rewardLoading: LoadingDialog by lazy {
        LoadingDialog(
            requireActivity(),
            "加载中...",
            4
        )
    }

    override fun initBind() {
        // The Activity Result API requires registration before the fragment is started, which is
        // why this happens in initBind; on RESULT_OK, a logged-in user's collect state is queried
        // again.
        someActivityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    val user = UserStore.getUserInfo()
                    if (user.uid.isNotEmpty()) {
                        mineViewModel.findCollect(user.uid, vodId.toString())
                    }
                }
            }

        // Each model class maps to one row layout, and rows are matched by the runtime type of
        // each entry in detailsList.
        mBinding.recyclerDetails.linear().setup {
            addType<DetailsBean.Detail>(R.layout.deatils_title_item)
            addType<PlayBean>(R.layout.view_details_series_item)
            addType<PlayBean.SourceBean>(R.layout.view_details_source_item)
            addType<DetailsBean.Likes>(R.layout.view_details_item_like)
            onCreate {
                // Keep the row holding the collect button so the collect observer can update it
                if (itemView.findViewById<View>(R.id.ll_collect) != null) {
                    detailsBinding = DeatilsTitleItemBinding.bind(itemView)
                }
            }

            // Stops any playing video, marks the intro as shown and calls initData again, which
            // registers the refresh handler anew and reloads.
            onClick(R.id.ll_intro) {
                Jzvd.releaseAllVideos()
                playModel.detail.isShowIntro = true
                initData()
            }
            // The action depends on the current isCollect; after a successful add or delete (code
            // 1), the state is fetched again so collectData updates the button.
            onClick(R.id.ll_collect) {
                if (isCollect) {
                    mineViewModel.delCollectVideo(vodId.toString()) {
                        if (this.code == 1) {
                            mineViewModel.findCollect(UserStore.getUserInfo().uid, vodId.toString())
                        }
                    }
                } else {
                    mineViewModel.addCollectVideo(vodId.toString()) {
                        if (this.code == 1) {
                            mineViewModel.findCollect(UserStore.getUserInfo().uid, vodId.toString())
                        }
                    }
                }
                playModel.detail.isCollect = isCollect
            }
            // A logged-out user is sent to login. Otherwise urgeUpdate runs only after the dialog is
            // confirmed.
            onClick(R.id.ll_feedback) {
                UserStore.getUserInfo().apply {
                    if (uid.isEmpty()) {
                        context?.let { ActivityUtils.startActivity(LoginActivity::class.java) }
                    } else {
                        context?.let {
                            ConfirmCardDialog(
                                context = it,
                                title = "影片反馈",
                                message = "审核中可能会有延迟,  \n是否继续催更？",
                                primaryBtnText = "确认继续",
                                onPrimaryClick = {
                                    urgeUpdate()
                                },
                                secondaryBtnText = "再想想",
                                onSecondaryClick = {

                                },
                                iconResId = R.mipmap.icon_warn
                            ).show()
                        }

                    }
                }
            }
            // Redraws only this row, so its onBind runs again with the same model.
            onClick(R.id.ll_change) {
                adapter.notifyItemChanged(modelPosition)
            }
            onClick(R.id.ll_down) {
                downLoad()
            }
            // Same flow as the feedback button: logged-out users go to login, and others confirm
            // before urgeUpdate runs.
            onClick(R.id.ll_cui) {
                UserStore.getUserInfo().apply {
                    if (uid.isEmpty()) {
                        context?.let { ActivityUtils.startActivity(LoginActivity::class.java) }
                    } else {
                        context?.let {
                            ConfirmCardDialog(
                                context = it,
                                title = "影片反馈",
                                message = "审核中可能会有延迟,  \n是否继续催更？",
                                primaryBtnText = "确认继续",
                                onPrimaryClick = {
                                    urgeUpdate()
                                },
                                secondaryBtnText = "再想想",
                                onSecondaryClick = {

                                },
                                iconResId = R.mipmap.icon_warn
                            ).show()
                        }

                    }
                }
            }
            // Builds the poster and page links from the current detail and vodId; because init()
            // can return null, the safe call shares nothing in that case.
            onClick(R.id.ll_share) {
                ShareManager.init()?.shareVideo(
                    requireContext(),
                    "https://img.example/${playModel.detail.poster}",
                    "https://www.video.example/index.php/vod/content/id/${vodId}.html",
                    playModel.detail.vod_name,
                    "我正在看${playModel.detail.vod_name}太好看了"
                )
            }
            // Passes the series list captured during the last refresh to the shared view model.
            onClick(R.id.ll_series) {
                viewModel.initSeries(mContext, playModel.seriesList)
            }
            // Only source rows and likes rows need code binding; the other rows rely on their
            // layouts.
            onBind {
                val rowModel = getModel<Any?>()
                when (rowModel) {
                    is PlayBean.SourceBean -> {
                        val sourceRow = rowModel
                        val button = findView<TextView>(R.id.lineRb_1)
                        // The label is the name of the last series entry, so three entries show
                        // the third one's name, and an empty series gives an empty label.
                        val seriesSize = sourceRow.series.size
                        val text = if (seriesSize > 0) {
                            sourceRow.series[seriesSize - 1].name
                        } else {
                            ""
                        }
                        button.text = text
                        // Hides the label for sources whose name contains either marker substring,
                        // which are markers that initData also checks when it picks a source.
                        if (rowModel.sourceName.contains("自动") || rowModel.sourceName.contains("雷达")) {
                            button.visibility = View.GONE
                        } else {
                            button.visibility = View.VISIBLE
                        }
                    }

                    is DetailsBean.Likes -> {
                        val likes = rowModel
                        // A new three-column grid and a new adapter are set up every time this row
                        // binds.
                        val list = findView<RecyclerView>(R.id.recycler).apply {
                            layoutManager = GridLayoutManager(this.context, 3)

                        }.setup {
                            addType<PlayBean>(R.layout.item_similar)
                            // Opens PlayerActivity with this row's play list and the tapped
                            // position, after each entry's name, site, id and class name are set
                            // from the tapped item.
                            onClick(R.id.ivLike) {
                                val model = getModel<PlayBean>()
                                val list = mutableListOf<PlayBean>()
                                // These are the same bean objects the row holds, so likes.playList
                                // keeps the tapped item's values afterwards.
                                likes.playList.forEach { bean ->
                                    bean.name = model.desc
                                    bean.site = model.site
                                    bean.id = model.cid
                                    bean.classesName = model.desc
                                    list.add(bean)
                                }
                                val intent = Intent(context, PlayerActivity::class.java)
                                // The cast needs an ArrayList at runtime, and mutableListOf
                                // returns one on the JVM.
                                intent.putExtra("videoBeanList", list as ArrayList<out Parcelable>)
                                intent.putExtra("position", modelPosition)
                                context.startActivity(intent)
                            }
                            onBind {
                                val model = getModel<PlayBean>()
                                findView<ImageView>(R.id.ivLike).loadImage(model.pic)
                                findView<TextView>(R.id.tvName).text = model.desc
                            }
                        }
                        // An empty desc, or that exact error text, clears the grid; otherwise the
                        // grid shows likeList, while taps still build their list from playList.
                        if (rowModel.desc.isNotEmpty() && rowModel.desc != "系统错误") {
                            list.models = likes.likeList
                        } else {
                            list.models = null
                        }
                    }
                }
            }
        }

    }

    override fun initData() {
        // Published to PlayerCache before loading starts.
        PlayerCache.vodId = vodId.toString()
        // Registers the refresh handler; the trailing refresh() runs the first load at once, and
        // pull-to-refresh runs the same block again.
        mBinding.refreshDetails.onRefresh {
            scope {
                getDetailsByAPI(vodId) {
                    // A null result leaves the callback before detailsList is touched, so the rows
                    // from the last load stay; the collect check after the call still runs.
                    if (it != null) {
                        // Each play entry of a kept source gets the video name and poster, and its
                        // site is set to the entry's own sourceName.
                        val keptSources = it.vodPlayList.playInfo.filter { item -> item.searchable == 0 }
                        keptSources.forEach { item ->
                            item.playList.forEach { list ->
                                list.name = it.vodName
                                list.site = list.sourceName
                                list.pic = it.vodPic
                            }
                        }
                        it.vodPlayList.playInfo = keptSources
                    } else {
                        return@getDetailsByAPI
                    }
                    // Rebuilt from scratch on each load, so a SourceBean that observerData
                    // inserted is gone until observerData inserts one again.
                    detailsList.clear()
                    detailsList.add(DetailsBean.Detail(
                        vodId,
                        it.vodDepict,
                        it.vodPlayUrl,
                        it.vodPlayNote,
                        it.vodPlayFrom,
                        it.vodFilmsite?.site ?: "",
                        it.vodPic,
                        it.vodName,
                        it.vodId.toString(),
                        it.vodClass,
                        it.vodItems,
                        it.vodScContent,
                        it.vodYear,
                        it.vodArea,
                        it.vodActor,
                        it.vodDirector,
                        it.vodPlayList,
                        it.vodPlayList.playInfo[0].sourceName
                    ))
                    detailsList.add(it.vodPlayList)
                    // The likes row uses the first kept source's play list, the same source whose
                    // name goes into the detail row.
                    detailsList.add(DetailsBean.Likes(it.vodPlayList.playInfo[0].playList))
                    mBinding.recyclerDetails.models = detailsList

                    // When detailsBinding is still null, the intro control is left unchanged.
                    if (it.vodScContent == "")
                        detailsBinding?.rbIntro?.isInvisible = true
                    // A new PlayBean() means that no marker source was found; the later comparison
                    // with PlayBean() relies on this.
                    var videoBean = PlayBean()
                    // For a source whose name contains a marker, the next source is chosen, or the
                    // marker source itself when it is last. For example, [A, marker, B] gives
                    // matchIndex 1 and picks B at index 2, while [A, marker] picks the marker at
                    // 1. If several sources match, the last match wins.
                    it.vodPlayList.playInfo.forEach { info ->
                        if (info.sourceName.contains("雷达") || info.sourceName.contains("自動") || info.sourceName.contains("自动")) {
                            it.vodPlayList.playInfo.indexOf(info).also { matchIndex ->
                                videoBean =
                                    it.vodPlayList.playInfo[if (matchIndex < it.vodPlayList.playInfo.size - 1) matchIndex + 1 else matchIndex]
                                playModel.detail = Detail(
                                    it.vodPlayUrl,
                                    matchIndex,
                                    info.sourceName,
                                    vodId,
                                    it.vodActor,
                                    it.vodPic,
                                    0,
                                    it.vodDirector,
                                    it.vodDuration,
                                    it.vodId.toString(),
                                    it.vodName,
                                    it.vodPlayList,
                                    it.vodScContent,
                                    false,
                                    "",
                                    false,
                                    0,
                                    0.00,
                                    true,
                                    0,
                                )
                                // Stores the chosen index so that the Detail built next can reuse
                                // it as its index.
                                playModel.detail.nativeId = if (matchIndex < it.vodPlayList.playInfo.size - 1) matchIndex + 1 else matchIndex
                            }
                        }
                    }
                    // A found marker rebuilds the detail with the chosen source's name and the
                    // saved index. Otherwise the last source and the URL of its last episode are
                    // used; with four sources, the index is 3.
                    if (videoBean != PlayBean())
                        playModel.detail = Detail(
                            it.vodPlayUrl,
                            playModel.detail.nativeId,
                            videoBean.sourceName,
                            vodId,
                            it.vodActor,
                            it.vodPic,
                            0,
                            it.vodDirector,
                            it.vodDuration,
                            it.vodId.toString(),
                            it.vodName,
                            it.vodPlayList,
                            it.vodScContent,
                            false,
                            "",
                            false,
                            0,
                            0.00,
                            true,
                            0,
                        )
                    else
                        playModel.detail = Detail(
                            it.vodPlayList.playInfo.last().playList.last().url,
                            it.vodPlayList.playInfo.size - 1,
                            it.vodPlayList.playInfo.last().sourceName,
                            vodId,
                            it.vodActor,
                            it.vodPic,
                            0,
                            it.vodDirector,
                            it.vodDuration,
                            it.vodId.toString(),
                            it.vodName,
                            it.vodPlayList,
                            it.vodScContent,
                            false,
                            "",
                            false,
                            0,
                            0.00,
                            true,
                            0,
                        )
                    (activity as? PlayerActivity)?.titleBar()?.title = it.vodName
                    // videoBean is the chosen source, or the empty PlayBean when no marker
                    // matched, and setting it on playBean triggers the observer in observerData.
                    playModel.seriesList = videoBean.series
                    (viewModel.playBean as MutableLiveData<PlayBean>).value = videoBean
                }
                // Runs on every refresh for a logged-in user, whether or not the details loaded.
                if (UserStore.getUserInfo().uid.isNotEmpty()) {
                    mineViewModel.findCollect(UserStore.getUserInfo().uid, vodId.toString())
                }
            }
        }.refresh()

    }

    /**
     * tag selects the action taken after a granted reward, and only 1, which opens the download
     * popup, is handled.
     */
    fun loadRewardVideo(tag: Int) {
        rewardLoading.show()
        // The SoftReference keeps the controller from holding the activity strongly.
        if (adController == null) {
            adController = RewardAdController(SoftReference(requireActivity()))
        }
        adController?.showRewardVideo(
            AdConfigStore.rewardId
        ) {
            //去除屏幕等待
            rewardLoading.dismiss()
            // it is the ad result: true runs the tagged action in a lifecycle scope, and false
            // shows a failure toast.
            if (it) {
                scopeLife {
                    if (tag == 1) {
                        startDown()
                    }
                }
            } else {
                showToast("解锁失败请重试")
            }
        }
    }


    /**
     * Passes both the download view model and the shared series view model to the popup.
     */
    private fun startDown() {
        XPopup.Builder(requireActivity()).asCustom(
            DownLoadPopup(
                requireActivity(), downViewModel, viewModel, true
            )
        ).show()
    }

    /** The download picker, behind the reward video when the ad config asks for one. */
    fun downLoad() {
        // Both conditions must hold before the VIP dialog appears, and its callback then opens the
        // popup.
        if (AdConfigStore.adDownReward && !UserState.isAdFree()) {
            VipDialog { startDown() }.show(childFragmentManager, "VipDialog")
        } else {
            startDown()
        }
    }


    override fun observerData() {
        // Until the first successful load fills detailsList, values are ignored apart from being
        // observed.
        viewModel.playBean.observe(this) {
            if (detailsList.isNotEmpty()) {
                // This acts only when the source changed and the list has at least 3 rows. With
                // [Detail, PlayList, Likes], the first change inserts the source at 2, pushing Likes
                // to 3; later changes replace index 2.
                if (playModel.detail.sourceName != it.sourceName && detailsList.size > 2) {
                    if (detailsList[2] !is PlayBean.SourceBean) {
                        detailsList.add(2, it.sourceBean)
                    } else {
                        detailsList[2] = it.sourceBean
                    }
                    // Recording the new name stops a repeated value from inserting the same source
                    // again.
                    playModel.detail.sourceName = it.sourceName
                }
                // Assigning the same list again pushes the insert or replacement to the adapter.
                mBinding.recyclerDetails.bindingAdapter.models = detailsList
            }
        }
        // Updates the cached flag and the title row; if that row was never bound, only isCollect
        // changes.
        mineViewModel.collectData.observe(this) {
            isCollect = it
            detailsBinding?.apply {
                smallCollect.isSelected = it
                tvCollect.text = if (isCollect) "已收藏" else "收藏"
            }
        }
    }


    /**
     * Posts a feedback entry with the user id, user name and current video name. The success toast
     * runs only after await returns, so a failed request skips it.
     */
    private fun urgeUpdate() {
        scopeNetLife {
            val userBean = UserStore.getUserInfo()
            Post<OkBeans>(ApiConfig.FEEDBACK) {
                json(
                    "uid" to userBean.uid,
                    "name" to userBean.userName,
                    "content" to playModel.detail.vod_name
                )
            }.await()
            showToast("催更成功")
        }

    }


    /**
     * Unregisters the result launcher and releases the reward ad controller.
     */
    override fun onDestroy() {
        super.onDestroy()
        someActivityResultLauncher?.unregister()
        adController?.destroy()
    }
}
