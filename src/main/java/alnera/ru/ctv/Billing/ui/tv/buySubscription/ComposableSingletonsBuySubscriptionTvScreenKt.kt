/*
 * Holds two composable lambdas as singleton fields, so each getter returns the same instance on
 * every call, with its JVM name fixed by @JvmName. One draws a Spacer filled with GrayLight and
 * the other a Box filled with CanvasLight.
 */
package alnera.ru.ctv.Billing.ui.tv.buySubscription

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

internal object ComposableSingletonsBuySubscriptionTvScreenKt {

  private val lambda_1882843024: @Composable () -> Unit = {
    val field = remember { mutableStateOf(GrayLight) }
    val color = remember(field) { field.value }
    Spacer(Modifier.background(color).wrapContentSize())
  }

  private val lambda_874065799: @Composable () -> Unit = {
    val field = remember { mutableStateOf(CanvasLight) }
    val color = remember(field) { field.value }
    Box(Modifier.wrapContentSize().background(color))
  }

  @JvmName("getLambda\$1882843024\$app_tvplusRelease")
  fun getLambda_1882843024(): @Composable () -> Unit {
    return lambda_1882843024
  }

  @JvmName("getLambda\$-874065799\$app_tvplusRelease")
  fun getLambda_874065799(): @Composable () -> Unit {
    return lambda_874065799
  }
}
