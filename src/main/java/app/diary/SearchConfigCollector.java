/*
 * Coroutine block that receives each AdapterListener emitted for the search screen and binds it to
 * the fragment's search filter curtain. invoke makes a fresh copy of the block holding the emitted
 * value and runs its body at once; create does the same for the coroutine machinery. Null values
 * are skipped. A value that arrives before the fragment's configDelegate is set throws
 * UninitializedPropertyAccessException.
 */
package app.diary;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.filter.SearchFilterCurtain;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import app.ui2.AdapterListener;

import io.prirerix.feelingsdiary.screen.search.SearchFragment;

@DebugMetadata(c = "io.prirerix.feelingsdiary.screen.search.SearchFragment$onViewCollect$5", f = "SearchFragment.kt", l = {}, m = "invokeSuspend")
public final class SearchConfigCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    // The value being processed; create or invoke sets it before invokeSuspend reads it.
    public Object object;
    public final SearchFragment fragment;

    public SearchConfigCollector(SearchFragment searchFragment, Continuation<? super SearchConfigCollector> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = searchFragment;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        SearchConfigCollector collector = new SearchConfigCollector(this.fragment, (Continuation) completion);
        collector.object = value;
        return (Continuation<Unit>) (Continuation) collector;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        AdapterListener listener = (AdapterListener) obj;
        Continuation continuation = (Continuation) obj2;
        // A new instance per value means this template's own object field is never overwritten.
        SearchConfigCollector collector = new SearchConfigCollector(this.fragment, continuation);
        collector.object = listener;
        Unit unit = Unit.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Rethrows if the coroutine resumed with a failure, before the stored value is touched.
        ResultKt.throwOnFailure($result);
        AdapterListener it = (AdapterListener) this.object;
        if (it != null) {
            SearchFilterCurtain searchFilterCurtain = this.fragment.configDelegate;
            if (searchFilterCurtain != null) {
                it.bind(searchFilterCurtain);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("configDelegate");
                throw null;
            }
        }
        return Unit.INSTANCE;
    }
}
