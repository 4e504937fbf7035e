/*
 * Keeps a single composable lambda that takes an Int callback, a no-argument callback, the
 * Composer and an Int.
 */
package alnera.ru.ctv.ui.fragments.kinolenta.tv

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Being an object, the lambda is built once on first access and reused by every caller.
 */
object `ComposableSingletons$KinolentaTvFragmentKt` {
    // Shared composable lambda instance, keyed by its composition key
    internal val `lambda$28401702`: Function4<(Int) -> Unit, () -> Unit, Composer, Int, Unit> =
        composableLambdaInstance(28401702, false, `ComposableSingletons$KinolentaTvFragmentKt$lambda$28401702$1`)
            as Function4<(Int) -> Unit, () -> Unit, Composer, Int, Unit>
}
