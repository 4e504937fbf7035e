package alnera.ru.ctv;

/**
 * The component that injects BaseMainActivity; Hilt_BaseMainActivity reaches the component through it.
 */
public interface BaseMainActivity_GeneratedInjector {
  void injectBaseMainActivity(BaseMainActivity baseMainActivity);
}
