package com.brarilin.app.common.util;

import android.os.Environment;

import java.io.File;

/**
 * 头像文件位置
 */
public class FileUtils {

    /** 头像裁剪输出目录, 以分隔符结尾 */
    public static String getIconDir() {
        File dir = new File(Environment.getExternalStorageDirectory(), "brarilin/icon");
        dir.mkdirs();
        return dir.getPath() + File.separator;
    }
}
