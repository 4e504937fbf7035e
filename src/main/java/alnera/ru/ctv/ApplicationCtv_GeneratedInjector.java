package alnera.ru.ctv;

/**
 * The component that injects ApplicationCtv; Hilt_ApplicationCtv reaches the component through it.
 */
public interface ApplicationCtv_GeneratedInjector {
  void injectApplicationCtv(ApplicationCtv applicationCtv);
}
