/*
 * Exposes HttpServerService's cast binder, read again on every access.
 */
package app.core

import com.welvivio.video.ui.weight.upnp.service.HttpServerService

object AppHolder {
    val binder: HttpServerService.CastBinder? get() = HttpServerService.binder
}
