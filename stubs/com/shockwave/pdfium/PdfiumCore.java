/*
 * Stand-in for pdfium-android's PdfiumCore, the renderer android-pdf-viewer calls: pdfium's native
 * library is built for Android devices only, so on this host the documents are opened, measured
 * and drawn by Apache PDFBox. Only the members the viewer calls on the app's path are here.
 */
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.shockwave.pdfium.util.Size;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.interactive.action.PDAction;
import org.apache.pdfbox.pdmodel.interactive.action.PDActionGoTo;
import org.apache.pdfbox.pdmodel.interactive.action.PDActionURI;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDNamedDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageDestination;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class PdfiumCore {
    private static final String TAG = "PdfiumCore";

    /** Page sizes are given in pixels at the screen's density, 72 points to the inch. */
    private final int dpi;

    public PdfiumCore(Context context) {
        dpi = context.getResources().getDisplayMetrics().densityDpi;
    }

    /** Reads the whole file and closes the descriptor; a file that is no PDF throws. */
    public synchronized PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        try (InputStream in = new ParcelFileDescriptor.AutoCloseInputStream(fd)) {
            return new PdfDocument(Loader.loadPDF(in.readAllBytes(), password == null ? "" : password));
        }
    }

    public synchronized int getPageCount(PdfDocument doc) {
        return doc.document.getNumberOfPages();
    }

    public synchronized Size getPageSize(PdfDocument doc, int index) {
        float[] points = shownSize(doc.document.getPage(index));
        return new Size((int) (points[0] * dpi / 72), (int) (points[1] * dpi / 72));
    }

    /** Checks that the page exists; the page's index stands for it. */
    public synchronized long openPage(PdfDocument doc, int index) {
        doc.document.getPage(index);
        return index;
    }

    /**
     * Draws the page, scaled to sizeX by sizeY pixels with its top left corner at (startX, startY),
     * into the bitmap, on white.
     */
    public synchronized void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int index, int startX, int startY,
                                              int sizeX, int sizeY, boolean renderAnnot) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = image.createGraphics();
        try {
            float[] points = shownSize(doc.document.getPage(index));
            graphics.setBackground(Color.WHITE);
            graphics.clearRect(0, 0, width, height);
            graphics.translate(startX, startY);
            doc.renderer.setAnnotationsFilter(annotation -> renderAnnot);
            doc.renderer.renderPageToGraphics(index, graphics, sizeX / points[0], sizeY / points[1]);
        } catch (IOException e) {
            Log.e(TAG, "page " + index + " not rendered", e);
            return;
        } finally {
            graphics.dispose();
        }
        int[] pixels = image.getRGB(0, 0, width, height, null, 0, width);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    /** The page's links, their bounds in page points (top above bottom), each to a page or an address. */
    public synchronized List<PdfDocument.Link> getPageLinks(PdfDocument doc, int index) {
        List<PdfDocument.Link> links = new ArrayList<>();
        try {
            for (PDAnnotation annotation : doc.document.getPage(index).getAnnotations()) {
                if (!(annotation instanceof PDAnnotationLink)) {
                    continue;
                }
                PDAnnotationLink link = (PDAnnotationLink) annotation;
                PDAction action = link.getAction();
                PDDestination destination = action instanceof PDActionGoTo
                        ? ((PDActionGoTo) action).getDestination() : link.getDestination();
                if (destination instanceof PDNamedDestination) {
                    destination = doc.document.getDocumentCatalog().findNamedDestinationPage((PDNamedDestination) destination);
                }
                Integer page = null;
                if (destination instanceof PDPageDestination) {
                    int number = ((PDPageDestination) destination).retrievePageNumber();
                    page = number < 0 ? null : number;
                }
                String uri = action instanceof PDActionURI ? ((PDActionURI) action).getURI() : null;
                PDRectangle box = link.getRectangle();
                links.add(new PdfDocument.Link(new RectF(box.getLowerLeftX(), box.getUpperRightY(),
                        box.getUpperRightX(), box.getLowerLeftY()), page, uri));
            }
        } catch (IOException e) {
            Log.e(TAG, "links of page " + index + " not read", e);
        }
        return links;
    }

    /**
     * Maps a rectangle in page points to the pixels of the page drawn at (startX, startY) in
     * sizeX by sizeY pixels, turned by rotate quarter turns beyond its own rotation.
     */
    public synchronized RectF mapRectToDevice(PdfDocument doc, int index, int startX, int startY, int sizeX,
                                              int sizeY, int rotate, RectF coords) {
        PDPage page = doc.document.getPage(index);
        float[] first = shownPoint(page, rotate, coords.left, coords.top);
        float[] second = shownPoint(page, rotate, coords.right, coords.bottom);
        return new RectF(startX + first[0] * sizeX, startY + first[1] * sizeY,
                startX + second[0] * sizeX, startY + second[1] * sizeY);
    }

    public synchronized void closeDocument(PdfDocument doc) {
        try {
            doc.document.close();
        } catch (IOException e) {
            Log.e(TAG, "document not closed", e);
        }
    }

    /** The page's width and height in points as shown, after its rotation. */
    private static float[] shownSize(PDPage page) {
        PDRectangle box = page.getCropBox();
        return page.getRotation() % 180 == 0 ? new float[] {box.getWidth(), box.getHeight()}
                : new float[] {box.getHeight(), box.getWidth()};
    }

    /** Where a point in page points lies on the shown page, as fractions of its width and height from the top left. */
    private static float[] shownPoint(PDPage page, int rotate, float x, float y) {
        PDRectangle box = page.getCropBox();
        float across = (x - box.getLowerLeftX()) / box.getWidth();
        float down = (box.getUpperRightY() - y) / box.getHeight();
        switch (turn(page, rotate)) {
            case 90:
                return new float[] {1 - down, across};
            case 180:
                return new float[] {1 - across, 1 - down};
            case 270:
                return new float[] {down, 1 - across};
            default:
                return new float[] {across, down};
        }
    }

    private static int turn(PDPage page, int rotate) {
        return (page.getRotation() + rotate * 90) % 360;
    }
}
