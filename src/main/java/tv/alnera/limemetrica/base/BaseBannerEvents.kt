package tv.alnera.limemetrica.base

/**
 * One of the event groups a BaseMetrica sink receives. No member of this group is called by the
 * app yet, so it declares none; its events reach a sink through BaseMetrica.reportEvent.
 */
interface BaseBannerEvents
