package app.misc;

/**
 * Glide request options subclass. Each override calls the base method and casts its result so
 * chained calls keep this type. The cast throws ClassCastException if the base ever returns an
 * object of another class.
 */
public final class AppRequestOptions extends d3.g_2 {
    @Override
    public d3.a_2 i() {
        // Sets flag v and returns this without calling the base i().
        v = true;
        return this;
    }

    @Override
    public d3.a_2 b() {
        return (AppRequestOptions) super.b();
    }

    @Override
    public d3.a_2 c_5() {
        return (AppRequestOptions) super.c_5();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // clone() goes through c_5(), the same path c_5() uses.
        return (AppRequestOptions) super.c_5();
    }

    @Override
    public d3.a_2 d(Class cls) {
        return (AppRequestOptions) super.d(cls);
    }

    @Override
    public d3.a_2 e(o2.l_2 cacheStrategy) {
        return (AppRequestOptions) super.e(cacheStrategy);
    }

    @Override
    public d3.a_2 g(v2.k_2 downsample) {
        return (AppRequestOptions) super.g(downsample);
    }

    @Override
    public d3.a_2 j() {
        return (AppRequestOptions) super.j();
    }

    @Override
    public d3.a_2 k() {
        return (AppRequestOptions) super.k();
    }

    @Override
    public d3.a_2 l() {
        return (AppRequestOptions) super.l();
    }

    @Override
    public d3.a_2 n(int width, int height) {
        return (AppRequestOptions) super.n(width, height);
    }

    @Override
    public d3.a_2 o() {
        return (AppRequestOptions) super.o();
    }

    @Override
    public d3.a_2 r(m2.g_2 option, Object value) {
        return (AppRequestOptions) super.r(option, value);
    }

    @Override
    public d3.a_2 s(g3.b_2 signature) {
        return (AppRequestOptions) super.s(signature);
    }

    @Override
    public d3.a_2 t() {
        return (AppRequestOptions) super.t();
    }

    @Override
    public d3.a_2 w(v2.e_2 transformation) {
        // Calls v(transformation, true) directly instead of super.w(), with the same cast.
        return (AppRequestOptions) v(transformation, true);
    }

    @Override
    public d3.a_2 y() {
        return (AppRequestOptions) super.y();
    }

    @Override
    public AppRequestOptions a(d3.a_2<?> other) {
        return (AppRequestOptions) super.a(other);
    }
}
