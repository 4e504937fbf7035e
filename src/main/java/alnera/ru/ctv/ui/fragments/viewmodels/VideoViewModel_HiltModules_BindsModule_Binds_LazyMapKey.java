package alnera.ru.ctv.ui.fragments.viewmodels;

/**
 * The class name under which VideoViewModel stands in Hilt's lazy view-model maps.
 */
public final class VideoViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "alnera.ru.ctv.ui.fragments.viewmodels.VideoViewModel";

  VideoViewModel keepFieldType;
}
