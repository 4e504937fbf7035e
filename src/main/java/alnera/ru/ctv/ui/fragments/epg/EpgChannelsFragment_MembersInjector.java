/*
 * Dagger's setter for EpgChannelsFragment's injected use case, called by the fragment's component
 * while injecting it.
 */
package alnera.ru.ctv.ui.fragments.epg;

import alnera.ru.common.domain.usecases.epg.CurrentToDailyEpgUseCase;

public final class EpgChannelsFragment_MembersInjector {
  private EpgChannelsFragment_MembersInjector() {
  }

  public static void injectDailyEpgUseCase(EpgChannelsFragment instance, CurrentToDailyEpgUseCase dailyEpgUseCase) {
    instance.dailyEpgUseCase = dailyEpgUseCase;
  }
}
