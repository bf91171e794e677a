/*
 * Response carrying a FileBean list in rows, which is read through getData rather than getRows.
 */
package com.brarilin.app.http.reponse.impl;

import com.brarilin.app.bean.FileBean;
import com.brarilin.app.http.reponse.Result;

import java.util.ArrayList;

public class FileListResult extends Result {
    ArrayList<FileBean> rows;

    public ArrayList<FileBean> getData() {
        return rows;
    }
}
