package app.misc;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * RequestManager subclass whose builders are AppRequestBuilder instances.
 */
public final class AppRequestManager extends RequestManager {
    public AppRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public RequestBuilder i(Class cls) {
        // The casts in j(), k() and m() throw ClassCastException unless the base returns a builder
        // made here.
        return new AppRequestBuilder(this.c, this, cls, this.d);
    }

    @Override
    public RequestBuilder j() {
        return (AppRequestBuilder) super.j();
    }

    @Override
    public RequestBuilder k() {
        return (AppRequestBuilder) super.k();
    }

    @Override
    public void o(d3.g_2 options) {
        // Options of any other class are merged into a new AppRequestOptions via a(), so super.o()
        // only ever receives AppRequestOptions.
        if (options instanceof AppRequestOptions) {
            super.o(options);
        } else {
            super.o(new AppRequestOptions().a(options));
        }
    }

    @Override
    public AppRequestBuilder<Drawable> m(String str) {
        return (AppRequestBuilder) super.m(str);
    }
}
