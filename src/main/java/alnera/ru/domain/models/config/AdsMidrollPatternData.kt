/*
 * One midroll pattern, a value of the ads_midrolls_pattern map.
 * Its keys are stored with the configuration as they came; no caller reads them yet.
 */
package alnera.ru.domain.models.config

class AdsMidrollPatternData
