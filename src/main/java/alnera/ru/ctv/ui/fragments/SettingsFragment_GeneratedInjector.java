package alnera.ru.ctv.ui.fragments;

/**
 * The component that injects SettingsFragment; Hilt_SettingsFragment reaches the component through it.
 */
public interface SettingsFragment_GeneratedInjector {
  void injectSettingsFragment(SettingsFragment settingsFragment);
}
