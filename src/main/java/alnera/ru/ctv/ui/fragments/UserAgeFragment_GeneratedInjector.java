package alnera.ru.ctv.ui.fragments;

/**
 * The component that injects UserAgeFragment; Hilt_UserAgeFragment reaches the component through it.
 */
public interface UserAgeFragment_GeneratedInjector {
  void injectUserAgeFragment(UserAgeFragment userAgeFragment);
}
