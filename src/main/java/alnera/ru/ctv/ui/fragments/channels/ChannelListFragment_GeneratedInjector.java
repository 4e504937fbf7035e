package alnera.ru.ctv.ui.fragments.channels;

/**
 * The component that injects ChannelListFragment; Hilt_ChannelListFragment reaches the component through it.
 */
public interface ChannelListFragment_GeneratedInjector {
  void injectChannelListFragment(ChannelListFragment channelListFragment);
}
