/*
 * A static logging utility. Each call builds a tag from the first stack frame outside Thread and
 * Logger. The message goes to logcat after enable has been called, and is appended to an app.log
 * file when file logging is on and logLevel allows it. debug and infoWithTag log at info level,
 * and error logs at error level.
 */
package com.zenlanor.platformsdk.util;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;

public class Logger {

	/**
	 * Compared with android.util.Log priorities. Info messages reach the file only when logLevel
	 * is at most Log.INFO, and errors only when it is at most Log.ERROR. At 5 only error messages
	 * qualify, because 5 is above INFO (4) but not above ERROR (6).
	 */
	private static int logLevel = 5;

	/**
	 * Controls logcat output only. File output depends on fileLogEnabled.
	 */
	private static boolean debugEnabled = false;

	private static boolean fileLogEnabled = false;

	public static String TAG = "LOG";

	private static Context context;
	private static String logFilePath;

	public static void debug(String msg) {
		String t = callerInfo();
		if (debugEnabled) {
			Log.i(t, msg);
		}

		if (fileLogEnabled && logLevel <= Log.INFO) {
			writeToFile(t + " - " + msg);
		}
	}
	public static void enable() {
		debugEnabled = true;
	}
	public static void disable() {
		if(debugEnabled){
			debugEnabled = false;
		}
	}
	public static void infoWithTag(String tag,String msg) {
		String t = callerInfo();
		if (debugEnabled) {
			Log.i(t, msg);
		}
		
		if (fileLogEnabled && logLevel <= Log.INFO) {
			writeToFile(t + " - " + msg);
		}
	}

	public static void disableDebug() {
		if (debugEnabled)
			debugEnabled = false;
	}

	public static void error(String msg) {
		String t = callerInfo();
		if (debugEnabled) {
			Log.e(t, msg);
		}
		if (fileLogEnabled) {
			if (logLevel <= Log.ERROR) {
				writeToFile(t + " - " + msg);
			}
		}
	}
	
	/**
	 * 获取下一个不是本类调用者信息
	 */
	private static String callerInfo(){
		
		// The first frames belong to the stack-trace call itself, Thread and Logger. The loop
		// skips those and any native frames and takes the first frame left, which is the code that
		// called the logging method.
		StackTraceElement[] traces = Thread.currentThread().getStackTrace();
		StackTraceElement trace = null;
		if (traces == null)
			return "";
		for(StackTraceElement e: traces){
			if(!e.isNativeMethod()&&
					(!e.getClassName().equals(Thread.class.getName())
					&&!e.getClassName().equals(Logger.class.getName()))
					){
				trace = e;
				break;
			}
		}
		if (trace == null)
			return "";

		return trace.getMethodName() + "()丨" + trace.getFileName() + "丨line "
				+ trace.getLineNumber();
	}
	
	  /**
     * 将信息写入文本
     * 
     * @param msg
     */
    private static void writeToFile(String msg) {
        try {
            // 文件路径
        	String filePath = context.getFilesDir().getAbsolutePath();
            // When external storage is mounted and writable, logs go to Cyou/logs on it. When it
            // is mounted but not writable, the plain internal files directory is used with no
            // subfolder. Otherwise they go to Cyou/logs under the internal files directory.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                File file = Environment.getExternalStorageDirectory();
                if (file.canWrite()) {
                    filePath = Environment.getExternalStorageDirectory()
                            .getPath()
                            + "/Cyou/logs";
                }
            } else {
            	filePath = context.getFilesDir()
                        .getAbsolutePath()
                        + "/Cyou/logs";
                
            }

            // 写入文件
            File file = new File(filePath);
            if (!file.exists()) {
                file.mkdirs();
            }
            
            // Recomputed on every write, because the chosen directory depends on the storage state
            // at that moment.
            logFilePath = file.getAbsolutePath() + "/" + "app.log";
            
            // The file is opened in append mode and closed after each message, so every line is
            // flushed at once. Any exception is caught and only printed.
            BufferedWriter bw = new BufferedWriter(new FileWriter(logFilePath, true));

            bw.write(msg + "\n");
            bw.flush();
            bw.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
