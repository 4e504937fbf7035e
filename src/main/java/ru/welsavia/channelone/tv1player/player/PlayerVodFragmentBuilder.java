/*
 * Stores a custom VOD controls layout id in the inherited bundle, and does nothing when that
 * bundle is null.
 */
package ru.welsavia.channelone.tv1player.player;

public class PlayerVodFragmentBuilder extends FragmentBuilder {

    public void addCustomControlsResource(Integer customLayoutId) {
        if (bundle != null) {
            bundle.putInt("arg_res_vod_controls", customLayoutId);
        }
    }
}
