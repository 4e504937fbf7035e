package alnera.ru.ctv.ui.fragments.epg;

/**
 * Hilt's keys of EpgChannelsViewModel: KeyModule marks the class as a Hilt view model for the activity's
 * view model factory.
 */
public final class EpgChannelsViewModel_HiltModules {
  private EpgChannelsViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
