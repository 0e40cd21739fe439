// Stand-in for drake Net (not served): the errors a request reports.
package com.drake.net.exception

import okhttp3.Response

open class NetException(message: String?, cause: Throwable? = null) : Exception(message, cause)

open class ResponseException(val response: Response, message: String?) : NetException(message)

class ConvertException(response: Response, message: String?, cause: Throwable? = null) :
    NetException(message ?: response.toString(), cause)
