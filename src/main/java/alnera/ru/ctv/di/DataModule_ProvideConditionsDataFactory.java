/*
 * Produces the shared ConditionsData by resolving a Context and calling
 * DataModule.provideConditionsData, which defers to ManualDI. get() routes through the static
 * method and its null check.
 */
package alnera.ru.ctv.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import alnera.ru.domain.models.ConditionsData;
import android.content.Context;

public final class DataModule_ProvideConditionsDataFactory implements Factory<ConditionsData> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  private DataModule_ProvideConditionsDataFactory(DataModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ConditionsData get() {
    // Each call fetches the Context again and calls the module again, because no result is kept
    // here.
    return provideConditionsData(module, contextProvider.get());
  }

  public static DataModule_ProvideConditionsDataFactory create(DataModule module, Provider<Context> contextProvider) {
    return new DataModule_ProvideConditionsDataFactory(module, contextProvider);
  }

  public static ConditionsData provideConditionsData(DataModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideConditionsData(context));
  }
}
