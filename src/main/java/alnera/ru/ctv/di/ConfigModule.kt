/*
 * Device, installation and session identity for the own metrica data, and the common config
 * repository, whose chain ManualDI builds from the context.
 */
package alnera.ru.ctv.di

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import alnera.ru.common.domain.repositories.ConfigRepository
import alnera.ru.ctv.ConfigurationApp.ConfigurationApp
import alnera.ru.ctv.ConfigurationApp.MergeValvoroMode
import alnera.ru.ctv.Others.UserAgent
import alnera.ru.domain.ManualDI
import alnera.ru.domain.PresetsRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.util.UUID
import javax.inject.Named
import javax.inject.Singleton
import tv.alnera.limemetrica.ownMetrica.models.MetricaApplicationInfoData
import tv.alnera.limemetrica.ownMetrica.models.MetricaDeviceInfoData

@Module
@InstallIn(SingletonComponent::class)
class ConfigModule {

    /**
     * Made once when the module object is created, so every session id request served by that
     * module instance gets the same id.
     */
    private val sessionId: String = UUID.randomUUID().toString()

    @Provides
    @Singleton
    fun provideConfigRepository(@ApplicationContext context: Context): ConfigRepository =
        ManualDI.provideCommonConfigRepository(context)

    @Provides
    @Named("device_id")
    fun provideDeviceId(@ApplicationContext context: Context): String = UserAgent.getDeviceId(context)

    /**
     * Gives an empty string when the presets hold no metrica device id, because the provided type
     * is a non-null String.
     */
    @Provides
    @Named("gaid")
    fun provideGAID(presetsRepository: PresetsRepository): String = presetsRepository.appmetricaDeviceId ?: ""

    /**
     * Devices with the leanback feature count as TV: a TV box gives "android_tv" and a phone gives
     * "android".
     */
    @Provides
    @Named("platform")
    fun providePlatform(@ApplicationContext context: Context): String =
        if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)) "android_tv" else "android"

    /**
     * Made once per installation and kept in the app's preferences.
     */
    @Provides
    @Named("installation_id")
    fun provideInstallationId(@ApplicationContext context: Context): String {
        // Private to the app; the file name and key come from the companion constants.
        val preferences = context.getSharedPreferences(INSTALLATION_PREFERENCES, Context.MODE_PRIVATE)
        // A stored id is returned as is; only the first call makes a random UUID and stores it
        // with apply. apply writes in the background, but the in-memory preferences already hold
        // the value, so later calls in the process read the same id.
        return preferences.getString(INSTALLATION_ID, null)
            ?: UUID.randomUUID().toString().also { preferences.edit().putString(INSTALLATION_ID, it).apply() }
    }

    @Provides
    @Named("session_id")
    fun provideSessionId(): String = sessionId

    @Provides
    fun provideApplicationInfoProvider(@ApplicationContext context: Context): MetricaApplicationInfoData {
        // Flag 0 asks for no extra package data; only the version fields are read.
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        // A manifest may leave versionName null, in which case the UserAgent version name is used.
        return MetricaApplicationInfoData(
            context.packageName,
            packageInfo.versionName ?: UserAgent.getVersionName(),
            packageInfo.longVersionCode,
        )
    }

    /**
     * Uses the same leanback check as providePlatform, but passes it on as a boolean.
     */
    @Provides
    fun provideDeviceInfoData(@ApplicationContext context: Context): MetricaDeviceInfoData =
        MetricaDeviceInfoData(
            Build.MANUFACTURER,
            Build.MODEL,
            Build.VERSION.RELEASE,
            context.packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK),
        )

    /**
     * True only for MergeValvoroMode.MERGED; any other mode gives false.
     */
    @Provides
    @Named("is_merge_valvoro")
    fun provideIsMergeValvoro(): Boolean = ConfigurationApp.mergeValvoroMode == MergeValvoroMode.MERGED

    /**
     * Renaming the file or key loses the stored installation id, so the next call makes a new one.
     */
    private companion object {
        const val INSTALLATION_PREFERENCES = "installation"
        const val INSTALLATION_ID = "installation_id"
    }
}
