/*
 * Serializes the dirty fields of an AnnotationPropertyMap into a FlatBuffers AnnotationProperties
 * table, either as updated values or as deletion markers. A writer comes from readFrom and keeps a
 * reference to the map, reading it only when one of the two write methods runs.
 * writeUpdatedPropertiesTo first calls preCreateNecessaryObjects to build the strings, vectors and
 * nested tables the dirty fields need, then opens the table and adds each field by its integer
 * key, taking those offsets from a FieldOffsetMap. writeDeletedPropertiesTo instead adds an empty
 * string or a zero date for each listed dirty field that the map no longer contains. Both methods
 * return the table offset and do not finish the buffer, so the caller must reference or finish it.
 */
package com.pspdfkit.internal.annotations;

import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.BlendMode;
import com.pspdfkit.annotations.BorderEffect;
import com.pspdfkit.annotations.BorderStyle;
import com.pspdfkit.annotations.LineEndType;
import com.pspdfkit.annotations.MediaWindowType;
import com.pspdfkit.annotations.actions.Action;
import com.pspdfkit.annotations.measurements.MeasurementPrecision;
import com.pspdfkit.annotations.measurements.Scale;
import com.pspdfkit.annotations.note.AuthorState;
import com.pspdfkit.annotations.sound.AudioEncoding;
import com.pspdfkit.internal.annotations.actions.AdditionalActions;
import com.pspdfkit.internal.annotations.actions.flatbuffers.ActionFlatbufferConverters;
import com.pspdfkit.internal.core.FlatbufferConverters;
import com.pspdfkit.internal.datastructures.Quadrilateral;
import com.pspdfkit.internal.fbs.AnnotationProperties;
import com.pspdfkit.internal.fbs.Date;
import com.pspdfkit.internal.fbs.DrawingPoint;
import com.pspdfkit.internal.fbs.JsonObject;
import com.pspdfkit.internal.fbs.Line;
import com.pspdfkit.internal.fbs.Point;
import com.pspdfkit.internal.vendor.flatbuffers.FlatBufferBuilder;
import com.pspdfkit.utils.EdgeInsets;
import com.pspdfkit.utils.PdfLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import collections.FieldOffsetMap;

/**
 * Writes annotation property maps to Flatbuffers.
 *
 * <p>It reads a property map and writes data to a Flatbuffer builder.
 */
public final class AnnotationFlatbufferWriter {

    /**
     * Source of both the dirty-field list and the values. Only a reference is held, so edits made
     * to the map after readFrom but before a write call show up in the output.
     */
    private final AnnotationPropertyMap propertyMap;

    /**
     * Tag for the debug log written when custom data cannot be turned into a JSON string.
     */
    private final String LOG_TAG = "PSPDF.AnnotFlatbuffWrt";

    /**
     * Private so that instances are made only through readFrom.
     */
    private AnnotationFlatbufferWriter(@NonNull AnnotationPropertyMap propertyMap) {
        this.propertyMap = propertyMap;
    }

    /**
     * Builds, before the AnnotationProperties table is opened, every string, vector and nested
     * table the dirty fields refer to, because FlatBuffers cannot create such objects while a
     * table is under construction. Returns a map from field key to the created offset. Every dirty
     * field ends up with an entry: fields without an object, null values and failed conversions
     * are stored as 0, so the later add calls can cast the entry to Integer without a null check.
     */
    @NonNull private FieldOffsetMap<Object> preCreateNecessaryObjects(@NonNull FlatBufferBuilder builder) {
        final FieldOffsetMap<Object> objectFieldOffsetMap = new FieldOffsetMap<>();

        // Only dirty fields are visited, so unchanged properties cost no builder space.
        for (int field : propertyMap.getDirtyFields()) {
            switch (field) {
                // String fields.
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 1001:
                case 4000:
                case 26:
                case 27:
                case 6001:
                case 6002:
                case 8002:
                case 20:
                case 21:
                case 7002: {
                    // A null string creates nothing here; the fallback after the switch then
                    // stores 0 for this field.
                    final String string = propertyMap.getString(field);

                    if (string != null) {
                        objectFieldOffsetMap.put(field, builder.createString(string));
                    }
                    break;
                }
                // Rectangles for these two keys are converted here and stored under the field key
                // like any other offset.
                case 9:
                case 22: {
                    objectFieldOffsetMap.put(
                            field, FlatbufferConverters.toFbsRectOffset(propertyMap.get(field, RectF.class), builder));
                    break;
                }
                // A missing dash array falls back to an empty list, so the field gets an empty
                // vector instead of no vector.
                case 15:
                    //noinspection unchecked
                    objectFieldOffsetMap.put(
                            field,
                            toFbsDashArrayOffset(propertyMap.get(field, List.class, Collections.emptyList()), builder));
                    break;

                // Ink is a list of strokes, each a list of points; the unchecked cast relies on
                // the map holding that shape for this key.
                case 100:
                    final List<List<PointF>> inkPoints =
                            (List<List<PointF>>) this.propertyMap.get(field, Object.class);
                    // A null ink list skips creation, leaving the field at the 0 fallback.
                    if (inkPoints != null) {
                        final int linesOffset = toFbsLinesOffset(inkPoints, builder);
                        objectFieldOffsetMap.put(field, linesOffset);
                    }
                    break;
                // Quadrilateral lists are read through Object.class and cast, like the ink lines
                // above.
                case 5001:
                    final List<Quadrilateral> quadrilaterals =
                            (List<Quadrilateral>) this.propertyMap.get(field, Object.class);
                    if (quadrilaterals != null) {
                        final int quadsOffset = toFbsQuadsOffset(quadrilaterals, builder);
                        objectFieldOffsetMap.put(field, quadsOffset);
                    }
                    break;
                // Custom data is stored as a JSONObject and written as its string form wrapped in
                // a JsonObject table; the string must be created before that table, which is why
                // the two calls come in this order.
                case 9001:
                    final JSONObject jsonObject = propertyMap.get(field, JSONObject.class);
                    try {
                        if (jsonObject != null) {
                            // toString with an indent of 0 serializes the whole object; it can
                            // throw JSONException, which is caught below.
                            final String jsonString = jsonObject.toString(0);

                            if (jsonString != null) {
                                final int stringOffset = builder.createString(jsonString);
                                final int jsonObjectOffset = JsonObject.createJsonObject(builder, stringOffset);
                                objectFieldOffsetMap.put(field, jsonObjectOffset);
                            }
                        }
                    } catch (JSONException e) {
                        // A serialization failure is only logged at debug level; no offset is
                        // stored, so the field falls back to 0 below and the update is written
                        // with that offset.
                        PdfLog.d(LOG_TAG, e, "Can't serialize annotation custom data to string");
                    }
                    break;
                // Line ends are read as an ArrayList and converted to a vector of enum ordinals.
                case 102:
                    final List<LineEndType> lineEndTypes =
                            propertyMap.get(102, ArrayList.class);
                    if (lineEndTypes != null) {
                        final int lineEndsOffset = toFbsLineEndsOffset(lineEndTypes, builder);
                        objectFieldOffsetMap.put(field, lineEndsOffset);
                    }
                    break;
                // Polyline or line points go into a flat vector of Point structs in list order.
                case 103:
                    final List<PointF> linePoints =
                            (List<PointF>) this.propertyMap.get(field, Object.class);
                    if (linePoints != null) {
                        final int pointsOffset = toFbsPointsOffset(linePoints, builder);
                        objectFieldOffsetMap.put(field, pointsOffset);
                    }
                    break;
                // A single action is converted by ActionFlatbufferConverters into its own table,
                // created now so the properties table can point to it.
                case 3000:
                    final Action action = propertyMap.get(field, Action.class);
                    if (action != null) {
                        final int actionOffset = ActionFlatbufferConverters.toFbsActionOffset(action, builder);
                        objectFieldOffsetMap.put(field, actionOffset);
                    }
                    break;
                // Additional actions get their own table in the same way; a null value leaves the
                // field at 0.
                case 3001:
                    final AdditionalActions additionalActions = propertyMap.get(field, AdditionalActions.class);
                    if (additionalActions != null) {
                        final int additionalActionsOffset = ActionFlatbufferConverters.toFbsAnnotationActionsOffset(
                                additionalActions, builder);
                        objectFieldOffsetMap.put(field,
                                additionalActionsOffset);
                    }
                    break;
            }
            // Guarantees an entry for every dirty field, including keys with no case above (such
            // as colors or booleans) and cases whose value was null. Example: a dirty field 2
            // whose string is null has no entry after the switch, so 0 is stored here.
            if (objectFieldOffsetMap.indexOfKey(field) < 0 || objectFieldOffsetMap.get(field) == null) {
                objectFieldOffsetMap.put(field, 0);
            }
        }

        // The map is consumed only by writeUpdatedPropertiesTo, which must open the table after
        // this returns.
        return objectFieldOffsetMap;
    }

    /**
     * Returns new instance of Flatbuffer writer built on specified {@link AnnotationPropertyMap}.
     */
    @NonNull
    public static AnnotationFlatbufferWriter readFrom(@NonNull AnnotationPropertyMap map) {
        // No work is done here; conversion happens in the write methods.
        return new AnnotationFlatbufferWriter(map);
    }

    /**
     * Copies the integer list into a primitive array for the generated vector helper. Null
     * elements leave the default 0 in their slot, so [3, null, 5] is written as {3, 0, 5}. An
     * empty list gives an empty vector.
     */
    private int toFbsDashArrayOffset(@NonNull List<Integer> dashArray, @NonNull FlatBufferBuilder builder) {
        final int[] array = new int[dashArray.size()];
        for (int i = 0; i < dashArray.size(); i++) {
            if (dashArray.get(i) != null) {
                array[i] = dashArray.get(i);
            }
        }
        return AnnotationProperties.createDashArrayVector(builder, array);
    }

    /**
     * Creates the EdgeInsets value from the four insets in the order top, left, bottom, right;
     * that order must match the generated createEdgeInsets signature. It is called while the
     * properties table is open.
     */
    private int toFbsEdgeInsetOffset(@NonNull EdgeInsets edgeInsets, @NonNull FlatBufferBuilder builder) {
        return com.pspdfkit.internal.fbs.EdgeInsets.createEdgeInsets(builder,
                edgeInsets.top, edgeInsets.left, edgeInsets.bottom, edgeInsets.right);
    }

    /**
     * Each line end type is stored as its enum ordinal narrowed to short, so the order of
     * LineEndType constants defines the stored values. Two end types give a two-element short
     * vector holding their ordinals in list order.
     */
    private int toFbsLineEndsOffset(@NonNull List<LineEndType> lineEndings, @NonNull FlatBufferBuilder builder) {
        final short[] lineEndsArray = new short[lineEndings.size()];
        for (int i = 0; i < lineEndings.size(); i++) {
            lineEndsArray[i] = (short) lineEndings.get(i).ordinal();
        }
        return AnnotationProperties.createLineEndsVector(builder, lineEndsArray);
    }

    /**
     * Builds one Line table per stroke and then a vector of those tables. Each stroke's point
     * vector must be ended and its Line finished before the next stroke starts, because
     * FlatBuffers allows only one object under construction at a time. Example: strokes with 3 and
     * 2 points produce two point vectors, two Line tables, and an outer vector of two offsets.
     */
    private int toFbsLinesOffset(@NonNull List<List<PointF>> inkPoints, @NonNull FlatBufferBuilder builder) {
        final int[] offsets = new int[inkPoints.size()];
        int i = 0;
        for (List<PointF> inkPointList : inkPoints) {
            Line.startDrawingPointsVector(builder, inkPointList.size());
            // FlatBufferBuilder writes back to front, so points are prepended from last to first
            // to keep the stored order equal to the list order.
            for (int j = inkPointList.size() - 1; j >= 0; --j) {
                PointF inkPoint = inkPointList.get(j);
                // Each drawing point takes x and y from the PointF and a constant 0.0 as its third
                // value.
                DrawingPoint.createDrawingPoint(builder, inkPoint.x, inkPoint.y, 0.0f);
            }
            int drawingPointsVectorOffset = builder.endVector();
            Line.startLine(builder);
            Line.addDrawingPoints(builder, drawingPointsVectorOffset);
            // The offset of each finished Line is kept by stroke index for the outer vector.
            offsets[i] = Line.endLine(builder);
            i++;
        }
        return AnnotationProperties.createLinesVector(builder, offsets);
    }

    /**
     * Writes the points as an inline vector of Point structs, iterating in reverse for the same
     * back-to-front reason as the ink lines; an empty list yields an empty vector.
     */
    private int toFbsPointsOffset(@NonNull List<PointF> points, @NonNull FlatBufferBuilder builder) {
        AnnotationProperties.startPointsVector(builder, points.size());
        for (int i = points.size() - 1; i >= 0; --i) {
            final PointF point = points.get(i);
            Point.createPoint(builder, point.x, point.y);
        }
        return builder.endVector();
    }

    /**
     * Each quadrilateral is written as one inline struct of eight coordinates, in top-left,
     * top-right, bottom-left, bottom-right order, again prepended from last to first so the vector
     * matches list order.
     */
    private int toFbsQuadsOffset(@NonNull List<Quadrilateral> quads, @NonNull FlatBufferBuilder builder) {
        AnnotationProperties.startQuadrilateralsVector(builder, quads.size());
        for (int i = quads.size() - 1; i >= 0; --i) {
            final Quadrilateral quad = quads.get(i);
            com.pspdfkit.internal.fbs.Quadrilateral.createQuadrilateral(builder, quad.topLeftX, quad.topLeftY,
                    quad.topRightX, quad.topRightY, quad.bottomLeftX, quad.bottomLeftY, quad.bottomRightX,
                    quad.bottomRightY);
        }
        return builder.endVector();
    }

    /** Writes deleted annotation properties to flatbuffer. Returns annotationPropertiesOffset */
    public int writeDeletedPropertiesTo(@NonNull FlatBufferBuilder builder) {
        // The empty string must be created before startAnnotationProperties, since strings cannot
        // be built while the table is open; the one offset is then reused for every cleared field.
        int zeroOffset = builder.createString("");
        AnnotationProperties.startAnnotationProperties(builder);
        // Only fields that are dirty and no longer in the map count as deleted; fields still
        // present are left for writeUpdatedPropertiesTo, and dirty keys with no case here are
        // ignored.
        for (int i : propertyMap.getDirtyFields()) {
            if (!propertyMap.containsKey(i)) {
                switch (i) {
                    // For each cleared string-like field an empty string marks the removal instead
                    // of omitting the field, which would read as unchanged.
                    case 2:
                        AnnotationProperties.addName(builder, zeroOffset);
                        break;
                    case 3:
                        AnnotationProperties.addContents(builder, zeroOffset);
                        break;
                    case 4:
                        AnnotationProperties.addSubject(builder, zeroOffset);
                        break;
                    case 5:
                        AnnotationProperties.addRichTextContents(builder, zeroOffset);
                        break;
                    case 6:
                        AnnotationProperties.addCreator(builder, zeroOffset);
                        break;
                    case 7:
                        // Deleted dates are written as a date with value 0, created inline in the
                        // open table.
                        AnnotationProperties.addCreationDate(builder, Date.createDate(builder, 0));
                        break;
                    case 8:
                        AnnotationProperties.addLastModifiedDate(builder, Date.createDate(builder, 0));
                        break;
                    case 1001:
                        AnnotationProperties.addFontName(builder, zeroOffset);
                        break;
                    case 4000:
                        AnnotationProperties.addIconName(builder, zeroOffset);
                        break;
                    case 26:
                        AnnotationProperties.addVariant(builder, zeroOffset);
                        break;
                    case 27:
                        AnnotationProperties.addGroup(builder, zeroOffset);
                        break;
                    case 6001:
                        AnnotationProperties.addSubText(builder, zeroOffset);
                        break;
                    case 6002:
                        AnnotationProperties.addStampTitle(builder, zeroOffset);
                        break;
                    case 8002:
                        AnnotationProperties.addOverlayText(builder, zeroOffset);
                        break;
                    case 15:
                        AnnotationProperties.addDashArray(builder, zeroOffset);
                        break;
                    case 22:
                        AnnotationProperties.addContentSize(builder, zeroOffset);
                        break;
                    case 9001:
                        AnnotationProperties.addCustomData(builder, zeroOffset);
                        break;
                    case 3000:
                        AnnotationProperties.addAction(builder, zeroOffset);
                        break;
                    case 3001:
                        AnnotationProperties.addAdditionalActions(builder, zeroOffset);
                        break;
                    case 11002:
                        AnnotationProperties.addMeasurementScale(builder, zeroOffset);
                        break;
                }
            }
        }
        // Ends the table and returns its offset; nothing is added when no dirty field has been
        // removed.
        return AnnotationProperties.endAnnotationProperties(builder);
    }

    /** Writes updated annotation properties to flatbuffer. Returns annotationPropertiesOffset */
    public int writeUpdatedPropertiesTo(@NonNull FlatBufferBuilder builder) {
        // Must run before startAnnotationProperties, because it creates strings and vectors that
        // cannot be built once the table is open.
        final FieldOffsetMap<Object> fieldOffsetMap = preCreateNecessaryObjects(builder);
        AnnotationProperties.startAnnotationProperties(builder);

        // Write values even when they match the schema defaults.
        builder.forceDefaults(true);

        // Every dirty field must have a case below; an unlisted key throws after the table has
        // been started.
        for (int i : propertyMap.getDirtyFields()) {
            switch (i) {
                // These two keys are dirty-tracked but have no property to write here.
                case 0:
                case 1:
                    break;
                case 2:
                    // The containsKey check skips fields that were dirty but removed; those are
                    // written as empty strings by writeDeletedPropertiesTo.
                    if (this.propertyMap.containsKey(i)) {
                        AnnotationProperties.addName(builder, (Integer) fieldOffsetMap.get(i));
                    }
                    break;
                case 3:
                    if (this.propertyMap.containsKey(i)) {
                        AnnotationProperties.addContents(builder, (Integer) fieldOffsetMap.get(i));
                    }
                    break;
                case 4:
                    if (this.propertyMap.containsKey(i)) {
                        AnnotationProperties.addSubject(builder, (Integer) fieldOffsetMap.get(i));
                    }
                    break;
                case 5:
                    if (this.propertyMap.containsKey(i)) {
                        AnnotationProperties.addRichTextContents(builder, (Integer) fieldOffsetMap.get(i));
                    }
                    break;
                case 6:
                    if (this.propertyMap.containsKey(i)) {
                        AnnotationProperties.addCreator(builder, (Integer) fieldOffsetMap.get(i));
                    }
                    break;
                case 7:
                    // Dates are converted inline while the table is open; the converter returns
                    // null for a missing date, in which case the field is not added.
                    final Integer dateCreation =
                            FlatbufferConverters.toFbsDateOffset(propertyMap.getDate(i), builder);
                    if (dateCreation != null) {
                        AnnotationProperties.addCreationDate(builder, dateCreation);
                    }
                    break;
                case 8:
                    final Integer modifiedDate =
                            FlatbufferConverters.toFbsDateOffset(propertyMap.getDate(i), builder);
                    if (modifiedDate != null) {
                        AnnotationProperties.addLastModifiedDate(builder, modifiedDate);
                    }
                    break;
                case 20:
                    if (this.propertyMap.containsKey(i)) {
                        AnnotationProperties.addUuid(builder, (Integer) fieldOffsetMap.get(i));
                    }
                    break;
                case 21:
                    if (this.propertyMap.containsKey(i)) {
                        AnnotationProperties.addInReplyToUuid(builder, (Integer) fieldOffsetMap.get(i));
                    }
                    break;
                case 9:
                    // The bounding box is converted here inside the table rather than taken from
                    // the offsets built in advance; a null result means no rectangle and the field
                    // is left out.
                    final Integer fbsRectOffset =
                            FlatbufferConverters.toFbsRectOffset(propertyMap.get(i, RectF.class), builder);
                    if (fbsRectOffset != null) {
                        AnnotationProperties.addBbox(builder, fbsRectOffset);
                    }
                    break;
                case 10:
                    // Colors are read as integers and converted inline; a null color yields null
                    // and nothing is written.
                    final Integer fbsColorOffset =
                            FlatbufferConverters.toFbsColorOffset(propertyMap.getInteger(i), builder);
                    if (fbsColorOffset != null) {
                        AnnotationProperties.addColor(builder, fbsColorOffset);
                    }
                    break;
                case 11:
                    final Integer fbsFillColorOffset =
                            FlatbufferConverters.toFbsColorOffset(propertyMap.getInteger(i), builder);
                    if (fbsFillColorOffset != null) {
                        AnnotationProperties.addFillColor(builder, fbsFillColorOffset);
                    }
                    break;
                case 12:
                    // Alpha is converted through toFbsFloatOffset and skipped when the result is
                    // null.
                    final Integer fbsFloatOffset = FlatbufferConverters.toFbsFloatOffset(propertyMap.getFloat(i), builder);
                    if (fbsFloatOffset != null) {
                        AnnotationProperties.addAlpha(builder, fbsFloatOffset);
                    }
                    break;
                case 13:
                    final Integer fbsBorderColorOffset =
                            FlatbufferConverters.toFbsColorOffset(propertyMap.getInteger(i), builder);
                    if (fbsBorderColorOffset != null) {
                        AnnotationProperties.addBorderColor(builder, fbsBorderColorOffset);
                    }
                    break;
                case 14:
                    // Enum fields are converted to a short value, with null meaning no value and
                    // no add call.
                    final Short fbsBorderStyleOffset =
                            FlatbufferConverters.toFbsEnumOffset(propertyMap.get(i, BorderStyle.class));
                    if (fbsBorderStyleOffset != null) {
                        AnnotationProperties.addBorderStyle(builder, fbsBorderStyleOffset);
                    }
                    break;
                case 15:
                    // Uses the vector built in advance, which is an empty vector when the map had
                    // no dash array.
                    AnnotationProperties.addDashArray(builder, (Integer) fieldOffsetMap.get(i));
                    break;
                case 16:
                    // Flags are an EnumSet folded into one long value by toFbsEnumSetOffset; a
                    // null set leaves the field out.
                    final Long fbsFlagsOffset =
                            FlatbufferConverters.toFbsEnumSetOffset(propertyMap.get(i, EnumSet.class));
                    if (fbsFlagsOffset != null) {
                        AnnotationProperties.addFlags(builder, fbsFlagsOffset);
                    }
                    break;
                case 4000:
                    // Unlike the other string fields, this checks for a non-null string rather
                    // than for the key's presence.
                    if (propertyMap.getString(i) != null) {
                        AnnotationProperties.addIconName(builder, (Integer) fieldOffsetMap.get(i));
                    }
                    break;
                case 4001:
                    // Missing booleans and integers fall back to false or 0, and forceDefaults
                    // ensures those fallbacks are still written.
                    AnnotationProperties.addNoteIsOpen(builder, propertyMap.getBoolean(i, false));
                    break;
                case 17:
                    AnnotationProperties.addInReplyTo(builder, propertyMap.getInteger(i, 0));
                    break;
                case 19:
                    // A missing author state falls back to AuthorState.NONE before conversion.
                    AnnotationProperties.addAuthorState(builder,
                            FlatbufferConverters.toFbsEnumOffset(
                                    propertyMap.get(i, AuthorState.class), AuthorState.NONE));
                    break;
                case 18:
                    if (this.propertyMap.containsKey(i)) {
                        AnnotationProperties.addRotation(builder, propertyMap.getInteger(i, 0));
                    }
                    break;
                case 26:
                    if (this.propertyMap.containsKey(i)) {
                        AnnotationProperties.addVariant(builder, (Integer) fieldOffsetMap.get(i));
                    }
                    break;
                case 27:
                    if (this.propertyMap.containsKey(i)) {
                        AnnotationProperties.addGroup(builder, (Integer) fieldOffsetMap.get(i));
                    }
                    break;
                case 6001:
                    if (this.propertyMap.containsKey(i)) {
                        AnnotationProperties.addSubText(builder, (Integer) fieldOffsetMap.get(i));
                    }
                    break;
                case 6002:
                    if (this.propertyMap.containsKey(i)) {
                        AnnotationProperties.addStampTitle(builder, (Integer) fieldOffsetMap.get(i));
                    }
                    break;
                // Offsets for ink lines, line ends, points and quadrilaterals come from
                // preCreateNecessaryObjects and are 0 when the value was null.
                case 100:
                    AnnotationProperties.addLines(builder, (Integer) fieldOffsetMap.get(i));
                    break;
                case 102:
                    AnnotationProperties.addLineEnds(builder, (Integer) fieldOffsetMap.get(i));
                    break;
                case 103:
                    AnnotationProperties.addPoints(builder, (Integer) fieldOffsetMap.get(i));
                    break;
                case 101:
                    AnnotationProperties.addLineWidth(builder, propertyMap.getFloat(i, 0.0f));
                    break;
                case 104:
                    // Intent fields are stored as bytes and default to 0 when absent.
                    AnnotationProperties.addLineIntent(
                            builder, propertyMap.get(i, Byte.class, (byte) 0));
                    break;
                case 105:
                    AnnotationProperties.addPolylineIntent(
                            builder, propertyMap.get(i, Byte.class, (byte) 0));
                    break;
                case 5001:
                    AnnotationProperties.addQuadrilaterals(builder, (Integer) fieldOffsetMap.get(i));
                    break;
                case 22:
                    // Content size is converted again inline, like the bounding box, and skipped
                    // when the converter returns null.
                    final Integer contentSizeOffset =
                            FlatbufferConverters.toFbsRectOffset(propertyMap.get(i, RectF.class), builder);
                    if (contentSizeOffset != null) {
                        AnnotationProperties.addContentSize(builder, contentSizeOffset);
                    }
                    break;
                case 1000:
                    // The integer intent is narrowed to a byte, so only its low eight bits reach
                    // the buffer.
                    AnnotationProperties.addFreeTextIntent(
                            builder, (byte) propertyMap.getInteger(i, 0).intValue());
                    break;
                case 1001:
                    if (this.propertyMap.containsKey(i)) {
                        AnnotationProperties.addFontName(builder, (Integer) fieldOffsetMap.get(i));
                    }
                    break;
                case 1002:
                    AnnotationProperties.addFontSize(builder, propertyMap.getFloat(i, 0.0f));
                    break;
                case 1004:
                    final Integer fbsFontStrokeColorOffset =
                            FlatbufferConverters.toFbsColorOffset(propertyMap.getInteger(i), builder);
                    if (fbsFontStrokeColorOffset != null) {
                        AnnotationProperties.addFontStrokeColor(builder, fbsFontStrokeColorOffset);
                    }
                    break;
                case 1005:
                    AnnotationProperties.addTextJustification(
                            builder,
                            propertyMap.get(
                                    i, Byte.class, (byte) 0));
                    break;
                case 1006:
                    AnnotationProperties.addTextVerticalAlignment(
                            builder,
                            propertyMap.get(i, Byte.class, (byte) 0));
                    break;
                case 1007:
                    // Edge insets are written inline only when present; a missing value leaves the
                    // field out.
                    final EdgeInsets textEdgeInsets = propertyMap.get(i, EdgeInsets.class);

                    if (textEdgeInsets != null) {
                        AnnotationProperties.addTextEdgeInsets(builder, toFbsEdgeInsetOffset(textEdgeInsets, builder));
                    }
                    break;
                case 9001:
                    if (this.propertyMap.containsKey(i)) {
                        AnnotationProperties.addCustomData(builder, (Integer) fieldOffsetMap.get(i));
                    }
                    break;
                case 7000:
                    // A missing media window type defaults to the ordinal of
                    // USE_ANNOTATION_RECTANGLE.
                    AnnotationProperties.addMediaWindowType(builder,
                            propertyMap.getInteger(
                                    i, MediaWindowType.USE_ANNOTATION_RECTANGLE.ordinal()));
                    break;
                case 7001:
                    // Media options are folded into a long by toFbsEnumSetOffset and then narrowed
                    // to int for the add call.
                    final Long fbsMediaOptionsOffset =
                            FlatbufferConverters.toFbsEnumSetOffset(propertyMap.get(
                                    i, EnumSet.class));
                    if (fbsMediaOptionsOffset != null) {
                        AnnotationProperties.addMediaOptions(builder, fbsMediaOptionsOffset.intValue());
                    }
                    break;
                case 3000:
                    if (this.propertyMap.containsKey(i)) {
                        AnnotationProperties.addAction(builder, (Integer) fieldOffsetMap.get(i));
                    }
                    break;
                case 3001:
                    if (this.propertyMap.containsKey(i)) {
                        AnnotationProperties.addAdditionalActions(builder, (Integer) fieldOffsetMap.get(i));
                    }
                    break;
                case 23:
                    final Short fbsBlendModeOffset =
                            FlatbufferConverters.toFbsEnumOffset(propertyMap.get(i, BlendMode.class));
                    if (fbsBlendModeOffset != null) {
                        AnnotationProperties.addBlendMode(builder, fbsBlendModeOffset);
                    }
                    break;
                case 24:
                    final Short fbsBorderEffectOffset =
                            FlatbufferConverters.toFbsEnumOffset(propertyMap.get(i, BorderEffect.class));
                    if (fbsBorderEffectOffset != null) {
                        AnnotationProperties.addBorderEffect(builder, fbsBorderEffectOffset);
                    }
                    break;
                case 25:
                    // Intensity is written only when the map holds a Float for this key.
                    final Float borderEffectIntensity = propertyMap.get(i, Float.class);
                    if (borderEffectIntensity != null) {
                        AnnotationProperties.addBorderEffectIntensity(builder, borderEffectIntensity);
                    }
                    break;
                case 7002:
                    // The asset name offset is added without a presence check, so a missing name
                    // is written with the 0 offset from the pre-creation pass.
                    AnnotationProperties.addAssetName(builder, (Integer) fieldOffsetMap.get(i));
                    break;
                case 7003:
                    AnnotationProperties.addAssetResourceReference(builder,
                            propertyMap.getInteger(i, 0));
                    break;
                case 8001:
                    final Integer fbsOutlineColorOffset =
                            FlatbufferConverters.toFbsColorOffset(propertyMap.getInteger(i), builder);
                    if (fbsOutlineColorOffset != null) {
                        AnnotationProperties.addOutlineColor(builder, fbsOutlineColorOffset);
                    }
                    break;
                case 8002:
                    if (this.propertyMap.containsKey(i)) {
                        AnnotationProperties.addOverlayText(builder, (Integer) fieldOffsetMap.get(i));
                    }
                    break;
                case 8003:
                    // The repeat flag is written only when the key is present, defaulting to false
                    // if its value is absent.
                    if (this.propertyMap.containsKey(i)) {
                        AnnotationProperties.addRepeatOverlayText(
                                builder, propertyMap.getBoolean(i, false));
                    }
                    break;
                case 2000:
                    AnnotationProperties.addIsSignature(
                            builder, propertyMap.getBoolean(i, false));
                    break;
                case 10001:
                    AnnotationProperties.addSoundBits(builder, propertyMap.getInteger(i, 0));
                    break;
                case 10002:
                    AnnotationProperties.addSoundRate(builder, propertyMap.getInteger(i, 0));
                    break;
                case 10003:
                    AnnotationProperties.addSoundChannels(builder, propertyMap.getInteger(i, 0));
                    break;
                case 10004:
                    // A missing audio encoding falls back to AudioEncoding.SIGNED.
                    AnnotationProperties.addSoundEncoding(builder, FlatbufferConverters.toFbsEnumOffset(
                            propertyMap.get(i, AudioEncoding.class), AudioEncoding.SIGNED));
                    break;
                case 11001:
                    // Precision and scale are converted by FlatbufferConverters inside the open
                    // table and skipped when the result is null.
                    final Integer fbsPrecisionOffset =
                            FlatbufferConverters.toFbsPrecisionOffset(propertyMap.get(i, MeasurementPrecision.class), builder);
                    if (fbsPrecisionOffset != null) {
                        AnnotationProperties.addMeasurementPrecision(builder, fbsPrecisionOffset);
                    }
                    break;
                case 11002:
                    final Integer fbsScaleOffset =
                            FlatbufferConverters.toFbsScaleOffset(propertyMap.get(i, Scale.class), builder);
                    if (fbsScaleOffset != null) {
                        AnnotationProperties.addMeasurementScale(builder, fbsScaleOffset);
                    }
                    break;
                default:
                    // An unknown dirty key is treated as a programming error; the message carries
                    // the field number so the missing case can be found.
                    throw new IllegalArgumentException(
                            String.format(
                                    Locale.US,
                                    "Field implementation missing (%d), implement field conversion!",
                                    i));
            }
        }

        // Ends the table built from all dirty present fields and returns its offset for the caller
        // to reference.
        return AnnotationProperties.endAnnotationProperties(builder);
    }
}
