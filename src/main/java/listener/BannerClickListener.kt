package listener

import android.content.Intent
import android.net.Uri

import com.lanrorex.lvd.bean.Banner
import com.lanrorex.lvd.ui.home.TypeFragment
import com.lanrorex.lvd.ui.player.PlayerActivity
import com.youth.banner.listener.OnBannerListener

/** A home banner opens its video, or its page in the browser; an ad banner does nothing. */
class BannerClickListener(private val fragment: TypeFragment) : OnBannerListener<Banner> {
    override fun OnBannerClick(data: Banner, position: Int) {
        when {
            data.ad != null -> {}
            data.url.isNotEmpty() -> fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(data.url)))
            else -> fragment.startActivity(Intent(fragment.requireContext(), PlayerActivity::class.java).putExtra("vodId", data.id))
        }
    }
}
