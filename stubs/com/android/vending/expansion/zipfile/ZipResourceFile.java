// Stand-in for Google's APK expansion zip library (ZipResourceFile), which no registry serves:
// reads named entries out of a list of zip files, the first file that holds the entry winning.
package com.android.vending.expansion.zipfile;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipResourceFile {

    private final List<ZipFile> zips = new ArrayList<>();

    public ZipResourceFile(List<File> files) throws IOException {
        for (File file : files) {
            zips.add(new ZipFile(file));
        }
    }

    /**
     * The named entry's stream, or null when no file holds that entry.
     */
    public InputStream getInputStream(String assetPath) throws IOException {
        for (ZipFile zip : zips) {
            ZipEntry entry = zip.getEntry(assetPath);
            if (entry != null) {
                return zip.getInputStream(entry);
            }
        }
        return null;
    }
}
