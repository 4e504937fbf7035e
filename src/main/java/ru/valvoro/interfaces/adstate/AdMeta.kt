package ru.valvoro.interfaces.adstate

/** What is known of an ad before it plays. */
interface AdMeta
