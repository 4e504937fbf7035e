package ru.valvoro.interfaces.adstate

/** A playable VAST ad; exclusive comes from its Exclusive extension. */
data class VastAdMeta(val exclusive: Boolean) : AdMeta
