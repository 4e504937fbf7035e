/*
 * The one holder of the x-token the authorization requests carry.
 */
package alnera.ru.ctv.di

import alnera.ru.di.repository.XTokenRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class XTokenModule {

    @Provides
    @Singleton
    fun provideXTokenRepository(): XTokenRepository = XTokenRepository()
}
