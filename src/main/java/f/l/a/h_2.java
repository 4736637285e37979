package f.l.a;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Both directions go through the wrapped Number delegate.
 */
public final class h_2 extends TypeAdapter<AtomicLong> {
  public final TypeAdapter<Number> a;

  public h_2(TypeAdapter<Number> delegate) {
    this.a = delegate;
  }

  @Override
  public void write(JsonWriter out, AtomicLong value) throws IOException {
    a.write(out, value.get());
  }

  @Override
  public AtomicLong read(JsonReader in) throws IOException {
    // longValue truncates a fractional result, e.g. 2.9 becomes 2.
    return new AtomicLong(a.read(in).longValue());
  }
}
