package com.welvivio.video.help.player

import xyz.doikki.videoplayer.player.AbstractPlayer

/** The engine type a video view is declared with; its PlayerFactory builds the engine itself. */
abstract class MediaController : AbstractPlayer()
