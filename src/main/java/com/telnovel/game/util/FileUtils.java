/*
 * Small file and storage helpers. They write and read text files, read a text asset from the APK,
 * format byte counts for display, and resolve a storage root that is external storage when it is
 * mounted and the app cache directory otherwise. saveStream builds on getDiskFile and
 * getStorageDir to copy a stream into a fixed temporary file.
 */
package com.telnovel.game.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class FileUtils {

    /**
     * Writes the text in the platform default charset and replaces any existing file. A null or
     * empty path or content returns without touching the disk. The parent directory must already
     * exist, or FileOutputStream throws.
     */
    public static void writeFile(String filePath, String content) throws IOException {
        if (!TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(content)) {
            File file = new File(filePath);
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(content.getBytes());
            fos.close();
        }

    }

    public static String formatSize(long length) {
        return formatSize(length, false);
    }

    /**
     * Picks the largest unit the length reaches, divides as a float and rounds half up to two
     * decimals. For example, 1536 gives 1.5 KB, 500 with force_kb gives 0.49 KB, and 500 without
     * it gives 500 Bytes.
     */
    public static String formatSize(long length, boolean force_kb) {
        String result;

        // 1024 cubed still fits in an int, so these products and the later (int) casts do not
        // overflow.
        long GB = 1024 * 1024 * 1024;
        long MB = 1024 * 1024;
        long KB = 1024;
        String tag;
        int count;
        if (length >= GB) {
            tag = "GB";
            count = (int) GB;
        } else if (length >= MB) {
            tag = "MB";
            count = (int) MB;
        } else if (length >= KB || force_kb) {
            tag = "KB";
            count = (int) KB;
        } else {
            return String.valueOf(length) + " Bytes";
        }

        // Float's string form drops trailing zeros, so 2048 prints as 2.0 KB, not 2.00 KB.
        Float floatValue = new BigDecimal((float) length / count).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();

        result = floatValue + " " + tag;
        return result;
    }


    /**
     * 逐行读出文件中的内容
     *
     * @return List<String>
     */
    public static List<String> readLines(File fileName) {
        List<String> lines = new ArrayList<>();

        // A missing file yields an empty list, never null.
        if (fileName.exists()) {
            try (FileInputStream fis = new FileInputStream(fileName);
                 BufferedReader reader = new BufferedReader(new InputStreamReader(fis))) {
                String line;
                // readLine drops line terminators; the reader is closed on exit, and a read error
                // returns the lines gathered so far.
                while ((line = reader.readLine()) != null) {
                    lines.add(line);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return lines;
    }


    /**
     * Lines are appended without separators, so the asset's line breaks are lost. A missing or
     * unreadable asset returns the empty string, and decoding uses the platform default charset.
     */
    public static String readAssetText(Context context, String fileName) {
        String readText = "";
        try (InputStream input = context.getResources().getAssets().open(fileName);
             InputStreamReader isr = new InputStreamReader(input);
             BufferedReader br = new BufferedReader(isr)) {
            String sline;
            StringBuffer sb = new StringBuffer();
            while ((sline = br.readLine()) != null) {
                sb.append(sline);
            }
            readText = sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return readText;
    }

    /**
     * Only builds the File path under the chosen root. The directory itself is not created here.
     */
    public static File getDiskFile(Context context, String dir) {
        String path;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            path = FileUtils.getStorageDir(context).getPath();
        } else {
            path = context.getCacheDir().getPath();
        }

        return new File(path + File.separator + dir);
    }


    /**
     * Falls back to the app cache directory when external storage is not mounted, when the path
     * comes back empty, or when any exception is thrown.
     */
    public static File getStorageDir(Context context) {
        String path;
        try {
            path = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ? Environment
                    .getExternalStorageDirectory().getAbsolutePath() : null;
            if (TextUtils.isEmpty(path)) {
                // -- (SD故障) exception handling
                path = context.getCacheDir().getPath();
            }
        } catch (Exception e) {
            path = context.getCacheDir().getPath();
        }
        return new File(path);
    }

    /**
     * Copies the stream into share/newsTemp, overwriting earlier content. That directory is not
     * created here, so it must already exist or the open fails and false is returned. The input
     * stream is left open for the caller to close.
     */
    public static boolean saveStream(Context context, InputStream in) {
        FileOutputStream fos = null;
        try {
            File file = FileUtils.getDiskFile(context, "share");
            File tempFile = new File(file, "newsTemp");
            fos = new FileOutputStream(tempFile);
            byte[] buf = new byte[4096];
            int count;
            // Reading stops at end of stream, when read returns -1. Each chunk is written with its
            // actual length, so a short final read adds no stale bytes.
            while ((count = in.read(buf)) > 0) {
                fos.write(buf, 0, count);
            }
            fos.flush();
            // The finally block still runs after this return, and its return false takes over if
            // closing the file fails.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    // 关闭失败时视为保存失败
                    return false;
                }
            }
        }
        return false;
    }

}
