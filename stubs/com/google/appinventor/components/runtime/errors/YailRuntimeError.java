// Stand-in for the app builder's component runtime: an error shown to the app's user.
package com.google.appinventor.components.runtime.errors;

/** A runtime error with a message and an error type, the type titling its alert. */
public class YailRuntimeError extends RuntimeException {
  private final String errorType;

  public YailRuntimeError(String message, String errorType) {
    super(message);
    this.errorType = errorType;
  }

  public String getErrorType() {
    return errorType;
  }
}
