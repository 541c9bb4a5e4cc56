// Stand-in for the app builder's component runtime: the channel of results to the Companion.
// The Companion is not here, so errors only go to the Android log.
package com.google.appinventor.components.runtime.util;

import android.util.Log;

/** Sends errors to the Companion; here, to the log under the tag RetValManager. */
public final class RetValManager {
  private RetValManager() {
  }

  public static void sendError(String error) {
    Log.e("RetValManager", error);
  }
}
