package app.overlay;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.view.ViewOverlay;

/**
 * Implementation of {@link DrawableOverlay} interface by wrapping a {@link ViewOverlay}.
 */
@RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class ViewOverlayWrapper implements DrawableOverlay {

  /**
   * Fetched once from the view; ViewOverlay and getOverlay exist only from API 18, hence the
   * RequiresApi bound.
   */
  public final ViewOverlay overlay;

  public ViewOverlayWrapper(@NonNull View view) {
    this.overlay = view.getOverlay();
  }

  @Override
  public void addDrawable(@NonNull Drawable drawable) {
    this.overlay.add(drawable);
  }

  @Override
  public void removeDrawable(@NonNull Drawable drawable) {
    this.overlay.remove(drawable);
  }
}
