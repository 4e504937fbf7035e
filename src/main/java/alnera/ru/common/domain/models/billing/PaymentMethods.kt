/*
 * The ways a subscription can be paid: through Google or Huawei stores, or through YooKassa by
 * SberPay, the fast payment system (SBP) or a card form.
 */
package alnera.ru.common.domain.models.billing

sealed class PaymentMethods {

    object Google : PaymentMethods()

    object Huawei : PaymentMethods()

    sealed class YooKassa : PaymentMethods() {

        object Sber : YooKassa()

        object Sbp : YooKassa()

        object Card : YooKassa()
    }
}
