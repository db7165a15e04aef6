/*
 * Pushes a SearchFilterConfig into the search fragment's views: the search field text, the filter
 * button's active state and every control in the filter curtain. It works as a function reference
 * bound to the fragment. It reads binding, configButtonIcon and configDelegate in that order, so
 * if a later one is unset, the earlier views are already updated when
 * UninitializedPropertyAccessException is thrown.
 */
package app.diary;

import android.text.Editable;

import androidx.appcompat.widget.AppCompatEditText;

import app.billing2.SearchFilterConfig;
import kotlin.coroutines.Continuation;
import app.drawable.MenuIconDrawable;
import app.filter.SearchFilterCurtain;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.internal.AdaptedFunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.google.android.material.datepicker.SearchBinding;

import io.prirerix.feelingsdiary.screen.search.SearchFragment;
import io.prirerix.feelingsdiary.view.StrengthView;

public final class SearchConfigUpdater extends AdaptedFunctionReference implements Function2<Object, Object, Object> {
    public SearchConfigUpdater(Object obj) {
        super(2, obj, SearchFragment.class, "updateConfig", "updateConfig(Lio/prirerix/feelingsdiary/model/SearchFilterConfig;)V", 4);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        SearchFilterConfig p1 = (SearchFilterConfig) obj;
        Continuation p2 = (Continuation) obj2;
        SearchFragment searchFragment = (SearchFragment) this.receiver;
        SearchBinding binding = searchFragment.binding;
        if (binding != null) {
            Editable text = ((AppCompatEditText) binding.searchField).getText();
            // A null Editable counts as an empty query.
            String oldQuery = text == null ? null : text.toString();
            if (oldQuery == null) {
                oldQuery = "";
            }
            // The text is replaced only when it differs, so a config that already matches the
            // field leaves the field and its cursor untouched.
            if (!Intrinsics.areEqual(oldQuery, p1.query)) {
                SearchBinding binding2 = searchFragment.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((AppCompatEditText) binding2.searchField).setText(p1.query);
            }
            boolean z = true;
            // When the field started empty, the cursor moves to the end of the new query; for
            // example, old "" and query "calm" gives selection 4.
            if (oldQuery.length() == 0) {
                SearchBinding binding3 = searchFragment.binding;
                if (binding3 != null) {
                    ((AppCompatEditText) binding3.searchField).setSelection(p1.query.length());
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            MenuIconDrawable menuIcon = searchFragment.configButtonIcon;
            if (menuIcon != null) {
                // z stays true only when no filter is set: place blank, minStrength -1, and the
                // people, tags and emotions lists all empty. A place of "  " with everything else
                // at those values leaves the icon inactive, while minStrength 3 alone activates
                // it.
                if (!StringsKt.isBlank(p1.place) || p1.minStrength != -1 || !p1.diaryPeople.isEmpty() || !p1.diaryTags.isEmpty() || !p1.diaryEmotions.isEmpty()) {
                    z = false;
                }
                menuIcon.active = !z;
                menuIcon.invalidateSelf();
                SearchFilterCurtain searchFilterCurtain = searchFragment.configDelegate;
                if (searchFilterCurtain != null) {
                    Intrinsics.checkNotNullParameter(p1, "config");
                    searchFilterCurtain.peopleFilter.setSelected(p1.diaryPeople);
                    String str = p1.place;
                    AppCompatEditText appCompatEditText = searchFilterCurtain.binding.searchInput;
                    if (!Intrinsics.areEqual(String.valueOf(appCompatEditText.getText()), str)) {
                        // The curtain is itself the text watcher on this field, so it is detached
                        // around setText; otherwise the programmatic change would fire the
                        // curtain's own watcher.
                        appCompatEditText.removeTextChangedListener(searchFilterCurtain);
                        appCompatEditText.setText(str);
                        appCompatEditText.setSelection(str.length());
                        appCompatEditText.addTextChangedListener(searchFilterCurtain);
                    }
                    searchFilterCurtain.tagsFilter.setSelected(p1.diaryTags);
                    searchFilterCurtain.emotionsFilter.setChecked(p1.diaryEmotions);
                    StrengthView strengthView = searchFilterCurtain.binding.svStrength;
                    Intrinsics.checkNotNullExpressionValue(strengthView, "binding.svStrength");
                    // The config's minStrength goes to the strength view unchanged, including -1
                    // when no strength filter is set.
                    int minStrength = p1.minStrength;
                    int defaultStrength = StrengthView.DEFAULT_STRENGTH;
                    strengthView.setStrength(minStrength, false);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("configDelegate");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("configButtonIcon");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
