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
        } catch (IOException e) {
            if (logger != null) {
                logger.error("PDF generation failed", e);
            }
            return PDFGeneratorError.UNABLE_TO_CREATE_FILE;
        } finally {
            pdf.close();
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
