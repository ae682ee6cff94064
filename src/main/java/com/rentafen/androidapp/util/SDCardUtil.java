/*
 * Reports whether external storage is mounted, and reads the available and total byte size of its
 * root through StatFs.
 */
package com.rentafen.androidapp.util;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class SDCardUtil {
	
	/**
	 * @Title isEnable
	 * @Description 判断SD卡是否可用
	 * @return boolean
	 */
	public static boolean isEnable() {
		// Only MEDIA_MOUNTED counts, so a read-only mount returns false.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			return true;
		}
		return false;
	}

	/**
	 * @Title getAvailaleSize
	 * @Description 获取SD卡剩余空间
	 * @return long
	 */
	@SuppressWarnings("deprecation")
	public static long getAvailaleSize() {

		File path = Environment.getExternalStorageDirectory(); // 取到根目录
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();
		// Both factors are long, so the product does not overflow int: 1,000,000 blocks of 4096
		// bytes gives 4,096,000,000.
		return availableBlocks * blockSize;
	}

	/**
	 * @Title getAllSize
	 * @Description 获取SD卡总空间
	 * @return long
	 */
	@SuppressWarnings("deprecation")
	public static long getAllSize() {
		File path = Environment.getExternalStorageDirectory(); // 取到根目录
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long allBlocks = stat.getBlockCount();
		// Counts every block on the volume, including blocks that are not available to the app.
		return allBlocks * blockSize;
	}

}
