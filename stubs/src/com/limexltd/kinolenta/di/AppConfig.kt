// Stand-in for the kinolenta mini-app library (com.limexltd.kinolenta): the settings the host app
// hands the mini-app.
package com.limexltd.kinolenta.di

import com.limexltd.kinolenta.data.api.client.interceptors.KinolentaLimeInterceptor

interface AppConfig {
    val debugEnvironment: Boolean
    val appName: String
    val supportEmail: String
    val googleAuthKey: String
    val headers: KinolentaLimeInterceptor.Headers
    val domain: Domain
    val googlePlayUrl: String
    val versionCode: String
    val versionName: String
    val tvMode: Boolean
    val rumDomain: RUMDomain
    val yookassaRedirectDeeplink: String?

    fun isRumEnabled(): Boolean

    fun fillAdTagUrl(url: String): String
}
