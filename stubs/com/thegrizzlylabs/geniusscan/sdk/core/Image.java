// Stand-in for the Genius Scan SDK (com.thegrizzlylabs.geniusscan.sdk, a camera document scanner), which no registry serves.
package com.thegrizzlylabs.geniusscan.sdk.core;

import android.content.Context;

import java.io.File;

/** An image file of a scan, named relative to the app's files directory. */
public class Image {
    private final String fileName;

    public Image(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }

    public File getFile(Context context) {
        File file = new File(fileName);
        return file.isAbsolute() ? file : new File(context.getExternalFilesDir(null), fileName);
    }

    public String getAbsolutePath(Context context) {
        return getFile(context).getAbsolutePath();
    }
}
