/*
 * One class implements several unrelated callback interfaces, and the constructor's kind value
 * picks the behaviour inside accept and apply, while the other methods ignore it. accept hands a
 * Throwable to one of three error handlers. apply throws a timeout error, concatenates blob rows,
 * writes an object out as UTF-8 bytes, or delegates to the argument. The remaining methods score
 * codec entries by name, build a result from a source's state, or forward a document view.
 */
package com.pspdfkit.internal.annotations.editors;

import android.database.Cursor;

import c6.d0_2;
import c6.l_2;

import com.pspdfkit.internal.views.PdfFragmentViewCoordinator;
import com.pspdfkit.internal.views.document.DocumentView;
import com.pspdfkit.ui.PdfFragment;
import com.pspdfkit.ui.actionmenu.SharingMenu;
import com.pspdfkit.ui.thumbnail.ThumbnailAdapter;

import et.r_2;

import ex.a0_2;

import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.regex.Pattern;

import o10.d_2;

import p0.o_2;
import p0.p_2;
import p0.s0_2;
import p0.s_2;

import sy.i_2;

import t5.e0_2;

import us.e_2;

public final class CallbackDispatcher
        implements d_2,
                s_2,
                d0_2.f_2,
                r_2.a_2,
                e_2,
                PdfFragmentViewCoordinator.OnDocumentViewReadyRunnable {
    /**
     * Selects the branch in accept (0, 1, other) and in apply (3, 4, 5, other);
     * AnnotationEditorFragment uses 0.
     */
    public final /* synthetic */ int kind;

    public /* synthetic */ CallbackDispatcher(int kind) {
        this.kind = kind;
    }

    @Override // c6.d0_2.f_2
    public final int a(Object obj) {
        l_2 codecInfo = (l_2) obj;
        Pattern pattern = d0_2.a;
        String name = codecInfo.a;
        // Scores 1 for names starting with OMX.google or c2.android, and -1 for
        // OMX.MTK.AUDIO.DECODER.RAW when e0_2.a_6 is below 26, otherwise 0; for example
        // c2.android.aac.decoder scores 1.
        return (name.startsWith("OMX.google") || name.startsWith("c2.android"))
                ? 1
                : (e0_2.a_6 < 26 && name.equals("OMX.MTK.AUDIO.DECODER.RAW")) ? -1 : 0;
    }

    @Override // o10.d_2
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                AnnotationEditorFragment.logRestoreFailure((Throwable) obj);
                return;
            case 1:
                SharingMenu.onSharingError((Throwable) obj);
                return;
            default:
                // Every kind except 0 and 1 lands here, including the kinds used by apply.
                ThumbnailAdapter.onThumbnailError((Throwable) obj);
                return;
        }
    }

    @Override // et.r_2.a_2
    public final Object apply(Object obj) {
        int index = 0;
        switch (this.kind) {
            case 3:
                Throwable error = (Throwable) obj;
                us.b_2 unusedField = r_2.i;
                // Wraps the throwable as the cause and throws instead of returning a value.
                throw new ft.a_2("Timed out while trying to open db.", error);
            case 4:
                Cursor cursor = (Cursor) obj;
                us.b_2 unusedField2 = r_2.i;
                ArrayList chunks = new ArrayList();
                int totalLength = 0;
                // The first pass collects each row's column-0 blob and sums the lengths so the
                // result is allocated once. For example, blobs of 3 and 5 bytes give an 8-byte
                // array with the second copied at offset 3, and no rows give an empty array.
                while (cursor.moveToNext()) {
                    byte[] blob = cursor.getBlob(0);
                    chunks.add(blob);
                    totalLength += blob.length;
                }
                byte[] result = new byte[totalLength];
                int offset = 0;
                while (index < chunks.size()) {
                    byte[] chunk = (byte[]) chunks.get(index);
                    System.arraycopy(chunk, 0, result, offset, chunk.length);
                    offset += chunk.length;
                    index++;
                }
                return result;
            case 5:
                a0_2 payload = (a0_2) obj;
                ix.a_2.b.getClass();
                sx.d_2 encoder = fx.a_2.a;
                encoder.getClass();
                StringWriter stringWriter = new StringWriter();
                try {
                    encoder.a(stringWriter, payload);
                } catch (IOException ignored) {
                    // Encoding failures leave the output as written so far.
                }
                // Output is UTF-8 regardless of the platform default charset.
                return stringWriter.toString().getBytes(Charset.forName("UTF-8"));
            default:
                // Kinds other than 3, 4 and 5, including 0 to 2, delegate to q() on the argument.
                return ((i_2) obj).q();
        }
    }

    @Override // p0.s_2
    public final p_2 b(s0_2 source) {
        o_2 state = source.e;
        // Both values come from the source's state object; the flag is true only when source.b()
        // returns 1.
        return new p_2(state.a(state.c), state.a(state.d), source.b() == 1);
    }

    @Override // com.pspdfkit.internal.views.PdfFragmentViewCoordinator.OnDocumentViewReadyRunnable
    public final void run(DocumentView documentView) {
        PdfFragment.onDocumentViewReady(documentView);
    }
}
