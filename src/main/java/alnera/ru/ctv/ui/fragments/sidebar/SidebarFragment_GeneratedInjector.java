package alnera.ru.ctv.ui.fragments.sidebar;

/**
 * The component that injects SidebarFragment; Hilt_SidebarFragment reaches the component through it.
 */
public interface SidebarFragment_GeneratedInjector {
  void injectSidebarFragment(SidebarFragment sidebarFragment);
}
