// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.configuration.activity;

import android.content.Context;

import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.configuration.page.PageScrollDirection;
import com.pspdfkit.configuration.page.PageScrollMode;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;

import java.io.Serializable;
import java.util.List;

/** The viewer activity's options: its layout, when its bars show, and the document configuration. */
public class PdfActivityConfiguration implements Serializable {
    private final PdfConfiguration configuration;
    private final int layout;
    private final UserInterfaceViewMode userInterfaceViewMode;
    private final boolean documentInfoViewEnabled;

    PdfActivityConfiguration(Builder builder) {
        configuration = builder.configuration.build();
        layout = builder.layout;
        userInterfaceViewMode = builder.userInterfaceViewMode;
        documentInfoViewEnabled = builder.documentInfoViewEnabled;
    }

    public PdfConfiguration getConfiguration() {
        return configuration;
    }

    /** The activity's layout resource, 0 for the default one. */
    public int getLayout() {
        return layout;
    }

    public UserInterfaceViewMode getUserInterfaceViewMode() {
        return userInterfaceViewMode;
    }

    public boolean isDocumentInfoViewEnabled() {
        return documentInfoViewEnabled;
    }

    /** Builds a {@link PdfActivityConfiguration}. */
    public static class Builder {
        private final PdfConfiguration.Builder configuration = new PdfConfiguration.Builder();
        private int layout;
        private UserInterfaceViewMode userInterfaceViewMode = UserInterfaceViewMode.USER_INTERFACE_VIEW_MODE_AUTOMATIC;
        private boolean documentInfoViewEnabled = true;

        public Builder(Context context) {
        }

        public Builder enabledAnnotationTools(List<AnnotationTool> tools) {
            configuration.enabledAnnotationTools(tools);
            return this;
        }

        public Builder setUserInterfaceViewMode(UserInterfaceViewMode mode) {
            this.userInterfaceViewMode = mode;
            return this;
        }

        public Builder layout(int layout) {
            this.layout = layout;
            return this;
        }

        public Builder scrollDirection(PageScrollDirection scrollDirection) {
            configuration.scrollDirection(scrollDirection);
            return this;
        }

        public Builder scrollMode(PageScrollMode scrollMode) {
            configuration.scrollMode(scrollMode);
            return this;
        }

        public Builder disableAnnotationEditing() {
            configuration.disableAnnotationEditing();
            return this;
        }

        public Builder disableDocumentInfoView() {
            this.documentInfoViewEnabled = false;
            return this;
        }

        public PdfActivityConfiguration build() {
            return new PdfActivityConfiguration(this);
        }
    }
}
