package f.l.a;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLongArray;

public final class i_2 extends z<AtomicLongArray> {
  public final z<Number> a;

  public i_2(z<Number> delegate) {
    this.a = delegate;
  }

  @Override
  public void a(f.l.a.d0.c_2 out, AtomicLongArray value) {
    out.b();
    for (int i = 0, length = value.length(); i < length; i++) {
      a.a(out, value.get(i));
    }
    out.d();
  }

  @Override
  public AtomicLongArray a(f.l.a.d0.a in) {
    // Values are buffered in a list because the array size is fixed at construction and the count
    // is known only after the loop. Empty input gives a length-0 array.
    List<Long> list = new ArrayList<Long>();
    in.a();
    while (in.h()) {
      long value = a.a(in).longValue();
      list.add(value);
    }
    in.e();
    int length = list.size();
    AtomicLongArray array = new AtomicLongArray(length);
    for (int i = 0; i < length; ++i) {
      array.set(i, list.get(i));
    }
    return array;
  }
}
