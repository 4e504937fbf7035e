package ru.welsavia.channelone.tv1player.player;

import android.os.Bundle;

/**
 * Collects the "arg_*" arguments of a player fragment and creates the Java generation's
 * Tv1PlayerFragment with them: the way in for a host outside the library's package.
 */
public class FragmentBuilder {

    protected Bundle bundle = new Bundle();

    public void addRemoteConfigUrl(String remoteConfigUrl) {
        bundle.putString("arg_remote_config_url", remoteConfigUrl);
    }

    public Bundle build() {
        return bundle;
    }

    public Tv1PlayerFragment createTv1PlayerFragment() {
        return Tv1PlayerFragment.newInstance(bundle);
    }
}
