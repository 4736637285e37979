package f.l.a;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLongArray;

public final class i_2 extends TypeAdapter<AtomicLongArray> {
  public final TypeAdapter<Number> a;

  public i_2(TypeAdapter<Number> delegate) {
    this.a = delegate;
  }

  @Override
  public void write(JsonWriter out, AtomicLongArray value) throws IOException {
    out.beginArray();
    for (int i = 0, length = value.length(); i < length; i++) {
      a.write(out, value.get(i));
    }
    out.endArray();
  }

  @Override
  public AtomicLongArray read(JsonReader in) throws IOException {
    // Values are buffered in a list because the array size is fixed at construction and the count
    // is known only after the loop. Empty input gives a length-0 array.
    List<Long> list = new ArrayList<Long>();
    in.beginArray();
    while (in.hasNext()) {
      long value = a.read(in).longValue();
      list.add(value);
    }
    in.endArray();
    int length = list.size();
    AtomicLongArray array = new AtomicLongArray(length);
    for (int i = 0; i < length; ++i) {
      array.set(i, list.get(i));
    }
    return array;
  }
}
