/*
 * Names VideoViewModel by its full class name as a map key, keeping the type referenced.
 */
package alnera.ru.ctv.ui.fragments.viewmodels;

public final class VideoViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "alnera.ru.ctv.ui.fragments.viewmodels.VideoViewModel";

  VideoViewModel keepFieldType;
}
