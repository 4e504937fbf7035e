// Stand-in for the ad library (ru.alnera.ads): the teletarget result handed to TeletargetCallback.
package ru.alnera.ads.models.adsdata

class TeletargetData
