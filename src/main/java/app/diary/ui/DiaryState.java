package app.diary.ui;

import androidx.fragment.app.Fragment;

import java.util.List;

import app.component.AppComponent;
import app.component.ComponentHolder;
import app.diary.adapter.ListItem;
import app.events.SearchEvent;
import app.module.ModuleHolder;
import app.recipient.ComponentViewModel;
import app.ui.WeakRef;
import dagger.internal.Preconditions;
import flow.SharedFlowFactoryKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableSharedFlow;

/**
 * View model of the diary page. The presenter writes the diary's entries and the page's one-shot
 * requests here; the page collects them. (LargeScreenFactory calls it DiaryScreen.)
 */
public final class DiaryState extends ComponentViewModel<DiaryInjector, DiaryFragment, DiaryPresenter> {
    public DiaryPresenter presenter;

    /** The diary list as the page shows it; the page reads it as items. */
    public final MutableSharedFlow<List<ListItem>> entries = SharedFlowFactoryKt.createSharedFlow(false);
    public final MutableSharedFlow<List<ListItem>> items = entries;
    /** True until the first list (and after an Idle event until the next one) has arrived. */
    public final MutableSharedFlow<Boolean> loading = SharedFlowFactoryKt.createSharedFlowWithValue(Boolean.TRUE, false);
    public final MutableSharedFlow<SearchEvent> searchEvent = SharedFlowFactoryKt.createSharedFlow(true);
    /** Actions for the page, such as UndoDeleteAction after an entry was removed. */
    public final MutableSharedFlow<Object> actions = SharedFlowFactoryKt.createSharedFlow(true);
    /**
     * One-shot requests: true asks the page to act (scroll to the top, lay the list out again,
     * show the catalog undo; false dismisses that undo). The page acknowledges each through the
     * presenter, which clears the replayed request so a new view doesn't act on it again.
     */
    public final MutableSharedFlow<Boolean> scrollToTop = SharedFlowFactoryKt.createSharedFlow(false);
    public final MutableSharedFlow<Boolean> layoutRequest = SharedFlowFactoryKt.createSharedFlow(false);
    public final MutableSharedFlow<Boolean> catalogUndo = SharedFlowFactoryKt.createSharedFlow(false);
    /** Whether the page may open the editing tip; the page reads it as tipAvailable. */
    public boolean showTip;

    public final boolean getTipAvailable() {
        return showTip;
    }

    @Override
    public DiaryPresenter getPresenter() {
        DiaryPresenter _presenter = this.presenter;
        if (_presenter != null) {
            return _presenter;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    @Override
    public DiaryInjector createComponent(WeakRef<Fragment> fragmentProperty) {
        Intrinsics.checkNotNullParameter(fragmentProperty, "fragmentProperty");
        AppComponent _appComponent = ComponentHolder.instance;
        if (_appComponent != null) {
            Preconditions.checkBuilderRequirement(this, DiaryState.class);
            Preconditions.checkBuilderRequirement(fragmentProperty, WeakRef.class);
            Preconditions.checkBuilderRequirement(_appComponent, DiaryDependencies.class);
            return new DiaryComponent(new ModuleHolder(6), _appComponent, this, fragmentProperty, new DiaryModule());
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("appComponent");
            throw null;
        }
    }

    @Override
    public void attach(DiaryFragment view) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.attach(view);
        getComponent().inject(this);
    }
}
