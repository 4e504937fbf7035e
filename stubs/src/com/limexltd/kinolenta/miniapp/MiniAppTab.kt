// Stand-in for the kinolenta mini-app library (com.limexltd.kinolenta): the mini-app's tabs.
package com.limexltd.kinolenta.miniapp

enum class MiniAppTab {
    SERIES,
    FEED,
}
