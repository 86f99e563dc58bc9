package com.dalmetor.lib;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.dalmetor.lib";
  public static final String BUILD_TYPE = "release";
  public static final String Enviroment = "3";
  public static final String BASEPATH = "https://webapp.m.retail.example/";
  public static final String ENVIROMENT_INDEX = "";
  public static final boolean isDebug = false;
}
