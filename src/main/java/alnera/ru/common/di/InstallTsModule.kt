/*
 * Provides the time the app was first installed, in Unix seconds as the mute mode counts its days (0 when unknown).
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
            context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime / 1000
        } catch (e: Exception) {
            0L
        }
    }
}
