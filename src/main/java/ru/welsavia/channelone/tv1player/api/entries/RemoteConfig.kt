package ru.welsavia.channelone.tv1player.api.entries

import com.google.gson.annotations.SerializedName

/**
 * Gson model of the player's remote config. Only an actual config is applied.
 */
data class RemoteConfig(
    @SerializedName("is_actual")
    val isActual: Boolean = false,

    @SerializedName("api_format")
    val apiFormat: ApiFormat?,

    @SerializedName("api_url")
    val apiUrl: String?,

    @SerializedName("api_urls")
    val apiUrls: List<String?>?,

    @SerializedName("api_ad_url")
    val apiAdUrl: String?,

    @SerializedName("api_ad_urls")
    val apiAdUrls: List<String?>?,

    @SerializedName("hls_session_url")
    val hlsSessionUrl: String?,

    @SerializedName("hls_session_urls")
    val hlsSessionUrls: List<String?>?,

    @SerializedName("api_secure_url")
    val apiSecureUrl: String?,

    @SerializedName("proxy_type_ip_list")
    val proxyTypeIpList: List<String?>?,

    @SerializedName("epg_url")
    val epgUrl: String?,

    @SerializedName("ad_injection_schedule_url")
    val adInjectionScheduleUrl: String?,

    @SerializedName("restrictions_api_url")
    val restrictionsApiUrl: String?,

    @SerializedName("restrictions_replacement_url")
    val restrictionsReplacementUrl: String?,

    @SerializedName("orbits_api_url")
    val orbitsApiUrl: String?,

    @SerializedName("src_order")
    val srcOrder: List<String?>?,

    @SerializedName("one_url_max_tries")
    val oneUrlMaxTries: Int?,

    @SerializedName("user_agent")
    val userAgent: String?,

    @SerializedName("connect_timeout")
    val connectTimeout: Int?,

    @SerializedName("read_timeout")
    val readTimeout: Int?,

    @SerializedName("show_debug_info")
    val showDebugInfo: Boolean?,

    @SerializedName("tracking")
    val tracking: Tracking?,

    @SerializedName("caf_sender")
    val cafSender: CafSender?
)
