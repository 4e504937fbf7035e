/*
 * A themed list row for one TV channel: logo, name, favourite star, current programme title, time
 * left, a progress timeline and an archive marker. bind fills the static channel data and wires
 * click, long-click and drag listeners to ChannelsListCallback. bindEpg then registers this holder
 * as an observer of an EPG LiveData, and onChanged redraws the programme text, animates the
 * timeline, shows or hides the archive marker and moves the name with a ConstraintSet. In line
 * mode the name is shortened by a posted runnable that measures the free width between logo and
 * star once layout is done. unbind and unbindEpg remove the observer, pending runnables and the
 * animator, so a reused row stops drawing the previous channel's data.
 */
package alnera.ru.ctv.ui.viewholders

import android.animation.ValueAnimator
import android.content.res.Configuration
import android.graphics.Typeface
import android.text.TextUtils
import android.view.DragEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import alnera.ru.common.domain.models.epg.EpgData
import alnera.ru.common.domain.statistic.model.ArchiveDisplayMode
import alnera.ru.common.domain.utils.DataState
import alnera.ru.ctv.ConfigurationApp.ConfigurationApp
import alnera.ru.ctv.Others.GlideManager
import alnera.ru.domain.utils.LogD
import alnera.ru.ctv.Others.Utils
import alnera.ru.ctv.R
import alnera.ru.ctv.ui.adapters.ChannelsListCallback
import alnera.ru.ctv.ui.adapters.DragAndDropEvent
import alnera.ru.domain.models.playlist.ChannelData
import alnera.ru.domain.models.playlist.PlaylistItemData
import alnera.ru.domain.utils.ChannelsDisplayMods

/**
 * isWhiteTheme picks light or dark resources, and tvMode with channelsDisplayMode picks the layout
 * rules. Implementing Observer lets the holder itself be registered on the EPG LiveData.
 */
class ChannelsViewHolder(
    itemView: View,
    isWhiteTheme: Boolean,
    private val channelsListCallback: ChannelsListCallback,
    tvMode: Boolean,
    private val channelsDisplayMode: ChannelsDisplayMods
) : BaseViewHolder<PlaylistItemData>(itemView, isWhiteTheme, tvMode), Observer<DataState<EpgData>> {
    // UI Components
    private lateinit var logoImageView: ImageView
    private lateinit var favouriteImageView: ImageView
    private lateinit var channelNameTextView: TextView
    /**
     * findViewById returns null when the inflated layout has no such view, so these views are
     * nullable and every use goes through a safe call.
     */
    private var programTextView: TextView? = null
    private var programTimeTextView: TextView? = null
    private var timelineContainer: FrameLayout? = null
    private var timelineView: View? = null
    private var archiveView: View? = null
    private var channelContainer: View? = null
    private var archiveTextView: TextView? = null

    init {
        logoImageView = itemView.findViewById(R.id.icon_image_view)
        favouriteImageView = itemView.findViewById(R.id.fav_image_view)
        channelNameTextView = itemView.findViewById(R.id.channel_name_text_view)
        programTextView = itemView.findViewById(R.id.program_text_view)
        programTimeTextView = itemView.findViewById(R.id.program_time_text_view)
        timelineContainer = itemView.findViewById(R.id.timeline_container)
        timelineView = itemView.findViewById(R.id.timeline_view)
        archiveView = itemView.findViewById(R.id.archive_view)
        channelContainer = itemView.findViewById(R.id.channel_container)
        archiveTextView = itemView.findViewById(R.id.archive_text_view)
        val appContext = itemView.context
        // Colours are resolved once per holder. The name colour is changed again later by
        // changeChannelNamePosition, depending on whether EPG data is present.
        channelNameTextView.setTextColor(
            ContextCompat.getColorStateList(
                appContext,
                if (isWhiteTheme) {
                    R.color.channel_info_color_light
                } else {
                    R.color.channel_info_color_dark
                }
            )
        )
        programTextView?.setTextColor(
            ContextCompat.getColorStateList(
                itemView.context,
                if (!isWhiteTheme) {
                    R.color.channel_info_color_dark
                } else {
                    R.color.channel_info_color_light
                }
            )
        )
        programTimeTextView?.setTextColor(
            ContextCompat.getColorStateList(
                itemView.context,
                if (isWhiteTheme) {
                    R.color.channel_program_time_color_light
                } else {
                    R.color.channel_program_time_color_dark
                }
            )
        )
        // The timeline fill grows inside timelineContainer; its width is set in pixels by
        // onChanged and reset to 0 by resetTimeline.
        timelineView?.background = itemView.resources.getDrawable(
            if (isWhiteTheme) {
                R.drawable.bg_timeline_fill_card
            } else {
                R.drawable.bg_timeline_fill_card_dark
            }
        )
        // Apply theme-specific background for the channel row
        itemView.background = itemView.resources.getDrawable(
            if (isWhiteTheme) {
                R.drawable.bg_channel_selector
            } else {
                R.drawable.bg_dark_channel_selector
            }
        )
        timelineContainer?.background = appContext.resources.getDrawable(
            if (isWhiteTheme) {
                R.drawable.bg_timeline_card
            } else {
                R.drawable.bg_dark_timeline_card
            }
        )
        // These listeners read channel when they fire, so they do nothing until bind sets it. bind
        // then replaces them with listeners that capture the bound item.
        itemView.setOnLongClickListener {
            channel?.let { channelsListCallback.onLongClicked(itemView, it) }
            true
        }

        itemView.setOnClickListener {
            channel?.let {
                channelsListCallback.onClicked(it)
            }
        }
        // Refreshes the star tint on focus changes; the tint rules are in updateFavouriteTint.
        itemView.setOnFocusChangeListener { _, hasFocus ->
            // Обновляем цвет иконки фаворита при изменении фокуса
            updateFavouriteTint(hasFocus)
        }
    }

    /**
     * Clones the current constraints of the root view, changes only the vertical anchors of
     * channel_container, and applies them back. The cast throws if the row's root is not a
     * ConstraintLayout.
     */
    private fun changeChannelNamePosition(hasEpg: Boolean) = with(itemView as ConstraintLayout) {
        val constraintSet = ConstraintSet().apply {
            clone(this@with)
        }
        LogD.d("ChannelsViewHolderDebug","name: ${channel?.ruName} hasEpg: $hasEpg")
        // With EPG the name is drawn in normal weight with the EPG colour, and in line mode it is
        // anchored below the programme text.
        if (hasEpg) {
            channelNameTextView.setTextColor(
                ContextCompat.getColorStateList(
                    itemView.context,
                    if (isWhiteTheme) R.color.channel_info_epg_color_light else R.color.channel_info_epg_color_dark
                )
            )
            channelNameTextView.setTypeface(null, Typeface.NORMAL)
            if (channelsDisplayMode == ChannelsDisplayMods.LINE) {
                if (tvMode) {
                    // In TV line mode the bottom anchor is cleared first, so the container hangs
                    // from the programme text only instead of being stretched between two anchors.
                    constraintSet.clear(R.id.channel_container, ConstraintSet.BOTTOM)
                    constraintSet.connect(
                        R.id.channel_container, ConstraintSet.TOP,
                        R.id.program_text_view, ConstraintSet.BOTTOM
                    )
                } else {
                    constraintSet.connect(
                        R.id.channel_container, ConstraintSet.TOP,
                        R.id.program_text_view, ConstraintSet.BOTTOM
                    )
                }
            } else {
                // Outside line mode only the bottom anchor is dropped, so the name keeps its top
                // anchor.
                constraintSet.clear(R.id.channel_container, ConstraintSet.BOTTOM)
            }
        } else {
            channelNameTextView.setTextColor(
                ContextCompat.getColorStateList(
                    itemView.context,
                    if (isWhiteTheme) R.color.channel_info_color_light else R.color.channel_info_color_dark
                )
            )
            // Without EPG the name is bold and is anchored against the logo instead of the
            // programme text.
            channelNameTextView.setTypeface(null, Typeface.BOLD)
            if (channelsDisplayMode == ChannelsDisplayMods.LINE) {
                if (tvMode) {
                    // TV line mode pins both top and bottom to the logo, centring the name
                    // vertically against it.
                    constraintSet.connect(
                        R.id.channel_container, ConstraintSet.TOP,
                        R.id.icon_image_view, ConstraintSet.TOP
                    )
                    constraintSet.connect(
                        R.id.channel_container, ConstraintSet.BOTTOM,
                        R.id.icon_image_view, ConstraintSet.BOTTOM
                    )
                } else {
                    constraintSet.connect(
                        R.id.channel_container, ConstraintSet.TOP,
                        R.id.icon_image_view, ConstraintSet.TOP
                    )
                }
            } else {
                // Outside line mode the name's bottom lines up with the logo's bottom.
                constraintSet.connect(
                    R.id.channel_container, ConstraintSet.BOTTOM,
                    R.id.icon_image_view, ConstraintSet.BOTTOM
                )
            }
        }
        constraintSet.applyTo(this@with)
        // Posted so that it runs after the new constraints have been laid out. The time label's
        // start margin is parked in programTimeTextViewMarginStart while hidden, and restored when
        // shown.
        post {
            val params = programTimeTextView?.layoutParams as ViewGroup.MarginLayoutParams?
            if (hasEpg) {
                programTimeTextView?.visibility = View.VISIBLE
                // Example: a 16 px margin is hidden, so 16 is saved and the margin becomes 0; on
                // show the margin is set back to 16 and the saved value to 0. Because both
                // branches check for non-zero, repeated hide or show calls change nothing.
                if (params != null && programTimeTextViewMarginStart != 0) {
                    params.marginStart = programTimeTextViewMarginStart
                    programTimeTextViewMarginStart = 0
                    programTimeTextView?.layoutParams = params
                }
                programTextView?.visibility = View.VISIBLE
            } else {
                // INVISIBLE keeps the label's space in the layout; zeroing its margin removes the
                // extra gap next to it.
                programTimeTextView?.visibility = View.INVISIBLE
                if (params != null && params.marginStart != 0) {
                    programTimeTextViewMarginStart = params.marginStart
                    params.marginStart = 0
                    programTimeTextView?.layoutParams = params
                }
                programTimeTextView?.text = ""
                programTextView?.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Swaps the row background for the selected or normal selector and treats selection like focus
     * for the star tint.
     */
    fun setSelected(isSelected: Boolean) {
        itemView.background = itemView.resources.getDrawable(
            if (isSelected) {
                if (isWhiteTheme) R.drawable.bg_channel_selected_selector else R.drawable.bg_dark_channel_selected_selector
            } else {
                if (isWhiteTheme) R.drawable.bg_channel_selector else R.drawable.bg_dark_channel_selector
            }
        )
        updateFavouriteTint(isSelected)
    }

    /**
     * The channel currently bound, or null after unbind. The init listeners, updateFavouriteTint
     * and isArchiveAvailable all read it.
     */
    var channel: ChannelData? = null
        private set


    /**
     * Kept only so that the observer can later be removed from the same LiveData.
     */
    private var liveEpg: LiveData<DataState<EpgData>>? = null
    private var timelineAnimator: ValueAnimator? = null
    /**
     * Start margin of the time label saved while it is hidden; 0 means nothing is saved.
     */
    private var programTimeTextViewMarginStart: Int = 0
    /**
     * Untruncated name text used by the line-mode ellipsizer. It is not set in SQUARE mode, where
     * the name is never re-truncated.
     */
    private var originalChannelName: String? = null
    /**
     * The last posted ellipsize task, kept so that it can be cancelled before a new one is posted
     * or on unbind.
     */
    private var updateTextRunnable: Runnable? = null
    private var timelineRunnable: Runnable? = null

    /**
     * Observes with the base class's lifecycleOwner. An earlier source is detached by bind and
     * unbindEpg, not here.
     */
    fun bindEpg(epgLiveData: LiveData<DataState<EpgData>>) {
        liveEpg = epgLiveData
        epgLiveData.observe(lifecycleOwner, this)
    }

    /**
     * Clears the timeline width before detaching, so a row without EPG shows no leftover progress.
     */
    fun unbindEpg() {
        resetTimeline()
        liveEpg?.removeObserver(this)
        liveEpg = null
    }

    override fun bind(item: PlaylistItemData) {
        // Only ChannelData rows can use this holder; any other PlaylistItemData subtype throws.
        if (item !is ChannelData) {
            throw Exception("Incorrect data for this type of ViewHolder")
        }

        // Stops the previous channel's EPG updates from writing into this row before the new item
        // is shown.
        liveEpg?.removeObserver(this)

        channel = item

        // The timeline width is reset at once; its new value arrives only when the next EPG Data
        // is observed.
        resetTimeline()
        loadLogotype(item)
        // originalChannelName will be set in setupChannelName() based on display mode
        setupChannelName(item)
        // mark as favourite or not
        favouriteImageView.setImageDrawable(
            itemView.context.getDrawable(
                if (item.fav) R.drawable.channels_ic_favourite_star else R.drawable.channels_ic_favourite_star_off
            )
        )
        // Обновляем цвет иконки
        updateFavouriteTint(itemView.isFocused)
        // In TV or SQUARE mode the star is only a marker, shown for favourites and removed from
        // the layout otherwise, which also widens the name space measured by
        // updateChannelNameText.
        if (tvMode || channelsDisplayMode == ChannelsDisplayMods.SQUARE) {
            favouriteImageView.visibility =
                if (item.fav) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        } else {
            // On touch line mode the star is always shown and toggles the favourite through the
            // callback.
            favouriteImageView.visibility = View.VISIBLE
            // handle click on favourite star
            favouriteImageView.setOnClickListener {
                channelsListCallback.onFavouriteStarClicked(item)
            }
        }
        // These listeners capture item directly and replace the ones set in init.
        itemView.setOnClickListener {
            channelsListCallback.onClicked(item)
        }

        itemView.setOnLongClickListener {
            channelsListCallback.onLongClicked(it, item)
            true
        }

        // Highlights the row while a dragged channel is over it and reports the target position;
        // the exit and end events restore the themed background.
        itemView.setOnDragListener { view, dragEvent ->
            when (dragEvent.action) {
                DragEvent.ACTION_DRAG_ENTERED -> {
                    itemView.background = itemView.resources.getDrawable(R.drawable.bg_default_selected)
                    val destinationPosition = absoluteAdapterPosition
                    channelsListCallback.onDragAndDropEvent(DragAndDropEvent.OnChannelEntry(item, destinationPosition))
                    return@setOnDragListener true
                }
                DragEvent.ACTION_DRAG_EXITED ,
                DragEvent.ACTION_DRAG_ENDED -> {
                    itemView.background = itemView.resources.getDrawable(
                        if (isWhiteTheme) {
                            R.drawable.selector_bg_default_white
                        } else {
                            R.drawable.selector_bg_default_dark
                        }
                    )
                    // Only EXITED reports leaving the row; ENDED just restores the background,
                    // because every row receives it when the drag finishes.
                    if (dragEvent.action == DragEvent.ACTION_DRAG_EXITED) {
                        channelsListCallback.onDragAndDropEvent(DragAndDropEvent.OnChannelExit)
                    }
                    return@setOnDragListener true
                }
            }
            // Returning true for every other action, including ACTION_DRAG_STARTED, keeps this
            // view receiving later drag events.
            true
        }
    }

    /**
     * Favourites keep the star drawable's own colours. Other rows get a grey tint from the theme
     * and focus: the light theme uses its focused colour only in TV mode, and the dark theme does
     * so in any mode.
     */
    private fun updateFavouriteTint(hasFocus: Boolean) {
        // Если канал в избранном - показываем иконку звезды без хайлайта
        if (channel?.fav == true) {
            favouriteImageView.clearColorFilter()
        } else {
            // Если канал не в избранном - показываем пустую звезду с цветом в зависимости от состояния фокуса
            val tintRes = if (isWhiteTheme) {
                if (hasFocus && tvMode) {
                    R.color.colorLightGray000
                } else {
                    R.color.colorLightGray400
                }
            } else {
                if (hasFocus) R.color.colorDarkGray400 else R.color.colorDarkGray300
            }
            favouriteImageView.setColorFilter(ContextCompat.getColor(itemView.context, tintRes))
        }
    }

    /**
     * In TV mode a non-empty number is prefixed, so number "5" with name "News" gives "5. News"; a
     * null or empty number gives just "News".
     */
    private fun setupChannelName(channel: ChannelData) {
        val channelNameText = if (tvMode && !channel.number.isNullOrEmpty()) {
            "${channel.number}. ${channel.ruName}"
        } else {
            channel.ruName
        }
        
        // SQUARE режим: простое отображение без ellipsize
        if (channelsDisplayMode == ChannelsDisplayMods.SQUARE) {
            channelNameTextView.text = channelNameText
        } else {
            // Строчный режим: динамический ellipsize
            originalChannelName = channelNameText
            updateChannelNameText()
        }
    }
    
    /**
     * Line-mode name truncation. It computes the pixels free between logo and star, minus the
     * container margins and any visible archive marker, and ellipsizes the original text to fit.
     */
    private fun updateChannelNameText() {
        if (channelsDisplayMode == ChannelsDisplayMods.SQUARE) {
            return // Для SQUARE режима не нужно динамическое обновление
        }
        
        val originalText = originalChannelName ?: return
        
        // Отменяем предыдущий обновление, если оно еще не выполнено
        updateTextRunnable?.let { itemView.removeCallbacks(it) }
        
        updateTextRunnable = Runnable {
            val paint = channelNameTextView.paint
            // The left edge is the logo's right edge plus its end margin, or the row's start
            // padding when the logo is gone.
            val startX = if (logoImageView.visibility != View.GONE) {
                val logoLayoutParams = logoImageView.layoutParams as? ViewGroup.MarginLayoutParams
                val logoEnd = logoLayoutParams?.let { it.marginEnd } ?: 0
                logoImageView.right + logoEnd
            } else {
                itemView.paddingStart
            }
            // The right edge is the star's left edge, or the row width minus its end padding when
            // the star is gone.
            val endX = if (favouriteImageView.visibility != View.GONE) {
                favouriteImageView.left
            } else {
                itemView.width - itemView.paddingEnd
            }
            val channelContainerLayoutParams = channelContainer?.layoutParams as? ViewGroup.MarginLayoutParams
            val channelStart = channelContainerLayoutParams?.let { it.marginStart } ?: 0
            val channelEnd = channelContainerLayoutParams?.let { it.marginEnd } ?: 0
            val basePaddingPx = Utils.dpToPx(itemView.context, 8)
            // Example: logo right 100 plus margin 8 gives startX 108; star left 500; container
            // margins 12 and 12; available space is 500 - 108 - 24 = 368 px.
            val availableSpace = (endX - startX - channelStart - channelEnd).toFloat()
            val maxWidth = if (archiveView != null && archiveView!!.visibility == View.VISIBLE) {
                // Получаем ширину архивной точки (может быть 0 при первом рендере)
                val archiveWidth = if (archiveView!!.width > Utils.dpToPx(itemView.context, 12)) {
                    archiveView!!.width.toFloat()
                } else {
                    // Измеряем, если еще не измерено
                    archiveView!!.measure(
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    )
                    archiveView!!.measuredWidth.toFloat()
                }
                
                val archiveMarginParams = archiveView!!.layoutParams as? ViewGroup.MarginLayoutParams
                val archiveMarginStart = archiveMarginParams?.marginStart?.toFloat() ?: 0f
                val archiveMarginEnd = archiveMarginParams?.marginEnd?.toFloat() ?: 0f
                // Continuing the example: margins 4 and 4 around a 30 px marker reserve 38 px,
                // leaving 330 px.
                val archiveTotalWidth = archiveMarginStart + archiveWidth + archiveMarginEnd
                
                // Когда есть архивная точка, оставляем место для неё
                val reserved = availableSpace - archiveTotalWidth
                reserved
            } else {
                // Когда архивной точки нет, используем всю доступную ширину
                availableSpace
            }
            
            // An 8 dp safety padding is subtracted when there is room for it. Example: 330 px
            // minus a 24 px padding gives a 306 px limit for TextUtils.ellipsize.
            val finalText = if (maxWidth > basePaddingPx) {
                TextUtils.ellipsize(
                    originalText,
                    paint, // Используем paint самого TextView
                    maxWidth - basePaddingPx,
                    TextUtils.TruncateAt.END
                )
            } else {
                // Если места слишком мало, все равно пытаемся показать хотя бы часть
                // ellipsize уже добавит "..." автоматически, если текст не помещается
                TextUtils.ellipsize(
                    originalText,
                    paint,
                    maxWidth.coerceAtLeast(0f),
                    TextUtils.TruncateAt.END
                )
            }
            
            channelNameTextView.text = finalText
        }
        
        // Posting runs the measurement after layout, when right, left and width hold real values.
        itemView.post(updateTextRunnable)
    }

    /**
     * Also detaches the EPG observer and cancels the animator and the ellipsize task, so nothing
     * queued for the old channel can touch the reused row.
     */
    override fun unbind() {
        unbindEpg()
        channel = null
        // Очищаем контент - это не убирает layout structure
        originalChannelName = null
        programTextView?.text = ""
        // Stop and clean up timeline animator
        timelineAnimator?.removeAllUpdateListeners()
        timelineAnimator?.cancel()
        timelineAnimator = null
        archiveView?.visibility = View.GONE
        // Удаляем callbacks для ellipsize
        updateTextRunnable?.let { itemView.removeCallbacks(it) }
        updateTextRunnable = null
    }

    /**
     * Data shows the programme title and Loading shows a loading string; any other state gives an
     * empty title.
     */
    override fun onChanged(value: DataState<EpgData>) {
        LogD.d("EPG_DEBUGGER", "${channel?.ruName} state: $value")
        // Update program text
        programTextView?.text =
            when (value) {
                is DataState.Data -> {
                    value.item.title
                }
                is DataState.Loading -> {
                    programTextView?.context?.getString(R.string.load_tv_program)
                }
                else -> {
                    ""
                }
            }
        // update timeline
        if (value is DataState.Data) {
            // Posted so that the container has a measured width. Example: container 300 px and
            // progress 40 give 3 * 40 = 120 px, animated from the current width over 250 ms. A
            // null progress counts as 0.
            if (timelineView != null && timelineContainer != null) {
                timelineRunnable?.let { timelineContainer?.removeCallbacks(it) }
                timelineRunnable = Runnable {
                    timelineAnimator?.cancel()
                    val t = timelineView!!
                    val lp = t.layoutParams
                    val onePercentOfWidth = timelineContainer!!.width.toFloat() / 100
                    val progressInPercents = value.item.progress ?: 0
                    timelineAnimator = ValueAnimator.ofInt(
                        timelineView!!.measuredWidth,
                        (onePercentOfWidth * progressInPercents).toInt()
                    )
                    timelineAnimator?.addUpdateListener { updatedAnimation ->
                        lp.width = updatedAnimation.animatedValue as Int
                        t.layoutParams = lp
                    }
                    timelineAnimator?.duration = 250
                    timelineAnimator?.start()
                }
                timelineContainer?.post(timelineRunnable)
            }
            // update program time
            programTimeTextView?.let { textView ->
                val hours: Int = value.item.timeLeftData!!.hours
                val minutes: Int = value.item.timeLeftData!!.minutes
                val text =
                    if (hours > 0) {
                        val pattern = textView.resources.getString(R.string.card_still_hours_minutes)
                        String.format(pattern, hours, minutes)
                    } else {
                        val pattern = textView.resources.getString(R.string.card_still_minutes)
                        String.format(pattern, minutes)
                    }
                textView.text = text
            }
            // reduce space between channel name and program text
            changeChannelNamePosition(true)
            if (isArchiveAvailable(value.item)) {
                // Отображаем любую точку архива; размер/вид зависит от ориентации и режима
                val isPortrait = archiveView?.resources?.configuration?.orientation == Configuration.ORIENTATION_PORTRAIT
                // TV mode follows the app-wide archive indicator setting. Touch mode uses the full
                // text in portrait and the short one in landscape.
                val dotTextRes = when {
                    tvMode -> {
                        if (ConfigurationApp.FULL_ARCHIVE_INDICATOR_DISPLAY_MODE == ArchiveDisplayMode.FULL) {
                            R.string.archive_dot
                        } else {
                            R.string.archive_dot_short
                        }
                    }
                    else -> if (isPortrait) R.string.archive_dot else R.string.archive_dot_short
                }
                archiveTextView?.text = ContextCompat.getString(logoImageView.context, dotTextRes)

                archiveTextView?.setTextColor(
                    ContextCompat.getColorStateList(
                        itemView.context,
                        if (isWhiteTheme) R.color.channel_archive_a_color else R.color.channel_archive_a_color_dark
                    )
                )
                archiveView?.setBackgroundResource(
                    if (isWhiteTheme) R.drawable.icon_archive_background else R.drawable.icon_archive_background_dark
                )
                archiveView?.visibility = View.VISIBLE
            } else {
                archiveView?.visibility = View.GONE
            }
            
            // Обновляем отображение названия канала при обновлении EPG
            // (видимость archiveView уже установлена выше)
            updateChannelNameText()
        } else {
            // hide timeline and program time
            resetTimeline()
            if (value !is DataState.Loading) {
                programTextView?.text = ""
            }
            programTimeTextView?.text = ""
            // increase space between channel name and program text unless loading text is shown
            changeChannelNamePosition(hasEpg = value is DataState.Loading)
        }
    }

    /**
     * Width 0 collapses the fill; it is applied through layout params so that the next layout pass
     * uses it.
     */
    private fun resetTimeline() {
        timelineRunnable?.let { timelineContainer?.removeCallbacks(it) }
        timelineRunnable = null
        timelineAnimator?.cancel()
        timelineView?.let { timeline ->
            val lp = timeline.layoutParams
            lp.width = 0
            timeline.layoutParams = lp
        }
    }

    /**
     * Uses the update_icon drawable when the image URL is null or empty, or when GlideManager
     * returns no URL. dontAnimate makes reused rows swap logos without a fade, and the corners are
     * rounded by a dimension resource.
     */
    private fun loadLogotype(channel: ChannelData) {
        val image = channel.image
        // Fall back to the placeholder icon when there is no usable logo URL
        val model: Any = if (!image.isNullOrEmpty()) {
            GlideManager.getGlideUrl(itemView.context, image) ?: R.drawable.update_icon
        } else {
            R.drawable.update_icon
        }
        Glide
            .with(logoImageView)
            .load(model)
            .dontAnimate()
            .transform(
                RoundedCorners(
                    itemView.context.resources.getDimensionPixelSize(
                        R.dimen.corner_radius_channel_icon
                    )
                )
            ).into(logoImageView)
    }

    /**
     * True only for a bound channel that has its archive flag set and a positive day count;
     * dayArchive 0 gives false even with the flag set.
     */
    private fun isArchiveAvailable(epgData: EpgData): Boolean {
        val channel = channel
        return if (channel != null) {
            channel.withArchive && channel.dayArchive > 0
        } else {
            false
        }
    }
}
