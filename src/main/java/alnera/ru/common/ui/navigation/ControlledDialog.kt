/*
 * Defines the kinds of controlled dialog or screen as nested interfaces of one sealed root, each
 * fixing defaults for a shared set of flags. Each nested interface sets whether the slot may open,
 * whether the player pauses, whether it counts as onboarding, and which class identifies it.
 * Implementers still supply setCallback and close themselves. Every kind also carries a static
 * weight in its companion object, readable by interface name before any instance exists. Because
 * the root is sealed, a when over ControlledDialog that checks each nested interface covers every
 * direct subtype.
 */
package alnera.ru.common.ui.navigation

sealed interface ControlledDialog<T> {

    /**
     * Every nested interface returns false here by default, so an implementation reports true only
     * by overriding it.
     */
    val isDialogVisible: Boolean

    /**
     * Kinds that return javaClass report the runtime class of the implementing object, so two
     * implementations of one interface report different classes. Kinds that return a class literal
     * report the interface itself for every implementation.
     */
    val type: Class<*>

    val denyOpenSlot: Boolean
    val pausePlayer: Boolean
    val isOnBoarding: Boolean

    /**
     * No nested interface gives a body for this or for close, so every concrete implementation
     * must define both.
     */
    fun setCallback(dialogCallback: DialogCallback)

    /**
     * Callers may omit cause and rely on the default argument.
     */
    fun close(cause: String = "")

    interface WelcomeControlledFragment : ControlledDialog<WelcomeControlledFragment> {
        override val denyOpenSlot get() = true
        override val pausePlayer get() = true
        override val type: Class<out WelcomeControlledFragment> get() = javaClass
        override val isDialogVisible get() = false
        override val isOnBoarding get() = true

        // weight belongs to the companion, not to instances, so it is read as
        // WelcomeControlledFragment.weight and cannot be overridden per object. Nothing in this
        // file links it to the flags: Welcome has 5 and OnBoarding has 10, though both have the
        // same flag values.
        companion object { val weight get() = 5 }
    }

    interface OfferPinCodeFragment : ControlledDialog<OfferPinCodeFragment> {
        override val denyOpenSlot get() = true
        override val pausePlayer get() = true
        override val isDialogVisible get() = false
        override val type: Class<*> get() = javaClass
        override val isOnBoarding get() = false

        /**
         * OfferPinCodeFragment has the same flags as the other pin code kinds but a weight of 1
         * rather than 0.
         */
        companion object { val weight get() = 1 }
    }

    interface GdprControlledDialog: ControlledDialog<GdprControlledDialog> {
        override val denyOpenSlot get() = true
        override val pausePlayer get() = false
        override val type: Class<out GdprControlledDialog> get() = javaClass
        override val isDialogVisible get() = false
        override val isOnBoarding get() = false

        companion object { val weight get() = 20 }
    }

    interface PushControlledDialog: ControlledDialog<PushControlledDialog> {
        override val denyOpenSlot get() = true
        override val pausePlayer get() = false
        override val type: Class<out PushControlledDialog> get() = javaClass
        override val isDialogVisible get() = false
        override val isOnBoarding get() = true

        companion object { val weight get() = 40 }
    }

    interface CheckPinCodeFragment : ControlledDialog<CheckPinCodeFragment> {
        override val denyOpenSlot get() = true
        override val pausePlayer get() = true
        override val type: Class<*> get() = javaClass
        override val isDialogVisible get() = false
        override val isOnBoarding get() = false
        /**
         * CheckPinCodeFragment and SetPinCodeFragment both have weight 0, so comparing weights
         * alone cannot order these two kinds.
         */
        companion object { val weight get() = 0 }
    }

    interface SetPinCodeFragment : ControlledDialog<SetPinCodeFragment> {
        override val denyOpenSlot get() = true
        override val pausePlayer get() = true
        override val type: Class<*> get() = javaClass
        override val isDialogVisible get() = false
        override val isOnBoarding get() = false
        companion object { val weight get() = 0 }
    }

    interface OnBoardingControlledFragment : ControlledDialog<OnBoardingControlledFragment> {
        override val denyOpenSlot get() = true
        override val pausePlayer get() = true
        override val type: Class<out OnBoardingControlledFragment> get() = javaClass
        override val isDialogVisible get() = false
        override val isOnBoarding get() = true

        companion object { val weight get() = 10 }
    }

    interface InfoBannerControlledFragment : ControlledDialog<InfoBannerControlledFragment> {
        override val denyOpenSlot get() = true
        override val pausePlayer get() = true
        override val type: Class<out InfoBannerControlledFragment> get() = javaClass
        override val isDialogVisible get() = false
        override val isOnBoarding get() = true

        companion object { val weight get() = 107 }
    }

    interface GeoControlledDialog : ControlledDialog<GeoControlledDialog> {
        override val denyOpenSlot get() = true
        override val pausePlayer get() = true
        override val type: Class<out GeoControlledDialog> get() = javaClass
        override val isDialogVisible get() = false
        override val isOnBoarding get() = true

        companion object { val weight get() = 30 }
    }

    interface MailingControlledFragment : ControlledDialog<MailingControlledFragment> {
        override val denyOpenSlot get() = true
        override val pausePlayer get() = true
        override val type: Class<*> get() = javaClass
        override val isDialogVisible get() = false
        override val isOnBoarding get() = true

        companion object { val weight get() = 60 }
    }

    interface VpnControlledDialog : ControlledDialog<VpnControlledDialog> {
        /**
         * VpnControlledDialog and DemoModalControllerDialog are the only kinds whose denyOpenSlot
         * defaults to false.
         */
        override val denyOpenSlot get() = false
        override val pausePlayer get() = true
        /**
         * Because this is the interface class literal rather than javaClass, every Vpn
         * implementation reports the same type whatever its runtime class.
         */
        override val type get() = VpnControlledDialog::class.java
        override val isDialogVisible get() = false
        override val isOnBoarding get() = false

        /**
         * -10 is the only negative weight, so Vpn compares below every other kind, including the
         * two at 0.
         */
        companion object { val weight get() = -10 }
    }

    interface SubscriptionModalControlledDialog : ControlledDialog<VpnControlledDialog> {
        override val denyOpenSlot get() = true
        override val pausePlayer get() = true
        override val type get() = SubscriptionModalControlledDialog::class.java
        override val isDialogVisible get() = false
        override val isOnBoarding get() = false

        companion object { val weight get() = 110 }
    }

    interface DemoModalControllerDialog : ControlledDialog<DemoModalControllerDialog> {
        override val denyOpenSlot get() = false
        override val pausePlayer get() = true
        /**
         * Like Vpn and SubscriptionModal, this kind reports its interface class literal as type
         * rather than the implementing class.
         */
        override val type get() = DemoModalControllerDialog::class.java
        override val isDialogVisible get() = false
        override val isOnBoarding get() = false

        companion object { val weight get() = 105 }
    }

    interface PackNotificationControlledDialogFragment : ControlledDialog<PackNotificationControlledDialogFragment> {

        override val denyOpenSlot get() = true
        override val pausePlayer get() = true
        override val type: Class<*> get() = javaClass
        override val isDialogVisible get() = false
        override val isOnBoarding get() = false

        companion object {
            /**
             * 120 is the largest weight here, above SubscriptionModal at 110, InfoBanner at 107
             * and DemoModal at 105.
             */
            val weight get() = 120
        }
    }
}
