/*
 * Draws a directory browser from a GarriNexDirectoryUiState and sends every user action out
 * through one GarriNexDirectoryCallbacks object. The top area stacks the top bar above a selection
 * header. The header shows the folder path when it has more than one entry, then the selected
 * count and a clear action. The body is a vertically scrolling list: folders get a row with a
 * forward arrow, and every other subtype gets a checkbox row. Apart from the checkbox, which
 * writes its file's checkedState before calling back, the screen holds no state of its own beyond
 * scroll positions.
 */
package app.garrinex.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Checkbox
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.composables.theme.FariaTheme
import co.quarira.mobilemanagebac.garriNexDirectory.data.model.ClassFile
import co.quarira.mobilemanagebac.garriNexDirectory.ui.GarriNexDirectoryCallbacks
import components.ActionHeader
import ui.header.SectionDivider
import components.SwipeToDeleteItem
import app.ui.theme.LocalTypography
import app.ui.theme.LocalThemeColors
import kotlinx.collections.immutable.ImmutableList
import garrinex.ui.GarriNexDirectoryUiState

/**
 * Every handler here does nothing; the selection handler ignores both its file and its flag.
 */
private val defaultCallbacks = GarriNexDirectoryCallbacks(
    onNavigationButtonClick = {},
    onDoneClick = {},
    onSearchCloseClick = {},
    onSearchValueChange = {},
    onFileClick = {},
    onFileSelectionChange = { _, _ -> },
    onPathItemClick = {},
    onClearClick = {},
)

@Composable
fun GarriNexDirectoryContent(
    uiState: GarriNexDirectoryUiState,
    callbacks: GarriNexDirectoryCallbacks,
) {
    // The header reads uiState.pathListState while the body reads uiState.fileListState, so the
    // path and the listed files come from separate lists.
    FariaTheme {
        Scaffold(
            topBar = {
                Column {
                    GarriNexTopBar(callbacks, uiState).Content()
                    SelectionHeader(
                        selectedCount = uiState.selectedCount,
                        files = uiState.pathListState,
                        callbacks = callbacks
                    )
                }
            },
        ) { paddingValues ->
            Box(modifier = Modifier.padding(paddingValues)) {
                // Placed inside the Box that carries the Scaffold's padding, so the list starts
                // below the top bar and the selection header instead of under them.
                FileListContent(
                    files = uiState.fileListState,
                    callbacks = callbacks
                )
            }
        }
    }
}

@Composable
fun SelectionHeader(
    selectedCount: Int,
    files: ImmutableList<ClassFile>,
    callbacks: GarriNexDirectoryCallbacks
) {
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        // The path is only shown once there is more than the root entry
        if (files.size > 1) {
            FileList(files = files, callbacks = callbacks)
        }
        SectionDivider()
        // With selectedCount 3 the fixed label reads "3" plus the selected string; at zero the
        // action label is an empty string, and the Clear text appears only once something is
        // selected.
        ActionHeader(
            modifier = Modifier
                .padding(start = dimensionResource(id = R.dimen.padding_horizontal_side_by_side)),
            fixedLabel = "$selectedCount ${stringResource(com.pspdfkit.R.string.selected)}",
            actionLabel = if (selectedCount == 0) ""
                else stringResource(R.string.clear),
            onAction = callbacks.onClearClick
        )
        // A divider sits both above and below the count row, whether or not the path row was
        // drawn.
        SectionDivider()
    }
}

@Composable
fun FileListContent(
    files: ImmutableList<ClassFile>,
    callbacks: GarriNexDirectoryCallbacks,
) {
    val scrollState = rememberScrollState()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(id = R.dimen.padding_horizontal_side_by_side))
            .verticalScroll(scrollState),
    ) {
        // Folders and all other subtypes both report taps through onFileClick, but only non-folder
        // rows get a checkbox wired to onFileSelectionChange.
        files.forEach { file ->
            when (file.subType) {
                ClassFile.ClassFileSubType.FOLDER -> FolderRow(
                    file = file,
                    onClick = callbacks.onFileClick
                )
                else -> FileRow(
                    file = file,
                    onClick = callbacks.onFileClick,
                    onSelectionChange = callbacks.onFileSelectionChange
                )
            }

            // The 8 dp gap follows every row, including the last one.
            Spacer(Modifier.size(8.dp))
        }
    }
}

@Composable
fun FileList(
    files: ImmutableList<ClassFile>,
    callbacks: GarriNexDirectoryCallbacks,
) {
    val scrollState = rememberScrollState()
    // The path row scrolls sideways, so a long path stays on one line rather than wrapping.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(LocalThemeColors.current.cardBackground)
            .horizontalScroll(scrollState),
    ) {
        // The last entry is the current folder; the ones before it get a forward arrow
        files.forEachIndexed { index, file ->
            FileItem(
                file = file,
                isSelected= index == files.size-1,
                showArrow = index != files.size-1,
                onClick = callbacks.onPathItemClick
            )
        }
    }
}

@Composable
fun FileRow(
    file: ClassFile,
    onClick: (ClassFile) -> Unit,
    onSelectionChange: (ClassFile, Boolean) -> Unit,
) {
    // A tap on the row reports the file through onClick; the checkbox handles its own taps
    // separately.
    SwipeToDeleteItem(
        onClick = { onClick(file) }
    ) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 60.dp),
        ) {
            val (checkbox, text) = createRefs()
            // The checked state is the file's own, which the view model's selection sets, clears
            // and restores on reload, so the box agrees with the header count.
            var checked by file::checkedState

            // onCheckedChange first stores the new value in file.checkedState through the
            // delegate, then reports the file and value to onSelectionChange.
            Checkbox(
                checked = checked,
                onCheckedChange = {
                    checked = it
                    onSelectionChange(file, it)
                },
                modifier = Modifier.constrainAs(checkbox) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                }
            )

            // The name fills the space from the checkbox's end to 10 dp before the right edge, so
            // long names wrap inside that width rather than running under the edge.
            Text(
                modifier = Modifier
                    .constrainAs(text) {
                        width = Dimension.fillToConstraints
                        start.linkTo(checkbox.end)
                        end.linkTo(parent.end, 10.dp)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    },
                text = file.name,
                style = LocalTypography.current.body,
            )
        }
    }
}

@Composable
fun FolderRow(
    file: ClassFile,
    onClick: (ClassFile) -> Unit
) {
    // Leave room for the note line when the folder has one
    val note = file.sizeLabel.takeIf { file.size.isNotEmpty() }
    // A folder without a note may wrap its name to two lines, and one with a note keeps the name
    // to one line so the two lines together stay compact.
    val maxLines = if (note != null) 1 else 2
    SwipeToDeleteItem(
        onClick = { onClick(file) }
    ) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 60.dp)
        ) {
            val (text, image) = createRefs()

            // The text column runs from 20 dp in from the start to 10 dp before the arrow icon,
            // and fillToConstraints makes it take all of that width.
            Column(
                modifier = Modifier.constrainAs(text) {
                    width = Dimension.fillToConstraints
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start, margin = 20.dp)
                    end.linkTo(image.start, 10.dp)
                }
            ) {
                Text(
                    text = file.name,
                    maxLines = maxLines,
                    overflow = TextOverflow.Ellipsis,
                    style = LocalTypography.current.body,
                )
                // The second line renders sizeLabel through toString and is shown only when
                // file.size is not empty.
                note?.let { note ->
                    Text(
                        text = note.toString(),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            }

            // The arrow is decorative, so it has a null content description; it is 10 dp square
            // and sits 20 dp in from the end, centred vertically.
            Icon(
                painter = painterResource(id = R.drawable.ic_browser_forward),
                contentDescription = null,
                modifier = Modifier
                    .size(10.dp)
                    .constrainAs(image) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        end.linkTo(parent.end, 20.dp)
                    },
            )
        }
    }
}

@Composable
fun FileItem(
    file: ClassFile,
    isSelected: Boolean,
    showArrow: Boolean,
    onClick: (ClassFile) -> Unit,
) {
    // In FileList only the last path entry is passed as selected. For a three-entry path, entries
    // 0 and 1 use the primary colour and show arrows, while entry 2 uses the text colour with no
    // arrow.
    val color = if (isSelected) {
        LocalThemeColors.current.text
    } else {
        LocalThemeColors.current.primary
    }
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .heightIn(min = 32.dp)
    ) {
        Spacer(modifier = Modifier.size(8.dp))
        // Each name is capped at 120 dp on one line with an ellipsis, so a single long folder name
        // cannot take over the path row. Only the text is clickable, not the spacer or the arrow.
        Text(
            modifier = Modifier
                .widthIn(min = 0.dp, max = 120.dp)
                .clickable(
                    enabled = true,
                    onClick = {
                        onClick(file)
                    }
                ),
            text = file.name,
            color = color,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = LocalTypography.current.body,
        )

        // The arrow takes the same colour as its label and follows every entry except the last.
        if (showArrow) {
            Spacer(Modifier.size(8.dp))
            Icon(
                painter = painterResource(id = R.drawable.ic_browser_forward),
                modifier = Modifier
                    .size(10.dp)
                    .align(Alignment.CenterVertically),
                contentDescription = "Arrow",
                tint = color,
            )
        }
    }
}
