/*
 * Rebuilds and restarts the local proxy. Both servers are stopped first, then httpServer gets a
 * handler chain that routes the root context to PlaylistHandler, with DefaultHandler behind it.
 * The proxy connector gets 30-second idle timeouts, a pool of at most 5 threads, a port from
 * findFreePort and the loopback host. The connector is added and the server started only while
 * httpServer is not running, and any failure is logged and swallowed.
 */
package app.cache.proxy

import java.net.BindException
import org.eclipse.jetty.server.Handler
import org.eclipse.jetty.server.handler.HandlerCollection
import org.eclipse.jetty.server.handler.ContextHandler
import org.eclipse.jetty.server.handler.ContextHandlerCollection
import org.eclipse.jetty.server.handler.DefaultHandler
import util.Logger
import org.eclipse.jetty.util.thread.QueuedThreadPool

internal suspend fun CacheProxy.restartServer() {
    try {
        // 先停止所有组件
        httpServer.stop()
        proxyServer.stop()
        // 重新创建和配置所有组件
        httpServer.gracefulShutdown = 1000
        val dispatcherHandler = ContextHandler().apply {
            this.contextPath = "/"
            this.handler = PlaylistHandler(this@restartServer)
        }
        val dispatcher = ContextHandlerCollection().apply {
            handlers = arrayOf<Handler>(dispatcherHandler)
        }
        val httpFilterGroup = HandlerCollection().apply {
            handlers = arrayOf<Handler>(dispatcher, DefaultHandler())
        }
        httpServer.handler = httpFilterGroup

        // 配置 ProxyServer
        proxyServer.maxIdleTime = 30000
        proxyServer.lowResourcesMaxIdleTime = 30000

        val connectorThreads = QueuedThreadPool().apply {
            maxThreads = 5
            // minThreads is capped at 5 and never raised.
            if (this.minThreads > 5) {
                this.minThreads = 5
            }
        }
        proxyServer.threadPool = connectorThreads

        // 找到一个新的空闲端口
        port = findFreePort(port.takeIf { it != 0 } ?: defaultPort)
        // findFreePort is seeded with the last port, or with defaultPort when port is 0, and the
        // result stays in port for later reads.
        proxyServer.port = port

        proxyServer.host = "127.0.0.1"
        if (!httpServer.isStarted) {
            // 将 proxyServer 加入 httpServer
            httpServer.addConnector(proxyServer)
            // 启动服务器
            httpServer.start()
        }

    } catch (e: BindException) {
        // Neither catch rethrows, so a caller cannot tell from the return that the restart failed.
        Logger.log("重启服务器失败：端口 $port 已被占用")
    } catch (e: Exception) {
        Logger.log("重启服务器时出错：$e")
    }
}
