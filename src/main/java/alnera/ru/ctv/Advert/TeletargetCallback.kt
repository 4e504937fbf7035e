/*
 * Callback that receives TeletargetData through a single onResult method.
 */
package alnera.ru.ctv.Advert

import ru.alnera.ads.models.adsdata.TeletargetData

interface TeletargetCallback {
    fun onResult(teletarget: TeletargetData)
}
