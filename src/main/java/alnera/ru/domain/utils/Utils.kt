/*
 * Helpers shared by the legacy Rx code.
 */
package alnera.ru.domain.utils

import io.reactivex.Flowable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx2.asFlowable

class Utils {

    companion object {

        /**
         * Exposes a coroutine Flow to Rx code as a Flowable.
         */
        fun <T : Any> Flow<T>.mapToFlowable(): Flowable<T> = asFlowable()
    }
}
