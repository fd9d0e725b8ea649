// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.annotations;

import org.json.JSONObject;

import java.util.EnumSet;

/** An annotation on a page: its type, page, flags, author and custom data. */
public class Annotation {
    private final AnnotationType type;
    private final int pageIndex;
    private EnumSet<AnnotationFlags> flags = EnumSet.noneOf(AnnotationFlags.class);
    private String creator;
    private String contents;
    private JSONObject customData;

    public Annotation(AnnotationType type, int pageIndex) {
        this.type = type;
        this.pageIndex = pageIndex;
    }

    public AnnotationType getType() {
        return type;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public EnumSet<AnnotationFlags> getFlags() {
        return EnumSet.copyOf(flags);
    }

    public void setFlags(EnumSet<AnnotationFlags> flags) {
        this.flags = flags.isEmpty() ? EnumSet.noneOf(AnnotationFlags.class) : EnumSet.copyOf(flags);
    }

    public boolean hasFlag(AnnotationFlags flag) {
        return flags.contains(flag);
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public JSONObject getCustomData() {
        return customData;
    }

    public void setCustomData(JSONObject customData) {
        this.customData = customData;
    }
}
