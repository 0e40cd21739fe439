package network

import com.drake.net.request.BaseRequest

/** What every request to the app's server shares beyond NetConfig's client: nothing more today. */
fun setupRequest(request: BaseRequest) {}
