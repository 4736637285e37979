package f.l.a;

public class f_2 extends z<Number> {

    public f_2(j_2 gson) { }

    @Override public Float a(f.l.a.d0.a in) {
        if (in.r() == f.l.a.d0.b_2.NULL) {
            in.o();
            return null;
        }
        // The cast to float narrows the value read, so precision beyond float is lost.
        return (float) in.k();
    }

    @Override public void a(f.l.a.d0.c_2 out, Number value) {
        if (value == null) {
            out.g();
            return;
        }
        // The float is passed to j_2.a first, but the original Number is written unchanged.
        float floatValue = value.floatValue();
        j_2.a(floatValue);
        out.a(value);
    }
}
