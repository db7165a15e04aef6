/*
 * Edits one diary note: title, body and place fields, date and time pickers, and chip groups for
 * people, tags and emotions. onCreate sets up the presenter and view model through
 * viewModelDelegate, and every later step depends on that. onViewCreated binds the views, attaches
 * listeners and collects the view model's flows, which push state back into the views. The text
 * watchers write edits into the current entry and tell the presenter only when the value really
 * changed. Hiding the fragment fires the save trigger and clears the tint. Showing it again
 * refreshes the view model. The layout comes from AsyncInflater's cache when one is ready, and a
 * fresh copy is prefetched each time.
 */
package io.prirerix.feelingsdiary.screen.editor;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.OneShotPreDrawListener;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.SingleDateSelector;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textview.MaterialTextView;

import io.prirerix.feelingsdiary.R;
import io.prirerix.feelingsdiary.view.SavingView;

import actions.NotifyDataChangedAction;
import kotlin.LazyKt;
import app.listener.EmotionEditorAdapter;
import app.listener.EmotionFlowController;
import app.listener.PeopleChipController;
import app.listener.TagChipController;
import editor.DatePickedListener;
import editor.EditorClickListener;
import editor.EditorDateTimeCollector;
import editor.EditorEmotionCollector;
import editor.EditorEmotionsCollector;
import editor.EditorFragmentComponent;
import editor.EditorLayoutListener;
import editor.EditorPeopleCollector;
import editor.EditorPresenter;
import editor.EditorSelectedEmotionCollector;
import editor.EditorTagsCollector;
import editor.EditorTintCollector;
import editor.EditorTipRunnable;
import editor.EmotionSelectionBundler;
import editor.FillEditorFieldsAction;
import editor.HideKeyboardAction;
import editor.ShowRemovedSnackbarAction;
import editor.StartSavingAnimationAction;
import flow.SharedFlowFactoryKt;
import app.ui.sheet.AsyncInflater;
import app.insets.InsetsPaddingListener;
import app.insets.WindowInsetsListener;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;
import app.curtain.LayoutChangeListener;
import app.recipient.BackHandler;
import app.recipient.BasePresenter;
import app.recipient.ViewModelHolder;
import shadow.ShadowScrollListener;
import app.moods.AppUtilsKt;

import java.util.ArrayList;
import java.util.Calendar;

public final class EditorFragment
        extends Fragment
        implements BackHandler<EditorFragment, EditorFragmentComponent, EditorPresenter> {

    public static final int DEFAULT_FLAGS = 0;

    /**
     * The key is written only for a non-null id, so passing null yields a bundle with no
     * KEY_NOTE_ID at all.
     */
    public static Bundle createArguments(Long noteId) {
        Bundle bundle = new Bundle();
        if (noteId != null)
            bundle.putLong("KEY_NOTE_ID", noteId);

        return bundle;
    }

    /**
     * Holds the presenter and view model once initialize runs in onCreate; the two getters below
     * read from it.
     */
    public final ViewModelHolder<EditorFragment, EditorFragmentComponent, EditorPresenter> viewModelDelegate = new ViewModelHolder<>();
    public final EditorPresenter getPresenter() { return viewModelDelegate.getPresenter2(); }
    public final EditorFragmentComponent getViewModel() { return viewModelDelegate.getViewModel(); }
    @Override public final Boolean isBackEnabled() { viewModelDelegate.isBackEnabled(); return null; }
    @Override public final boolean canHandleBack() { viewModelDelegate.canHandleBack(); return false; }

    /**
     * The picker fields keep the last dialog shown so onDateTimeButtonClick can skip a tap while
     * that dialog is still up.
     */
    public TimePickerDialog timePicker;
    public MaterialDatePicker<Long> datePicker;
    public EmotionEditorAdapter adapter;
    /**
     * Starts as true and is replaced in onCreate by the system's 24-hour setting; the time dialog
     * uses it.
     */
    public boolean is24HourFormat = true;

    public Toolbar toolbar;
    public SavingView savingView;

    public NestedScrollView scrollView;

    public MaterialTextView tvRelated;
    public MaterialTextView tvPlace;
    public MaterialTextView tvTags;
    public MaterialTextView tvEmotions;
    public MaterialButton btnDate;
    public MaterialButton btnTime;
    public ChipGroup cgPeople;
    public FlexboxLayout fblTags;
    public FlexboxLayout fblEmotions;
    public EditText etPlace;
    public EditText etTitle;
    public EditText etNote;
    public ImageView ivPlaceholder;

    public PeopleChipController peopleController;
    public TagChipController tagsController;
    public EmotionFlowController emotionsController;

    /**
     * Built on first getValue in onCreateView, which needs an attached context; NONE mode adds no
     * locking, so it is read from one thread only.
     */
    public final Lazy viewCacheLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> new AsyncInflater(requireContext()));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before getPresenter on the next lines, since the adapter and later the chip
        // controllers take the presenter.
        viewModelDelegate.initialize(this, Reflection.getOrCreateKotlinClass(EditorFragmentComponent.class), savedInstanceState);
        is24HourFormat = DateFormat.is24HourFormat(requireContext().getApplicationContext());
        adapter = new EmotionEditorAdapter(getPresenter());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        AsyncInflater asyncInflater = (AsyncInflater) viewCacheLazy.getValue();
        // Removing the entry means a cached view is handed out once; the cache is keyed by layout
        // id.
        View cachedView = AsyncInflater.cache.remove(Integer.valueOf(R.layout.fragment_editor));
        // Prepare the next instance of the layout in advance
        asyncInflater.prefetch(R.layout.fragment_editor, container);
        // Without a cached view, inflation happens synchronously, with attachToRoot false because
        // the fragment manager adds the returned view itself.
        View view = cachedView != null
                ? cachedView : inflater.inflate(R.layout.fragment_editor, container, false);
        return view;
    }

    @Override
    public void onHiddenChanged(boolean value) {
        // Hiding fires saveTrigger, which HideKeyboardAction also collects, and sets color to null
        // for EditorTintCollector; becoming visible calls refresh(true) instead.
        BasePresenter presenter = getPresenter();
        if (value) {
            SharedFlowFactoryKt.trigger(((EditorFragmentComponent) presenter.viewModel).saveTrigger);
            SharedFlowFactoryKt.update(((EditorFragmentComponent) presenter.viewModel).color, null);
        }
        else
            ((EditorFragmentComponent) presenter.viewModel).refresh(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // For the remove item, the keyboard is dismissed from each of the three fields, then a
        // Snackbar asks for confirmation; duration 0 is Snackbar.LENGTH_LONG, and its delete
        // action uses EditorClickListener with code 3.
        if (item.getItemId() == R.id.menu_editor_remove) {
            AppUtilsKt.hideKeyboard(etPlace);
            AppUtilsKt.hideKeyboard(etTitle);
            AppUtilsKt.hideKeyboard(etNote);
            View view = requireView();
            Snackbar.make(view, view.getResources().getText(R.string.are_you_sure), 0)
                    .setAction(R.string.delete,new EditorClickListener(this,3))
                    .show();
        }
        // Returns false for every item, the remove item included.
        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        // Only the selected emotion is written to outState, through EmotionSelectionBundler.
        getViewModel().withSelectedEmotion(new EmotionSelectionBundler(outState));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // region View setup
        ViewCompat.setOnApplyWindowInsetsListener((ViewGroup) view, new WindowInsetsListener(null,null));

        // The egv view is not stored in a field; its only use is as the target of the scroll
        // shadow listener.
        View cachedEgvShadow  = view.findViewById(R.id.editor_egv);

        toolbar               = view.findViewById(R.id.editor_toolbar);
        savingView            = view.findViewById(R.id.editor_sv_status);
        scrollView            = view.findViewById(R.id.editor_nsv);
        tvRelated             = view.findViewById(R.id.editor_tv_related);
        tvPlace               = view.findViewById(R.id.editor_tv_place);
        tvTags                = view.findViewById(R.id.editor_tv_tags);
        tvEmotions            = view.findViewById(R.id.editor_tv_emotions);
        cgPeople              = view.findViewById(R.id.editor_cg_people);
        btnDate               = view.findViewById(R.id.editor_btn_date);
        btnTime               = view.findViewById(R.id.editor_btn_time);
        etPlace               = view.findViewById(R.id.editor_et_place);
        fblTags               = view.findViewById(R.id.editor_fbl_tags);
        fblEmotions           = view.findViewById(R.id.editor_fbl_emotions);
        etTitle               = view.findViewById(R.id.editor_et_title);
        etNote                = view.findViewById(R.id.editor_et_note);
        ivPlaceholder         = view.findViewById(R.id.editor_iv_placeholder);

        toolbar.setTitle(R.string.note);

        // Drop shadow listener
        ShadowScrollListener dropShadowListener = new ShadowScrollListener(cachedEgvShadow);
        scrollView.setOnScrollChangeListener(dropShadowListener);
        // One update at scroll offset 0 sets the shadow's starting state before the user scrolls
        // at all.
        dropShadowListener.update(scrollView.getId(), 0);

        // Each controller draws chips into its own container and reports selections to the
        // presenter.
        peopleController = new PeopleChipController(cgPeople, getPresenter());
        tagsController   = new TagChipController(fblTags, getPresenter());
        emotionsController = new EmotionFlowController(fblEmotions, getPresenter());
        // endregion

        // region Insets configuration
        // The sides that take the insets (start, top, end, bottom), then whether children get them too
        final InsetsPaddingListener.Companion insetPaddingApplier = InsetsPaddingListener.Companion;
        // The toolbar takes start, top and end insets; the scroll view takes start, end and
        // bottom; neither passes them to its children.
        insetPaddingApplier.attach(toolbar,    true, true, true, false, false);
        insetPaddingApplier.attach(scrollView, true, false, true,true, false);
        // endregion

        // region Listeners
        toolbar.setOnMenuItemClickListener(new NotifyDataChangedAction(this));
        // The second argument picks the action: 0 for navigation, 1 for the date button, 2 for the
        // time button, and 3 for the delete Snackbar action.
        toolbar.setNavigationOnClickListener(new EditorClickListener(this,0));
        btnDate.setOnClickListener(new EditorClickListener(this,1));
        btnTime.setOnClickListener(new EditorClickListener(this,2));
        etPlace.addTextChangedListener(new EditorFragment.PlaceWatcher());
        etTitle.addTextChangedListener(new EditorFragment.TitleWatcher());
        etNote.addTextChangedListener(new EditorFragment.NoteWatcher());
        toolbar.addOnLayoutChangeListener(new LayoutChangeListener(this));
        // The same Rect is handed to the scroll view's layout listener and reused on every layout
        // pass.
        final Rect rect = new Rect();

        scrollView.addOnLayoutChangeListener(new EditorLayoutListener(this,rect));
        // The tip runs once, just before the first draw, after which OneShotPreDrawListener
        // removes itself.
        OneShotPreDrawListener.add(view, new EditorTipRunnable(view, this));
        // endregion

        // region Flow collectors
        SharedFlowFactoryKt.collect$default(this, getViewModel().entry, false, new FillEditorFieldsAction(this, null), 2);
        SharedFlowFactoryKt.collect$default(this, getViewModel().refreshTrigger, false, new StartSavingAnimationAction(this, null), 2);
        SharedFlowFactoryKt.collect$default(this, getViewModel().people, false, new EditorPeopleCollector(this, null), 2);
        SharedFlowFactoryKt.collect$default(this, getViewModel().dateTime, false, new EditorDateTimeCollector(this, null), 2);
        SharedFlowFactoryKt.collect$default(this, getViewModel().tagItems, false, new EditorTagsCollector(this, null), 2);
        SharedFlowFactoryKt.collect$default(this, getViewModel().emotions, false, new EditorEmotionsCollector(this, null), 2);
        SharedFlowFactoryKt.collect$default(this, getViewModel().selectedEmotion, false, new EditorEmotionCollector(this, null), 2);
        SharedFlowFactoryKt.collect$default(this, getViewModel().tagsState, false, new EditorSelectedEmotionCollector(this, null), 2);
        SharedFlowFactoryKt.collect$default(this, getViewModel().color, false, new EditorTintCollector(this, null), 2);
        // saveTrigger fires from onHiddenChanged as well, so hiding the fragment also runs
        // HideKeyboardAction.
        SharedFlowFactoryKt.collect$default(this, getViewModel().saveTrigger, false, new HideKeyboardAction(this, null), 2);
        SharedFlowFactoryKt.collect$default(this, getViewModel().deleteTrigger, false, new ShowRemovedSnackbarAction(this, null), 2);
        // endregion
    }

    /**
     * Chooses the dialog by the clicked view's id; any other id does nothing.
     */
    public static void onDateTimeButtonClick(EditorFragment fragment, View view) {
        switch (view.getId()) {
            case R.id.editor_btn_date: {
                Fragment shownPicker = fragment.datePicker;
                // A picker kept from an earlier tap that passes isVisible() turns this tap into a no-op.
                if (shownPicker != null && shownPicker.isVisible()) {
                    break;
                }
                // toCalendar turns the view model's current date and time into a Calendar for the
                // dialog.
                Calendar calendar = SharedFlowFactoryKt.toCalendar(fragment.getViewModel().dateTime);
                // The picker counts days in UTC, so the local offset at that instant, daylight
                // saving included, is added to land on the local date. At UTC+3, 01:00 on 5 June
                // is 22:00 on 4 June UTC, and adding 3 h gives 01:00 on 5 June UTC, which shows as
                // 5 June.
                Long selection = calendar.getTimeInMillis() + calendar.getTimeZone().getOffset(calendar.getTimeInMillis());
                // A default builder sets no start or end bound on the selectable dates.
                CalendarConstraints constraints = new CalendarConstraints.Builder().build();
                // Open the calendar at the selected day if it lies within the bounds,
                // otherwise at the current month or at the start of the bounds
                MaterialDatePicker picker = MaterialDatePicker.Builder.datePicker().setSelection(selection).setCalendarConstraints(constraints).build();
                // The listener gets the picker so that, on the positive button, it can read the
                // chosen date back.
                DatePickedListener listener = new DatePickedListener(fragment, picker);
                picker.addOnPositiveButtonClickListener(listener);
                picker.setCancelable(true);
                // A DialogFragment usually has no Dialog before show, so this branch may be
                // skipped and picker.setCancelable above covers that case.
                Dialog dialog = picker.getDialog();
                if (dialog != null) {
                    dialog.setCancelable(true);
                }
                picker.show(fragment.getParentFragmentManager(), null);
                // Kept so a second tap while this picker is visible becomes a no-op.
                fragment.datePicker = picker;
                break;
            }
            case R.id.editor_btn_time: {
                TimePickerDialog shownDialog = fragment.timePicker;
                // A dialog still showing from an earlier tap blocks a second one.
                if (shownDialog != null && shownDialog.isShowing()) {
                    break;
                }
                Calendar calendar = SharedFlowFactoryKt.toCalendar(fragment.getViewModel().dateTime);
                // The presenter is the time-set listener, and the dialog opens at the hour and
                // minute now held in dateTime.
                TimePickerDialog dialog = new TimePickerDialog(fragment.requireContext(), fragment.getPresenter(),
                        calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), fragment.is24HourFormat);
                dialog.setCancelable(true);
                dialog.show();
                // Kept for the isShowing check on the next tap.
                fragment.timePicker = dialog;
                break;
            }
            default:
                break;
        }
    }

    /**
     * onDateTimeButtonClick, under the name the buttons' shared click listener calls.
     */
    public static void onButtonClick(EditorFragment fragment, View view) {
        onDateTimeButtonClick(fragment, view);
    }

    /**
     * Writes the note body into the current entry and keeps the placeholder image in step with
     * whether the body has text.
     */
    public final class NoteWatcher implements TextWatcher {
        @Override
        public void afterTextChanged(Editable editable) {
            EditorPresenter presenter = getPresenter();
            String text = String.valueOf(editable);
            // Comparing first means that setting the same text again, for example "abc" over
            // "abc", neither writes nor calls onEntryChanged.
            if (!Intrinsics.areEqual(presenter.viewModel.currentEntry().body, text)) {
                presenter.viewModel.currentEntry().body = text;
                presenter.onEntryChanged();
            }
            ImageView imageView = ivPlaceholder;
            // ivPlaceholder is bound in onViewCreated, so text changes before that throw here.
            if (imageView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ivPlaceholder");
                throw null;
            }
            // The placeholder shows when the text is null or blank and hides otherwise: "   " is
            // blank, so VISIBLE; "a" gives isBlank false, then true, equal to true, negated to
            // false, so INVISIBLE.
            int visibility = !Intrinsics.areEqual(editable != null ? !StringsKt.isBlank(editable) : null, true) ? View.VISIBLE : View.INVISIBLE;
            imageView.setVisibility(visibility);
        }

        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
        @Override public void onTextChanged(CharSequence s, int start, int count, int before) { }
    }

    /**
     * Writes the title into the current entry the same way, calling onEntryChanged only when the
     * text differs.
     */
    public final class TitleWatcher implements TextWatcher {
        @Override
        public void afterTextChanged(Editable s) {
            EditorPresenter presenter = getPresenter();
            String text = String.valueOf(s);
            if (!Intrinsics.areEqual(presenter.viewModel.currentEntry().title, text)) {
                presenter.viewModel.currentEntry().title = text;
                presenter.onEntryChanged();
            }
        }

        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
        @Override public void onTextChanged(CharSequence s, int start, int count, int before) { }
    }

    /**
     * Writes the place into the entry's location field, with the same compare-before-write rule as
     * the other watchers.
     */
    public final class PlaceWatcher implements TextWatcher {
        @Override
        public void afterTextChanged(Editable s) {
            EditorPresenter presenter = getPresenter();
            String text = String.valueOf(s);
            if (!Intrinsics.areEqual(presenter.viewModel.currentEntry().location, text)) {
                presenter.viewModel.currentEntry().location = text;
                presenter.onEntryChanged();
            }
        }

        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
        @Override public void onTextChanged(CharSequence s, int start, int count, int before) { }
    }
}
