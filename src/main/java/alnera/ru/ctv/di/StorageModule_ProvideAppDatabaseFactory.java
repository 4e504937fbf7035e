/*
 * Dagger factory for AppDatabase: get() resolves the application Context and calls
 * StorageModule.provideAppDatabase, which runs Room's database builder for the file named
 * common_database.
 */
package alnera.ru.ctv.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import alnera.ru.common.data.database.AppDatabase;
import android.content.Context;

public final class StorageModule_ProvideAppDatabaseFactory implements Factory<AppDatabase> {
  private final StorageModule module;

  private final Provider<Context> contextProvider;

  private StorageModule_ProvideAppDatabaseFactory(StorageModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDatabase get() {
    // Each call builds a new database object; keeping one shared instance for the @Singleton
    // binding is left to the component holding this factory.
    return provideAppDatabase(module, contextProvider.get());
  }

  public static StorageModule_ProvideAppDatabaseFactory create(StorageModule module, Provider<Context> contextProvider) {
    return new StorageModule_ProvideAppDatabaseFactory(module, contextProvider);
  }

  public static AppDatabase provideAppDatabase(StorageModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppDatabase(context));
  }
}
