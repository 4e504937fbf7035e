// Stand-in for the ad library (ru.alnera.ads): the factory of the library's internal video player,
// handed to AndroidAdsFactory (nullable there; nothing in the app calls its members).
package ru.alnera.ads.api.domain.internalVideoContract

interface InternalVideoFactory
