/*
 * Module slot for the social media links; it provides no bindings of its own.
 */
package alnera.ru.common.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class SocialMediaModule
