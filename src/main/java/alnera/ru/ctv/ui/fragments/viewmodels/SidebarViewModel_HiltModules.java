package alnera.ru.ctv.ui.fragments.viewmodels;

/**
 * Hilt's keys of SidebarViewModel: KeyModule marks the class as a Hilt view model for the activity's
 * view model factory.
 */
public final class SidebarViewModel_HiltModules {
  private SidebarViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
