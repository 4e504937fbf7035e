/*
 * Checks a Div tree and returns false for Grid layouts that cannot be laid out. validate starts
 * the visitor; node types without their own override pass through defaultVisit. The Grid visit
 * simulates placing cells column by column, then rejects wrap-content grids whose children all
 * match the parent on that axis. Long expression values are narrowed to Int by a clamping helper.
 */
package com.yandex.div.core.view2

import com.yandex.div.internal.Assert
import com.yandex.div.internal.core.DivVisitor
import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div2.Div
import com.yandex.div2.DivSize

internal open class DivValidator : DivVisitor<Boolean>() {

    fun validate(div: Div, resolver: ExpressionResolver): Boolean {
        return visit(div, resolver)
    }

    override fun defaultVisit(data: Div, resolver: ExpressionResolver) = true

    /**
     * columnBusyRowsCount[i] holds how many more rows column i is blocked by spans placed earlier.
     * Each child starts at the leftmost column with the fewest blocked rows, and every count drops
     * by that minimum, which models moving down to the first row where that column is free.
     */
    override fun visit(data: Div.Grid, resolver: ExpressionResolver): Boolean {
        val columnCount = data.value.columnCount.evaluate(resolver).toIntSafely()
        val columnBusyRowsCount = IntArray(columnCount)
        var horizontalMatchParentCount = 0
        var verticalMatchParentCount = 0
        for (child in data.value.items) {
            // Example: with 3 columns and counts [2,1,1], the minimum is 1, the child starts at
            // column 1, and the counts become [1,0,0] before its own span is written.
            val minCount = columnBusyRowsCount.minOrNull() ?: 0;
            val firstUnoccupiedIndex = columnBusyRowsCount.indexOf(minCount);
            for (i in 0 until columnCount) {
                columnBusyRowsCount[i] = (columnBusyRowsCount[i] - minCount).coerceAtLeast(0)
            }
            val columnSpan = child.value().columnSpan?.evaluate(resolver)?.toIntSafely() ?: 1
            val rowSpan = child.value().rowSpan?.evaluate(resolver)?.toIntSafely() ?: 1
            val occupiedByCell = firstUnoccupiedIndex until (firstUnoccupiedIndex + columnSpan)
            // A span that runs past the last column rejects the grid; for example, start 2 with
            // span 2 in a 3-column grid gives last index 3.
            if (occupiedByCell.last >= columnCount) {
                return false
            }
            for (i in occupiedByCell) {
                // A column still blocked by an earlier rowSpan means this cell would overlap
                // another one.
                if (columnBusyRowsCount[i] > 0) {
                    return false
                }
                columnBusyRowsCount[i] = rowSpan
            }
            if (child.value().width is DivSize.MatchParent) {
                horizontalMatchParentCount++
            }
            if (child.value().height is DivSize.MatchParent) {
                verticalMatchParentCount++
            }
        }
        // With no items both counters are 0 and equal the item count, so an empty wrap-content
        // grid is rejected as well.
        if (data.value.width is DivSize.WrapContent && (horizontalMatchParentCount == data.value.items.size)) {
            return false
        }
        if (data.value.height is DivSize.WrapContent && (verticalMatchParentCount == data.value.items.size)) {
            return false
        }
        // Every column must end with the same number of blocked rows, so the last row is filled
        // evenly; [1,1,1] passes and [1,0,1] fails.
        return columnBusyRowsCount.all { it == columnBusyRowsCount.first() }
    }

    // Converts to Int; values out of range are reported and clamped to the Int bounds.
    private fun Long.toIntSafely(): Int {
        // shr 31 leaves 0 for values 0..Int.MAX_VALUE and -1 for Int.MIN_VALUE..-1; any other
        // value needs more than 32 bits, e.g. 2^31 shr 31 = 1, which clamps to Int.MAX_VALUE.
        val highBits = this shr 31
        if (highBits == 0L || highBits == -1L) {
            return toInt()
        }
        // When Assert is disabled, the value is clamped without any report.
        if (Assert.isEnabled()) {
            Assert.fail("Unable convert '$this' to Int")
        }
        return if (this > 0L) Int.MAX_VALUE else Int.MIN_VALUE
    }

}
