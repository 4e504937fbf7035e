package ru.welsavia.admodule

/** The info of an ad whose server answered with nothing to show. */
object NoBanner
