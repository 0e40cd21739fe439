package app.cache.proxy

import java.net.BindException
import mf.j_2
import of.g
import of.c_2
import of.d
import of.e_2
import util.LogUtil
import zf.b_2

private suspend fun LocalProxyServer.restartServer() {
    // Both servers are stopped before the handlers, timeouts and port are rebuilt.
    try {
        // 先停止所有组件
        httpServer.stop()
        proxyServer.stop()
        // 重新创建和配置所有组件
        httpServer.m = 1000
        val dispatcherHandler = c_2().apply {
            this.N("/")
            this.F(PlaylistHandler())
        }
        val dispatcher = d().apply {
            F(arrayOf<j_2>(dispatcherHandler))
        }
        val httpFilterGroup = g().apply {
            F(arrayOf<j_2>(dispatcher, e_2()))
        }
        httpServer.F(httpFilterGroup)

        // 配置 ProxyServer
        proxyServer.v.a = 30000
        proxyServer.j = 30000

        val rangeHandler = b_2().apply {
            i = 5
            // j is capped at 5 and never raised.
            if (this.j > 5) {
                this.j = 5
            }
        }
        proxyServer.F(rangeHandler)

        // 找到一个新的空闲端口
        port = findFreePort(port.takeIf { it != 0 } ?: defaultPort)
        // The previous port is tried first; zero falls back to defaultPort as the search start.
        proxyServer.g = port

        proxyServer.f = "127.0.0.1"
        // The proxy is attached and the server started only if httpServer is not already running.
        if (!httpServer.isStarted) {
            // 将 proxyServer 加入 httpServer
            httpServer.J(
                sf.j_2.b(
                    httpServer.j,
                    proxyServer,
                    mf.g::class.java
                ) as Array<mf.g>
            )
            // 启动服务器
            httpServer.start()
        }

    } catch (e: BindException) {
        // Failures are only logged, never rethrown.
        LogUtil.log("重启服务器失败：端口 $port 已被占用")
    } catch (e: Exception) {
        LogUtil.log("重启服务器时出错：$e")
    }
}
