package alnera.ru.ctv.ConfigurationApp

class AdapterParametrs() {
    companion object {
        /**
         * Prefetch counts for the three layouts: 7, 2 and 3 adapters.
         */
        const val MAX_CHANNEL_ADAPTER = 7 // число прогружаемых адаптеров вправо
        const val MAX_CHANNEL_ADAPTER_OLD = 2 // число прогружаемых адаптеров вправо
        const val MAX_CHANNEL_ADAPTER_LINE = 3 // число прогружаемых адаптеров вправо
        /**
         * Each TV size is larger than its phone size: 190 becomes 235 (+45), and the square 100
         * becomes 135 (+35).
         */
        const val CHANNEL_ITEM = 190 // размеры полей каналов
        const val CHANNEL_ITEM_TV = 235 // размеры полей каналов

        const val CHANNEL_ITEM_LINE = 190 // размеры полей каналов
        const val CHANNEL_ITEM_LINE_TV = 235 // размеры полей каналов

        const val CHANNEL_ITEM_SQUARE = 100 // размеры полей каналов
        const val CHANNEL_ITEM_SQUARE_TV = 135 // размеры полей каналов
    }
}
