/*
 * Builds a chart card. ChartSection stacks a header row, the chart body and a series legend inside
 * a rounded, bordered card. ChartContent shows a centred no-data message when there are no series,
 * and otherwise hands the whole ChartItem to LorvoTraRenderer. SeriesLegend turns each named
 * series into a swatch and label, choosing a solid or striped swatch from the series' fill string.
 * Nothing is stored between recompositions: every value comes from the ChartItem and the theme
 * composition locals.
 */
package app.lorvotra

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.theme.LocalTypography
import app.ui.theme.LocalThemeColors
import lorvoTra.render.LorvoTraRenderer
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.lorvoTra.data.ChartItem
import co.quarira.mobilemanagebac.lorvoTra.data.SeriesItem

@Composable
fun ChartContent(chartItem: ChartItem) {
    // A null list and an empty list both show the message, and the early return means the renderer
    // is never asked to draw a chart without series.
    if (chartItem.series.isNullOrEmpty()) {
        Spacer(modifier = Modifier.height(32.dp))
        Text(
            text = stringResource(R.string.no_data_available),
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = LocalTypography.current.largeMedium
        )
        return
    }

    Box(
        modifier = Modifier.padding(
            horizontal = dimensionResource(R.dimen.padding_horizontal_side_by_side),
        ),
        contentAlignment = Alignment.TopStart
    ) {
        // The chart always gets a fixed 320dp height, whatever the data holds.
        LorvoTraRenderer.RenderChart(
            modifier = Modifier.height(320.dp),
            chartItem = chartItem
        )
    }
}

@Composable
fun ChartSection(
    chartData: ChartItem,
    title: String,
    description: String,
    onInfoClick: (() -> Unit)? = null,
    onClick: (() -> Unit)? = null,
    showIcons: Boolean = false
) {
    Column(
        modifier = Modifier
            .background(LocalThemeColors.current.cardBackground, RoundedCornerShape(8.dp))
            .border(0.5.dp, LocalThemeColors.current.cardBorder, RoundedCornerShape(8.dp))
            .then(Modifier.padding(dimensionResource(R.dimen.padding_horizontal_side_by_side))),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        LabelRow(
            title = title,
            description = description,
            showIcons = showIcons,
            onInfoClick = onInfoClick,
            onClick = onClick
        )

        Spacer(modifier = Modifier.height(16.dp))

        ChartContent(chartData)

        // A null axis or an empty x list gives 16dp. Any x-axis entries widen the gap to 24dp.
        Spacer(
            modifier = Modifier.height(
                if (chartData.axis?.x.isNullOrEmpty()) 16.dp else 24.dp
            )
        )

        // The raw series list goes to the legend, which does its own filtering, so in the no-data
        // case the legend draws nothing.
        SeriesLegend(chartData.series)
    }
}

@Composable
fun LabelRow(
    title: String,
    description: String,
    showIcons: Boolean,
    onInfoClick: (() -> Unit)? = null,
    onClick: (() -> Unit)? = null
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top
    ) {
        if (showIcons) {
            // The icon is still drawn when onInfoClick is null, but it cannot be clicked.
            Icon(
                painter = painterResource(id = R.drawable.vector_info),
                contentDescription = null,
                modifier = if (onInfoClick != null) {
                    Modifier.clickable(onClick = onInfoClick)
                } else Modifier
            )
        }
        // weight(1f) makes this column take the width left over after the icons, so the centred
        // title sits between them. With showIcons false it spans the full row.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = title,
                textAlign = TextAlign.Center,
                style = LocalTypography.current.headingSemiBold
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = description,
                textAlign = TextAlign.Center,
                style = LocalTypography.current.mediumRegular.copy(
                    color = LocalThemeColors.current.secondaryText
                )
            )
        }
        if (showIcons) {
            Icon(
                painter = painterResource(id = R.drawable.vector_arrow_right),
                contentDescription = null,
                modifier = if (onClick != null) {
                    Modifier.clickable(onClick = onClick)
                } else Modifier
            )
        }
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SeriesLegend(series: List<SeriesItem>?) {
    // Series without a name are dropped before layout, so the orEmpty below never has to
    // substitute a value.
    val entries = series.orEmpty().filterNotNull().filter { it.name != null }
    if (entries.isEmpty()) return

    FlowRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.Top),
    ) {
        entries.forEach { item ->
            SeriesLegendEntry(
                name = item.name.orEmpty(),
                color = item.color?.let { runCatching { Color(android.graphics.Color.parseColor(it)) }.getOrNull() }
                    ?: LocalThemeColors.current.secondaryText,
                fill = item.fill.orEmpty()
            )
            // A 12dp spacer follows every entry, including the last one in each flow line.
            Spacer(modifier = Modifier.width(12.dp))
        }
    }
}

/**
 * Used as the swatch side length in dp, so both swatch kinds are 16dp squares.
 */
const val cardPadding = 16f
/**
 * Both swatch kinds share this 4dp corner shape, so solid and striped swatches have the same
 * outline.
 */
val cornerShape = RoundedCornerShape(4.dp)

@Composable
fun SolidSwatch(color: Color) {
    Box(
        modifier = Modifier
            .size(cardPadding.dp)
            .background(color, cornerShape)
    )
}

@Composable
fun StripedSwatch(color: Color) {
    val density = LocalDensity.current
    // Stroke and square size are converted to pixels so the stripe loop below can work in the
    // Canvas's pixel coordinates.
    val stroke = with(density) { 3.dp.toPx() }
    val size = with(density) { cardPadding.dp.toPx() }

    Canvas(
        modifier = Modifier
            .size(cardPadding.dp)
            .clip(cornerShape)
    ) {
        // Draw diagonal stripe pattern
        val spacing = stroke * 3
        // Each line runs at 45 degrees from (0, offset) to (size, offset + size), and the clip
        // trims whatever falls outside the square. Starting at -size lets lines that begin above
        // the square still cross its lower-left part. At density 1: stroke 3, size 16, spacing 9,
        // so the offsets are -16, -7, 2 and 11, which gives four stripes.
        for (offset in (-size.toInt() until size.toInt()) step spacing.toInt()) {
            drawLine(
                color = color,
                start = Offset(0f, offset.toFloat()),
                end = Offset(size, offset + size),
                strokeWidth = stroke
            )
        }
    }
}

@Composable
fun SeriesLegendEntry(name: String, color: Color, fill: String) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Only the exact value "striped" selects the hatched swatch. Any other fill value,
        // including a missing one, gets a solid swatch.
        if (fill == "striped") {
            StripedSwatch(color)
        } else {
            SolidSwatch(color)
        }
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = name,
            style = LocalTypography.current.mediumRegular
        )
    }
}
