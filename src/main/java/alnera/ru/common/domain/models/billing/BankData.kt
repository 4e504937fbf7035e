/*
 * The bank app a fast payment system (SBP) payment opens.
 */
package alnera.ru.common.domain.models.billing

enum class BankData {
    TBank
}
