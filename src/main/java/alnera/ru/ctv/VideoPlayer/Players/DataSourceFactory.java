/*
 * Builds ExoPlayer HTTP data source factories that attach the same three default headers to every
 * media request: an agent string from UserAgent, a session ID and a User-Agent from ApiClient. get
 * and getDRM both use DefaultHttpDataSource, while getOkHttpDataSourceFactory wraps an
 * OkHttpClient the caller supplies. Each call builds a fresh header map, so every factory gets its
 * own random session ID and two factories from two calls never share one.
 */
package alnera.ru.ctv.VideoPlayer.Players;

import android.content.Context;

import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import alnera.ru.ctv.Others.UserAgent;
import alnera.ru.data.client.ApiClient;
import alnera.ru.domain.ProfileType;

import okhttp3.OkHttpClient;

public class DataSourceFactory {

    public static DefaultHttpDataSource.Factory get(Context context){
        Map<String, String> requestProperties = new HashMap<>();
        requestProperties.put("X-LHD-Agent", UserAgent.getXLHDAgent(context, ProfileType.DEFAULT));
        // A new random UUID on each call, so a player built from a second call reports a different
        // session ID than one built from the first.
        requestProperties.put("X-Session-ID", UUID.randomUUID().toString());
        requestProperties.put("User-Agent", ApiClient.getDefaultUserAgent(context));

        // Redirects that switch between http and https are followed, and a 302 answering a POST is
        // retried as a POST instead of being turned into a GET.
        return new DefaultHttpDataSource.Factory()
                .setAllowCrossProtocolRedirects(true)
                .setKeepPostFor302Redirects(true)
                .setDefaultRequestProperties(requestProperties);
    }

    public static OkHttpDataSource.Factory getOkHttpDataSourceFactory(Context context, OkHttpClient okHttpClient) {
        Map<String, String> requestProperties = new HashMap<>();
        requestProperties.put("X-LHD-Agent", UserAgent.getXLHDAgent(context, ProfileType.DEFAULT));
        requestProperties.put("X-Session-ID", UUID.randomUUID().toString());
        requestProperties.put("User-Agent", ApiClient.getDefaultUserAgent(context));

        OkHttpDataSource.Factory factory = new OkHttpDataSource.Factory(okHttpClient);
        factory.setDefaultRequestProperties(requestProperties);

        return factory;
    }

     public static DefaultHttpDataSource.Factory getDRM(Context context) {
        Map<String, String> requestProperties = new HashMap<>();
        requestProperties.put("X-LHD-Agent", UserAgent.getXLHDAgent(context, ProfileType.DEFAULT));
        requestProperties.put("X-Session-ID", UUID.randomUUID().toString());
        requestProperties.put("User-Agent", ApiClient.getDefaultUserAgent(context));

        // Unlike get, cross-protocol redirects and POST handling on a 302 stay at the library
        // defaults.
        return new DefaultHttpDataSource.Factory()
                .setDefaultRequestProperties(requestProperties);
    }
}
