/*
 * Draws the channel-number input overlay from a `NumberInputState` and only reads that state,
 * never changes it. It echoes the typed digits, then shows a not-found message, nothing, or a list
 * of matching channels. The list scrolls just enough to keep the selected row fully in view. A
 * custom scrollbar places its thumb by the selected index rather than by scroll offset. The
 * selected row has a background bar that fills over 5 seconds and restarts whenever
 * `autoSelectRun` changes.
 */
package alnera.ru.ctv.ui.channelswitchkeys.numberinput

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import alnera.ru.ctv.R
import alnera.ru.domain.models.playlist.ChannelData

// Доля ширины экрана, которую занимает панель номера канала.
private const val PANEL_WIDTH_FRACTION = 0.4375f

/**
 * Панель ввода номера канала: набранные цифры и под ними либо список
 * совпавших каналов, либо сообщение о том, что канал не найден.
 * Располагается в нижней половине экрана у левого края.
 */
@Composable
fun ChannelNumberOverlay(state: NumberInputState) {
    // `BoxWithConstraints` supplies `maxWidth` and `maxHeight`, so the panel starts at half the
    // screen height and is `PANEL_WIDTH_FRACTION` of the width; on a 960 dp wide screen that gives
    // 960 × 0.4375 = 420 dp.
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .padding(top = maxHeight / 2)
                .width(maxWidth * PANEL_WIDTH_FRACTION)
                .heightIn(max = maxHeight / 2)
                .background(colorResource(R.color.colorBlack)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Крупный echo-текст ввода: то, что пользователь набрал.
            Text(
                text = state.text,
                modifier = Modifier.padding(start = 30.dp, top = 24.dp),
                color = Color.White,
                fontSize = 48.sp,
            )

            // Тонкий divider между строкой ввода и сообщением/списком
            // результатов.
            Box(
                modifier = Modifier
                    .padding(top = 24.dp)
                    .fillMaxWidth()
                    .height(2.dp)
                    .background(Color.White),
            )

            // The not-found check comes first, so it wins over the empty-list branch whenever both
            // conditions hold.
            when {
                state.isNotFound -> Text(
                    text = stringResource(R.string.channel_not_found),
                    modifier = Modifier.padding(start = 24.dp, top = 20.dp, bottom = 22.dp),
                    color = Color.White,
                    fontSize = 24.sp,
                )
                state.matches.isEmpty() -> Unit // совпадений нет — под вводом ничего не показываем
                else -> ChannelList(state)
            }
        }
    }
}

// Доля высоты дорожки, которую занимает бегунок скроллбара.
private const val THUMB_FRACTION = 0.39f

// Скроллбар рисуется только при таком числе строк и больше.
private const val SCROLLBAR_MIN_ITEMS = 6

/**
 * Список совпавших каналов с полосой прокрутки; выбранная строка
 * удерживается в видимой области.
 */
@Composable
private fun ChannelList(state: NumberInputState) {
    val listState = rememberLazyListState()
    // Scrolling and the scrollbar follow `selectedIndex`, while row highlighting below follows
    // `selectedId`, so both must describe the same row for the highlight to stay in view.
    val selectedIndex = state.selectedIndex
    val matches = state.matches
    // Keyed on both the selection and the list, so the effect restarts when either changes; a
    // negative index means no selection and no scrolling happens.
    LaunchedEffect(selectedIndex, matches) {
        if (selectedIndex >= 0) listState.keepVisible(selectedIndex)
    }

    // `selectionScrollbar` comes before `padding` in the chain, so it draws over the full unpadded
    // size and the bar sits at the outer edge, outside the content padding.
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .selectionScrollbar(
                index = selectedIndex,
                count = state.matches.size,
                color = Color.White,
                trackColor = colorResource(R.color.colorChannelNumberFocus),
            )
            .padding(start = 16.dp, top = 16.dp, end = 20.dp, bottom = 16.dp),
        state = listState,
    ) {
        // Ключ элемента — id канала.
        items(state.matches, key = { it.id }) { content ->
            ChannelRow(
                data = content,
                isSelected = content.id == state.selectedId,
                autoSelectRun = state.autoSelectRun,
            )
        }
    }
}

/**
 * Строка списка: номер и название канала; у выбранной строки под ними
 * бар прогресса автовыбора.
 */
@Composable
internal fun ChannelRow(
    data: ChannelData,
    isSelected: Boolean,
    autoSelectRun: Int,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(end = 24.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // Placed before the `Row` and sized with `matchParentSize`, so the progress bar fills the
        // whole row behind the number and name text.
        if (isSelected) {
            AutoSelectProgress(autoSelectRun = autoSelectRun, modifier = Modifier.matchParentSize())
        }
        Row(
            modifier = Modifier.padding(4.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // A null number shows as empty text, and the fixed 108 dp width lines the names up in
            // one column.
            Text(
                text = data.number ?: "",
                modifier = Modifier
                    .padding(start = 12.dp)
                    .width(108.dp),
                color = Color.White,
                fontSize = 24.sp,
            )
            Text(
                text = data.ruName,
                modifier = Modifier.padding(start = 16.dp),
                color = Color.White,
                fontSize = 24.sp,
            )
        }
    }
}

/** Линейный бар прогресса автовыбора строки за 5000 мс. */
@Composable
private fun AutoSelectProgress(autoSelectRun: Int, modifier: Modifier) {
    // Keying `remember` on `autoSelectRun` creates a fresh `Animatable` at 0 for each run, so the
    // bar restarts from empty. When the row stops being selected, this composable leaves
    // composition and the running animation is cancelled.
    val progress = remember(autoSelectRun) { Animatable(0f) }
    LaunchedEffect(autoSelectRun) {
        progress.animateTo(
            targetValue = 1f,
            animationSpec = tween(
                durationMillis = ChannelNumberInput.AUTO_SELECT_MS.toInt(),
                easing = LinearEasing,
            ),
        )
    }
    Box(
        modifier = modifier.background(colorResource(R.color.colorChannelNumberFocus)),
        contentAlignment = Alignment.TopStart,
    ) {
        // `progress.value` is a fraction from 0 to 1 of the row width; with linear easing, after
        // 2500 ms the accent fill covers half the row.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth(progress.value)
                .background(colorResource(R.color.colorAccent)),
        )
    }
}

/**
 * Минимальная прокрутка, чтобы строка [index] попала в полностью
 * видимую область списка.
 */
private suspend fun LazyListState.keepVisible(index: Int) {
    // Before the first layout there are no visible items to compare against, so the code jumps
    // straight to the target row.
    val visibleItems = layoutInfo.visibleItemsInfo
    if (visibleItems.isEmpty()) {
        scrollToItem(index)
        return
    }
    val viewportEnd = layoutInfo.viewportEndOffset
    // A row counts as fully visible when it starts at or after the viewport top and ends at or
    // before `viewportEndOffset`. If no row qualifies, for example when a row is taller than the
    // viewport, the first and last partly visible rows are used instead.
    val fullyVisible = visibleItems
        .filter { it.offset >= 0 && it.offset + it.size <= viewportEnd }
    val firstFullyVisible = (fullyVisible.firstOrNull()
        ?: visibleItems.first()).index
    val lastFullyVisible = (fullyVisible.lastOrNull()
        ?: visibleItems.last()).index
    when {
        index < firstFullyVisible -> scrollToItem(index)
        // Scrolls down so the target becomes the last fully visible row while keeping the same
        // number of visible rows. For example, if rows 3–7 are fully visible and the index is 9,
        // the call is `scrollToItem(9 - 4 = 5)`, showing rows 5–9. The result is clamped at 0, and
        // a target already in range causes no scroll.
        index > lastFullyVisible ->
            scrollToItem((index - (lastFullyVisible - firstFullyVisible)).coerceAtLeast(0))
    }
}

/**
 * Рисует поверх содержимого дорожку и бегунок, положение которого
 * соответствует [index] из [count]. При числе строк меньше
 * [SCROLLBAR_MIN_ITEMS] или отрицательном [index] ничего не рисуется.
 */
private fun Modifier.selectionScrollbar(
    index: Int,
    count: Int,
    color: Color,
    trackColor: Color,
    width: Dp = 6.dp,
    verticalInset: Dp = 13.dp,
): Modifier = drawWithContent {
    drawContent()
    // Content is drawn first so the track and thumb sit on top. Below `SCROLLBAR_MIN_ITEMS`,
    // `count - 1` is at least 5, so the division further down never divides by zero.
    if (count < SCROLLBAR_MIN_ITEMS || index < 0) return@drawWithContent
    val widthPx = width.toPx()
    val radius = CornerRadius(widthPx / 2f)
    // In right-to-left layouts the bar moves to the left edge.
    val left = if (layoutDirection == LayoutDirection.Rtl) 0f else size.width - widthPx

    drawRoundRect(
        color = trackColor,
        topLeft = Offset(left, 0f),
        size = Size(widthPx, size.height),
        cornerRadius = radius,
    )

    val insetPx = verticalInset.toPx()
    val thumbHeight = size.height * THUMB_FRACTION
    // The thumb top moves linearly from the inset at index 0 to the bottom at the last index. For
    // example, with height 400, a thumb of 156 and a count of 10, index 9 gives (244 × 9 / 9) + 13
    // = 257. The drawn height of 156 − 26 = 130 then ends at 387, which is 13 above the bottom.
    val thumbTop = (size.height - thumbHeight) * index / (count - 1) + insetPx
    drawRoundRect(
        color = color,
        topLeft = Offset(left, thumbTop),
        size = Size(widthPx, thumbHeight - insetPx * 2f),
        cornerRadius = radius,
    )
}
