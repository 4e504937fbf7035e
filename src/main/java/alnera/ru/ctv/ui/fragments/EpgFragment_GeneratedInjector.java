package alnera.ru.ctv.ui.fragments;

/**
 * The component that injects EpgFragment; Hilt_EpgFragment reaches the component through it.
 */
public interface EpgFragment_GeneratedInjector {
  void injectEpgFragment(EpgFragment epgFragment);
}
