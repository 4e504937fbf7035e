package alnera.ru.ctv.ui.fragments.viewmodels;

/**
 * Hilt's keys of SettingsViewModel: KeyModule marks the class as a Hilt view model for the activity's
 * view model factory.
 */
public final class SettingsViewModel_HiltModules {
  private SettingsViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
