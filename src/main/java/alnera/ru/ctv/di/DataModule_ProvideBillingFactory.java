/*
 * Supplies Billing by passing a Context from the provider to DataModule.provideBilling, which
 * returns ManualDI's Billing for that context. get() delegates to the static method, which throws
 * on null.
 */
package alnera.ru.ctv.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import alnera.ru.ctv.Billing.mvvm.Billing;
import android.content.Context;

public final class DataModule_ProvideBillingFactory implements Factory<Billing> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  private DataModule_ProvideBillingFactory(DataModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Billing get() {
    // The factory stores nothing, and the one-instance rule comes from the @Singleton on the
    // module method.
    return provideBilling(module, contextProvider.get());
  }

  public static DataModule_ProvideBillingFactory create(DataModule module, Provider<Context> contextProvider) {
    return new DataModule_ProvideBillingFactory(module, contextProvider);
  }

  public static Billing provideBilling(DataModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideBilling(context));
  }
}
