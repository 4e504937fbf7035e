/*
 * Gives EpgViewModel's full class name as a string map key, and references its type.
 */
package alnera.ru.ctv.ui.fragments.viewmodels;

public final class EpgViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "alnera.ru.ctv.ui.fragments.viewmodels.EpgViewModel";

  EpgViewModel keepFieldType;
}
