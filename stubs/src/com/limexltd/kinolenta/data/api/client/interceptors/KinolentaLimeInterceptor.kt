// Stand-in for the kinolenta mini-app library (com.limexltd.kinolenta): the request headers the
// mini-app's client adds, each read from the host app when a request is made.
package com.limexltd.kinolenta.data.api.client.interceptors

class KinolentaLimeInterceptor {

    class Headers(
        val agent: () -> String,
        val playlistId: () -> String,
    )
}
