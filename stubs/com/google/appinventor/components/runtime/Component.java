// Stand-in for the app builder's component runtime: marks the screen and its components.
package com.google.appinventor.components.runtime;

/** Something placed on a screen: the form itself or one of its components. */
public interface Component {
}
