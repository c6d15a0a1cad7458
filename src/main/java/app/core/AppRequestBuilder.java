package app.core;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import o1.a_2;

import y0.e_2;
import y0.f_2;

/**
 * Request builder whose methods return AppRequestBuilder, so chains started from AppRequestManager
 * keep the subtype.
 */
public class AppRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {

    /**
     * Package-private, so only code in app.core, such as AppRequestManager.as, creates these.
     */
    AppRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public AppRequestBuilder<TranscodeType> t0(o1.h_2<TranscodeType> listener) {
        // Unchecked cast: only the raw class is checked at runtime, because TranscodeType is
        // erased.
        return (AppRequestBuilder<TranscodeType>) super.t0(listener);
    }

    @Override
    public AppRequestBuilder<TranscodeType> a(a_2<?> options) {
        return (AppRequestBuilder<TranscodeType>) super.a(options);
    }

    /**
     * A named wrapper, not an override. The inherited d stays callable with its parent return
     * type, so use typedD to keep the chain typed.
     */
    public AppRequestBuilder<TranscodeType> typedD() {
        return (AppRequestBuilder<TranscodeType>) super.d();
    }

    @Override
    public AppRequestBuilder<TranscodeType> clone() {
        return (AppRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public AppRequestBuilder<TranscodeType> h(Class<?> resourceClass) {
        return (AppRequestBuilder<TranscodeType>) super.h(resourceClass);
    }

    @Override
    public AppRequestBuilder<TranscodeType> j(a1.a_2 strategy) {
        return (AppRequestBuilder<TranscodeType>) super.j(strategy);
    }

    /**
     * Same as typedD: the inherited l still returns the parent type.
     */
    public AppRequestBuilder<TranscodeType> typedL() {
        return (AppRequestBuilder<TranscodeType>) super.l();
    }

    @Override
    public AppRequestBuilder<TranscodeType> m() {
        return (AppRequestBuilder<TranscodeType>) super.m();
    }

    @Override
    public AppRequestBuilder<TranscodeType> n(com.bumptech.glide.load.resource.bitmap.m_2 bitmapStrategy) {
        return (AppRequestBuilder<TranscodeType>) super.n(bitmapStrategy);
    }

    @Override
    public AppRequestBuilder<TranscodeType> o(int id) {
        return (AppRequestBuilder<TranscodeType>) super.o(id);
    }

    @Override
    public AppRequestBuilder<TranscodeType> load(Object source) {
        // Both load overloads are narrowed, so either source type keeps the chain typed.
        return (AppRequestBuilder<TranscodeType>) super.load(source);
    }

    @Override
    public AppRequestBuilder<TranscodeType> load(String source) {
        return (AppRequestBuilder<TranscodeType>) super.load(source);
    }

    @Override
    public AppRequestBuilder<TranscodeType> W() {
        return (AppRequestBuilder<TranscodeType>) super.W();
    }

    @Override
    public AppRequestBuilder<TranscodeType> X() {
        return (AppRequestBuilder<TranscodeType>) super.X();
    }

    @Override
    public AppRequestBuilder<TranscodeType> Y() {
        return (AppRequestBuilder<TranscodeType>) super.Y();
    }

    @Override
    public AppRequestBuilder<TranscodeType> Z() {
        return (AppRequestBuilder<TranscodeType>) super.Z();
    }

    @Override
    public AppRequestBuilder<TranscodeType> e0(int width, int height) {
        return (AppRequestBuilder<TranscodeType>) super.e0(width, height);
    }

    @Override
    public AppRequestBuilder<TranscodeType> f0(int id) {
        return (AppRequestBuilder<TranscodeType>) super.f0(id);
    }

    @Override
    public AppRequestBuilder<TranscodeType> g0(com.bumptech.glide.h_2 priority) {
        return (AppRequestBuilder<TranscodeType>) super.g0(priority);
    }

    @Override
    public <Y> AppRequestBuilder<TranscodeType> k0(f_2<Y> option, Y value) {
        return (AppRequestBuilder<TranscodeType>) super.k0(option, value);
    }

    @Override
    public AppRequestBuilder<TranscodeType> l0(e_2 key) {
        return (AppRequestBuilder<TranscodeType>) super.l0(key);
    }

    @Override
    public AppRequestBuilder<TranscodeType> m0(float factor) {
        return (AppRequestBuilder<TranscodeType>) super.m0(factor);
    }

    @Override
    public AppRequestBuilder<TranscodeType> n0(boolean flag) {
        return (AppRequestBuilder<TranscodeType>) super.n0(flag);
    }

    @Override
    public AppRequestBuilder<TranscodeType> q0(y0.k_2<Bitmap> transformation) {
        return (AppRequestBuilder<TranscodeType>) super.q0(transformation);
    }

    /**
     * Only the return is narrowed; the argument still accepts any options for a supertype of
     * TranscodeType.
     */
    @Override
    public AppRequestBuilder<TranscodeType> M0(com.bumptech.glide.m_2<?, ? super TranscodeType> options) {
        return (AppRequestBuilder<TranscodeType>) super.M0(options);
    }

    @Override
    public AppRequestBuilder<TranscodeType> s0(boolean flag) {
        return (AppRequestBuilder<TranscodeType>) super.s0(flag);
    }
}
