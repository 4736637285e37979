package f.l.a;

public class e_2 extends z<Number> {

    public e_2(j_2 gson) { }

    /**
     * A NULL token reads as null rather than a number.
     */
    @Override public Double a(f.l.a.d0.a in) {
        if (in.r() == f.l.a.d0.b_2.NULL) {
            in.o();
            return null;
        }
        return in.k();
    }

    @Override public void a(f.l.a.d0.c_2 out, Number value) {
        if (value == null) {
            out.g();
            return;
        }
        // The double is passed to j_2.a first, but the original Number is what gets written.
        double doubleValue = value.doubleValue();
        j_2.a(doubleValue);
        out.a(value);
    }
}
