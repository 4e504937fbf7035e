package tv.alnera.limemetrica.base

interface BaseEpgEvents {

    /**
     * Reports which EPG days were shown for a channel, where the EPG was opened and in which state.
     */
    fun reportEpg(
        epgSource: EpgSource,
        showEpgState: ShowEpgState,
        showedDays: List<Int>,
        channelId: Int,
        channelName: String?,
        isTvMode: Boolean
    ) {}
}
