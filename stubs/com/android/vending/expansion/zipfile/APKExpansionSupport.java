// Stand-in for Google's APK expansion zip library (APKExpansionSupport), which no registry serves:
// it opens the app's expansion files under the external storage's Android/obb/<package>/ folder.
package com.android.vending.expansion.zipfile;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class APKExpansionSupport {

    /**
     * Opens main.<mainVersion>.<package>.obb and, when patchVersion is not 0,
     * patch.<patchVersion>.<package>.obb, as far as they exist. The patch file is searched first.
     */
    public static ZipResourceFile getAPKExpansionZipFile(Context context, int mainVersion, int patchVersion)
            throws IOException {
        String packageName = context.getPackageName();
        File folder = new File(Environment.getExternalStorageDirectory(), "Android/obb/" + packageName);
        List<File> files = new ArrayList<>();
        if (patchVersion != 0) {
            files.add(new File(folder, "patch." + patchVersion + "." + packageName + ".obb"));
        }
        files.add(new File(folder, "main." + mainVersion + "." + packageName + ".obb"));
        files.removeIf(file -> !file.isFile());
        return new ZipResourceFile(files);
    }
}
