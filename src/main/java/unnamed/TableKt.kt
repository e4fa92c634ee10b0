/*
 * Draws a grid whose data arrives column by column: each AdvantageGroup supplies a header name and
 * one value per row label. ColumnDrivenTable lays out a header row, then one row per label, each
 * made of a fixed-width label cell followed by a horizontally scrolling strip of cells. Every
 * strip shares one scroll state, so the header and all rows slide sideways together while the
 * label column stays put. padRowToSize fits each column's values to the label count before cells
 * index into them, and the three cell composables differ in alignment, wrapping, weight and
 * padding.
 */
package unnamed

import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Row count comes from labels and column count from columns; with no labels only the header and
 * divider are drawn, and with no columns only the label column shows. Borders are always 1dp wide,
 * but the default transparent color hides them.
 */
@Composable
fun ColumnDrivenTable(
    labels: List<String>,
    columns: List<AdvantageGroup>,
    modifier: Modifier = Modifier,
    borderColor: Color = Color.Transparent,
    labelWidth: Dp = 170.dp,
    columnWidth: Dp = 110.dp,
    rowHeight: Dp = 44.dp,
) {
    // This one state goes to every horizontalScroll below, so a drag in any strip moves the same
    // offset for all of them. Every strip holds columns.size cells of columnWidth each, so they
    // all have the same content width.
    val scroll = rememberScrollState()

    Box(
        modifier = modifier.border(1.0.dp, borderColor),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(horizontalAlignment = Alignment.Start, verticalArrangement = Arrangement.Top) {

            // 顶部：左列表头（固定） + 可滚动列表头
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // 左上角第一格（指标列的表头区）
                HeaderCell(
                    text = "",
                    modifier = Modifier.width(labelWidth).height(rowHeight),
                    borderColor = borderColor,
                    textColor = AppTheme.colors.textColor,
                )

                // 右侧：表头的可滚动区域（每列是 AdvantageGroup.name）
                Row(
                    modifier = Modifier.horizontalScroll(scroll),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // Header cells use the same columnWidth as value cells, so each name lines up
                    // above its values.
                    columns.forEach { col -> // 这里是“列表头”
                        HeaderCell(
                            text = col.name,
                            modifier = Modifier.width(columnWidth).height(rowHeight),
                            borderColor = borderColor,
                            textColor = AppTheme.colors.textColor,
                            centered = true,
                        )
                    }
                }
            }

            // 分割线
            HorizontalDivider()

            // 每行：左侧标签（固定） + 右侧可滚动值列
            labels.indices.forEach { rowIdx ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // 左侧固定标签（第一列）
                    LabelCell(
                        text = labels[rowIdx],
                        modifier = Modifier.width(labelWidth).height(rowHeight),
                        borderColor = borderColor,
                        textColor = AppTheme.colors.textColor,
                        bold = true,
                    )

                    // 右侧横向滚动值
                    Row(
                        modifier = Modifier.horizontalScroll(scroll),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // Padding happens before indexing, so values[rowIdx] stays in range even
                        // when a column has fewer values than there are labels. This padding is
                        // redone for every column on each row.
                        columns.map { padRowToSize(labels, it) }.forEach { col ->
                            ValueCell(
                                text = col.values[rowIdx],
                                modifier = Modifier.width(columnWidth).height(rowHeight),
                                borderColor = borderColor,
                                textColor = AppTheme.colors.textColor,
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Returns row.copy with a values list of exactly labels.size entries; only the size of labels
 * matters, not its contents. With 3 labels, ["a"] becomes ["a", "", ""] and ["a", "b", "c", "d"]
 * becomes ["a", "b", "c"].
 */
fun padRowToSize(labels: List<String>, row: AdvantageGroup): AdvantageGroup {
    val size = labels.size
    val fixed = when {
        row.values.size == size -> row.values
        row.values.size < size  -> row.values + List(size - row.values.size) { "" }
        else                    -> row.values.take(size)
    }
    return row.copy(values = fixed)
}

@Composable
fun HeaderCell(
    text: String,
    modifier: Modifier,
    borderColor: Color,
    textColor: Color,
    centered: Boolean = false,
) {
    // Both alignment and textAlign follow centered. Column headers pass true and sit in the
    // middle, while the corner cell keeps the default and starts at the left edge. maxLines 1
    // keeps a long name on one line.
    Box(
        modifier = modifier.border(1.0.dp, borderColor).padding(horizontal = 0.0.dp),
        contentAlignment = if (centered) Alignment.Center else Alignment.CenterStart
    ) {
        BasicText(
            text = text,
            maxLines = 1,
            style = TextStyle(
                color = textColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = if (centered) TextAlign.Center else TextAlign.Start
            ),
        )
    }
}

/**
 * Value cells add 4dp of horizontal padding inside the border and show one centered line, in
 * smaller normal-weight text than headers.
 */
@Composable
fun ValueCell(
    text: String,
    modifier: Modifier,
    borderColor: Color,
    textColor: Color
) {
    androidx.compose.foundation.layout.Box(
        modifier = modifier
            .border(
                1.dp,
                borderColor
            )
            .padding(horizontal = 4.dp),
        contentAlignment = Alignment.Center
    ) {
        androidx.compose.foundation.text.BasicText(
            text = text,
            maxLines = 1,
            style = TextStyle(
                color = textColor,
                fontSize = 13.sp,
                textAlign = TextAlign.Center
            )
        )
    }
}

/**
 * Unlike the other cells, labels may wrap onto any number of lines, but the height is still the
 * fixed rowHeight passed in, so extra lines get no extra room. bold picks SemiBold over Normal,
 * and the table always passes true.
 */
@Composable
fun LabelCell(
    text: String,
    modifier: Modifier,
    borderColor: Color,
    textColor: Color,
    bold: Boolean,
) {
    Box(
        modifier = modifier.border(1.0.dp, borderColor),
        contentAlignment = Alignment.CenterStart
    ) {
        // Wrapped lines are centered against one another, while the box places the text block at
        // the vertical middle of the start edge.
        BasicText(
            text = text,
            softWrap = true, // 标签列允许换行
            maxLines = Int.MAX_VALUE,
            style = TextStyle(
                color = textColor,
                fontSize = 13.sp,
                fontWeight = if (bold) FontWeight.SemiBold else FontWeight.Normal,
                textAlign = TextAlign.Center
            )
        )
    }
}
