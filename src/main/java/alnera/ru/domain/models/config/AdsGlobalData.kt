/*
 * Global advertising settings of the configuration (the ads_global object).
 * Its keys are stored with the configuration as they came; no caller reads them yet.
 */
package alnera.ru.domain.models.config

class AdsGlobalData
