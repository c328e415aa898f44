package app.misc;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * Glide RequestBuilder subclass built by AppRequestManager.i(). Overrides recast base results so
 * chained calls return AppRequestBuilder; any base result of another class fails the cast.
 */
public final class AppRequestBuilder<TranscodeType> extends RequestBuilder {
    public AppRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> cls, Context context) {
        super(glide, requestManager, cls, context);
    }

    @Override
    public RequestBuilder C_2() {
        return (AppRequestBuilder) super.C_2();
    }

    @Override
    public d3.a_2 a(d3.a_2 options) {
        // a() is routed to A_2(), the builder's own options merge, rather than to super.a().
        return (AppRequestBuilder) super.A_2(options);
    }

    @Override
    public d3.a_2 c_5() {
        // c_5() and clone() both copy through C_2(), like C_2() itself.
        return (AppRequestBuilder) super.C_2();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return (AppRequestBuilder) super.C_2();
    }

    @Override
    public d3.a_2 d(Class cls) {
        return (AppRequestBuilder) super.d(cls);
    }

    @Override
    public d3.a_2 e(o2.l_2 cacheStrategy) {
        return (AppRequestBuilder) super.e(cacheStrategy);
    }

    @Override
    public d3.a_2 f() {
        return (AppRequestBuilder) super.f();
    }

    @Override
    public d3.a_2 g(v2.k_2 downsample) {
        return (AppRequestBuilder) super.g(downsample);
    }

    @Override
    public d3.a_2 i() {
        // As in AppRequestOptions.i(): sets v and returns this without calling the base.
        v = true;
        return this;
    }

    @Override
    public d3.a_2 j() {
        return (AppRequestBuilder) super.j();
    }

    @Override
    public d3.a_2 k() {
        return (AppRequestBuilder) super.k();
    }

    @Override
    public d3.a_2 l() {
        return (AppRequestBuilder) super.l();
    }

    @Override
    public d3.a_2 n(int width, int height) {
        return (AppRequestBuilder) super.n(width, height);
    }

    @Override
    public d3.a_2 o() {
        return (AppRequestBuilder) super.o();
    }

    @Override
    public d3.a_2 r(m2.g_2 option, Object value) {
        return (AppRequestBuilder) super.r(option, value);
    }

    @Override
    public AppRequestBuilder s(g3.b_2 signature) {
        return (AppRequestBuilder) super.s(signature);
    }

    @Override
    public d3.a_2 t() {
        return (AppRequestBuilder) super.t();
    }

    @Override
    public d3.a_2 w(v2.e_2 transformation) {
        // Calls v(transformation, true) directly instead of super.w().
        return (AppRequestBuilder) v(transformation, true);
    }

    @Override
    public d3.a_2 y() {
        return (AppRequestBuilder) super.y();
    }

    public AppRequestBuilder<TranscodeType> F(d3.f_2<TranscodeType> listener) {
        return (AppRequestBuilder) super.F(listener);
    }

    @Override
    public AppRequestBuilder K(x2.d transition) {
        return (AppRequestBuilder) super.K(transition);
    }

    @Override
    public RequestBuilder G(String str) {
        // G() and H() both load through I(), one with a String model and one with an l2.a_2 model.
        return (AppRequestBuilder) I(str);
    }

    @Override
    public RequestBuilder H(l2.a_2 model) {
        return (AppRequestBuilder) I(model);
    }

    @Override
    public RequestBuilder z(d3.f_2 listener) {
        return (AppRequestBuilder) super.z(listener);
    }

    @Override
    public RequestBuilder A_2(d3.a_2 options) {
        return (AppRequestBuilder) super.A_2(options);
    }
}
