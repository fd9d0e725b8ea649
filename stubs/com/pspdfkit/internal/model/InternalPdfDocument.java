// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.internal.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.pspdfkit.annotations.AnnotationProvider;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.internal.annotations.AnnotationProviderImpl;
import com.pspdfkit.utils.Size;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.reactivex.rxjava3.core.Single;

/**
 * A document opened from a file. Nothing is rendered: the page count and page sizes are read
 * from the file (through PdfRenderer, or from the file's page objects where that is unavailable).
 */
public class InternalPdfDocument implements PdfDocument {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");
    private static final Pattern MEDIA_BOX = Pattern.compile(
            "/MediaBox\\s*\\[\\s*(-?[\\d.]+)\\s+(-?[\\d.]+)\\s+(-?[\\d.]+)\\s+(-?[\\d.]+)\\s*\\]");
    private static final Size LETTER = new Size(612f, 792f);

    private final String uid = UUID.randomUUID().toString();
    private final Uri uri;
    private final String title;
    private final List<Size> pageSizes;
    private final AnnotationProviderImpl annotationProvider = new AnnotationProviderImpl();

    protected InternalPdfDocument(Uri uri, String title, List<Size> pageSizes) {
        this.uri = uri;
        this.title = title;
        this.pageSizes = pageSizes;
    }

    public static InternalPdfDocument open(Context context, Uri uri) throws IOException {
        return new InternalPdfDocument(uri, uri.getLastPathSegment(), readPageSizes(context, uri));
    }

    /** The sizes of the file's pages, in points. */
    protected static List<Size> readPageSizes(Context context, Uri uri) throws IOException {
        List<Size> sizes = new ArrayList<>();
        try (ParcelFileDescriptor descriptor = context.getContentResolver().openFileDescriptor(uri, "r");
             PdfRenderer renderer = new PdfRenderer(descriptor)) {
            for (int i = 0; i < renderer.getPageCount(); i++) {
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    sizes.add(new Size(page.getWidth(), page.getHeight()));
                }
            }
            if (!sizes.isEmpty()) {
                return sizes;
            }
        } catch (IOException | RuntimeException | LinkageError e) {
            // Robolectric has no PDF renderer: its file descriptors lack what the native one needs.
            sizes.clear();
        }
        String text = readText(context, uri);
        if (!text.startsWith("%PDF")) {
            throw new IOException("Not a PDF file: " + uri);
        }
        Matcher mediaBox = MEDIA_BOX.matcher(text);
        // On this fallback path, every page gets the size of the first MediaBox found, or US
        // Letter when there is none, in this stub; PSPDFKit reads each page's own size.
        Size size = LETTER;
        if (mediaBox.find()) {
            size = new Size(Float.parseFloat(mediaBox.group(3)) - Float.parseFloat(mediaBox.group(1)),
                    Float.parseFloat(mediaBox.group(4)) - Float.parseFloat(mediaBox.group(2)));
        }
        Matcher page = PAGE.matcher(text);
        while (page.find()) {
            sizes.add(size);
        }
        return sizes;
    }

    private static String readText(Context context, Uri uri) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                throw new IOException("Cannot open " + uri);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            return new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
        }
    }

    /** Where the document was opened from; null for a document with no file. */
    public Uri getUri() {
        return uri;
    }

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public int getPageCount() {
        return pageSizes.size();
    }

    @Override
    public Size getPageSize(int pageIndex) {
        return pageIndex >= 0 && pageIndex < pageSizes.size() ? pageSizes.get(pageIndex) : LETTER;
    }

    @Override
    public AnnotationProvider getAnnotationProvider() {
        return annotationProvider;
    }

    @Override
    public Single<Bitmap> renderPageToBitmapAsync(Context context, int pageIndex, int width, int height) {
        return Single.fromCallable(() -> {
            // The bitmap is only filled with white and shows no page content in this stub, unlike
            // PSPDFKit, which renders the page into it.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            return bitmap;
        });
    }
}
