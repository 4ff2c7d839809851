package com.brirator.pzhiboplay;

/** Local non-source permissions that are statically known. */
public final class Manifest {
  /**
   * These permission names are prefixed with the application id.
   */
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.brirator.pzhiboplay.permission.JPUSH_MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.brirator.pzhiboplay.permission.MIPUSH_RECEIVE";
  }
}
