package com.syderix.sportunion;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
