// Stand-in for the app builder's component runtime: a label, a plain TextView.
package com.google.appinventor.components.runtime;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A text shown on its container's content. */
public final class Label implements Component {
  private final Form container;
  private final TextView view;

  public Label(Form container) {
    this.container = container;
    view = new TextView(container);
    // The view keeps TextView's defaults in this stub, while App Inventor's Label sets its
    // designer defaults when built, such as a 14-point font size.
    container.content.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
  }

  /** In sp. */
  public void FontSize(float size) {
    view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
  }

  public void TextColor(int argb) {
    view.setTextColor(argb);
  }

  public void Text(String text) {
    view.setText(text);
  }

  /** 0 left, 1 centre, 2 right. */
  public void TextAlignment(int alignment) {
    view.setGravity(alignment == 1 ? Gravity.CENTER_HORIZONTAL : alignment == 2 ? Gravity.RIGHT : Gravity.LEFT);
  }

  public void Width(int width) {
    view.getLayoutParams().width = pixels(width, container.getResources().getDisplayMetrics().widthPixels);
    view.requestLayout();
  }

  public void Height(int height) {
    view.getLayoutParams().height = pixels(height, container.getResources().getDisplayMetrics().heightPixels);
    view.requestLayout();
  }

  /** A length: -1 automatic, -2 fill parent, -1000 - p is p percent of the screen, else pixels. */
  private static int pixels(int length, int screen) {
    if (length == -1) {
      return ViewGroup.LayoutParams.WRAP_CONTENT;
    }
    if (length == -2) {
      return ViewGroup.LayoutParams.MATCH_PARENT;
    }
    if (length <= -1000) {
      return screen * (-1000 - length) / 100;
    }
    return length;
  }
}
