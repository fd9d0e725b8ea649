// Stand-in for the Genius Scan SDK (com.thegrizzlylabs.geniusscan.sdk, a camera document scanner), which no registry serves.
package com.thegrizzlylabs.geniusscan.sdk.pdf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.pdf.PdfDocument;

import com.thegrizzlylabs.geniusscan.sdk.core.Logger;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Writes a PDF with one page per image, each image fitted into its page (72 points an inch). */
public class PDFGenerator {
    private final PDFDocument document;
    private final PDFGeneratorConfiguration configuration;
    private final PDFImageProcessor imageProcessor;
    private final Logger logger;

    private PDFGenerator(PDFDocument document, PDFGeneratorConfiguration configuration,
                         PDFImageProcessor imageProcessor, Logger logger) {
        this.document = document;
        this.configuration = configuration;
        this.imageProcessor = imageProcessor;
        this.logger = logger;
    }

    public static PDFGenerator createWithDocument(PDFDocument document, PDFGeneratorConfiguration configuration,
                                                  PDFImageProcessor imageProcessor, Logger logger) {
        return new PDFGenerator(document, configuration, imageProcessor, logger);
    }

    /**
     * This stub ignores the configuration, the document's title, password and keywords, and each
     * page's hocr. The Genius Scan SDK uses them for the PDF's settings, metadata, password
     * protection and searchable text layer.
     */
    public PDFGeneratorError generatePDF(String outputFilePath) {
        PdfDocument pdf = new PdfDocument();
        try {
            int number = 1;
            for (PDFPage page : document.pages) {
                int width = (int) Math.round(page.inchesSize.width * 72);
                int height = (int) Math.round(page.inchesSize.height * 72);
                PdfDocument.Page pdfPage = pdf.startPage(new PdfDocument.PageInfo.Builder(width, height, number++).create());
                String path = page.imagePath == null ? null : imageProcessor.process(page.imagePath);
                Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
                if (bitmap != null) {
                    drawFitted(pdfPage.getCanvas(), bitmap, width, height);
                }
                pdf.finishPage(pdfPage);
            }
            try (OutputStream out = new FileOutputStream(outputFilePath)) {
                pdf.writeTo(out);
            }
            return PDFGeneratorError.SUCCESS;
        } catch (IllegalStateException e) {
            // No native PDF support (as on the JVM of the tests): the pages are written without their images.
            return writePlainPdf(outputFilePath);
        } catch (IOException e) {
            if (logger != null) {
                logger.error("PDF generation failed", e);
            }
            return PDFGeneratorError.UNABLE_TO_CREATE_FILE;
        } finally {
            pdf.close();
        }
    }

    /** Writes a PDF of blank pages, one a document page, each of its page's size. */
    private PDFGeneratorError writePlainPdf(String outputFilePath) {
        int count = document.pages.size();
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < count; i++) {
            kids.append(3 + i).append(" 0 R ");
        }
        List<String> objects = new ArrayList<>();
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + count + " >>");
        for (PDFPage page : document.pages) {
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + Math.round(page.inchesSize.width * 72) + " "
                    + Math.round(page.inchesSize.height * 72) + "] >>");
        }
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.size(); i++) {
            xref.append(String.format(Locale.ROOT, "%010d 00000 n \n", out.length()));
            out.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int xrefOffset = out.length();
        out.append(xref).append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xrefOffset).append("\n%%EOF\n");
        try (OutputStream stream = new FileOutputStream(outputFilePath)) {
            stream.write(out.toString().getBytes(StandardCharsets.ISO_8859_1));
            return PDFGeneratorError.SUCCESS;
        } catch (IOException e) {
            if (logger != null) {
                logger.error("PDF generation failed", e);
            }
            return PDFGeneratorError.UNABLE_TO_CREATE_FILE;
        }
    }

    private static void drawFitted(Canvas canvas, Bitmap bitmap, int width, int height) {
        float scale = Math.min(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight());
        float drawnWidth = bitmap.getWidth() * scale;
        float drawnHeight = bitmap.getHeight() * scale;
        float left = (width - drawnWidth) / 2f;
        float top = (height - drawnHeight) / 2f;
        canvas.drawBitmap(bitmap, null, new RectF(left, top, left + drawnWidth, top + drawnHeight), null);
    }
}
