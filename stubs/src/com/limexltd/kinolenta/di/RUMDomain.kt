// Stand-in for the kinolenta mini-app library (com.limexltd.kinolenta): where the mini-app sends
// its real-user monitoring.
package com.limexltd.kinolenta.di

enum class RUMDomain {
    ReelPix,
}
