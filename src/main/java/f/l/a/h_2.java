package f.l.a;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Both directions go through the wrapped Number delegate.
 */
public final class h_2 extends z<AtomicLong> {
  public final z<Number> a;

  public h_2(z<Number> delegate) {
    this.a = delegate;
  }

  @Override
  public void a(f.l.a.d0.c_2 out, AtomicLong value) {
    a.a(out, value.get());
  }

  @Override
  public AtomicLong a(f.l.a.d0.a in) {
    // longValue truncates a fractional result, e.g. 2.9 becomes 2.
    return new AtomicLong(a.a(in).longValue());
  }
}
