/*
 * The teletarget (HbbTV-style) overlay shown over the live picture during an ad block; its host
 * hears touches, shows, clicks, errors and the pause/play requests of the overlay.
 */
package alnera.ru.ctv.hbbTeletarget

class HbbTeletarget {

    interface HbbTeletargetCallback {
        fun onTouch()
        fun onShow()
        fun onSuccess()
        fun onError(errorCode: String, responseCode: String)
        fun onClick()
        fun videoPause()
        fun videoPlay()
    }
}
