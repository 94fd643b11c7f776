/*
 * Logging and toast helpers that do nothing until init stores a Context. Log2File has no such
 * check and dereferences the stored Context directly, so init must be called before it. Log2File
 * writes each message to its own timestamped file under external storage, then asks the media
 * scanner to index that file.
 */
package com.syderix.sportunion.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileWriter;

/**
 * 调试工具类
 */
public class DebugUtils {

	/**
	 * A null value silences echo and t.
	 */
	private static Context mContext;

	// Debug目录名
	private static String DEBUG_DIR_NAME = "/DEBUG";

	public static void init(Context context) {
		mContext = context;
	}

	public static void echo(Object obj) {
		if (mContext != null) {
			Log.i(getTag(), String.valueOf(obj));
		}
	}

	public static void echo(String tag, Object obj) {
		if (mContext != null) {
			Log.i(tag, String.valueOf(obj));
		}
	}

	public static void t(Object msg) {
		if (mContext != null) {
			Toast.makeText(mContext, String.valueOf(msg), Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * The fixed frame index assumes getTag is reached only through echo(Object); called from
	 * anywhere else, it names a different frame.
	 */
	private static String getTag() {
		StringBuffer sb = new StringBuffer();
		// 取调用栈中第4层的类名和方法名
		sb.append(Thread.currentThread().getStackTrace()[4].getClassName());
		sb.append("::");
		sb.append(Thread.currentThread().getStackTrace()[4].getMethodName());

		return sb.toString();
	}

	/**
	 * 将调试信息写到文件
	 * 
	 * @param content
	 */
	public static void Log2File(String content) {
		String logPath = Environment.getExternalStorageDirectory().getPath() + "/"
				+ mContext.getPackageName() + DEBUG_DIR_NAME;
		File folder = new File(logPath);
		// The millisecond timestamp gives each call its own file, but two calls in the same
		// millisecond write to the same path, and the second overwrites the first.
		String filePath = logPath + String.format("/Log%s.txt", String.valueOf(System.currentTimeMillis()));
		if (!folder.exists()) {
			// The directory must exist before FileWriter can create the file inside it.
			folder.mkdirs();
		}

		try (FileWriter fw = new FileWriter(filePath)) {
			fw.flush();
			fw.write(content);
			fw.close();
			refreshFile(mContext, filePath);

		} catch (Exception e) {
			// Failures are only printed and never rethrown, so callers can't tell whether the
			// write succeeded.
			e.printStackTrace();
		}
	}

	/**
	 * 通知媒体扫描器刷新文件
	 * 
	 * @param context
	 * @param pathName
	 */
	private static void refreshFile(Context context, String pathName) {
		Uri uri = Uri.parse("file://" + pathName);
		Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
		context.sendBroadcast(intent);
	}
}
