/*
 * Tells the common mute mode chain whether the showcase (valvoro) guide is on in this app.
 */
package alnera.ru.ctv.di

import alnera.ru.ctv.ConfigurationApp.ConfigurationApp
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Named

@Module
@InstallIn(SingletonComponent::class)
class MuteModule {

    @Provides
    @Named("is_valvoro_enabled")
    fun provideIsValvoroEnabled(): Boolean = ConfigurationApp.valvoroEnabled
}
