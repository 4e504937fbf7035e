package alnera.ru.ctv.Services;

/**
 * The component that injects PlayerWindowService; Hilt_PlayerWindowService reaches the component through it.
 */
public interface PlayerWindowService_GeneratedInjector {
  void injectPlayerWindowService(PlayerWindowService playerWindowService);
}
