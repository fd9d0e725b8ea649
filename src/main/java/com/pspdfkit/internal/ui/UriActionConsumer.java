/*
 * Captures a resolver, a request code and an activity when created. On accept it hands them, with
 * the received value, to a static resolver helper; that value must be a Uri or null, or the cast
 * throws.
 */
package com.pspdfkit.internal.ui;

import android.app.Activity;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import functions.ResultConsumer;

public final class UriActionConsumer implements ResultConsumer {
    public final PdfActivityActionResolver resolver;
    public final int requestCode;
    public final Activity activity;

    public UriActionConsumer(PdfActivityActionResolver pdfActivityActionResolver, int requestCode, AppCompatActivity activity) {
        this.resolver = pdfActivityActionResolver;
        this.requestCode = requestCode;
        this.activity = activity;
    }

    @Override // functions.ResultConsumer
    public final void accept(Object obj) {
        PdfActivityActionResolver.b(this.resolver, this.requestCode, this.activity, (Uri) obj);
    }
}
