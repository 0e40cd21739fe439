package player.fallback

import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory

typealias DefaultPlayerFactory = ExoMediaPlayerFactory
