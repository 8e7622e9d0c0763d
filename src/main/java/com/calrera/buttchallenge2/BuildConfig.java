package com.calrera.buttchallenge2;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
