package dev.pribevia.sshVpnClient;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");

  public static final String APPLICATION_ID = "dev.pribevia.sshVpnClient";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "playstore";

  public static final int VERSION_CODE = 7;

  public static final String VERSION_NAME = "1.4.0";

  public static final String DISTRIBUTION = "Play Store";
}
