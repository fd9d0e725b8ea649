/*
 * Renders the attached-file list of a form with upload and remove actions in Compose.
 * FileUploadSection draws a header row, then either a full-width upload button for an empty list
 * or a card holding one FileItem per file. Each FileItem arranges an icon column, the file name,
 * one status line, a delete button and an optional divider with ConstraintLayout. The private
 * constraint objects and their ConstraintLayoutScope helpers each wrap one constraint block in
 * Modifier.constrainAs for a reference created inside FileItem. The list itself is owned by the
 * caller: taps only call onUploadFileClick, or onRemoveFileClick with the tapped asset.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.data.entity.FileAsset
import filetype.FileType
import kotlinx.collections.immutable.ImmutableList
import co.quarira.mobilemanagebac.composables.theme.AppTheme

/**
 * Stateless section. The default title resolves the plural resource by count: one file selects the
 * singular quantity and three select the plural. Setting enabled to false hides the delete buttons
 * and the empty-state button, but not the header plus icon, which depends only on files and
 * canUpload.
 */
@Composable
fun FileUploadSection(
    files: ImmutableList<FileAsset>,
    onUploadFileClick: () -> Unit,
    onRemoveFileClick: (FileAsset) -> Unit,
    title: String = pluralStringResource(R.plurals.plurals_files, files.size),
    isRequired: Boolean = false,
    canUpload: Boolean = true,
    enabled: Boolean = true
) {
    Column {
        Row {
            RequiredFieldLabel(
                modifier = Modifier
                    .weight(1f)
                    .align(Alignment.CenterVertically),
                text = title,
                isRequired = isRequired
            )

            // The header plus icon appears only next to a non-empty list, because an empty list
            // already offers the full-width upload button below.
            if (files.isNotEmpty() && canUpload) {
                IconButton(
                    onClick = onUploadFileClick,
                    modifier = Modifier.size(17.dp),
                ) {
                    Icon(
                        painter = painterResource(R.drawable.vector_plus),
                        contentDescription = null
                    )
                }
            }
        }

        SectionSpacer()

        // An empty list shows the upload action only when uploading is allowed and the section
        // is enabled.
        if (files.isEmpty()) {
            if (canUpload && enabled) ActionButton(
                text = stringResource(R.string.upload_file),
                onClick = onUploadFileClick,
                leadingIcon = painterResource(R.drawable.vector_plus),
                modifier = Modifier.fillMaxWidth()
            )
        } else {
            Card {
                Column {
                    // Each remove lambda captures its own fileAsset, so the callback gets the
                    // tapped item. With three files, only indices 0 and 1 draw a divider, so the
                    // last row ends without a line.
                    files.forEachIndexed { index, fileAsset ->
                        FileItem(
                            fileType = fileAsset.fileType,
                            fileName = fileAsset.fileName,
                            sizeText = fileAsset.uploadedAtText,
                            isPending = fileAsset.newAsset,
                            enabled = enabled,
                            onRemoveClick = { onRemoveFileClick(fileAsset) },
                            showDivider = index != files.lastIndex
                        )
                    }
                }
            }
        }
    }
}

/**
 * A single file row. The status line shows either the pending label or sizeText, and the delete
 * button is composed only when enabled is true.
 */
@Composable
fun FileItem(
    fileType: FileType,
    fileName: String,
    sizeText: String?,
    isPending: Boolean,
    enabled: Boolean,
    onRemoveClick: () -> Unit,
    showDivider: Boolean
) {
    // Remembered, so the same source survives recomposition. It is paired with indication = null
    // below, so tapping delete shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // The row is at least 60dp tall and grows with its content. The icon column stretches to
    // whatever height results.
    val constrainedLayoutModifier = Modifier.heightIn(min = 60.dp).fillMaxWidth()

    ConstraintLayout(modifier = constrainedLayoutModifier) {
        // The pending label and the size label are both placed through pendingRef.
        val (
            chipRow,
            fileNameRef,
            pendingRef,
            sizeRef,
            deleteRef,
            dividerRef
        ) = createRefs()

        // A fixed 64dp column. The chip constraints stretch it to the row's height, so the 36dp
        // icon stays centered vertically.
        Box(
            modifier = Modifier
                .width(64.dp)
                .then(fileItemChipModifier(chipRow = chipRow)),
        ) {
            Image(
                painter = painterResource(fileType.icon),
                contentDescription = stringResource(id = R.string.files),
                modifier = Modifier
                    .size(36.dp)
                    .align(Alignment.Center)
            )
        }

        // The name spans the width between the icon column and the delete button, 12dp from the
        // top. Long names are cut to one ellipsized line.
        Text(
            modifier = fileItemNameModifier(
                fileNameRef = fileNameRef,
                chipRow = chipRow,
                deleteRef = deleteRef
            ),
            text = fileName,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTheme.typography.body1
        )

        // The pending label and the size label share the same slot below the file name.
        if (isPending) {
            Text(
                modifier = fileItemPendingModifier(
                    pendingRef = pendingRef,
                    fileNameRef = fileNameRef,
                    chipRow = chipRow,
                    deleteRef = deleteRef
                ),
                text = stringResource(R.string.upload_pending),
                color = AppTheme.colors.primary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.caption
            )
        } else {
            // A null sizeText becomes an empty string, so the label is still placed in the slot
            // below the name.
            Text(
                modifier = fileItemSizeModifier(
                    pendingRef = pendingRef,
                    fileName = fileNameRef,
                    chipRow = chipRow,
                    deleteRef = deleteRef
                ),
                text = sizeText ?: "",
                color = AppTheme.colors.onSurface,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.caption
            )
        }

        // The 48dp box gives the trash icon a larger tap area. The click modifier comes before
        // constrainAs in the chain, so the whole constrained box reacts to taps.
        if (enabled) Box(
            modifier = Modifier
                .size(48.dp)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = onRemoveClick
                )
                .then(fileItemDeleteModifier(deleteRef = deleteRef))
        ) {
            Icon(
                painter = painterResource(R.drawable.vector_trash),
                contentDescription = stringResource(R.string.delete),
                modifier = Modifier.align(Alignment.Center),
                tint = AppTheme.colors.error
            )
        }

        // The caller passes false for the last item so the card has no trailing line.
        if (showDivider) {
            Divider(
                modifier = fileItemDividerModifier(
                    chipRow = chipRow,
                    divider = dividerRef
                )
            )
        }
    }
}

/**
 * Pins the icon column to the parent's start, top and bottom. With fillToConstraints, its height
 * equals the row height, at least 60dp.
 */
private object ChipRowConstraints {
    fun ConstrainScope.applyFileItemChipConstraints() {
        start.linkTo(parent.start)
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
        height = Dimension.fillToConstraints
    }
}

/**
 * Wraps the chip constraints in constrainAs for chipRow. It needs ConstraintLayoutScope, so it can
 * only be called inside FileItem's ConstraintLayout.
 */
private fun ConstraintLayoutScope.fileItemChipModifier(
    chipRow: ConstrainedLayoutReference,
) = Modifier.constrainAs(chipRow) {
    with(ChipRowConstraints) { applyFileItemChipConstraints() }
}

/**
 * The start and end links together with fillToConstraints make the name take exactly the space
 * between the icon column and the delete button.
 */
private object FileNameConstraints {
    fun ConstrainScope.applyFileItemNameConstraints(
        chipRow: ConstrainedLayoutReference,
        deleteRef: ConstrainedLayoutReference
    ) {
        start.linkTo(chipRow.end)
        end.linkTo(deleteRef.start)
        top.linkTo(parent.top, 12.dp)
        width = Dimension.fillToConstraints
    }
}

private fun ConstraintLayoutScope.fileItemNameModifier(
    fileNameRef: ConstrainedLayoutReference,
    chipRow: ConstrainedLayoutReference,
    deleteRef: ConstrainedLayoutReference
) = Modifier.constrainAs(
    ref = fileNameRef,
    constrainBlock = {
        with(FileNameConstraints) { applyFileItemNameConstraints(chipRow, deleteRef) }
    }
)

/**
 * Places the pending label 2dp under the name, using the same horizontal bounds as the name so the
 * two align.
 */
private object PendingLabelConstraints {
    fun ConstrainScope.applyFileItemPendingConstraints(
        fileName: ConstrainedLayoutReference,
        chipRow: ConstrainedLayoutReference,
        deleteRef: ConstrainedLayoutReference
    ) {
        start.linkTo(chipRow.end)
        end.linkTo(deleteRef.start)
        top.linkTo(fileName.bottom, 2.dp)
        width = Dimension.fillToConstraints
    }
}

private fun ConstraintLayoutScope.fileItemPendingModifier(
    pendingRef: ConstrainedLayoutReference,
    fileNameRef: ConstrainedLayoutReference,
    chipRow: ConstrainedLayoutReference,
    deleteRef: ConstrainedLayoutReference
) = Modifier.constrainAs(pendingRef) {
    with(PendingLabelConstraints) {
        applyFileItemPendingConstraints(fileNameRef, chipRow, deleteRef)
    }
}

/**
 * These links match the pending constraints, so switching between the pending and size labels
 * leaves the text in the same position.
 */
private object SizeLabelConstraints {
    fun ConstrainScope.applyFileItemSizeConstraints(
        fileName: ConstrainedLayoutReference,
        chipRow: ConstrainedLayoutReference,
        deleteRef: ConstrainedLayoutReference
    ) {
        start.linkTo(chipRow.end)
        end.linkTo(deleteRef.start)
        top.linkTo(fileName.bottom, 2.dp)
        width = Dimension.fillToConstraints
    }
}

/**
 * The reference passed in as pendingRef is the one constrained here, and FileItem passes its
 * pendingRef.
 */
private fun ConstraintLayoutScope.fileItemSizeModifier(
    pendingRef: ConstrainedLayoutReference,
    fileName: ConstrainedLayoutReference,
    chipRow: ConstrainedLayoutReference,
    deleteRef: ConstrainedLayoutReference
) = Modifier.constrainAs(pendingRef) {
    with(SizeLabelConstraints) {
        applyFileItemSizeConstraints(fileName, chipRow, deleteRef)
    }
}

/**
 * Insets the delete box 8dp from the parent's end. Linking both top and bottom to the parent
 * centers it vertically in the row.
 */
private object DeleteButtonConstraints {
    fun ConstrainScope.applyFileItemDeleteConstraints() {
        end.linkTo(parent.end, 8.dp)
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
    }
}

private fun ConstraintLayoutScope.fileItemDeleteModifier(
    deleteRef: ConstrainedLayoutReference
) = Modifier.constrainAs(deleteRef) {
    with(DeleteButtonConstraints) { applyFileItemDeleteConstraints() }
}


/**
 * Runs the divider along the bottom of the row from the icon column's end to the parent's end. The
 * line therefore starts after the 64dp icon column instead of at the row's edge.
 */
private object CloseIconConstraints {
    fun ConstrainScope.applyFileItemDividerConstraints(chipRow: ConstrainedLayoutReference) {
        bottom.linkTo(parent.bottom)
        end.linkTo(parent.end)
        start.linkTo(chipRow.end)
        width = Dimension.fillToConstraints
    }
}

/**
 * Wraps the divider constraints in constrainAs for the divider reference, which FileItem supplies
 * as dividerRef.
 */
private fun ConstraintLayoutScope.fileItemDividerModifier(
    chipRow: ConstrainedLayoutReference,
    divider: ConstrainedLayoutReference
) = Modifier.constrainAs(divider) {
    with(CloseIconConstraints) { applyFileItemDividerConstraints(chipRow) }
}
