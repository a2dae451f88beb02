/*
 * Static helpers: a double-click guard whose state lives in two static fields shared by all
 * callers, recursive folder deletion, and in-memory GZIP packing and unpacking that return the
 * input unchanged when an IOException occurs.
 */
package com.renronix.chooseautohelper.util;

import android.os.SystemClock;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class Utils {

    private static boolean sClicked = false;
    private static long sLastClickTime;

    /**
     * 500ms内的重复点击返回true
     */
    public static boolean isFastDoubleClick() {
        long time = SystemClock.uptimeMillis();
        // The window is shared by every caller, and a rejected tap does not restart it; for
        // example, taps at 0, 400 and 600 ms give false, true, false, because 600 is measured from
        // the accepted tap at 0.
        if (sClicked && time - sLastClickTime < 500) {
            return true;
        }
        sClicked = true;
        sLastClickTime = time;
        return false;
    }

    public static void deleteFolderFile(String path, boolean deleteThisPath) {
        deleteFolderFile(path, deleteThisPath, null);
    }

    /**
     * 删除path下的文件（prefix不为空时只删除名称以prefix开头的），deleteThisPath为true时同时删除path
     */
    public static void deleteFolderFile(String path, boolean deleteThisPath, String prefix) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        // listFiles gives null for a plain file or a missing path, so a file skips the loop and is
        // removed only when deleteThisPath is true.
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                if (prefix == null || f.getName().startsWith(prefix)) {
                    // Only the top level is filtered by prefix; a matching folder is emptied
                    // completely, because the recursive call passes no prefix.
                    deleteFolderFile(f.getPath(), true);
                }
            }
        }
        if (deleteThisPath) {
            file.delete();
        }
    }

    public static byte[] GZIPData(byte[] data) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            GZIPOutputStream gzip = new GZIPOutputStream(out);
            gzip.write(data);
            gzip.close();
            return out.toByteArray();
        } catch (IOException e) {
            return data;
        }
    }

    public static byte[] GUNZipData(byte[] data) {
        try {
            GZIPInputStream gzip = new GZIPInputStream(new ByteArrayInputStream(data));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int n;
            while ((n = gzip.read(buffer)) >= 0) {
                out.write(buffer, 0, n);
            }
            gzip.close();
            return out.toByteArray();
        } catch (IOException e) {
            return data;
        }
    }
}
