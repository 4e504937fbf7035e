package alnera.ru.ctv.ui.fragments;

/**
 * The component that injects AboutDeviceFragment; Hilt_AboutDeviceFragment reaches the component through it.
 */
public interface AboutDeviceFragment_GeneratedInjector {
  void injectAboutDeviceFragment(AboutDeviceFragment aboutDeviceFragment);
}
