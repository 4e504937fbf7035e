/*
 * Models purchase channels as a closed set of singletons, each pairing a Store-derived payment
 * string with an optional method string; only YooKassa variants set a method.
 */
package tv.alnera.limemetrica.base

sealed interface PurchasePayment {

    val payment: String
    /**
     * Null for every variant outside YooKassa.
     */
    val paymentMethod: String?

    data object Huawei: PurchasePayment {
        override val payment: String = Store.Huawei.value
        override val paymentMethod: String? = null
    }

    data object Google: PurchasePayment {
        override val payment: String = Store.Google.value
        override val paymentMethod: String? = null
    }

    /**
     * Supplies the payment getter once for all three nested variants, so each only declares its
     * method code.
     */
    sealed interface YooKassa: PurchasePayment {
        override val payment: String
            get() = Store.YooMoney.value

        data object YooKassaCard : YooKassa {
            override val paymentMethod: String = "bank_card"
        }

        data object YooKassaSber : YooKassa {
            override val paymentMethod: String = "sberbank"
        }

        data object YooKassaSbp: YooKassa {
            override val paymentMethod: String = "sbp"
        }
    }

    data object PIX : PurchasePayment {
        override val payment: String
            get() = Store.Pix.value
        override val paymentMethod: String? = null
    }
}
