/*
 * The app's handle on the standalone ad module, built by AndroidAdsFactory.build with the factory's
 * container, headers and settings. Hosts publish it through HostInterface.standaloneAdsManager.
 */
package alnera.ru.ctv.Advert

class AndroidAdsManager(val factory: AndroidAdsFactory)
