package app.overlay;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

/**
 * Adds and removes drawables drawn over a view.
 */
public interface DrawableOverlay {

  /**
   * Add and remove take the same drawable instance; neither accepts null.
   */
  void addDrawable(@NonNull Drawable drawable);

  void removeDrawable(@NonNull Drawable drawable);

}
