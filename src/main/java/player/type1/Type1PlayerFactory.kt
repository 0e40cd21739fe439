package player.type1

import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory

/** The system MediaPlayer. */
typealias Type1PlayerFactory = AndroidMediaPlayerFactory
