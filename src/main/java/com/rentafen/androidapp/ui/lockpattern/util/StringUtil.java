/*
 * Checks for a non-null, non-empty string; a string of spaces still counts as not empty.
 */
package com.rentafen.androidapp.ui.lockpattern.util;

public class StringUtil {

  /**
   * 字符串非空（非null且长度大于0）
   */
  public static boolean isNotEmpty(String str) {
      return str != null && str.length() > 0;
  }

}
