/*
 * Advertising settings of one channel, a value of the ads_channels map.
 * Its keys are stored with the configuration as they came; no caller reads them yet.
 */
package alnera.ru.domain.models.config

class AdsChannelData
