// Stand-in for the kinolenta mini-app library (com.limexltd.kinolenta): the backend domain the
// mini-app works against.
package com.limexltd.kinolenta.di

enum class Domain {
    Lenta,
}
