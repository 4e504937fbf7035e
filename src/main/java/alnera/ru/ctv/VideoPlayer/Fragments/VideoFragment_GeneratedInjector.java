package alnera.ru.ctv.VideoPlayer.Fragments;

/**
 * The component that injects VideoFragment; its Hilt base reaches the component through it.
 */
public interface VideoFragment_GeneratedInjector {
  void injectVideoFragment(VideoFragment videoFragment);
}
