/*
 * The app's choices for the common EPG chain: how the local source keeps programmes and which
 * clock the guide uses.
 */
package alnera.ru.ctv.di

import alnera.ru.common.data.utils.epg.EpgLocalSourceStrategy
import alnera.ru.common.domain.utils.TimeUtil
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class EpgModule {

    @Provides
    fun provideEpgLocalSourceStrategy(): EpgLocalSourceStrategy = EpgLocalSourceStrategy.START_IN_DAY

    @Provides
    fun provideStrategy(): TimeUtil.TimeStrategy = TimeUtil.TimeStrategy.DEVICE
}
