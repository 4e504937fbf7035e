/*
 * Listener of the player's channel carousel, set on PlayerControls.channelsListener.
 */
package alnera.ru.ctv.ui.adapters

interface CarouselCallback
