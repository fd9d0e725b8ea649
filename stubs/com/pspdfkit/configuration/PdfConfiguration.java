// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.configuration;

import com.pspdfkit.configuration.page.PageScrollDirection;
import com.pspdfkit.configuration.page.PageScrollMode;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** How a document is shown: scrolling, and which annotation tools may be used. */
public class PdfConfiguration implements Serializable {
    private final PageScrollDirection scrollDirection;
    private final PageScrollMode scrollMode;
    private final ArrayList<AnnotationTool> enabledAnnotationTools;
    private final boolean annotationEditingEnabled;

    PdfConfiguration(Builder builder) {
        scrollDirection = builder.scrollDirection;
        scrollMode = builder.scrollMode;
        enabledAnnotationTools = new ArrayList<>(builder.enabledAnnotationTools);
        annotationEditingEnabled = builder.annotationEditingEnabled;
    }

    public PageScrollDirection getScrollDirection() {
        return scrollDirection;
    }

    public PageScrollMode getScrollMode() {
        return scrollMode;
    }

    /** A copy of the enabled tools, which callers may change to build another configuration. */
    public List<AnnotationTool> getEnabledAnnotationTools() {
        return new ArrayList<>(enabledAnnotationTools);
    }

    public boolean isAnnotationEditingEnabled() {
        return annotationEditingEnabled;
    }

    /** Builds a {@link PdfConfiguration}; every annotation tool is enabled by default. */
    public static class Builder {
        private PageScrollDirection scrollDirection = PageScrollDirection.HORIZONTAL;
        private PageScrollMode scrollMode = PageScrollMode.PER_PAGE;
        private List<AnnotationTool> enabledAnnotationTools = new ArrayList<>(Arrays.asList(AnnotationTool.values()));
        private boolean annotationEditingEnabled = true;

        public Builder() {
        }

        public Builder(PdfConfiguration configuration) {
            scrollDirection = configuration.scrollDirection;
            scrollMode = configuration.scrollMode;
            enabledAnnotationTools = new ArrayList<>(configuration.enabledAnnotationTools);
            annotationEditingEnabled = configuration.annotationEditingEnabled;
        }

        public Builder scrollDirection(PageScrollDirection scrollDirection) {
            this.scrollDirection = scrollDirection;
            return this;
        }

        public Builder scrollMode(PageScrollMode scrollMode) {
            this.scrollMode = scrollMode;
            return this;
        }

        public Builder enabledAnnotationTools(List<AnnotationTool> tools) {
            this.enabledAnnotationTools = new ArrayList<>(tools);
            return this;
        }

        public Builder disableAnnotationEditing() {
            this.annotationEditingEnabled = false;
            return this;
        }

        public PdfConfiguration build() {
            return new PdfConfiguration(this);
        }
    }
}
