/*
 * Holds EpgChannelsViewModel's class name as a string key for Hilt's binds-module map.
 */
package alnera.ru.ctv.ui.fragments.epg;

public final class EpgChannelsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "alnera.ru.ctv.ui.fragments.epg.EpgChannelsViewModel";

  EpgChannelsViewModel keepFieldType;
}
