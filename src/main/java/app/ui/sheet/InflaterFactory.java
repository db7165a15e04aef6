/*
 * A no-argument function that creates a new AsyncLayoutInflater for the stored context each time
 * it is invoked. AsyncInflater wraps it in a Lazy, so only the first access calls invoke.
 */
package app.ui.sheet;

import android.content.Context;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import androidx.asynclayoutinflater.view.AsyncLayoutInflater;

public final class InflaterFactory extends Lambda<AsyncLayoutInflater> implements Function0<AsyncLayoutInflater> {
    public final Context context;

    public InflaterFactory(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public AsyncLayoutInflater invoke() {
        return new AsyncLayoutInflater(context);
    }
}
