package app.core;

import a1.a_2;

import android.graphics.Bitmap;

import y0.b_2;
import y0.e_2;
import y0.f_2;

/**
 * Each override only calls the parent and narrows the return type. Chained calls therefore keep
 * AppRequestOptions without casts at the call site.
 */
public final class AppRequestOptions extends o1.i_2 {

    @Override
    public AppRequestOptions i() {
        // These casts need the parent to return this object or a copy of its class. A plain parent
        // instance would throw ClassCastException.
        return (AppRequestOptions) super.i();
    }

    @Override
    public AppRequestOptions j(a_2 strategy) {
        return (AppRequestOptions) super.j(strategy);
    }

    @Override
    public AppRequestOptions l() {
        return (AppRequestOptions) super.l();
    }

    @Override
    public AppRequestOptions m() {
        return (AppRequestOptions) super.m();
    }

    @Override
    public AppRequestOptions n(com.bumptech.glide.load.resource.bitmap.m_2 bitmapStrategy) {
        return (AppRequestOptions) super.n(bitmapStrategy);
    }

    @Override
    public AppRequestOptions o(int id) {
        return (AppRequestOptions) super.o(id);
    }

    @Override
    public AppRequestOptions r(b_2 format) {
        return (AppRequestOptions) super.r(format);
    }

    @Override
    public AppRequestOptions W() {
        return (AppRequestOptions) super.W();
    }

    @Override
    public AppRequestOptions X() {
        return (AppRequestOptions) super.X();
    }

    @Override
    public AppRequestOptions Y() {
        return (AppRequestOptions) super.Y();
    }

    @Override
    public AppRequestOptions Z() {
        return (AppRequestOptions) super.Z();
    }

    @Override
    public AppRequestOptions e0(int width, int height) {
        return (AppRequestOptions) super.e0(width, height);
    }

    @Override
    public AppRequestOptions f0(int id) {
        return (AppRequestOptions) super.f0(id);
    }

    @Override
    public AppRequestOptions g0(com.bumptech.glide.h_2 priority) {
        return (AppRequestOptions) super.g0(priority);
    }

    @Override
    public <Y> AppRequestOptions k0(f_2<Y> option, Y value) {
        return (AppRequestOptions) super.k0(option, value);
    }

    @Override
    public AppRequestOptions l0(e_2 key) {
        return (AppRequestOptions) super.l0(key);
    }

    @Override
    public AppRequestOptions m0(float factor) {
        return (AppRequestOptions) super.m0(factor);
    }

    @Override
    public AppRequestOptions n0(boolean flag) {
        return (AppRequestOptions) super.n0(flag);
    }

    @Override
    public AppRequestOptions q0(y0.k_2<Bitmap> transformation) {
        return (AppRequestOptions) super.q0(transformation);
    }

    @Override
    public AppRequestOptions s0(boolean flag) {
        return (AppRequestOptions) super.s0(flag);
    }

    /**
     * The argument may be any options type; only the returned type is narrowed.
     */
    @Override
    public AppRequestOptions a(o1.a_2<?> options) {
        return (AppRequestOptions) super.a(options);
    }

    @Override
    public AppRequestOptions b() {
        return (AppRequestOptions) super.b();
    }

    /**
     * Object cloning keeps the runtime class, so the copy passes the cast.
     */
    @Override
    public AppRequestOptions clone() {
        return (AppRequestOptions) super.clone();
    }

    @Override
    public AppRequestOptions h(Class<?> resourceClass) {
        return (AppRequestOptions) super.h(resourceClass);
    }
}
