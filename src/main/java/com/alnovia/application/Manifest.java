/*
 * Holds two permission name strings as constants, for code that needs them by name.
 */
package com.alnovia.application;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.alnovia.application.permission.JPUSH_MESSAGE";
    public static final String RECEIVE_STATE="filedownloader.permission.RECEIVE_STATE";
  }
}
