/*
 * Static setters that write a given PresetsRepository into ApplicationCtv's presetsRepository or
 * newPresetsRepository field; the private constructor keeps the holder from being instantiated.
 */
package alnera.ru.ctv;

import alnera.ru.common.domain.repositories.presets.PresetsRepository;

public final class ApplicationCtv_MembersInjector {
  private ApplicationCtv_MembersInjector() {
  }

  public static void injectPresetsRepository(ApplicationCtv instance, PresetsRepository presetsRepository) {
    instance.presetsRepository = presetsRepository;
  }

  public static void injectNewPresetsRepository(ApplicationCtv instance, PresetsRepository newPresetsRepository) {
    instance.newPresetsRepository = newPresetsRepository;
  }
}
