/*
 * The app's parts of the common playlist chain: the purchase data the playlist request carries and
 * the name shown for the category holding all channels.
 */
package alnera.ru.ctv.di

import android.content.Context
import alnera.ru.common.di.PackInfoProvider
import alnera.ru.ctv.R
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class PlaylistModule {

    /**
     * No purchases are known to the playlist request: the app's billing answers unpaid.
     */
    @Provides
    @Singleton
    fun provideBillingRepository(): PackInfoProvider = object : PackInfoProvider {
        override fun providePurchaseFlow(): Map<String, Any> = emptyMap()
    }

    @Provides
    @Named("category_all_name")
    fun provideCategoryAllName(@ApplicationContext context: Context): String =
        context.getString(R.string.category_all)
}
