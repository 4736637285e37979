package app.holder;

/**
 * Holds a value.
 */
public final class ValueHolder  {

  /**
   * Public and mutable; readers see whatever was last stored, including null.
   */
  public Object value;

  public ValueHolder(Object value) {
    super();
    this.value = value;
  }
}
