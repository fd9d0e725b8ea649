/*
 * Implements o_2 for WebP input. a, b and h forward unchanged to a g0_2 built with -1, -1 and the
 * "image/webp" MIME type. i reads four bytes into headerBuffer's array and compares them with the
 * RIFF id. On a match it calls m(4, false), reads four more bytes, and returns true only if they
 * equal the WEBP form type.
 */
package webp;

import java.io.IOException;

import l6.d0_2;
import l6.g0_2;
import l6.i_2;
import l6.o_2;
import l6.p_2;
import l6.q_2;

import t5.w_2;

public final class WebpExtractor implements o_2 {
    /**
     * A four-byte buffer that i reuses for both header reads.
     */
    public final w_2 headerBuffer;
    public final g0_2 delegate;

    public WebpExtractor() {
        this.headerBuffer = new w_2(4);
        this.delegate = new g0_2(-1, -1, "image/webp");
    }

    @Override
    public final int a(p_2 input, d0_2 positionHolder) throws IOException {
        return delegate.a(input, positionHolder);
    }

    @Override
    public final void b(long position, long timeUs) {
        delegate.b(position, timeUs);
    }

    @Override
    public final void h(q_2 output) {
        delegate.h(output);
    }

    @Override
    public final boolean i(p_2 input) throws IOException {
        headerBuffer.D(4);
        // The cast means i needs an i_2 input; any other p_2 throws ClassCastException.
        i_2 defaultInput = (i_2) input;
        defaultInput.d(0, headerBuffer.a, 4, false);
        // 0x52494646 is the "RIFF" chunk id
        if (headerBuffer.w() != 1380533830L) {
            // A mismatch in the first four bytes rejects the input without reading the second
            // group.
            return false;
        }
        defaultInput.m(4, false);
        headerBuffer.D(4);
        defaultInput.d(0, headerBuffer.a, 4, false);
        // 0x57454250 is the "WEBP" form type
        return headerBuffer.w() == 1464156752L;
    }

    @Override
    public final void release() {
    }
}
