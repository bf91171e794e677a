/*
 * Converts a Call of any response type into an adapter-chosen type T.
 */
package com.brarilin.app.okgo.adapter;

public interface CallAdapter<T> {

    <R> T adapt(Call<R> call);
}
