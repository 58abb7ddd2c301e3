/*
 * Measures and places children in a flex-box style layout that can wrap children into several
 * lines along a main axis and stack those lines along a cross axis. Measurement in i builds one H3
 * per child with g, may sort them by R(), and breaks them into f1_2 lines. For each line, q has s
 * resolve main axis sizes by weighted growing or shrinking, and e, k and l then measure cross axis
 * sizes before c and f spread and offset the lines. Placement is deferred into the layout block,
 * where o calls p for each line to compute item positions before placing each item with a non-null
 * S(). All helpers share the single G3 kept in b, which r refreshes before each non-empty
 * measurement or intrinsic query; the four intrinsic overrides replay the same wrapping rule over
 * the children's intrinsic values without measuring them.
 */
package androidx.compose.foundation.layout

import androidx.compose.runtime.Q3
import androidx.compose.ui.layout.A_2
import androidx.compose.ui.layout.B_2
import androidx.compose.ui.layout.W0_2
import androidx.compose.ui.layout.h0_2
import androidx.compose.ui.layout.i0_2
import androidx.compose.ui.layout.j0_2
import androidx.compose.ui.layout.k0_2
import androidx.compose.ui.unit.c_2
import androidx.compose.ui.unit.d_2
import androidx.compose.ui.unit.e_2
import androidx.compose.ui.unit.i_2
import androidx.compose.ui.unit.x_2
import kotlin.math.abs
import kotlin.math.max

/**
 * Holds the shared state instance b and reads a.value on each intrinsic query and each measurement
 * with children, handing it to r so the G3 passed to every helper reflects the current density and
 * constraints.
 */
internal class FlexBoxMeasurePolicy(
    val a: Q3<T0_2>
) : i0_2 {
    /**
     * One G3 reused by every call to r rather than allocated per pass, so values read from it are
     * those of the most recent r call; r must run before any helper reads it.
     */
    val b = G3()

    /**
     * Spreads the cross axis space the lines leave free over the lines when the arrangement asks
     * for it, and returns the resulting cross axis size of all lines.
     */
    fun c(
        state: G3,
        lines: ArrayList<f1_2>,
        constraints: Long,
        totalCrossAxisUsed: Int,
        crossAxisSpacing: Int
    ): Int {
        // Free cross space is spread only when state.p() equals N0_2.a(3), c_2.m(constraints) is
        // bounded and there are at least two lines; otherwise the used size is returned and no
        // line offset or size is touched.
        if (
            N0_2.c(state.p(), N0_2.a(3)) &&
                c_2.m(constraints) != Int.MAX_VALUE &&
                lines.isNotEmpty() &&
                lines.size != 1
        ) {
            val totalSpacing = (lines.size - 1) * crossAxisSpacing
            val minCrossAxisSize = c_2.m(constraints)
            // When the lines and gaps already reach minCrossAxisSize nothing is spread, so the
            // lines keep the sizes and offsets set during line breaking.
            if (totalCrossAxisUsed + totalSpacing >= minCrossAxisSize) return totalCrossAxisUsed
            val freeSpace = minCrossAxisSize - totalCrossAxisUsed - totalSpacing
            // Integer division drops the remainder: minCrossAxisSize 100, used 60 and three lines
            // with spacing 5 leave 100 - 60 - 10 = 30 free, so each line grows by 10; with 31 free
            // the extra pixel stays unused.
            val extraPerLine = (if (freeSpace < 0) 0 else freeSpace) / lines.size
            var offset = 0
            var total = totalCrossAxisUsed
            for (i in 0 until lines.size) {
                val line = lines[i]
                // The offset is set before the line grows, and the running offset then adds the
                // grown size plus spacing, so lines of 20, 20 and 20 growing by 10 with spacing 5
                // get offsets 0, 35 and 70.
                line.h(offset)
                line.g(line.a() + extraPerLine)
                offset += line.a() + crossAxisSpacing
                total += extraPerLine
            }
            // Result is totalCrossAxisUsed plus the extra of every line, without the spacing, so
            // the example gives 60 + 30 = 90; i hands this to k as its initial size.
            return total
        } else {
            return totalCrossAxisUsed
        }
    }

    /**
     * Places all the items of all lines, after positioning the items of each line.
     */
    fun o(
        scope: W0_2.a_2,
        lines: ArrayList<f1_2>,
        items: ArrayList<H3>,
        layoutDirection: x_2,
        state: G3,
        width: Int,
        height: Int,
        mainAxisSpacing: Int,
        isHorizontal: Boolean
    ) {
        // Runs inside the placement block built by i, after all lines have their sizes and
        // offsets; each line's item positions are computed by p just before that line's items are
        // placed.
        for (i in 0 until lines.size) {
            val line = lines[i]
            // The main axis extent handed to p is the final layout width for horizontal
            // orientation and the height otherwise, so free space is measured against the
            // constrained layout size.
            p(items, state, if (isHorizontal) width else height, line, mainAxisSpacing, h(state, layoutDirection))
            // Both range ends are checked against items.size before indexing, throwing
            // IndexOutOfBoundsException for a line whose f() or c() lies outside 0..items.size; an
            // empty range places nothing.
            val startIndex = line.f()
            val endIndex = line.c()
            // the line's item range must lie within the item list
            if (startIndex < 0 || startIndex > items.size) {
                throw IndexOutOfBoundsException("fromIndex ($startIndex) is out of bounds [0, ${items.size}]")
            }
            if (endIndex < 0 || endIndex > items.size) {
                throw IndexOutOfBoundsException("toIndex ($endIndex) is out of bounds [0, ${items.size}]")
            }
            for (j in startIndex until endIndex) {
                val item = items[j]
                // N() feeds x and A() feeds y for horizontal orientation, and the roles swap
                // otherwise, so p can work in main and cross axis terms without knowing the
                // orientation.
                val childXPosition = if (isHorizontal) {
                    item.N()
                } else {
                    item.A()
                }
                val childYPosition = if (isHorizontal) {
                    item.A()
                } else {
                    item.N()
                }
                // Items whose S() is null are skipped and not placed.
                item.S()?.also { scope.P(it, childXPosition, childYPosition) }
            }
        }
    }

    /**
     * Calculates the main and cross axis positions of all the items in a line.
     */
    fun p(
        items: ArrayList<H3>,
        state: G3,
        mainAxisSize: Int,
        line: f1_2,
        mainAxisSpacing: Int,
        reverse: Boolean
    ) {
        // The line's range is half open, from f() up to but excluding c().
        val itemCount = line.c() - line.f()
        // arrangement isn't valid if there is no items for this line
        if (itemCount == 0) return

        // Free main axis space is the given size minus line.d() and may be negative when the line
        // overflows, which makes the gap and start offsets derived from it negative too.
        var mainAxisAvailableSpace = mainAxisSize - line.d()

        val arrangement = state.A()
        // Gap between items: with 60 px free and three items, e1_2.a(4) gives 60 / 3 = 20,
        // e1_2.a(3) gives 60 / 2 = 30, e1_2.a(5) gives 60 / 4 = 15, and any other arrangement
        // gives 0.
        val spaceBetweenItems = if (e1_2.c(arrangement, e1_2.a(4))) {
            mainAxisAvailableSpace / itemCount
        } else if (e1_2.c(arrangement, e1_2.a(3))) {
            // A single item has no gap to fill under e1_2.a(3), which also keeps the division away
            // from zero.
            if (itemCount > 1) {
                mainAxisAvailableSpace / (itemCount - 1)
            } else {
                0
            }
        } else if (e1_2.c(arrangement, e1_2.a(5))) {
            mainAxisAvailableSpace / (itemCount + 1)
        } else {
            0
        }

        // Start position: e1_2.a(1) keeps the full free space unless reversed, e1_2.a(2) takes
        // half, e1_2.a(4) half a gap, e1_2.a(5) a whole gap, and other arrangements start at 0
        // unless reversed, where the full free space is kept.
        val startArrangement = state.A()
        if (e1_2.c(startArrangement, e1_2.a(1))) {
            if (reverse) {
                mainAxisAvailableSpace = 0
            }
        } else if (e1_2.c(startArrangement, e1_2.a(2))) {
            mainAxisAvailableSpace /= 2
        } else if (e1_2.c(startArrangement, e1_2.a(4))) {
            // With 60 px free over three items this starts at 10, then each item is followed by a
            // gap of 20, leaving 10 after the last.
            mainAxisAvailableSpace = spaceBetweenItems / 2
        } else if (e1_2.c(startArrangement, e1_2.a(5))) {
            mainAxisAvailableSpace = spaceBetweenItems
        } else if (!reverse) {
            mainAxisAvailableSpace = 0
        }

        var mainAxisPosition = mainAxisAvailableSpace
        // Reversed lines walk the items from last to first, so the last item receives the starting
        // position and the first item ends up furthest along.
        val range = if (reverse) {
            (line.c() - 1).downTo(line.f())
        } else {
            line.f() until line.c()
        }
        for (j in range) {
            val item = items[j]
            item.o0(mainAxisPosition)
            // The next position adds item.U(), the arrangement gap and the fixed spacing from the
            // state; both gaps apply independently.
            mainAxisPosition += item.U() + spaceBetweenItems + mainAxisSpacing
            val childCrossAxisSpace = item.x()
            // Cross axis position is line.b() plus the in-line offset from d, which uses the
            // item's p(), the line's e(), item.x(), the line's a() and state.v().
            item.d0(
                line.b() + d(
                    item,
                    item.p(),
                    line.e(),
                    childCrossAxisSpace,
                    line.a(),
                    state.v()
                )
            )
        }
    }

    /**
     * Calculates the main axis sizes of the items of a line, letting weighted items grow into the
     * free space or shrink when the items don't fit, and returns the main axis size of the line.
     */
    fun s(
        isHorizontal: Boolean,
        items: ArrayList<H3>,
        state: G3,
        startIndex: Int,
        endIndex: Int,
        itemsMainAxisSize: Int,
        mainAxisTotalSize: Int
    ): Int {
        val startAndEndDiff = endIndex - startIndex
        // Spacing counts gaps between items, so four items with state.I() of 8 add 24 and an empty
        // range adds 0.
        val totalSpacing = if (startAndEndDiff > 0) (startAndEndDiff - 1) * state.I() else 0
        // With an unbounded main axis nothing grows or shrinks: every item gets w0(item.L()) and
        // the line size is the sum of item.U() plus spacing.
        if (mainAxisTotalSize == Int.MAX_VALUE) {
            if (startIndex < 0 || startIndex > items.size) {
                throw IndexOutOfBoundsException("fromIndex ($startIndex) is out of bounds [0, ${items.size}]")
            }
            if (endIndex < 0 || endIndex > items.size) {
                throw IndexOutOfBoundsException("toIndex ($endIndex) is out of bounds [0, ${items.size}]")
            }
            var totalSize = totalSpacing
            for (i in startIndex until endIndex) {
                val item = items[i]
                item.w0(item.L())
                totalSize += item.U()
            }
            return totalSize
        }

        // items grow while the line has room left and shrink otherwise
        val isAdditional = itemsMainAxisSize < mainAxisTotalSize
        if (startIndex < 0 || startIndex > items.size) {
            throw IndexOutOfBoundsException("fromIndex ($startIndex) is out of bounds [0, ${items.size}]")
        }
        if (endIndex < 0 || endIndex > items.size) {
            throw IndexOutOfBoundsException("toIndex ($endIndex) is out of bounds [0, ${items.size}]")
        }
        var totalWeight = 0f
        var mainAxisWeightedTotalSize = 0f
        var crossAxisWeightedTotalSize = 0f
        var fixedSpace = 0
        var notFlexibleUsedSpace = 0
        var flexibleItemCount = 0

        for (i in startIndex until endIndex) {
            val item = items[i]
            // Growing uses item.I() as the weight and shrinking uses item.T(), so an item can
            // carry different weights in the two directions.
            val weight = if (isAdditional) item.I() else item.T()

            // An item stays fixed at item.L() when its weight is zero, or when shrinking and
            // item.H() is already below item.L(); i0(true) marks it, and the later loops skip
            // items whose Y() is true.
            if (weight == 0f || (!isAdditional && item.H() < item.L())) {
                item.w0(item.L())
                item.i0(true)
                fixedSpace += item.U()
            } else {
                item.i0(false)
                flexibleItemCount++
                notFlexibleUsedSpace += item.H()
                // Flexible items add item.H() to notFlexibleUsedSpace and their weight to
                // totalWeight, so the free space computed below excludes their current sizes.
                totalWeight += weight
                if (isAdditional) {
                    mainAxisWeightedTotalSize += item.I()
                } else {
                    // Shrinking is weighted by T() times H(), so with equal T() an item twice as
                    // large gives up twice as many pixels.
                    crossAxisWeightedTotalSize += item.T() * item.H()
                }
            }
        }

        var flexibleSpace = 0
        // maxFlexSpaceFloat comes from the first classification and is not updated by later shrink
        // passes, so scaling by totalWeight always starts from that first free space.
        val maxFlexSpaceFloat = (mainAxisTotalSize - totalSpacing - fixedSpace - notFlexibleUsedSpace).toFloat()

        if (!isAdditional) {
            var passes = 0
            var restrictedItems = true
            // Shrinking repeats only while some item was clamped to its minimum in the previous
            // pass, and runs at most once per item in the range.
            while (restrictedItems && passes < startAndEndDiff) {
                passes++
                if (flexibleItemCount == 0) {
                    // When every item has become fixed there is nothing left to shrink, so the
                    // flexible share is 0 and the result is spacing plus fixed sizes.
                    flexibleSpace = 0
                    break
                }
                var remainingFreeSpace =
                    (mainAxisTotalSize - (totalSpacing + fixedSpace + notFlexibleUsedSpace)).toFloat()
                // A total weight below 1 removes only that fraction of the overflow: with 40 px
                // too much and total weight 0.5 only 20 px are removed, keeping whichever value
                // has the smaller magnitude.
                if (totalWeight < 1f) {
                    val scaledFreeSpace = maxFlexSpaceFloat * totalWeight
                    if (abs(scaledFreeSpace) < abs(remainingFreeSpace)) {
                        remainingFreeSpace = scaledFreeSpace
                    }
                }
                // Overflow shows up as negative free space, so its absolute value is the amount to
                // take from the flexible items.
                var negativeFlexSpace = abs(remainingFreeSpace)
                if (startIndex < 0 || startIndex > items.size) {
                    throw IndexOutOfBoundsException("fromIndex ($startIndex) is out of bounds [0, ${items.size}]")
                }
                if (endIndex < 0 || endIndex > items.size) {
                    throw IndexOutOfBoundsException("toIndex ($endIndex) is out of bounds [0, ${items.size}]")
                }
                // Each pass restarts from the weighted total and resets flexibleSpace, so items
                // still flexible are sized again from their H().
                var remainingWeightedSize = crossAxisWeightedTotalSize
                restrictedItems = false
                flexibleSpace = 0
                for (i in startIndex until endIndex) {
                    val item = items[i]
                    if (item.Y()) continue
                    val itemWeightedSize = item.T() * item.H()
                    // Each share is this item's fraction of the weight still unassigned times the
                    // space still to remove, rounded, and both shrink after each item so rounding
                    // lands on the last one: removing 30 px over weighted sizes 100 and 50 takes
                    // round(100 / 150 * 30) = 20, then round(50 / 50 * 10) = 10.
                    val itemFlexibleWeight = Math.round(
                        (if (remainingWeightedSize > 0f) itemWeightedSize / remainingWeightedSize else 0f) *
                            negativeFlexSpace
                    )
                    val itemMainAxisSize = item.H() - itemFlexibleWeight
                    val itemMinMainAxisSize = item.Q(isHorizontal)

                    // An item that would drop below item.Q(isHorizontal) is pinned at that minimum
                    // and becomes fixed; items earlier in this pass were sized before the clamp,
                    // so restrictedItems forces another pass over the remaining flexible items.
                    if (itemMainAxisSize < itemMinMainAxisSize) {
                        item.i0(true)
                        negativeFlexSpace -= (item.H() - itemMinMainAxisSize).toFloat()
                        remainingWeightedSize -= itemWeightedSize
                        item.w0(itemMinMainAxisSize)
                        flexibleItemCount--
                        fixedSpace += itemMinMainAxisSize
                        // The clamped item's size moves from notFlexibleUsedSpace into fixedSpace
                        // as its minimum and its weights leave the totals, so the next pass
                        // spreads the overflow over the other items only.
                        notFlexibleUsedSpace -= item.H()
                        crossAxisWeightedTotalSize -= itemWeightedSize
                        totalWeight -= item.T()
                        restrictedItems = true
                    } else {
                        negativeFlexSpace -= itemFlexibleWeight.toFloat()
                        remainingWeightedSize -= itemWeightedSize
                        item.w0(itemMainAxisSize)
                        flexibleSpace += item.U()
                    }
                }
            }
        } else {
            // Growing takes a single pass because no upper bound is checked, so no item is
            // clamped.
            var positiveFlexSpace =
                (mainAxisTotalSize - (totalSpacing + fixedSpace + notFlexibleUsedSpace)).toFloat()
            if (totalWeight < 1f) {
                val scaledFreeSpace = maxFlexSpaceFloat * totalWeight
                if (abs(scaledFreeSpace) < abs(positiveFlexSpace)) {
                    positiveFlexSpace = scaledFreeSpace
                }
            }
            if (startIndex < 0 || startIndex > items.size) {
                throw IndexOutOfBoundsException("fromIndex ($startIndex) is out of bounds [0, ${items.size}]")
            }
            if (endIndex < 0 || endIndex > items.size) {
                throw IndexOutOfBoundsException("toIndex ($endIndex) is out of bounds [0, ${items.size}]")
            }
            for (i in startIndex until endIndex) {
                val item = items[i]
                if (item.Y()) continue

                // Each item takes its I() share of the weight still unassigned, rounded, and both
                // space and weight shrink after each item so rounding lands on the last one: 51 px
                // over weights 1 and 1 gives round(25.5) = 26, then 25.
                val scaledWeight = if (mainAxisWeightedTotalSize > 0f)
                    item.I() / mainAxisWeightedTotalSize
                else
                    0f
                val flexSize = Math.round(scaledWeight * positiveFlexSpace)
                positiveFlexSpace -= flexSize.toFloat()
                mainAxisWeightedTotalSize -= item.I()
                item.w0(item.H() + flexSize)
                flexibleSpace += item.U()
            }
        }
        // Line main axis size is spacing plus fixed items plus the resized flexible items; q
        // stores it with line.j.
        return totalSpacing + fixedSpace + flexibleSpace
    }

    /**
     * Measures the cross axis of the line, measuring the items that align by baseline and using
     * the intrinsic sizes of the others.
     */
    fun e(items: ArrayList<H3>, state: G3, line: f1_2, itemsEmptySpace: Int) {
        // Horizontal when state.x() is d1_2.a(0) or d1_2.a(2); the same test appears in l, q, the
        // measure override and the intrinsic overrides.
        val isHorizontal = d1_2.c(state.x(), d1_2.a(0)) || d1_2.c(state.x(), d1_2.a(2))
        val startIndex = line.f()
        val endIndex = line.c()
        if (startIndex < 0 || startIndex > items.size) {
            throw IndexOutOfBoundsException("fromIndex ($startIndex) is out of bounds [0, ${items.size}]")
        }
        if (endIndex < 0 || endIndex > items.size) {
            throw IndexOutOfBoundsException("toIndex ($endIndex) is out of bounds [0, ${items.size}]")
        }
        var crossAxisSize = 0
        var maxBaseline = 0
        var maxAfterBaseline = 0
        for (i in startIndex until endIndex) {
            val item = items[i]
            val itemCrossSize: Int

            // An item is measured here when item.J() is true, or when state.v() is O0_2.a(4) and
            // the item's own e() is P0_2.a(0); its baseline from item.v is kept with a0.
            if (item.J() ||
                (O0_2.c(state.v(), O0_2.a(4)) &&
                    P0_2.c(item.e(), P0_2.a(0)))
            ) {
                // l is called without filling the line, so the cross axis is bounded only by
                // itemsEmptySpace.
                l(item, state, 0, false, itemsEmptySpace)
                val placeable2 = item.S()
                val baseline = item.v(placeable2!!, state)
                item.a0(baseline)
                maxBaseline = max(maxBaseline, baseline)
                maxAfterBaseline = max(
                    maxAfterBaseline,
                    item.x() - baseline
                )
                // The line must hold the largest part above and the largest part below the
                // baseline: baselines 10 and 20 with 15 and 5 below give 20 + 15 = 35, more than
                // either item alone.
                itemCrossSize = maxBaseline + maxAfterBaseline
            } else {
                // Other items are not measured; the cross size given to b0 comes from A or a0 of
                // the measurable called with item.U(), and is 0 when item.P() is null.
                val measurable = item.P()
                item.b0(
                    if (isHorizontal) {
                        measurable?.A(item.U()) ?: 0
                    } else {
                        measurable?.a0(item.U()) ?: 0
                    }
                )
                itemCrossSize = item.x()
            }
            crossAxisSize = max(crossAxisSize, itemCrossSize)
        }
        // maxBaseline stays 0 for a line without baseline items, and the line size becomes the
        // largest cross size found.
        line.k(maxBaseline)
        line.g(crossAxisSize)
    }

    /**
     * Calculates the cross axis size of the lines including the measuring of their children. If
     * shouldRemeasure is true the lines keep their size and only the children are measured.
     */
    fun k(
        lines: ArrayList<f1_2>,
        items: ArrayList<H3>,
        state: G3,
        initialCrossAxisSize: Int,
        shouldRemeasure: Boolean,
        constraints: Long
    ): Int {
        // itemsEmptySpace starts at c_2.k(constraints) and shrinks by each finished line plus the
        // cross spacing, floored at 0, bounding the cross size offered to later lines.
        var itemsEmptySpace = c_2.k(constraints)

        var crossAxisTotalSize = initialCrossAxisSize

        for (j in 0 until lines.size) {
            val line = lines[j]
            // When remeasuring, lines keep the size from earlier steps and only their items are
            // measured; otherwise each line is sized from its items.
            var lineCrossAxisSize = if (shouldRemeasure) line.a() else 0
            val startIndex = line.f()
            val endIndex = line.c()
            if (startIndex < 0 || startIndex > items.size) {
                throw IndexOutOfBoundsException("fromIndex ($startIndex) is out of bounds [0, ${items.size}]")
            }
            if (endIndex < 0 || endIndex > items.size) {
                throw IndexOutOfBoundsException("toIndex ($endIndex) is out of bounds [0, ${items.size}]")
            }
            for (i in startIndex until endIndex) {
                val item = items[i]
                // Items whose S() is already non-null, such as those measured in e, are not
                // measured again; their x() only widens the line.
                if (item.S() != null) {
                    if (!shouldRemeasure) {
                        lineCrossAxisSize = max(lineCrossAxisSize, item.x())
                    }
                } else {
                    // An item fills its line when its e() is P0_2.a(4), or when it is P0_2.a(0)
                    // and state.v() is O0_2.a(3) or state.p() is N0_2.a(3).
                    val remeasure = P0_2.c(item.e(), P0_2.a(4)) ||
                        (
                            P0_2.c(item.e(), P0_2.a(0)) &&
                                (
                                    O0_2.c(state.v(), O0_2.a(3)) ||
                                        N0_2.c(state.p(), N0_2.a(3))
                                    )
                            )
                    // Filling items get line.a() as the size to fill; others pass 0, which makes l
                    // use loose cross constraints.
                    val largestItemCrossSize = l(
                        item,
                        state,
                        if (remeasure) line.a() else 0,
                        remeasure,
                        itemsEmptySpace
                    )

                    if (!shouldRemeasure) {
                        lineCrossAxisSize = max(lineCrossAxisSize, largestItemCrossSize)
                    }

                    // A single line is never smaller than c_2.m(constraints), matching the stretch
                    // i applies before this call.
                    if (lines.size == 1) {
                        lineCrossAxisSize = max(
                            lineCrossAxisSize,
                            c_2.m(constraints)
                        )
                    }
                }
            }
            if (!shouldRemeasure) {
                line.g(lineCrossAxisSize)
                crossAxisTotalSize += lineCrossAxisSize
            }
            itemsEmptySpace = itemsEmptySpace - line.a() - state.e()
            if (itemsEmptySpace < 0) {
                itemsEmptySpace = 0
            }
        }

        // Remeasuring returns the size it was given, so the result of c stays the cross size.
        return if (shouldRemeasure) {
            initialCrossAxisSize
        } else {
            crossAxisTotalSize
        }
    }

    /**
     * Arranges the lines along the cross axis by setting their offsets.
     */
    fun f(
        state: G3,
        crossAxisSize: Int,
        lines: ArrayList<f1_2>,
        crossAxisUsed: Int,
        crossAxisSpacing: Int
    ) {
        // Offsets are only rearranged for two or more lines; a single line keeps the offset set
        // during line breaking.
        if (lines.isNotEmpty() && lines.size != 1) {
            // The offset starts as the free cross space, for example 200 - 120 - 2 * 10 = 60 for
            // three lines using 120 px with spacing 10.
            var offset = crossAxisSize - crossAxisUsed - (lines.size - 1) * crossAxisSpacing
            val arrangement = state.p()
            // Extra gap between lines: N0_2.a(5) divides by the line count (60 / 3 = 20),
            // N0_2.a(4) by the gap count (60 / 2 = 30), and others add none.
            val spaceBetweenLines = if (N0_2.c(arrangement, N0_2.a(5))) {
                offset / lines.size
            } else if (N0_2.c(arrangement, N0_2.a(4))) {
                offset / (lines.size - 1)
            } else {
                0
            }
            val startArrangement = state.p()
            // Start offset: N0_2.a(1) starts at 0 only when state.H() is g1_2.a(2) and keeps the
            // full free space otherwise, N0_2.a(2) takes half, N0_2.a(5) half an extra gap, and
            // any other arrangement starts at 0 unless state.H() is g1_2.a(2).
            if (N0_2.c(startArrangement, N0_2.a(1))) {
                if (g1_2.c(state.H(), g1_2.a(2))) {
                    offset = 0
                }
            } else if (N0_2.c(startArrangement, N0_2.a(2))) {
                offset /= 2
            } else if (N0_2.c(startArrangement, N0_2.a(5))) {
                offset = spaceBetweenLines / 2
            } else if (!g1_2.c(state.H(), g1_2.a(2))) {
                offset = 0
            }
            // When state.H() is g1_2.a(2) the lines are offset from last to first, so the last
            // line receives the starting offset.
            val range: IntProgression = if (g1_2.c(state.H(), g1_2.a(2))) {
                lines.indices.reversed()
            } else {
                lines.indices
            }
            for (i in range) {
                val line = lines[i]
                line.h(offset)
                // With N0_2.a(4) in the example and lines of 40 each, offsets run 0, 80 and 160,
                // each step adding 40, the extra gap 30 and the spacing 10.
                offset += line.a() + spaceBetweenLines + crossAxisSpacing
            }
        }
    }

    /**
     * Creates the item of a measurable, applying its parent data and resolving its base main axis
     * size.
     */
    fun g(scope: k0_2, measurable: h0_2, isHorizontal: Boolean, constraints: Long): H3 {
        // Parent data applies only when measurable.w() is an R0_2; the item is then prepared with
        // Z(scope, constraints) before P2().a(item) is applied to it.
        val parentData = measurable.w() as? R0_2
        val item = H3()
        if (parentData != null) {
            item.Z(scope, constraints)
            parentData.P2().a(item)
        }
        item.q0(measurable)
        val minSize = item.Q(isHorizontal)
        // Base size: when Q0_2.g holds for item.w() the value of Q0_2.d goes through scope.e2;
        // when Q0_2.h holds it is a fraction of c_2.l(constraints), e.g. 300 * 0.5 = 150 truncated
        // by toInt; an unbounded limit, a NaN value or any other case uses item.O(isHorizontal).
        val baseSize = if (Q0_2.g(item.w())) {
            scope.e2(i_2.h(Q0_2.d(item.w())))
        } else if (Q0_2.h(item.w())) {
            if (c_2.l(constraints) != Int.MAX_VALUE && !Q0_2.d(item.w()).isNaN()) {
                (c_2.l(constraints) * Q0_2.d(item.w())).toInt()
            } else {
                item.O(isHorizontal)
            }
        } else if (Q0_2.f(item.w())) {
            item.O(isHorizontal)
        } else {
            item.O(isHorizontal)
        }
        item.h0(baseSize)
        // j0 receives the larger of base size and minimum, so a base of 20 with a minimum of 30
        // gives 30; w0 then gets item.L().
        item.j0(if (baseSize >= minSize) baseSize else minSize)
        item.w0(item.L())
        return item
    }

    /**
     * Computes an item's offset inside its line along the cross axis from its own alignment, or
     * from the layout's alignment when the item has none.
     */
    private fun d(
        item: H3,
        baseline: Int,
        maxBaseline: Int,
        itemHeight: Int,
        lineHeight: Int,
        crossAxisAlignment: Int
    ): Int {
        val itemCrossAxisAlignment = item.e()
        var offset = 0

        // an item without its own alignment follows the alignment of the layout
        val alignmentSelected = if (!P0_2.c(itemCrossAxisAlignment, P0_2.a(0))) {
            item.e()
        } else if (O0_2.c(crossAxisAlignment, O0_2.a(0))) {
            // Layout alignments O0_2.a(0) to a(4) map to item alignments P0_2.a(1) to a(5), and
            // anything else falls back to P0_2.a(1).
            P0_2.a(1)
        } else if (O0_2.c(crossAxisAlignment, O0_2.a(1))) {
            P0_2.a(2)
        } else if (O0_2.c(crossAxisAlignment, O0_2.a(2))) {
            P0_2.a(3)
        } else if (O0_2.c(crossAxisAlignment, O0_2.a(3))) {
            P0_2.a(4)
        } else if (O0_2.c(crossAxisAlignment, O0_2.a(4))) {
            P0_2.a(5)
        } else {
            P0_2.a(1)
        }

        // P0_2.a(1) and a(4) leave the offset at 0; for a line of 40 and an item of 20, P0_2.a(2)
        // gives 20 and P0_2.a(3) gives 10.
        if (!P0_2.c(alignmentSelected, P0_2.a(1))) {
            if (P0_2.c(alignmentSelected, P0_2.a(2))) {
                offset = lineHeight - itemHeight
            } else if (P0_2.c(alignmentSelected, P0_2.a(3))) {
                offset = (lineHeight - itemHeight) / 2
            } else if (!P0_2.c(alignmentSelected, P0_2.a(4)) &&
                P0_2.c(alignmentSelected, P0_2.a(5)) &&
                baseline != Int.MIN_VALUE
            ) {
                // P0_2.a(5) lowers the item so its baseline meets the line's largest baseline; a
                // baseline of Int.MIN_VALUE leaves the offset at 0.
                offset = maxBaseline - baseline
            }
        }
        return offset
    }

    /**
     * Measures the item. If fillLineMainAxisIfPossible is set the item is given a fixed size that
     * fills the line, bounded by the space left for items.
     */
    fun l(
        item: H3,
        state: G3,
        lineMainAxisSize: Int,
        fillLineMainAxisIfPossible: Boolean,
        itemsEmptySpace: Int
    ): Int {
        val isHorizontal = d1_2.c(state.x(), d1_2.a(0)) ||
            d1_2.c(state.x(), d1_2.a(2))

        // Filling uses c_2.b.c with item.U() on the main axis and the line size on the other,
        // capped at itemsEmptySpace, so a line of 80 with 50 left gives 50; a line size of 0 falls
        // through to the loose case.
        val constraints: Long = if (fillLineMainAxisIfPossible && lineMainAxisSize > 0) {
            if (isHorizontal) {
                val width = item.U()
                val height =
                    if (lineMainAxisSize > itemsEmptySpace) itemsEmptySpace else lineMainAxisSize
                c_2.b.c(width, height)
            } else {
                val width =
                    if (lineMainAxisSize > itemsEmptySpace) itemsEmptySpace else lineMainAxisSize
                val height = item.U()
                c_2.b.c(width, height)
            }
        } else {
            // The loose case passes item.U() twice for the main axis and 0 to itemsEmptySpace for
            // the other axis, with the argument order swapped between orientations.
            if (isHorizontal) {
                c_2.b.b(
                    item.U(),
                    item.U(),
                    0,
                    itemsEmptySpace
                )
            } else {
                c_2.b.a(
                    0,
                    itemsEmptySpace,
                    item.U(),
                    item.U()
                )
            }
        }

        // A null P() stores null with v0, and the sizes read from S() below then become 0.
        item.v0(item.P()?.b0(constraints))

        // b0 gets K0() of S() for horizontal orientation and R0() otherwise, and m0 gets the other
        // one, so both setters hold axis-relative values.
        item.b0(
            if (isHorizontal) {
                item.S()?.K0() ?: 0
            } else {
                item.S()?.R0() ?: 0
            }
        )
        item.m0(
            if (isHorizontal) {
                item.S()?.R0() ?: 0
            } else {
                item.S()?.K0() ?: 0
            }
        )

        // Returns item.x(), which k compares against the line's running size.
        return item.x()
    }

    /**
     * Measures the children, wraps them into lines and lays the lines out.
     */
    fun i(
        scope: k0_2,
        state: G3,
        measurables: List<h0_2>,
        constraints: Long,
        isHorizontal: Boolean
    ): j0_2 {
        // Steps run in a fixed order: items are built and sorted, lines are broken with their main
        // axis resolved by q, then c, k and f settle the cross axis before the overall size is
        // chosen.
        val items = ArrayList<H3>(measurables.size)
        // Remeasuring starts from n and is forced on when any item's e() is P0_2.a(5) or
        // P0_2.a(4).
        var shouldRemeasure = n(state, constraints)
        var needsSorting = false
        for (index in 0 until measurables.size) {
            val item = g(scope, measurables[index], isHorizontal, constraints)
            if (item.R() != 0) {
                needsSorting = true
            }
            if (P0_2.c(item.e(), P0_2.a(5)) || P0_2.c(item.e(), P0_2.a(4))) {
                shouldRemeasure = true
            }
            items.add(item)
        }
        // sortBy is stable, so items with equal R() keep their child order; when every R() is 0
        // the list stays as built.
        if (needsSorting) {
            items.sortBy { it.R() }
        }

        val mainAxisSpacing = state.I()
        val crossAxisSpacing = state.e()
        val lines = ArrayList<f1_2>(8)
        var line = f1_2()
        // crossAxisAvailable starts at c_2.k(constraints) and drops as lines close, floored at 0,
        // so later lines measure their items in the space left.
        var crossAxisAvailable = c_2.k(constraints)
        var lineStart = 0
        var lineMainAxisSize = 0
        var crossAxisOffset = 0
        var crossAxisTotalSize = 0
        for (index in 0 until items.size) {
            val item = items[index]
            // An item joins the current line when state.H() is neither g1_2.a(1) nor g1_2.a(2),
            // when it opens the line, or when it fits; the running size includes a trailing
            // spacing, so with limit 100, spacing 10 and items 40, 40, 30 the sum reaches 50 then
            // 100, and 30 + 100 > 100 starts a new line.
            if ((!g1_2.c(state.H(), g1_2.a(1)) && !g1_2.c(state.H(), g1_2.a(2))) ||
                index <= lineStart ||
                item.L() + lineMainAxisSize <= c_2.l(constraints)
            ) {
                lineMainAxisSize += item.L() + mainAxisSpacing
            } else {
                // the item doesn't fit, so the current line ends before it
                line.l(lineStart)
                line.i(index)
                // Trailing spacing is removed before the line is resolved, and the line is
                // resolved before its size is added and its offset set.
                q(line, items, state, lineMainAxisSize - mainAxisSpacing, shouldRemeasure, constraints, crossAxisAvailable)
                crossAxisTotalSize += line.a()
                line.h(crossAxisOffset)
                crossAxisOffset += line.a() + crossAxisSpacing
                crossAxisAvailable -= line.a() + crossAxisSpacing
                if (crossAxisAvailable < 0) {
                    crossAxisAvailable = 0
                }
                lines.add(line)
                line = f1_2()
                // The new line starts with this item, so an item larger than the limit still gets
                // a line of its own.
                lineMainAxisSize = item.L() + mainAxisSpacing
                lineStart = index
            }
        }
        // The last open line is closed here; with no items nothing is added and lines stays empty.
        if (lineStart < items.size) {
            line.l(lineStart)
            line.i(items.size)
            q(line, items, state, lineMainAxisSize - mainAxisSpacing, shouldRemeasure, constraints, crossAxisAvailable)
            crossAxisTotalSize += line.a()
            line.h(crossAxisOffset)
            lines.add(line)
        }
        // A single line is stretched to at least c_2.m(constraints).
        if (lines.size == 1) {
            val size = max(lines[0].a(), c_2.m(constraints))
            lines[0].g(size)
        }

        // c runs first and its result becomes the initial size given to k.
        val crossAxisSize = k(
            lines,
            items,
            state,
            c(state, lines, constraints, crossAxisTotalSize, crossAxisSpacing),
            shouldRemeasure,
            constraints
        )
        // Lines are arranged within at least c_2.m(constraints), even when their total is smaller.
        f(state, max(crossAxisSize, c_2.m(constraints)), lines, crossAxisSize, crossAxisSpacing)
        // Cross size of the layout is the far end of the outermost line from t, taken as the first
        // line when state.H() is g1_2.a(2), and at least c_2.m(constraints).
        var crossAxisLayoutSize = max(t(lines, g1_2.c(state.H(), g1_2.a(2))), c_2.m(constraints))

        // The widest line is found by d(); on a tie the earlier line wins, and with no lines
        // c_2.n(constraints) is used.
        var widestLine: f1_2? = null
        if (lines.isNotEmpty()) {
            var candidate = lines[0]
            var widestSize = candidate.d()
            for (index in 1..lines.lastIndex) {
                val next = lines[index]
                val size = next.d()
                if (widestSize < size) {
                    candidate = next
                    widestSize = size
                }
            }
            widestLine = candidate
        }

        var mainAxisSize = max(
            widestLine?.d() ?: c_2.n(constraints),
            c_2.n(constraints)
        )
        val minMainAxisSize = c_2.n(constraints)
        val maxMainAxisSize = c_2.l(constraints)
        if (mainAxisSize < minMainAxisSize) {
            mainAxisSize = minMainAxisSize
        }
        // The main size is kept within c_2.n and c_2.l of the constraints.
        val constrainedMainAxisSize = if (mainAxisSize <= maxMainAxisSize) mainAxisSize else maxMainAxisSize

        val width: Int
        val height: Int
        // Main and cross sizes are mapped to width and height by orientation, the cross size kept
        // within c_2.m and c_2.k.
        if (isHorizontal) {
            val minCrossAxisSize = c_2.m(constraints)
            val maxCrossAxisSize = c_2.k(constraints)
            if (crossAxisLayoutSize < minCrossAxisSize) {
                crossAxisLayoutSize = minCrossAxisSize
            }
            height = if (crossAxisLayoutSize <= maxCrossAxisSize) crossAxisLayoutSize else maxCrossAxisSize
            width = constrainedMainAxisSize
        } else {
            val minCrossAxisSize = c_2.m(constraints)
            val maxCrossAxisSize = c_2.k(constraints)
            if (crossAxisLayoutSize < minCrossAxisSize) {
                crossAxisLayoutSize = minCrossAxisSize
            }
            width = if (crossAxisLayoutSize <= maxCrossAxisSize) crossAxisLayoutSize else maxCrossAxisSize
            height = constrainedMainAxisSize
        }
        // Placement runs later in this block with the final width and height, reusing the lines
        // and items built here.
        return scope.u0(width, height) {
            this@FlexBoxMeasurePolicy.o(
                this,
                lines,
                items,
                scope.layoutDirection,
                state,
                width,
                height,
                mainAxisSpacing,
                isHorizontal
            )
        }
    }

    /**
     * Whether the items have to be remeasured to fill the cross axis of their line.
     */
    fun n(state: G3, constraints: Long): Boolean {
        // && binds tighter than ||, so the result is true when state.v() is O0_2.a(3) or a(4), or
        // when state.H() is g1_2.a(1) or a(2) together with state.p() being N0_2.a(3) and a
        // bounded c_2.k(constraints).
        return (
            O0_2.c(state.v(), O0_2.a(3)) ||
                O0_2.c(state.v(), O0_2.a(4)) ||
                (
                    g1_2.c(state.H(), g1_2.a(1)) ||
                        g1_2.c(state.H(), g1_2.a(2))
                    ) &&
                N0_2.c(state.p(), N0_2.a(3)) &&
                c_2.k(constraints) != Int.MAX_VALUE
            )
    }

    /**
     * Refreshes b with J before handing it to stateHolder.a, so the holder receives b after the
     * new density and constraints are applied; the same object is returned every time.
     */
    fun r(
        stateHolder: T0_2,
        density: e_2,
        constraints: Long
    ): G3 {
        b.J(density, constraints)
        stateHolder.a(b)
        return b
    }

    /**
     * Resolves the main axis sizes of the items of the line and, if needed, measures its cross
     * axis.
     */
    fun q(
        line: f1_2,
        items: ArrayList<H3>,
        state: G3,
        itemsMainAxisSize: Int,
        shouldRemeasure: Boolean,
        constraints: Long,
        crossAxisAvailable: Int
    ) {
        // s gets c_2.l(constraints) as the total, so an unbounded limit takes its no-flex path;
        // the result is stored with line.j before e runs.
        line.j(
            s(
                d1_2.c(state.x(), d1_2.a(0)) || d1_2.c(state.x(), d1_2.a(2)),
                items,
                state,
                line.f(),
                line.c(),
                itemsMainAxisSize,
                c_2.l(constraints)
            )
        )
        if (shouldRemeasure) {
            e(items, state, line, crossAxisAvailable)
        }
    }

    /**
     * Gets the cross axis end of the outermost line.
     */
    fun t(lines: ArrayList<f1_2>, reversed: Boolean): Int {
        return if (lines.isEmpty()) {
            0
        } else {
            // The outermost line is the first when reversed and the last otherwise, and its end is
            // b() plus a(); no lines give 0.
            val index = if (reversed) 0 else lines.lastIndex
            lines[index].b() + lines[index].a()
        }
    }

    /**
     * Whether the items of a line are placed in reverse order, depending on the orientation and
     * the layout direction.
     */
    fun h(state: G3, layoutDirection: x_2): Boolean {
        // isJustifyTrue holds for d1_2.a(2) and a(3); when state.x() is neither d1_2.a(0) nor
        // a(2), or the direction is not x_2.Rtl, the result is isJustifyTrue, otherwise d1_2.a(0)
        // gives true and d1_2.a(2) gives false.
        val isJustifyTrue =
            d1_2.c(state.x(), d1_2.a(2)) ||
                d1_2.c(state.x(), d1_2.a(3))
        var layoutDirectionReversed = true
        if ((!d1_2.c(state.x(), d1_2.a(0)) && !d1_2.c(state.x(), d1_2.a(2))) ||
            layoutDirection != x_2.Rtl
        ) {
            layoutDirectionReversed = isJustifyTrue
        } else if (isJustifyTrue) {
            // if reversed, do not swap content
            layoutDirectionReversed = false
        }
        return layoutDirectionReversed
    }

    override fun minIntrinsicHeight(intrinsicScope: B_2, measurables: List<A_2>, width: Int): Int {
        var totalHeight = 0
        // State is refreshed with constraints from d_2.b(maxWidth = width) before any value is
        // read from it.
        val state = r(
            a.value,
            intrinsicScope,
            d_2.b(maxWidth = width)
        )
        // eventual height if we were to measure this composable with the provided
        // constraints using our real measure policy. It includes possible wrapping.
        if (!d1_2.c(state.x(), d1_2.a(0)) && !d1_2.c(state.x(), d1_2.a(2))) {
            // When the orientation is not horizontal, a wrapping layout needs only its tallest
            // child, while a non-wrapping one stacks all children plus gaps, each child's value
            // coming from z0(width).
            if (measurables.isEmpty()) return totalHeight
            val mainAxisSpacing = state.I()
            if (g1_2.c(state.H(), g1_2.a(1)) || g1_2.c(state.H(), g1_2.a(2))) {
                var maxHeight = 0
                for (i in measurables.indices) {
                    maxHeight = max(maxHeight, measurables[i].z0(width))
                }
                totalHeight = maxHeight
            } else {
                for (i in measurables.indices) {
                    totalHeight += measurables[i].z0(width)
                }
                val totalSpacing = (measurables.size - 1).coerceAtLeast(0) * mainAxisSpacing
                totalHeight += totalSpacing
            }
        } else {
            if (measurables.isEmpty()) return totalHeight
            val mainAxisSpacing = state.I()
            val crossAxisSpacing = state.e()
            var linesHeight = 0
            var maxHeight = 0
            var lineWidth = 0
            for (i in measurables.indices) {
                // Horizontal orientation replays line breaking with Y(Int.MAX_VALUE) as each
                // child's width and z0 of that width as its height; with width 100, spacing 10 and
                // children 50 and 50, the first line reaches 60 and 60 + 50 > 100 starts a second
                // line.
                val itemMainAxis = measurables[i].Y(Int.MAX_VALUE)
                val itemCrossAxis = measurables[i].z0(itemMainAxis)
                // The first item of a line always fits because lineWidth is 0, and without
                // wrapping every item stays on one line.
                if ((!g1_2.c(state.H(), g1_2.a(1)) && !g1_2.c(state.H(), g1_2.a(2))) ||
                    lineWidth == 0 ||
                    lineWidth + itemMainAxis <= width
                ) {
                    lineWidth += itemMainAxis + mainAxisSpacing
                    maxHeight = max(maxHeight, itemCrossAxis)
                } else {
                    linesHeight += maxHeight + crossAxisSpacing
                    maxHeight = itemCrossAxis
                    lineWidth = itemMainAxis + mainAxisSpacing
                }
            }
            // Finished lines each add their height plus crossAxisSpacing, and the last line adds
            // only its height.
            totalHeight = linesHeight + maxHeight
        }
        return totalHeight
    }

    override fun minIntrinsicWidth(intrinsicScope: B_2, measurables: List<A_2>, height: Int): Int {
        var totalWidth = 0
        // Mirrors minIntrinsicHeight with axes swapped: constraints carry maxHeight, line breaking
        // runs when the orientation is not horizontal, and horizontal layouts combine Y(height).
        val state = r(
            a.value,
            intrinsicScope,
            d_2.b(maxHeight = height)
        )
        // eventual width if we were to measure this composable with the provided
        // constraints using our real measure policy. It includes possible wrapping.
        if (!d1_2.c(state.x(), d1_2.a(0)) && !d1_2.c(state.x(), d1_2.a(2))) {
            if (measurables.isEmpty()) return totalWidth
            val mainAxisSpacing = state.I()
            val crossAxisSpacing = state.e()
            var linesWidth = 0
            var maxWidth = 0
            var lineHeight = 0
            for (i in measurables.indices) {
                // Child main size is z0(Int.MAX_VALUE) and its width Y of that size, with lines
                // breaking against height.
                val itemMainAxis = measurables[i].z0(Int.MAX_VALUE)
                val itemCrossAxis = measurables[i].Y(itemMainAxis)
                if ((!g1_2.c(state.H(), g1_2.a(1)) && !g1_2.c(state.H(), g1_2.a(2))) ||
                    lineHeight == 0 ||
                    lineHeight + itemMainAxis <= height
                ) {
                    lineHeight += itemMainAxis + mainAxisSpacing
                    maxWidth = max(maxWidth, itemCrossAxis)
                } else {
                    linesWidth += maxWidth + crossAxisSpacing
                    maxWidth = itemCrossAxis
                    lineHeight = itemMainAxis + mainAxisSpacing
                }
            }
            totalWidth = linesWidth + maxWidth
        } else {
            if (measurables.isEmpty()) return totalWidth
            val mainAxisSpacing = state.I()
            // Wrapping keeps the widest child; otherwise widths add up with a gap between each
            // pair.
            if (g1_2.c(state.H(), g1_2.a(1)) || g1_2.c(state.H(), g1_2.a(2))) {
                var maxWidth = 0
                for (i in measurables.indices) {
                    maxWidth = max(maxWidth, measurables[i].Y(height))
                }
                totalWidth = maxWidth
            } else {
                for (i in measurables.indices) {
                    totalWidth += measurables[i].Y(height)
                }
                val value = (measurables.size - 1).coerceAtLeast(0)
                totalWidth += value * mainAxisSpacing
            }
        }
        return totalWidth
    }

    override fun maxIntrinsicHeight(intrinsicScope: B_2, measurables: List<A_2>, width: Int): Int {
        var totalHeight = 0
        // Same shape as minIntrinsicHeight, but each child is asked through A and a0 instead of z0
        // and Y.
        val state = r(
            a.value,
            intrinsicScope,
            d_2.b(maxWidth = width)
        )
        // eventual height if we were to measure this composable with the provided
        // constraints using our real measure policy. It includes possible wrapping.
        if (!d1_2.c(state.x(), d1_2.a(0)) && !d1_2.c(state.x(), d1_2.a(2))) {
            if (measurables.isEmpty()) return totalHeight
            val mainAxisSpacing = state.I()
            if (g1_2.c(state.H(), g1_2.a(1)) || g1_2.c(state.H(), g1_2.a(2))) {
                var maxHeight = 0
                for (i in measurables.indices) {
                    maxHeight = max(maxHeight, measurables[i].A(width))
                }
                totalHeight = maxHeight
            } else {
                for (i in measurables.indices) {
                    totalHeight += measurables[i].A(width)
                }
                totalHeight += (measurables.size - 1).coerceAtLeast(0) * mainAxisSpacing
            }
        } else {
            if (measurables.isEmpty()) return totalHeight
            val mainAxisSpacing = state.I()
            val crossAxisSpacing = state.e()
            var linesHeight = 0
            var maxHeight = 0
            var lineWidth = 0
            for (i in measurables.indices) {
                // Line breaking here uses a0(Int.MAX_VALUE) for widths and A of that width for
                // heights.
                val itemMainAxis = measurables[i].a0(Int.MAX_VALUE)
                val itemCrossAxis = measurables[i].A(itemMainAxis)
                if ((!g1_2.c(state.H(), g1_2.a(1)) && !g1_2.c(state.H(), g1_2.a(2))) ||
                    lineWidth == 0 ||
                    lineWidth + itemMainAxis <= width
                ) {
                    lineWidth += itemMainAxis + mainAxisSpacing
                    maxHeight = max(maxHeight, itemCrossAxis)
                } else {
                    linesHeight += maxHeight + crossAxisSpacing
                    maxHeight = itemCrossAxis
                    lineWidth = itemMainAxis + mainAxisSpacing
                }
            }
            totalHeight = linesHeight + maxHeight
        }
        return totalHeight
    }

    override fun maxIntrinsicWidth(intrinsicScope: B_2, measurables: List<A_2>, height: Int): Int {
        var totalWidth = 0
        // Same shape as minIntrinsicWidth, asking each child through A and a0.
        val state = r(
            a.value,
            intrinsicScope,
            d_2.b(maxHeight = height)
        )
        // eventual width if we were to measure this composable with the provided
        // constraints using our real measure policy. It includes possible wrapping.
        if (!d1_2.c(state.x(), d1_2.a(0)) && !d1_2.c(state.x(), d1_2.a(2))) {
            if (measurables.isEmpty()) return totalWidth
            val mainAxisSpacing = state.I()
            val crossAxisSpacing = state.e()
            var linesWidth = 0
            var maxWidth = 0
            var lineHeight = 0
            for (i in measurables.indices) {
                // A(Int.MAX_VALUE) gives each child's main size and a0 its width, compared against
                // height when breaking lines.
                val itemMainAxis = measurables[i].A(Int.MAX_VALUE)
                val itemCrossAxis = measurables[i].a0(itemMainAxis)
                if ((!g1_2.c(state.H(), g1_2.a(1)) && !g1_2.c(state.H(), g1_2.a(2))) ||
                    lineHeight == 0 ||
                    lineHeight + itemMainAxis <= height
                ) {
                    lineHeight += itemMainAxis + mainAxisSpacing
                    maxWidth = max(maxWidth, itemCrossAxis)
                } else {
                    linesWidth += maxWidth + crossAxisSpacing
                    maxWidth = itemCrossAxis
                    lineHeight = itemMainAxis + mainAxisSpacing
                }
            }
            totalWidth = linesWidth + maxWidth
        } else {
            if (measurables.isEmpty()) return totalWidth
            val mainAxisSpacing = state.I()
            if (g1_2.c(state.H(), g1_2.a(1)) || g1_2.c(state.H(), g1_2.a(2))) {
                var maxWidth = 0
                for (i in measurables.indices) {
                    maxWidth = max(maxWidth, measurables[i].a0(height))
                }
                totalWidth = maxWidth
            } else {
                for (i in measurables.indices) {
                    totalWidth += measurables[i].a0(height)
                }
                totalWidth += (measurables.size - 1).coerceAtLeast(0) * mainAxisSpacing
            }
        }
        return totalWidth
    }

    override fun measure_3p2s80s(
        scope: k0_2,
        measurables: List<h0_2>,
        constraints: Long
    ): j0_2 {
        // Without children the layout takes c_2.n and c_2.m of the constraints, places nothing and
        // leaves the state untouched.
        if (measurables.isEmpty()) {
            return scope.u0(
                c_2.n(constraints),
                c_2.m(constraints)
            ) {}
        }
        // r runs before i so every helper reads state refreshed for these constraints.
        val state = r(a.value, scope, constraints)
        // i receives i3.c of the constraints with S2.Vertical when state.x() is neither d1_2.a(0)
        // nor a(2) and S2.Horizontal otherwise, and the same test decides isHorizontal.
        return i(
            scope,
            state,
            measurables,
            i3.c(
                constraints,
                if (!d1_2.c(state.x(), d1_2.a(0)) && !d1_2.c(state.x(), d1_2.a(2))) S2.Vertical else S2.Horizontal
            ),
            d1_2.c(state.x(), d1_2.a(0)) || d1_2.c(state.x(), d1_2.a(2))
        )
    }
}
