package com.galmeto.app;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.galmeto.app";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 19;
  public static final String VERSION_NAME = "16.0.0";
  public static final String AUTH_HEADER_KEY = "X-livspotorbap-Auth";
  public static final String AUTH_HEADER_VALUE = "YOUR_AUTH_HEADER_VALUE";
  public static final String BASE_URL = "https://api.example/";
  public static final String CONFIG_URL = "https://api.example/k.enc";
  public static final String DECRYPTION_IV = "PLACEHOLDER_IV_0";
  public static final String DECRYPTION_KEY = "PLACEHOLDER_DECRYPTION_KEY_00000";
}
