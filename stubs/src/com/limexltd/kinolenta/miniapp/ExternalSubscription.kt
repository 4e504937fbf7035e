// Stand-in for the kinolenta mini-app library (com.limexltd.kinolenta): a subscription the host app
// holds, which lets the mini-app play episodes without ads.
package com.limexltd.kinolenta.miniapp

data class ExternalSubscription(val name: String)
