// Stand-in for ExoPlayer's OkHttp extension (com.google.android.exoplayer2:extension-okhttp, not
// served): the factory keeps the given call factory and request properties, and reads over
// ExoPlayer's DefaultHttpDataSource with those same request properties.
package com.google.android.exoplayer2.ext.okhttp

import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import okhttp3.Call

class OkHttpDataSource private constructor() {

    class Factory(private val callFactory: Call.Factory) : HttpDataSource.Factory {

        private val defaultRequestProperties = HashMap<String, String>()

        override fun setDefaultRequestProperties(defaultRequestProperties: Map<String, String>): Factory {
            this.defaultRequestProperties.clear()
            this.defaultRequestProperties.putAll(defaultRequestProperties)
            return this
        }

        override fun createDataSource(): HttpDataSource =
            DefaultHttpDataSource.Factory()
                .setDefaultRequestProperties(defaultRequestProperties)
                .createDataSource()
    }
}
