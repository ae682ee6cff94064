package com.rentafen.androidapp.ui.lockpattern.util;

public class RoundUtil {
  
  /**
   * 判断点是否在圆内
   * 
   * @param x 圆心的x坐标
   * @param y 圆心的y坐标
   * @param r 圆半径
   * @param pointX 判断点的x坐标
   * @param pointY 判断点的y坐标
   * @return 点在圆内时为 true
   */
  public static boolean checkInRound(
      float x,
      float y,
      float r,
      float pointX,
      float pointY) {
      if (Math.sqrt((x - pointX) * (x - pointX)
              + (y - pointY) * (y - pointY)) < r) {
          return true;
      } else {
          return false;
      }
  }

}
