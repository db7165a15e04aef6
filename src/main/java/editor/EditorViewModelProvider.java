/*
 * Provider that assembles an EditorPresenter from a module and eleven providers. Each get()
 * fetches every dependency anew from its provider, null-checks each one and passes them to the
 * constructor in field order. Nothing is cached, so whether instances are shared depends only on
 * the providers supplied.
 */
package editor;

import app.billing.DiaryService;
import app.channels.FlagState;
import component.ComponentModule;
import app.editor.presenter.EmotionPresenterDelegate;
import app.editor.presenter.EmotionsPresenterDelegate;
import app.editor.presenter.PeoplePresenterDelegate;
import app.editor.presenter.SelectedIdHolder;
import app.editor.presenter.TagsPresenter;
import app.editor.presenter.TimePickerListener;
import app.settings.PreferenceStore;
import kotlin.jvm.internal.Intrinsics;
import javax.inject.Provider;

import java.util.Objects;

public final class EditorViewModelProvider implements Provider {
    public final ComponentModule module;
    public final Provider<SelectedIdHolder> paramsProvider;
    public final Provider<EditorFragmentComponent> viewModelProvider;
    public final Provider<DiaryRouter> routerProvider;
    public final Provider<DiaryService> diaryServiceProvider;
    public final Provider<PeoplePresenterDelegate> peopleDelegateProvider;
    public final Provider<TagsPresenter> tagsDelegateProvider;
    public final Provider<TimePickerListener> timeSetDelegateProvider;
    public final Provider<EmotionsPresenterDelegate> emotionsDelegateProvider;
    public final Provider<EmotionPresenterDelegate> emotionDelegateProvider;
    public final Provider<PreferenceStore> preferencesStoreProvider;
    public final Provider<FlagState> tipChannelProvider;

    /**
     * Parameters arrive in the same order as the EditorPresenter constructor arguments. A provider
     * placed in the wrong slot is caught only by the generic types at compile time.
     */
    public EditorViewModelProvider(ComponentModule componentModule, Provider<SelectedIdHolder> provider, Provider<EditorFragmentComponent> provider2, Provider<DiaryRouter> provider3, Provider<DiaryService> provider4, Provider<PeoplePresenterDelegate> provider5, Provider<TagsPresenter> provider6, Provider<TimePickerListener> provider7, Provider<EmotionsPresenterDelegate> provider8, Provider<EmotionPresenterDelegate> provider9, Provider<PreferenceStore> provider10, Provider<FlagState> provider11) {
        this.module = componentModule;
        this.paramsProvider = provider;
        this.viewModelProvider = provider2;
        this.routerProvider = provider3;
        this.diaryServiceProvider = provider4;
        this.peopleDelegateProvider = provider5;
        this.tagsDelegateProvider = provider6;
        this.timeSetDelegateProvider = provider7;
        this.emotionsDelegateProvider = provider8;
        this.emotionDelegateProvider = provider9;
        this.preferencesStoreProvider = provider10;
        this.tipChannelProvider = provider11;
    }

    @Override // Provider
    public Object get() {
        ComponentModule componentModule = this.module;
        // All eleven providers are called before any check runs. A null from one is reported only
        // after every other provider has already run.
        SelectedIdHolder selectedIdHolder = this.paramsProvider.get();
        EditorFragmentComponent editorFragmentComponent = this.viewModelProvider.get();
        DiaryRouter diaryRouter = this.routerProvider.get();
        DiaryService diaryService = this.diaryServiceProvider.get();
        PeoplePresenterDelegate peoplePresenterDelegate = this.peopleDelegateProvider.get();
        TagsPresenter tagsPresenter = this.tagsDelegateProvider.get();
        TimePickerListener timePickerListener = this.timeSetDelegateProvider.get();
        EmotionsPresenterDelegate emotionsPresenterDelegate = this.emotionsDelegateProvider.get();
        EmotionPresenterDelegate emotionPresenterDelegate = this.emotionDelegateProvider.get();
        PreferenceStore preferenceStore = this.preferencesStoreProvider.get();
        FlagState flagState = this.tipChannelProvider.get();
        // The module is null-checked but never passed to the presenter.
        Objects.requireNonNull(componentModule);
        // Each message names the presenter parameter, such as params or tipChannel, which can
        // differ from the field name holding its provider.
        Intrinsics.checkNotNullParameter(selectedIdHolder, "params");
        Intrinsics.checkNotNullParameter(editorFragmentComponent, "viewModel");
        Intrinsics.checkNotNullParameter(diaryRouter, "router");
        Intrinsics.checkNotNullParameter(diaryService, "diaryService");
        Intrinsics.checkNotNullParameter(peoplePresenterDelegate, "peopleDelegate");
        Intrinsics.checkNotNullParameter(tagsPresenter, "tagsDelegate");
        Intrinsics.checkNotNullParameter(timePickerListener, "timeSetDelegate");
        Intrinsics.checkNotNullParameter(emotionsPresenterDelegate, "emotionsDelegate");
        Intrinsics.checkNotNullParameter(emotionPresenterDelegate, "emotionDelegate");
        Intrinsics.checkNotNullParameter(preferenceStore, "preferencesStore");
        Intrinsics.checkNotNullParameter(flagState, "tipChannel");
        // The result is returned as Object because the class implements the raw Provider type.
        return new EditorPresenter(selectedIdHolder, editorFragmentComponent, diaryRouter, diaryService, peoplePresenterDelegate, tagsPresenter, timePickerListener, emotionsPresenterDelegate, emotionPresenterDelegate, preferenceStore, flagState);
    }
}
