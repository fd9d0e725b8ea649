/*
 * Converts a serialized flatbuffer outline tree into the public OutlineElement list. parseOutline
 * wraps the bytes, skips the root node, and passes each of its children to parse. parse then
 * recurses depth-first, copying the title, expanded flag, color, style, action and, for go-to
 * actions, the target page's label into a builder. An element without a title yields null and is
 * dropped together with its whole subtree.
 */
package com.pspdfkit.internal.document.outline

import com.pspdfkit.annotations.actions.Action
import com.pspdfkit.annotations.actions.ActionType
import com.pspdfkit.annotations.actions.GoToAction
import com.pspdfkit.document.OutlineElement
import com.pspdfkit.internal.annotations.actions.flatbuffers.ActionFlatbufferConverters
import com.pspdfkit.internal.model.InternalPdfDocument
import java.nio.ByteBuffer

/**
 * Parses Outline elements from a ByteArray into a List.
 */
internal fun parseOutline(document: InternalPdfDocument, outlineData: ByteArray?): List<OutlineElement> {
  val tableOutline = ArrayList<OutlineElement>()
  // Null or empty input returns an empty list instead of failing.
  if (outlineData == null || outlineData.isEmpty()) {
    return tableOutline
  }
  val rootFb =
      com.pspdfkit.internal.fbs.OutlineElement.getRootAsOutlineElement(ByteBuffer.wrap(outlineData))
  // Skip the top level element, only its children are parsed.
  if (rootFb != null && rootFb.childrenLength() > 0) {
    for (i in 0 until rootFb.childrenLength()) {
      parse(document, rootFb.children(i))?.let { tableOutline.add(it) }
    }
  }
  return tableOutline
}

private fun parse(document: InternalPdfDocument, fb: com.pspdfkit.internal.fbs.OutlineElement): OutlineElement? {
  val title = fb.title()
  // A missing title returns null here, so the caller skips this element and its children are never
  // visited.
  val builder = OutlineElement.Builder(title ?: return null)

  val isExpanded = fb.isExpanded
  builder.setExpanded(isExpanded)

  val color = fb.color()?.aarrggbb()?.toInt() ?: 0xFF000000.toInt() //black as default
  builder.setColor(color)

  // Style flags: 1 = bold, 2 = italic, 3 = bold and italic, 0 = normal
  val style =
      when {
        // The combined check must come first; if the single-flag branches were checked before it,
        // a bold italic entry would match the bold branch and lose its italic flag.
        fb.isBoldStyle && fb.isItalicStyle -> 3
        fb.isBoldStyle -> 1
        fb.isItalicStyle -> 2
        else -> 0
      }
  builder.setStyle(style)

  var elementAction: Action? = null

  if (fb.action() != null) {
    elementAction = ActionFlatbufferConverters.toAction(fb.action())
    builder.setAction(elementAction)
  }

  if (elementAction != null && ActionType.GOTO == elementAction.type && elementAction is GoToAction) {
    val gotoAction = elementAction
    // Only a go-to action carries a page index, so only such elements get a page label.
    builder.setPageLabel(document.getPageLabel(gotoAction.pageIndex, false))
  }

  var childList: MutableList<OutlineElement>
  if (fb.childrenLength() == 0) {
    childList = ArrayList<OutlineElement>(0)
  } else {
    childList = ArrayList<OutlineElement>(fb.childrenLength())
    for (i in 0 until fb.childrenLength()) {
      parse(document, fb.children(i))?.let { childList.add(it) }
    }
  }
  builder.setChildren(childList)

  return builder.build()
}
