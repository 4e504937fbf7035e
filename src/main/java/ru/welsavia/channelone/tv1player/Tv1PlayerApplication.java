/*
 * Application subclass that keeps a static reference to itself once created, runs startup setup,
 * and builds ExoPlayer data-source factories whose HTTP transfers report to a supplied bandwidth
 * meter. buildDataSourceFactory wraps the factory from buildHttpDataSourceFactory, so both use the
 * same user agent and meter.
 */
package ru.welsavia.channelone.tv1player;

import androidx.multidex.MultiDexApplication;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import ru.welsavia.channelone.tv1player.util.Loggi;

public class Tv1PlayerApplication extends MultiDexApplication {

    /**
     * Assigned in onCreate, so getInstance returns null until the Application has been created.
     */
    private static Tv1PlayerApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the SDK init and logger setup, so getInstance is already non-null while they
        // run.
        instance = this;
        ValvoroSDK.init(this);

        Loggi.setTag(getString(R.string.app_name));
        Loggi.setIsEnabled(false);
    }

    public static Tv1PlayerApplication getInstance() {
        return instance;
    }

    public DataSource.Factory buildDataSourceFactory(String userAgent, DefaultBandwidthMeter bandwidthMeter) {
        // DefaultDataSourceFactory serves local URIs such as files, assets and content itself and
        // hands http(s) URIs to the HTTP factory passed here.
        return new DefaultDataSourceFactory(this, bandwidthMeter, buildHttpDataSourceFactory(userAgent, bandwidthMeter));
    }

    public HttpDataSource.Factory buildHttpDataSourceFactory(String userAgent, DefaultBandwidthMeter bandwidthMeter) {
        return new DefaultHttpDataSource.Factory().setUserAgent(userAgent).setTransferListener(bandwidthMeter);
    }
}
