/*
 * Receives a file result: a failure message, the finished File, progress and length.
 */
package com.brarilin.app.http;

import java.io.File;

public interface SmartFileCallback {
	void onFailure(String msg);

	void onSuccess(File file);

	void onProgress(long done);
	void onLength(long lenth);
}
