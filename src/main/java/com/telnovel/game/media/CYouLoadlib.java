/*
 * Loads the native player library and remembers whether it has loaded. setLibPath copies a given
 * .so file into the app's private "libs" directory as libcyouplayer.so. It records both paths and
 * clears the loaded flag. The constructor calls loadLibs, which loads that copy with System.load
 * if a source path is set. Otherwise it picks a packaged variant from CPU details: x86, then neon,
 * then vfp, then normal. Construction throws when linking fails.
 */
package com.telnovel.game.media;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * 
 * @ClassName: CYouLoadlib
 * @Description: 支持多cpu信息的jni调用
 * 
 */
class CYouLoadlib {
	static private String TAG = "CYouLoadlib";
	static private boolean sLoaded = false;
	static private String srcLibPath = null;
	static private String dstLibPath = null;

	/** 构造函数，出错时抛出异常**/
	public CYouLoadlib() throws Exception {
		if (!loadLibs()) {
			throw new Exception("Couldn't load native libs!!");
		}
	}

	/** 根据参数传入的路径拷到指定文件，参数设置
	* @Title: setLibPath
	* @Description: 将lib库拷贝到应用私有目录下
	* @param srcLibPath lib库的路径
	* @return void
	 */
	static public void setLibPath(Context context, String srcLibPath) {
		// A null context or the same source path already recorded skips the copy.
		if (context != null
				&& (CYouLoadlib.srcLibPath == null || !CYouLoadlib.srcLibPath
						.equals(srcLibPath))) {
			// Mode 0 is private to the app; getDir creates the directory when it is absent.
			File mDir = context.getDir("libs", 0);
			File mLibFile = new File(mDir, "libcyouplayer.so");
			File srcLibFile = new File(srcLibPath);

			FileInputStream inputStream = null;
			FileOutputStream outputStream = null;
			try {
				inputStream = new FileInputStream(srcLibFile);
				outputStream = new FileOutputStream(mLibFile);
				byte b[] = new byte[4096];
				int j = 0;
				while ((j = inputStream.read(b)) != -1) {
					outputStream.write(b, 0, j);
				}
				outputStream.close();
				inputStream.close();
			} catch (Exception e) {
				e.printStackTrace();
				// On a failed copy the method returns before recording the paths, so loadLibs
				// keeps the earlier choice.
				return;
			} finally {
				try {
					if (outputStream != null) outputStream.close();
				} catch (Exception e) {
				}
				try {
					if (inputStream != null) inputStream.close();
				} catch (Exception e) {
				}
			}

			CYouLoadlib.srcLibPath = srcLibPath;
			CYouLoadlib.dstLibPath = mLibFile.getAbsolutePath();
			// Cleared so that the next loadLibs call loads from the new copy.
			sLoaded = false;
		}
	}

	/** Lib库的导入
	* @Title: loadLibs
	* @Description: 根据cpu信息情况，分别执行
	* @return boolean lib库是否已导入
	 */
	static private boolean loadLibs() {
		if (!sLoaded) {
			boolean found = true;

			try {
				// Without a recorded source path, a library bundled with the app is chosen by
				// name.
				if (TextUtils.isEmpty(srcLibPath)) {
					Log.i(TAG, "Load Lib default");
					if (CYouInfos.ifIntelCPU()) {
						Log.i(TAG, "Load x86 Lib");
						System.loadLibrary("cyouplayer_x86");
					} else if (CYouInfos.ifSupportNeon()) {
						Log.i(TAG, "Load Neon Lib");
						System.loadLibrary("cyouplayer_neon");
					} else if (CYouInfos.ifSupportVfp()) {
						Log.i(TAG, "Load Vfp Lib");
						System.loadLibrary("cyouplayer_vfp");
					} else {
						Log.i(TAG, "Load Normal Lib");
						System.loadLibrary("cyouplayer_normal");
					}
				} else {
					Log.i(TAG, "Load Lib from path: " + srcLibPath);
					Log.i(TAG, "Load Lib from real path: " + dstLibPath);
					System.load(dstLibPath);
				}
			} catch (UnsatisfiedLinkError e) {
				// Only link errors are caught; sLoaded stays false, so the next construction tries
				// to load again.
				found = false;
			}
			if (found)
				sLoaded = true;
		}
		return sLoaded;
	}
}
