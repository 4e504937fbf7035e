package alnera.ru.ctv;

/**
 * The component that injects MainActivity; Hilt_MainActivity reaches the component through it.
 */
public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
