package com.brarilin.app.common.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 图片文件位置: 缓存目录下的 "DCIM" + 子目录
 */
public class FileUtil {

    /** 启动图片的子目录 */
    public static final String PATH_PHOTOGRAPH = "/photograph/";

    /** 有外部存储时用外部缓存目录, 否则用内部缓存目录 */
    public static String getDiskCacheDir(Context context) {
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalCacheDir();
        }
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getPath();
    }

    /** 缓存目录下 DCIM + path 里的文件, 目录不存在时先建好 */
    public static File getDCIMFile(String path, String fileName, Context context) {
        File dir = new File(getDiskCacheDir(context), "DCIM" + path);
        dir.mkdirs();
        return new File(dir, fileName);
    }
}
