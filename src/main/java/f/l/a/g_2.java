package f.l.a;

public final class g_2 extends z<Number>  {

    @Override public Long a(f.l.a.d0.a in) {
        if (in.r() == f.l.a.d0.b_2.NULL) {
            in.o();
            return null;
        }
        return in.m();
    }

    @Override public void a(f.l.a.d0.c_2 out, Number value) {
        if (value == null) {
            out.g();
            return;
        }
        // Writes the toString text, e.g. 42L becomes "42".
        out.c(value.toString());
    }
}
