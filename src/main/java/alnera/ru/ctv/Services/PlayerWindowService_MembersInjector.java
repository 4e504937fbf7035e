/*
 * Sets the mute mode repository on a PlayerWindowService straight into its field; the private
 * constructor leaves only the static setter.
 */
package alnera.ru.ctv.Services;

import alnera.ru.common.domain.repositories.MuteModeRepository;

public final class PlayerWindowService_MembersInjector {
  private PlayerWindowService_MembersInjector() {
  }

  public static void injectMuteRepository(PlayerWindowService instance, MuteModeRepository muteRepository) {
    instance.muteRepository = muteRepository;
  }
}
