/*
 * Deletes app-owned storage on Android and reports folder sizes as text. Each clear method
 * resolves one directory (cache, external cache, databases, shared preferences, files or a caller
 * path) and passes it to deleteFilesIn. That method deletes only the direct children and ignores
 * failures. clearAll runs all of them in a fixed order; getFolderSize walks a tree recursively,
 * and formatSize turns the byte count into B, K or M.
 */
package com.zalrera.android.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

public class CacheCleaner {

    public static void clearAppCache(Context context) {
        File cacheDir = context.getCacheDir();
        deleteFilesIn(cacheDir);
    }

    public static void clearDatabases(Context context) {
        // Builds the databases path from the package name instead of asking Context for it;
        // shared_prefs below is built the same way.
        File dbDir = new File("/data/data/" + context.getPackageName() + "/databases");
        deleteFilesIn(dbDir);
    }

    public static long getFolderSize(File file) throws Exception {
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            // listFiles returns null for a path that is not a readable directory. The exception
            // that follows is caught below, so that level adds 0 to the total.
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    public static String getFormattedFolderSize(File fileCache) {
        long size = 0;
        try {
            size = getFolderSize(fileCache);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formatSize(size);
    }


    /**
     * Divides by 1024 per step: 512 → "512.0B", 1536 → 1.5 → "1.50K", 5242880 → "5.00M". There is
     * no larger unit, so 2 GB shows as "2048.00M".
     */
    public static String formatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return size + "B";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Building the BigDecimal from Double.toString keeps the decimal digits as printed;
            // toPlainString avoids exponent notation.
            return new BigDecimal(Double.toString(kiloByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "K";
        }

        return new BigDecimal(Double.toString(megaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "M";
    }

    /**
     * 清除sharepreferences
     *
     * @param context
     */
    public static void clearSharedPrefs(Context context) {
        File sharedPrefsDir = new File("/data/data/" + context.getPackageName() + "/shared_prefs");
        deleteFilesIn(sharedPrefsDir);
    }

    /**
     * 根据名称删除数据库
     *
     * @param context
     * @param databaseName
     */
    public static boolean deleteDatabaseByName(Context context, String databaseName) {
        // 官方提供的方法
        return context.deleteDatabase(databaseName);
    }

    public static void clearFilesDir(Context context) {
        File filesDir = context.getFilesDir();
        deleteFilesIn(filesDir);
    }

    public static void clearExternalCache(Context context) {
        // The external cache is cleared only while external storage is mounted.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File externalCacheDir = context.getExternalCacheDir();
            deleteFilesIn(externalCacheDir);
        }
    }

    public static void clearDirectory(String path) {
        File directory = new File(path);
        deleteFilesIn(directory);
    }

    /**
     * Order: internal cache, external cache, databases, shared preferences, files, then each extra
     * path.
     */
    public static void clearAll(Context context, String... otherPaths) {
        clearAppCache(context);
        clearExternalCache(context);
        clearDatabases(context);
        clearSharedPrefs(context);
        clearFilesDir(context);

        for (String path : otherPaths) {
            clearDirectory(path);
        }
    }

    private static void deleteFilesIn(File dir) {
        if (dir != null && dir.exists() && dir.isDirectory()) {
            // File.delete removes files and empty folders only, so a non-empty subfolder stays;
            // the boolean result is not checked.
            for (File file : dir.listFiles()) {
                file.delete();
            }
        }
    }
}
