/*
 * Plane geometry helpers for the distance between two points and a point's angle in degrees.
 */
package com.rentafen.androidapp.ui.lockpattern.util;

public class MathUtil {
  
  public static double distance(double x1, double y1, double x2, double y2) {
      double x = Math.abs(x1 - x2);
      double y = Math.abs(y1 - y2);

      return Math.sqrt(x * x + y * y);
  }

  public static double pointTotoDegrees(double x, double y) {
      // Passing x first to atan2 measures the angle from the positive y axis, not the x axis.
      return Math.toDegrees(Math.atan2(x, y));
  }

}
