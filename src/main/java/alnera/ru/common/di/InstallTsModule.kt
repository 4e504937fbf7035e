/*
 * Provides the time the app was first installed, in milliseconds (0 when unknown).
 */
package alnera.ru.common.di

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Named

@Module
@InstallIn(SingletonComponent::class)
class InstallTsModule {

    @Provides
    @Named("install_ts")
    fun provideInstallTS(@ApplicationContext context: Context): () -> Long = {
        try {
            context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime
        } catch (e: Exception) {
            0L
        }
    }
}
