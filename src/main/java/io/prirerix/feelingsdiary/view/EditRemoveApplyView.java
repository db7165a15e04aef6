/*
 * Compound control with one apply button and edit and remove icons that switches between the three
 * ViewState values. In Normal only the icons show; in Editing and Removing only the button shows,
 * labelled done or remove in the primary or remove colour. All three views send clicks to the
 * static onClick, which picks the next state by view id. It asks the ActionListener for permission
 * or notifies it, and launches or cancels the coroutine held in applyJob. setState applies every
 * visual change and animates it.
 */
package io.prirerix.feelingsdiary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import binding.CategoryItemBinding;

import com.google.android.material.button.MaterialButton;

import kotlinx.coroutines.CoroutineScopeKt;

import app.view.coroutine.StartJobCoroutine;

import io.prirerix.feelingsdiary.R;

import kotlinx.coroutines.BuildersKt;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.CoroutineStart;

import app.moods.AppUtilsKt;

public final class EditRemoveApplyView extends LinearLayoutCompat {

    /**
     * Starts as Normal and changes only through setState.
     */
    public EditRemoveApplyView.ViewState state;

    public final int primaryColor;

    public final int removeColor;

    /**
     * Built on the main immediate dispatcher, so coroutines launched here start on the main
     * thread.
     */
    public final CoroutineScope scope;

    /**
     * Null until setActionListener is called; without it, apply clicks only reset to Normal and
     * edit clicks are ignored.
     */
    public EditRemoveApplyView.ActionListener actionListener;

    /**
     * The coroutine launched on the last remove click; it is cancelled by the next remove click or
     * any apply click.
     */
    public Job applyJob;

    public final CategoryItemBinding binding;

    private void setState(EditRemoveApplyView.ViewState state) {
        // Setting the current state again is a no-op, so no empty transition starts.
        if (state == this.state) {
            return;
        }

        this.state = state;

        // Begins a transition before the visibility changes so the next layout pass animates them.
        androidx.transition.TransitionManager.beginDelayedTransition(this, null);

        MaterialButton btnApply = (MaterialButton) this.binding.button;
        Intrinsics.checkNotNullExpressionValue(btnApply, "");

        btnApply.setVisibility(state != EditRemoveApplyView.ViewState.Normal ? View.VISIBLE : View.GONE);

        // Ordinal 1 is Editing and 2 is Removing, following the enum's declaration order; in
        // Normal the old text stays, since the button is hidden.
        switch (state.ordinal()) {
            case 1:
                btnApply.setText(R.string.done);
                break;
            case 2:
                btnApply.setText(R.string.remove);
                break;
            default:
                break;
        }

        switch (state.ordinal()) {
            case 1:
                btnApply.setTextColor(primaryColor);
                break;
            case 2:
                btnApply.setTextColor(removeColor);
                break;
            default:
                break;
        }

        // Both icons show only in Normal, the exact opposite of the apply button.
        AppCompatImageView ivEdit = (AppCompatImageView) this.binding.firstView;
        Intrinsics.checkNotNullExpressionValue(ivEdit, "binding.ivEdit");
        ivEdit.setVisibility(state == EditRemoveApplyView.ViewState.Normal ? View.VISIBLE : View.GONE);

        AppCompatImageView ivRemove = (AppCompatImageView) this.binding.secondView;
        Intrinsics.checkNotNullExpressionValue(ivRemove, "binding.ivRemove");
        ivRemove.setVisibility(state == EditRemoveApplyView.ViewState.Normal ? View.VISIBLE : View.GONE);
    }

    public static final void changeState(EditRemoveApplyView view, EditRemoveApplyView.ViewState state) {
        view.setState(state);
    }

    /** The same as changeState, under the name the reset coroutine calls. */
    public static final void setViewState(EditRemoveApplyView view, EditRemoveApplyView.ViewState state) {
        view.setState(state);
    }

    /**
     * Unlike the edit icon, this skips the listener's canEdit check.
     */
    public final void startEditing() {
        this.setState(EditRemoveApplyView.ViewState.Editing);
    }

    public final void setActionListener(EditRemoveApplyView.ActionListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");

        this.actionListener = listener;
    }

    /**
     * Example: in Removing, a click on btn_apply cancels applyJob, calls onRemoveConfirmed and
     * returns to Normal; in Normal, a click on iv_edit with canEdit true moves to Editing.
     */
    public static void onClick(EditRemoveApplyView view, View clicked) {
        EditRemoveApplyView.ViewState newState;
        switch (clicked.getId()) {
            case R.id.btn_apply: {
                Job job = view.applyJob;
                // Any pending job is cancelled before the listener is told, whatever the state.
                if (job != null) {
                    job.cancel(null);
                }
                // In Normal no listener method runs, though the state is still set to Normal.
                int ordinal = view.state.ordinal();
                if (ordinal == 1) {
                    EditRemoveApplyView.ActionListener listener = view.actionListener;
                    if (listener != null) {
                        listener.onDoneClicked();
                    }
                } else if (ordinal == 2) {
                    EditRemoveApplyView.ActionListener listener = view.actionListener;
                    if (listener != null) {
                        listener.onRemoveConfirmed();
                    }
                }
                newState = EditRemoveApplyView.ViewState.Normal;
                break;
            }
            case R.id.iv_edit: {
                EditRemoveApplyView.ActionListener listener = view.actionListener;
                // With no listener, or with canEdit false, the state stays as it was.
                if (listener != null && listener.canEdit()) {
                    newState = EditRemoveApplyView.ViewState.Editing;
                    break;
                }
                return;
            }
            case R.id.iv_remove: {
                // Removing is shown first, then any older job is cancelled and a new
                // StartJobCoroutine is launched with this view in the view's scope.
                view.setState(EditRemoveApplyView.ViewState.Removing);
                Job job = view.applyJob;
                if (job != null) {
                    job.cancel(null);
                }
                view.applyJob = BuildersKt.launch(view.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StartJobCoroutine(view, null));
                return;
            }
            // Clicks on any other view are ignored.
            default:
                return;
        }
        view.setState(newState);
    }

    public EditRemoveApplyView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Intrinsics.checkNotNullParameter(context, "context");

        this.primaryColor = AppUtilsKt.getThemeColor(context, R.attr.colorPrimary);

        this.removeColor = androidx.core.content.ContextCompat.getColor(context, R.color.remove);

        // setState ignores Normal while the state is already Normal, so the layout XML must set
        // the initial visibilities itself.
        this.state = EditRemoveApplyView.ViewState.Normal;

        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        this.scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain().getImmediate());

        this.setOrientation(HORIZONTAL);

        // Inflating with this view as root attaches the row's children directly to it.
        LayoutInflater.from(context).inflate(R.layout.view_edit_remove_apply, this);

        // missingId steps to the next id as each lookup succeeds, so the exception names the first
        // view not found.
        int missingId = R.id.btn_apply;
        MaterialButton btnApply = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(this, R.id.btn_apply);
        if (btnApply != null) {
            missingId = R.id.iv_edit;
            AppCompatImageView ivEdit = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(this, R.id.iv_edit);
            if (ivEdit != null) {
                missingId = R.id.iv_remove;
                AppCompatImageView ivRemove = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(this, R.id.iv_remove);
                if (ivRemove != null) {
                    // Slots: button is btn_apply, firstView is iv_edit and secondView is
                    // iv_remove, which setState and onClick rely on.
                    this.binding = new CategoryItemBinding(
                            this,
                            btnApply,
                            ivEdit,
                            ivRemove
                    );

                    btnApply.setOnClickListener(new OnClickListener() {

                        @Override
                        public final void onClick(View view) {
                            EditRemoveApplyView.onClick(EditRemoveApplyView.this, view);
                        }
                    });

                    this.binding.firstView.setOnClickListener(new OnClickListener() {

                        @Override
                        public final void onClick(View it) {
                            EditRemoveApplyView.onClick(EditRemoveApplyView.this, it);
                        }
                    });

                    this.binding.secondView.setOnClickListener(new OnClickListener() {

                        @Override
                        public final void onClick(View it) {
                            EditRemoveApplyView.onClick(EditRemoveApplyView.this, it);
                        }
                    });
                    return;
                }
            }
        }
        String resourceName = this.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * canEdit gates the edit icon, onDoneClicked fires on an apply click in Editing, and
     * onRemoveConfirmed fires on an apply click in Removing.
     */
    public interface ActionListener {

        void onDoneClicked();

        boolean canEdit();

        void onRemoveConfirmed();
    }

    /**
     * Declaration order fixes the ordinals that setState and onClick switch on.
     */
    public enum ViewState {
        Normal, Editing, Removing
    }
}
