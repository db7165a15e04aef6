/*
 * Screen-side state holder for the tag picker. It keeps the working list of tags and publishes it
 * through shared flows, along with one-shot dialog and undo signals. attach reads the screen
 * arguments into params before the component is built, createComponent turns them into a
 * TagsComponentImpl, and injection then sets the presenter. List changes go through updateItems,
 * which applies an update object to items and republishes the state in the current mode.
 */
package app.tags;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.component.AppComponent;
import app.component.ComponentHolder;
import app.diary.model.Tag;
import app.model.NamedBytes;
import component.ComponentModule;
import app.recipient.BasePresenter;
import app.recipient.ComponentViewModel;
import kotlinx.coroutines.flow.MutableSharedFlow;
import app.tagslist.TagModels;
import app.ui.WeakRef;

import flow.SharedFlowFactoryKt;

import java.util.ArrayList;

import dagger.internal.Preconditions;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import tags.TagsState;

import io.prirerix.feelingsdiary.screen.tags.TagsFragment;

public final class TagsDelegate extends ComponentViewModel<TagsInjector, TagsFragment, TagsPresenter> {
    /**
     * Set only by injectMembers; getPresenter and onCleared throw while it is unset.
     */
    public TagsPresenter presenter;
    /**
     * Holds the latest TagsState; updateItems reads the current mode back from it.
     */
    public final MutableSharedFlow<TagsState> uiState = SharedFlowFactoryKt.createSharedFlowDefault(false, 1);
    public final MutableSharedFlow<Unit> dialogState = SharedFlowFactoryKt.createSharedFlow(true);
    public final MutableSharedFlow<Unit> undoEvents = SharedFlowFactoryKt.createSharedFlow(true);
    /**
     * Replaced by TagsPresenter's constructor with a copy of the stored tags, then changed in
     * place by the update objects.
     */
    public ArrayList<Tag> items = new ArrayList<>();
    public NamedBytes params;

    @Override
    public TagsPresenter getPresenter() {
        TagsPresenter tagsPresenter = this.presenter;
        if (tagsPresenter != null) {
            return tagsPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
    }

    @Override
    public void attach(TagsFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "view");
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Bundle arguments = fragment.requireArguments();
        // Both arguments are required; a missing key fails the checkNotNull below rather than
        // producing a partial params.
        String string = arguments.getString("RECIPIENT");
        Intrinsics.checkNotNull(string);
        byte[] byteArray = arguments.getByteArray("KEY_TAGS_IDS");
        Intrinsics.checkNotNull(byteArray);
        // params must exist before the component is created, because createComponent throws when
        // params is unset.
        this.params = new NamedBytes(string, byteArray);
        super.attach(fragment);
        ((TagsInjector) getComponent()).injectMembers(this);
    }

    // The checked tags go back to the caller when the screen is left for good.
    @Override
    public void onCleared() {
        super.onCleared();
        TagsPresenter tagsPresenter = this.presenter;
        if (tagsPresenter != null) {
            tagsPresenter.onViewReady();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    // Publishes the rows behind a header; canEdit is null while the list is empty.
    public final void pushState(boolean z) {
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(this.items, 10));
        for (Tag tag : this.items) {
            arrayList.add(new TagModels.TagRow(tag, z));
        }
        ArrayList arrayList2 = new ArrayList(arrayList);
        // Example: two tags with z false give canEdit true and the list Header, row, row; with z
        // true, canEdit is false.
        Boolean bool = arrayList2.isEmpty() ? null : Boolean.valueOf(!z);
        // The header is added after the emptiness check, so it does not count as a row.
        arrayList2.add(0, TagModels.Header.INSTANCE);
        this.uiState.tryEmit(new TagsState(bool, arrayList2));
    }

    @Override
    public TagsInjector createComponent(WeakRef weakRef) {
        Intrinsics.checkNotNullParameter(weakRef, "fragmentProperty");
        NamedBytes namedBytes = this.params;
        if (namedBytes != null) {
            // Requires the application component to have been stored first; it is passed on as the
            // TagsDependencies.
            AppComponent appComponent = ComponentHolder.instance;
            if (appComponent != null) {
                Preconditions.checkBuilderRequirement(this, TagsDelegate.class);
                Preconditions.checkBuilderRequirement(weakRef, WeakRef.class);
                Preconditions.checkBuilderRequirement(namedBytes, NamedBytes.class);
                Preconditions.checkBuilderRequirement(appComponent, TagsDependencies.class);
                return new TagsComponentImpl(new ComponentModule(8), appComponent, this, weakRef, namedBytes);
            }
            Intrinsics.throwUninitializedPropertyAccessException("appComponent");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("params");
        throw null;
    }

    public final void updateItems(Function1<? super ArrayList<Tag>, Unit> update) {
        update.invoke(this.items);
        // canEdit FALSE means edit mode, so an update keeps the current mode. While the list is
        // empty canEdit is null, so the next update publishes view mode.
        pushState(Intrinsics.areEqual(SharedFlowFactoryKt.latestValue(this.uiState).canEdit, Boolean.FALSE));
    }
}
