package alnera.ru.ctv.Statitics

enum class CopyrightSource {
    SETTINGS,
    SIDEBAR;

    companion object {
        /**
         * Returns the value at that ordinal, or null when none matches, for example for 2 or -1.
         */
        fun getSource(ordinal: Int): CopyrightSource? {
            for (value in values()) {
                if (value.ordinal == ordinal) {
                    return value
                }
            }

            return null
        }
    }
}
