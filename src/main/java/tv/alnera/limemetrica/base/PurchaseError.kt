/*
 * Classifies purchase failures into fixed groups. Each subclass pins its own group string and
 * carries an optional code that defaults to null.
 */
package tv.alnera.limemetrica.base

/**
 * Because the interface is sealed, all its subclasses are listed here, so a when over
 * PurchaseError can cover every case without an else branch.
 */
sealed interface PurchaseError {

    val group: String

    val code: String?

    class User(override val code: String? = null) : PurchaseError {
        override val group = "user"
    }

    class Auth(override val code: String? = null) : PurchaseError {
        override val group = "auth"
    }

    class Network(override val code: String? = null) : PurchaseError {
        override val group = "network"
    }

    class Provider(override val code: String? = null) : PurchaseError {
        override val group = "provider"
    }

    class Client(override val code: String? = null) : PurchaseError {
        override val group = "client"
    }

    class Billing(override val code: String? = null) : PurchaseError {
        override val group = "billing"
    }
}
