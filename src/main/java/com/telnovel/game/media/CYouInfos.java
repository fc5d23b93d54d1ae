/*
 * Reads CPU and memory facts from /proc and /sys and turns them into a suggested playback quality.
 * File contents come from CYouCMD.runCmd("cat …"), whose result map holds the output stream under
 * the key "input". Clock, core count, Intel detection and total memory are cached in static
 * fields, where -1 means not yet computed. getCPUFeatures is not cached, so every vfp or neon
 * check runs the command again. getSupportQuality combines memory, CPU vendor, clock and core
 * count into a level of 1, 2 or 4.
 */
package com.telnovel.game.media;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;
import java.util.regex.Pattern;

public class CYouInfos {

	/** Unknown flag **/
	static private int CPU_CLOCK = -1;

	/** Unknown flag **/
	static private int CPU_CORES = -1;

	/** Unknown flag **/
	static private int IS_INTEL_CPU = -1;

	/** Unknown flag **/
	static private int MEM_TOTAL = -1;

	/**
	 * @return String
	 * @Description: get cpu specific feature
	 */
	public static String getCPUFeatures() {
		// This message is returned when the command cannot run; it contains neither "vfp" nor
		// "neon", so both feature checks then return false.
		String cpuInfo = "Sorry, Run Cmd Failure !!!";
		Map<String, Object> resultMap = CYouCMD.runCmd("cat /proc/cpuinfo");
		if (resultMap == null)
			return cpuInfo;
		InputStream in = (InputStream) resultMap.get("input");
		InputStreamReader isr = new InputStreamReader(in);
		BufferedReader br = new BufferedReader(isr);
		StringBuilder tmpStr = new StringBuilder();
		String strTmp = null;
		try {
			// Only lines containing "Features" are kept, concatenated with no separator.
			while ((strTmp = br.readLine()) != null) {
				if (strTmp.indexOf("Features") == -1)
					continue;
				tmpStr.append(strTmp);
			}
		} catch (Exception e) {
			return "Read InputStream Failure !!!";
		} finally {
			try {
				if (br != null)
					br.close();
				if (isr != null)
					isr.close();
				if (in != null)
					in.close();
			} catch (IOException e) {
			}
		}
		return tmpStr.toString();
	}

	public static boolean ifSupportVfp() {
		// This is a case-sensitive substring test, so a flag such as "vfpv3" also counts.
		return (getCPUFeatures().indexOf("vfp") != -1);
	}

	public static boolean ifSupportNeon() {
		return (getCPUFeatures().indexOf("neon") != -1);
	}

	/**
	 * @return boolean
	 * @Description: Intel CPU
	 */
	public static boolean ifIntelCPU() {
		if (IS_INTEL_CPU != -1)
			return (IS_INTEL_CPU == 1);
		Map<String, Object> resultMap = CYouCMD.runCmd("cat /proc/cpuinfo");
		// Set to 0 before reading, so a missing result or a read failure is cached as "not Intel"
		// and the command is not run again.
		IS_INTEL_CPU = 0;
		if (resultMap == null)
			return IS_INTEL_CPU == 1;
		InputStream in = (InputStream) resultMap.get("input");
		InputStreamReader isr = new InputStreamReader(in);
		BufferedReader br = new BufferedReader(isr);
		StringBuilder tmpStr = new StringBuilder();
		String strTmp = null;
		try {
			while ((strTmp = br.readLine()) != null) {
				strTmp = strTmp.toLowerCase();
				// Lowercased first, so "Intel" or "INTEL" anywhere in any line matches.
				if (strTmp.indexOf("intel") != -1) {
					IS_INTEL_CPU = 1;
					break;
				}
			}
		} catch (Exception e) {
			IS_INTEL_CPU = 0;
		} finally {
			try {
				if (br != null)
					br.close();
				if (isr != null)
					isr.close();
				if (in != null)
					in.close();
			} catch (IOException e) {
			}
		}
		return IS_INTEL_CPU == 1;
	}

	/**
	 * @return int, CPU clock in Kilohertz
	 * @Title: getCPUClock
	 * @Description: get cpu clock(KHz)
	 */
	public static int getCPUClock() {
		if (CPU_CLOCK != -1)
			return CPU_CLOCK;
		Map<String, Object> resultMap = CYouCMD
				.runCmd("cat /sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq");
		// Returns 0 without caching, so a later call retries the command; a read failure below
		// behaves the same.
		if (null == resultMap)
			return 0;
		InputStream in = (InputStream) resultMap.get("input");
		InputStreamReader isr = new InputStreamReader(in);
		BufferedReader br = new BufferedReader(isr);
		StringBuilder tmpStr = new StringBuilder();
		String strTmp = null;
		try {
			while ((strTmp = br.readLine()) != null)
				tmpStr.append(strTmp);
		} catch (Exception e) {
			return 0;
		} finally {
			try {
				if (br != null)
					br.close();
				if (isr != null)
					isr.close();
				if (in != null)
					in.close();
			} catch (IOException e) {
			}
		}
		// Spaces are removed before parsing, e.g. "1500000" gives 1500000 kHz. Text that cannot be
		// parsed leaves 0, which is then cached.
		CPU_CLOCK = 0;
		try {
			CPU_CLOCK = Integer.parseInt(tmpStr.toString().replace(" ", ""));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return CPU_CLOCK;
	}

	/**
	 * get the amount of the CPU core
	 * 
	 * @return int
	 * @Title: getCPUCores
	 */
	public static int getCPUCores() {
		if (CPU_CORES != -1)
			return CPU_CORES;
		// Private Class to display only CPU devices in the directory listing
		// path
		class CpuFilter implements FileFilter {
			@Override
			public boolean accept(File pathname) {
				// Check if filename is "cpu", followed by a single digit number
				if (Pattern.matches("cpu[0-9]", pathname.getName())) {
					return true;
				}
				return false;
			}
		}

		try {
			// Get directory containing CPU info
			File dir = new File("/sys/devices/system/cpu/");
			File[] files = dir.listFiles(new CpuFilter());
			CPU_CORES = files.length;
			// An empty listing is treated as one core. An exception, such as listFiles returning
			// null, also gives one core.
			if (CPU_CORES == 0)
				CPU_CORES = 1;
		} catch (Exception e) {
			CPU_CORES = 1;
		}
		return CPU_CORES;
	}

	/**
	 * TotalMemory
	 * 
	 * @return
	 */
	public static int getMemTotal() {
		if (MEM_TOTAL != -1)
			return MEM_TOTAL;
		Map<String, Object> resultMap = CYouCMD.runCmd("cat /proc/meminfo");
		if (null == resultMap)
			return 0;
		InputStream in = (InputStream) resultMap.get("input");
		InputStreamReader isr = new InputStreamReader(in);
		BufferedReader br = new BufferedReader(isr);
		StringBuilder tmpStr = new StringBuilder();
		String strTmp = null;
		try {
			while ((strTmp = br.readLine()) != null) {
				if (!(strTmp.indexOf("MemTotal") != -1))
					continue;
				// For a line like "MemTotal:  2048000 kB", scanning starts past "MemTotal". The
				// first run of digits is collected, giving 2048000 (kB), and scanning stops at the
				// first non-digit after it.
				for (int i = 8; i < strTmp.length(); i++) {
					if (strTmp.charAt(i) == '\n')
						break;
					// 当前为数字，下一个字符为数字
					if (strTmp.charAt(i) >= '0' && strTmp.charAt(i) <= '9') {
						tmpStr.append(strTmp.charAt(i));
						if (strTmp.charAt(i + 1) >= '0'
								&& strTmp.charAt(i + 1) <= '9')
							continue;
						else
							break;
					}
				}
			}
		} catch (Exception e) {
			MEM_TOTAL = 0;
		} finally {
			try {
				if (br != null)
					br.close();
				if (isr != null)
					isr.close();
				if (in != null)
					in.close();
			} catch (IOException e) {
			}
		}
		// Whatever digits were collected decide the cached value; when none were found, 0 is
		// cached.
		if (tmpStr.length() != 0)
			MEM_TOTAL = Integer.parseInt(tmpStr.toString());
		else
			MEM_TOTAL = 0;
		return MEM_TOTAL;
	}

	/**
	 * @return int
	 * @Title: getSupportQuality
	 * @Description: get suggested quality by kinds of cpu or memory
	 */
	public static int getSupportQuality() {
		// Memory must exceed 512000 kB, or the result stays 1. With Intel the result is 2;
		// otherwise the clock is compared against limits that fall as cores rise. For example, 4
		// cores at 1600000 kHz are above 1500000, giving 4. Two cores at 1200000 fall between
		// 1100000 and 1700000, giving 2. Any clock below the lower limit, or an unreadable clock
		// of 0, stays 1.
		int quality = 1;
		if (getMemTotal() > 512 * 1000) {
			if (ifIntelCPU()) {
				quality = 2;
			} else {
				int cpu_clock = getCPUClock();
				if (cpu_clock != 0) {
					int standardClock = 1200000;
					int HDStandardClock = 1800000;
					int cpu_core = getCPUCores();
					if (cpu_core <= 1) {
						standardClock = 1200000;
						HDStandardClock = 1800000;
					} else if (cpu_core == 2) {
						standardClock = 1100000;
						HDStandardClock = 1700000;
					} else {
						standardClock = 1000000;
						HDStandardClock = 1500000;
					}
					if (cpu_clock >= standardClock) {
						if (cpu_clock >= standardClock
								&& cpu_clock <= HDStandardClock)
							quality = 2;
						else
							quality = 4;
					}
				}
			}
		}
		return quality;
	}

	/**
	 * @param context
	 *            , current context
	 * @param path
	 *            , the path of your lib
	 * @return void
	 * @Title: setLibPath
	 * @Description: copy your lib from other directory
	 */
	public static void setLibPath(Context context, String path) {
		// Delegates the copy to CYouLoadlib, which reloads the library from the copy on its next
		// load.
		CYouLoadlib.setLibPath(context, path);
	}
}
