package player.type2

import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory

typealias Type2PlayerFactory = ExoMediaPlayerFactory
