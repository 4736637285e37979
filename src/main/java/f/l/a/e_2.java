package f.l.a;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class e_2 extends TypeAdapter<Number> {

    public e_2(Gson gson) { }

    /**
     * A NULL token reads as null rather than a number.
     */
    @Override public Double read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        return in.nextDouble();
    }

    @Override public void write(JsonWriter out, Number value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        // The double is checked first, but the original Number is what gets written.
        double doubleValue = value.doubleValue();
        if (Double.isNaN(doubleValue) || Double.isInfinite(doubleValue)) throw new IllegalArgumentException(doubleValue + " is not a valid double value as per JSON specification.");
        out.value(value);
    }
}
