/*
 * Hilt's base of ApplicationCtv: builds the singleton component on first use and injects the
 * application's fields before its onCreate runs.
 */
package alnera.ru.ctv;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ApplicationCtv extends Application implements GeneratedComponentManagerHolder {
  /**
   * Set on the first call to hiltInternalInject, so the application's fields are injected at most
   * once, even if that method is called again after onCreate.
   */
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      // The supplier the component manager calls to build the singleton component, and the context
      // module gives the graph this application as its context.
      return DaggerApplicationCtv_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_ApplicationCtv.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injection comes before super.onCreate, so the fields are already set by the time
    // ApplicationCtv's onCreate returns from its super call and goes on to use them.
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    if (!injected) {
      // The flag is set before the injector runs, so a call made while injection is still in
      // progress does nothing.
      injected = true;
      ((ApplicationCtv_GeneratedInjector) generatedComponent()).injectApplicationCtv(UnsafeCasts.<ApplicationCtv>unsafeCast(this));
    }
  }
}
