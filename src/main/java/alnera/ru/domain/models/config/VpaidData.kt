/*
 * VPAID settings of the configuration (the vpaid object).
 * Its keys are stored with the configuration as they came; no caller reads them yet.
 */
package alnera.ru.domain.models.config

class VpaidData
