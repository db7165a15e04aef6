/*
 * Builds the search filter panel. The constructor inflates the layout, looks up every required
 * view, and wires the people, tag and emotion controllers, the strength view, the place field and
 * the two buttons to one shared SearchFilterListener. User edits flow out through that listener,
 * while setSelection pushes a SearchFilterConfig back into the views. The inflated panel is handed
 * to the adapter through createHolder, which first moves it out of any parent it already has.
 * Window insets for the root go to an InsetsPaddingListener.
 */
package app.filter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textview.MaterialTextView;

import app.billing2.SearchFilterConfig;
import app.insets.InsetsPaddingListener;
import app.listener.EmotionFlowController;
import app.listener.PeopleChipController;
import app.listener.TagChipController;
import app.ui.binding.EditorBinding;
import app.ui2.HolderAdapter;
import app.ui2.ItemHolder;

import io.prirerix.feelingsdiary.R;
import io.prirerix.feelingsdiary.view.StrengthView;

import java.util.WeakHashMap;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.view.ViewCompat;

public final class SearchFilterCurtain extends HolderAdapter<ItemHolder> implements TextWatcher {
    /**
     * Holds the views found in the constructor; setSelection, createHolder and FilterClickListener
     * all read from it.
     */
    public final EditorBinding binding;
    /**
     * Shared with the three controllers and the strength view, and called directly here for place
     * edits and reset requests.
     */
    public final SearchFilterListener listener;
    public final PeopleChipController peopleFilter;
    public final TagChipController tagsFilter;
    public final EmotionFlowController emotionsFilter;

    public SearchFilterCurtain(Context context, SearchFilterListener listener) {
        this.listener = listener;
        // Passing a throwaway LinearLayoutCompat lets the layout root get layout params for that
        // parent type, while attachToRoot false leaves the view unattached so createHolder can
        // place it later.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.curtain_search_filter, new LinearLayoutCompat(context), false);
        // Id of the first required view that is missing, reported below
        int id = R.id.btn_clear_strength;
        // Each lookup nests the next, and id is moved on before each one, so a missing view leaves
        // its own id in place for the exception; for example, if btn_reset is absent, id stays
        // R.id.btn_reset.
        MaterialButton btnClearStrength = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.btn_clear_strength);
        if (btnClearStrength != null) {
            id = R.id.btn_reset;
            MaterialButton btnReset = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.btn_reset);
            if (btnReset != null) {
                id = R.id.cg_people;
                ChipGroup cgPeople = (ChipGroup) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.cg_people);
                if (cgPeople != null) {
                    id = R.id.et_place;
                    AppCompatEditText etPlace = (AppCompatEditText) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.et_place);
                    if (etPlace != null) {
                        id = R.id.fbl_emotions;
                        FlexboxLayout fblEmotions = (FlexboxLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.fbl_emotions);
                        if (fblEmotions != null) {
                            // From here id is set in the else branches instead of before each
                            // lookup, with the same result.
                            FlexboxLayout fblTags = (FlexboxLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.fbl_tags);
                            if (fblTags != null) {
                                // The inflated view is the scroll view root itself; it is cast
                                // here and passed to EditorBinding in two positions.
                                NestedScrollView root = (NestedScrollView) view;
                                StrengthView svStrength = (StrengthView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.svStrength);
                                if (svStrength != null) {
                                    MaterialTextView tvEmotions = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_emotions);
                                    if (tvEmotions != null) {
                                        MaterialTextView tvPeople = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_people);
                                        if (tvPeople != null) {
                                            MaterialTextView tvPlace = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_place);
                                            if (tvPlace != null) {
                                                MaterialTextView tvStrength = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(view,
                                                        R.id.tv_strength);
                                                if (tvStrength != null) {
                                                    MaterialTextView tvTags = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(view,
                                                            R.id.tv_tags);
                                                    if (tvTags != null) {
                                                        // Only this branch returns normally; every other
                                                        // path ends in the exception below, so the final
                                                        // fields need no value there.
                                                        binding = new EditorBinding(root, btnClearStrength, btnReset,
                                                                cgPeople, etPlace, fblEmotions, fblTags, root,
                                                                svStrength, tvEmotions, tvPeople, tvPlace,
                                                                tvStrength, tvTags);
                                                        this.peopleFilter = new PeopleChipController(cgPeople, listener);
                                                        this.tagsFilter = new TagChipController(fblTags, listener);
                                                        this.emotionsFilter = new EmotionFlowController(fblEmotions, listener);
                                                        svStrength.setOnStrengthChangeListener(listener);
                                                        // Code 0 clears only the strength view, while code 1
                                                        // on the reset button hands the whole reset to the
                                                        // listener.
                                                        btnClearStrength.setOnClickListener(new FilterClickListener(this, 0));
                                                        // The curtain itself watches the place field, and
                                                        // setSelection detaches and reattaches it by this
                                                        // same reference.
                                                        etPlace.addTextChangedListener(this);
                                                        btnReset.setOnClickListener(new FilterClickListener(this, 1));
                                                        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                                                        InsetsPaddingListener insetsListener = new InsetsPaddingListener(
                                                                root, false, true, false, true, true, false, null);
                                                        // Registered through ViewCompat, so insets
                                                        // dispatched to the root reach that listener.
                                                        ViewCompat.setOnApplyWindowInsetsListener(root, insetsListener);
                                                        return;
                                                    }
                                                    id = R.id.tv_tags;
                                                } else {
                                                    id = R.id.tv_strength;
                                                }
                                            } else {
                                                id = R.id.tv_place;
                                            }
                                        } else {
                                            id = R.id.tv_people;
                                        }
                                    } else {
                                        id = R.id.tv_emotions;
                                    }
                                } else {
                                    id = R.id.svStrength;
                                }
                            } else {
                                id = R.id.fbl_tags;
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the id of the first missing view into its full resource name for
        // the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public ItemHolder createHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // Every call reuses the same binding view, so it is first removed from any current parent,
        // since Android throws when a view that already has a parent is added to another.
        FrameLayout root = binding.scroll;
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        ViewParent viewParent = root.getParent();
        ViewGroup viewGroup = viewParent instanceof ViewGroup ? (ViewGroup) viewParent : null;
        if (viewGroup != null)
            viewGroup.removeView(root);
        return new ItemHolder(root, false, 2);
    }

    /**
     * Only afterTextChanged reports anything; the two earlier callbacks are left empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // A null Editable is reported as an empty place, so the listener never receives null from
        // here.
        listener.onPlaceChanged(s == null ? "" : s.toString());
    }

    /** The curtain's adapter, which is the curtain itself. */
    public final SearchFilterCurtain getAdapter() {
        return this;
    }

    /**
     * Shows config's filters: people, place, tags, emotions and strength. The place field is
     * written with this curtain detached as its text watcher, so the write is not reported back.
     */
    public final void setSelection(SearchFilterConfig config) {
        peopleFilter.setPeople(config.diaryPeople);
        AppCompatEditText place = binding.input;
        // The field is rewritten only when its text differs, so a matching config leaves the
        // cursor where it is.
        if (!String.valueOf(place.getText()).equals(config.place)) {
            place.removeTextChangedListener(this);
            place.setText(config.place);
            // Puts the cursor at the end of the new text; config.place.length() requires a
            // non-null place.
            place.setSelection(config.place.length());
            place.addTextChangedListener(this);
        }
        tagsFilter.setTags(config.diaryTags);
        emotionsFilter.setEmotions(config.diaryEmotions);
        // Strength is applied last, with the same false flag the clear-strength button passes to
        // resetStrength.
        binding.strength.setStrength(config.minStrength, false);
    }

    /**
     * One object receives the callbacks of the people, tag and emotion controllers and of the
     * strength view, plus the place text and reset requests raised by the curtain.
     */
    public interface SearchFilterListener extends PeopleChipController.PeopleChipListener, TagChipController.TagChipListener, EmotionFlowController.EmotionFlowListener, StrengthView.OnStrengthChangeListener {
        void onPlaceChanged(String place);

        void onResetFilters();
    }
}
