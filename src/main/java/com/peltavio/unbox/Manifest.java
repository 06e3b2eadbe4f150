/*
 * Exposes the app's custom permission name as a compile-time string constant.
 */
package com.peltavio.unbox;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE ="com.peltavio.unbox.permission.C2D_MESSAGE";
  }
}
