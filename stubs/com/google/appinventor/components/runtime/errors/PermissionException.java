// Stand-in for the app builder's component runtime: a permission the app does not hold.
package com.google.appinventor.components.runtime.errors;

/** Thrown where an operation needs a permission that was not granted. */
public class PermissionException extends RuntimeException {
  private final String permissionNeeded;

  public PermissionException(String permissionNeeded) {
    super("The permission " + permissionNeeded + " is needed and was not granted");
    this.permissionNeeded = permissionNeeded;
  }

  public String getPermissionNeeded() {
    return permissionNeeded;
  }
}
