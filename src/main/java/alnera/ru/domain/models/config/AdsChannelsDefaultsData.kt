/*
 * Advertising settings that apply to channels without their own entry (ads_channels_defaults).
 * Its keys are stored with the configuration as they came; no caller reads them yet.
 */
package alnera.ru.domain.models.config

class AdsChannelsDefaultsData
