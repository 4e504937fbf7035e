package ru.welsavia.channelone.tv1player.player;

import android.os.Bundle;

/**
 * Collects the "arg_*" arguments of a player fragment.
 */
public class FragmentBuilder {

    protected Bundle bundle = new Bundle();

    public Bundle build() {
        return bundle;
    }
}
