package f.l.a;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class f_2 extends TypeAdapter<Number> {

    public f_2(Gson gson) { }

    @Override public Float read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        // The cast to float narrows the value read, so precision beyond float is lost.
        return (float) in.nextDouble();
    }

    @Override public void write(JsonWriter out, Number value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        // The float is checked first, but the original Number is written unchanged.
        float floatValue = value.floatValue();
        if (Double.isNaN(floatValue) || Double.isInfinite(floatValue)) throw new IllegalArgumentException(floatValue + " is not a valid double value as per JSON specification.");
        out.value(value);
    }
}
