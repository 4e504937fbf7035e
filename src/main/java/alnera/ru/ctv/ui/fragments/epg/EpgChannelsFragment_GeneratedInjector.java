package alnera.ru.ctv.ui.fragments.epg;

/**
 * The component that injects EpgChannelsFragment; Hilt_EpgChannelsFragment reaches the component through it.
 */
public interface EpgChannelsFragment_GeneratedInjector {
  void injectEpgChannelsFragment(EpgChannelsFragment epgChannelsFragment);
}
