// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.ui;

import android.net.Uri;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.pspdfkit.R;
import com.pspdfkit.configuration.activity.PdfActivityConfiguration;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.listeners.DocumentListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A screen showing one PDF document in a {@link PdfFragment}, in the configured layout (which must
 * hold a container with id pspdf__activity_fragment_container) or a plain default one.
 */
public class PdfActivity extends AppCompatActivity implements DocumentListener {
    public static final String EXTRA_URI = "pspdfkit.document_uri";
    public static final String EXTRA_CONFIGURATION = "pspdfkit.activity_configuration";

    public static final int MENU_OPTION_THUMBNAIL_GRID = 0;
    public static final int MENU_OPTION_SEARCH = 1;
    public static final int MENU_OPTION_OUTLINE = 2;
    public static final int MENU_OPTION_EDIT_ANNOTATIONS = 3;
    public static final int MENU_OPTION_SIGNATURE = 4;
    public static final int MENU_OPTION_SHARE = 5;
    public static final int MENU_OPTION_SETTINGS = 6;
    public static final int MENU_OPTION_READER_VIEW = 7;
    public static final int MENU_OPTION_DOCUMENT_INFO = 8;

    private PdfActivityConfiguration configuration;
    private List<Integer> menuItemIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object extra = getIntent().getSerializableExtra(EXTRA_CONFIGURATION);
        configuration = extra instanceof PdfActivityConfiguration
                ? (PdfActivityConfiguration) extra : new PdfActivityConfiguration.Builder(this).build();
        if (configuration.getLayout() != 0) {
            setContentView(configuration.getLayout());
        } else {
            FrameLayout container = new FrameLayout(this);
            container.setId(R.id.pspdf__activity_fragment_container);
            setContentView(container);
        }
        // The list from onGenerateMenuItemIds is only stored in this stub and no toolbar menu is
        // built from it, while the library's activity shows these items in its menu.
        menuItemIds = onGenerateMenuItemIds(new ArrayList<>(Arrays.asList(MENU_OPTION_THUMBNAIL_GRID,
                MENU_OPTION_SEARCH, MENU_OPTION_OUTLINE, MENU_OPTION_EDIT_ANNOTATIONS, MENU_OPTION_SIGNATURE,
                MENU_OPTION_SHARE, MENU_OPTION_SETTINGS, MENU_OPTION_READER_VIEW, MENU_OPTION_DOCUMENT_INFO)));
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.pspdf__activity_fragment_container);
        if (!(fragment instanceof PdfFragment)) {
            fragment = createFragment();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.pspdf__activity_fragment_container, fragment)
                    .commitNow();
        }
        ((PdfFragment) fragment).addDocumentListener(this);
    }

    /** The fragment showing the document named in the intent. */
    protected PdfFragment createFragment() {
        Uri uri = getIntent().getParcelableExtra(EXTRA_URI);
        return PdfFragment.newInstance(uri, configuration.getConfiguration());
    }

    /** Lets subclasses change the toolbar's menu items; returns the ones to show. */
    public List<Integer> onGenerateMenuItemIds(List<Integer> menuItems) {
        return menuItems;
    }

    public List<Integer> getMenuItemIds() {
        return menuItemIds;
    }

    public PdfActivityConfiguration getConfiguration() {
        return configuration;
    }

    public PdfFragment getPdfFragment() {
        return (PdfFragment) getSupportFragmentManager().findFragmentById(R.id.pspdf__activity_fragment_container);
    }

    public PdfDocument getDocument() {
        PdfFragment fragment = getPdfFragment();
        return fragment == null ? null : fragment.getDocument();
    }
}
