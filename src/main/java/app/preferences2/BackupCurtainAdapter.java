/*
 * Drives a single backup curtain view. createHolder inflates curtain_backup, checks that its six
 * children exist, sets the adapter itself as click and checked-change listener, and renders the
 * current BackupState through updateViews. State changes arrive through setProtected, which
 * replaces state and re-renders through actions. actions runs a callback on the first bound
 * BackupViewHolder and does nothing when none is bound. Taps on the backup button and protect
 * checkbox are forwarded to BackupListener; the restore button only reveals the instruction text.
 */
package app.preferences2;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.backup.BackupState;
import app.insets.InsetsPaddingListener;
import app.ui2.AdapterListener;
import app.ui2.HolderAdapter;
import app.ui2.ItemHolder;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.datepicker.c_2;
import com.google.android.material.textview.MaterialTextView;

import kotlin.jvm.functions.Function1;

import io.prirerix.feelingsdiary.R;

import java.util.Iterator;
import java.util.WeakHashMap;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.view.ViewCompat;

import kotlin.Unit;

public final class BackupCurtainAdapter extends HolderAdapter
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    // Setup state
    public BackupState state;

    // Listener
    public final BackupListener listener;

    // Runs an action on the bound backup holder, if there is one
    public final Function1<Function1<? super BackupViewHolder, Unit>, Unit> actions;

    @SuppressWarnings("unchecked")
    public BackupCurtainAdapter(BackupListener listener) {
        this.listener = listener;
        this.state = new BackupState(null, false, 3);
        this.actions = (Function1) new Function1() {
            @Override
            public Object invoke(Object obj) {
                Function1 action = (Function1) obj;
                Intrinsics.checkNotNullParameter(action, "action");
                // Scans holdersView in iteration order and stops at the first BackupViewHolder,
                // skipping holders of any other type.
                Iterator iterator = holdersView.values().iterator();

                Object found;
                do {
                    if (!iterator.hasNext()) {
                        found = null;
                        break;
                    }

                    Object next = iterator.next();
                    if (((ItemHolder) next) instanceof BackupCurtainAdapter.BackupViewHolder) {
                        found = next;
                        break;
                    }
                } while (true);

                BackupCurtainAdapter.BackupViewHolder holder = (BackupCurtainAdapter.BackupViewHolder) found;
                // With no bound holder the action is dropped, so a setProtected call before
                // createHolder only changes state; createHolder renders that state later through
                // updateViews.
                if (holder != null) {
                    action.invoke(holder);
                }

                return Unit.INSTANCE;
            }
        };
    }

    @Override
    public ItemHolder createHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.curtain_backup, parent, false);
        int id = R.id.backup_btn;

        // Each required child is looked up by id in turn, and the first one missing throws
        // NullPointerException carrying its full resource name, so a layout without backup_pb
        // fails before any listener is attached.
        View backupBtnView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        String resourceName;
        if (backupBtnView == null) {
            resourceName = view.getResources().getResourceName(id);
            throw (new NullPointerException("Missing required view with ID: ".concat(resourceName)));
        }

        MaterialButton backupBtn = (MaterialButton) backupBtnView;
        id = R.id.backup_btn_restore;
        View backupBtnRestoreView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (backupBtnRestoreView == null) {
            resourceName = view.getResources().getResourceName(id);
            throw (new NullPointerException("Missing required view with ID: ".concat(resourceName)));
        }

        MaterialButton backupBtnRestore = (MaterialButton) backupBtnRestoreView;
        id = R.id.backup_chb_protect;
        View backupChbProtectView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (backupChbProtectView == null) {
            resourceName = view.getResources().getResourceName(id);
            throw (new NullPointerException("Missing required view with ID: ".concat(resourceName)));
        }

        MaterialCheckBox backupChbProtect = (MaterialCheckBox) backupChbProtectView;
        id = R.id.backup_pb;
        View backupPbView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (backupPbView == null) {
            resourceName = view.getResources().getResourceName(id);
            throw (new NullPointerException("Missing required view with ID: ".concat(resourceName)));
        }

        ProgressBar backupPb = (ProgressBar) backupPbView;
        id = R.id.backup_tv_instruction;
        View backupTvInstructionView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (backupTvInstructionView == null) {
            resourceName = view.getResources().getResourceName(id);
            throw (new NullPointerException("Missing required view with ID: ".concat(resourceName)));
        }

        MaterialTextView backupTvInstruction = (MaterialTextView) backupTvInstructionView;
        id = R.id.backup_tv_title;
        View backupTvTitleView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (backupTvTitleView == null) {
            resourceName = view.getResources().getResourceName(id);
            throw (new NullPointerException("Missing required view with ID: ".concat(resourceName)));
        }

        MaterialTextView backupTvTitle = (MaterialTextView) backupTvTitleView;
        c_2 binding = new c_2((ConstraintLayout) view, backupBtn, backupBtnRestore, backupChbProtect, (ConstraintLayout) view, backupPb, backupTvInstruction, backupTvTitle);
        ConstraintLayout root = binding.b();
        Intrinsics.checkNotNullExpressionValue(root, "root");
        InsetsPaddingListener paddingListener = new InsetsPaddingListener(root, false, true, false, true, true, false, null);
        ViewCompat.setOnApplyWindowInsetsListener(root, paddingListener);
        backupBtn.setOnClickListener(this);
        // The checkbox gets both listeners: onCheckedChanged resets its checked state to the
        // stored state, and onClick decides what the tap means from that same state.
        backupChbProtect.setOnClickListener(this);
        backupChbProtect.setOnCheckedChangeListener(this);
        int color = backupBtn.getCurrentTextColor();
        // The first matching entry wins. The disabled entry (-state_enabled) maps to color 0,
        // which is fully transparent, and the empty set matches every other state with the
        // button's original text color, so a disabled backup button shows no text.
        ColorStateList statesList = new ColorStateList(new int[][]{{-android.R.attr.state_enabled}, new int[0]}, new int[]{0, color});
        backupBtn.setTextColor(statesList);
        backupBtnRestore.setOnClickListener(this);
        // Renders the state before the holder exists. updateViews calls getListener(), so an
        // adapter listener must already be attached or checkNotNull throws.
        updateViews(binding);
        return new BackupCurtainAdapter.BackupViewHolder(binding);
    }

    /**
     * With protect true, the backup button is disabled, the progress bar is visible and the
     * adapter listener gets setMinimized(false). With protect false, the button is enabled, the
     * bar is gone and setMinimized(true) is called. The checkbox follows isProtected(), not
     * protect.
     */
    public final void updateViews(c_2 binding) {
        BackupState current = this.state;
        ((MaterialCheckBox) binding.e).setChecked(current.isProtected());
        ((MaterialButton) binding.c).setEnabled(!this.state.protect);
        View progressBar = (ProgressBar) binding.g;
        Intrinsics.checkNotNullExpressionValue(progressBar, "backupPb");
        progressBar.setVisibility(this.state.protect ? View.VISIBLE : View.GONE);
        AdapterListener adapterListener = this.getListener();
        Intrinsics.checkNotNull(adapterListener);
        adapterListener.setMinimized(!this.state.protect);
    }

    /**
     * Stores the new value first, so the updateViews run on the bound holder, if any, renders it.
     */
    public final void setProtected(boolean protect) {
        this.state = BackupState.copy(this.state, null, protect, 1);
        this.actions.invoke(new Function1() {
            @Override
            public Object invoke(Object obj) {
                BackupCurtainAdapter.BackupViewHolder holder = (BackupCurtainAdapter.BackupViewHolder) obj;
                Intrinsics.checkNotNullParameter(holder, "$this$invoke");
                BackupCurtainAdapter.this.updateViews(holder.binding);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Clicks go through actions, so with no bound holder a click does nothing. Ids other than the
     * three handled below also do nothing.
     */
    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.actions.invoke(new Function1() {
            @Override
            public Object invoke(Object obj) {
                BackupCurtainAdapter.BackupViewHolder holder = (BackupCurtainAdapter.BackupViewHolder) obj;
                Intrinsics.checkNotNullParameter(holder, "$this$invoke");
                switch (view.getId()) {
                    case R.id.backup_btn:
                        BackupCurtainAdapter.this.listener.onBackupRequested();
                        return Unit.INSTANCE;
                    case R.id.backup_btn_restore:
                        // Restore reports nothing to the listener. It only makes the instruction
                        // text visible, and nothing in this class hides it again.
                        View instruction = (MaterialTextView) holder.binding.h;
                        Intrinsics.checkNotNullExpressionValue(instruction, "binding.backupTvInstruction");
                        instruction.setVisibility(View.VISIBLE);
                        return Unit.INSTANCE;
                    case R.id.backup_chb_protect:
                        // Reads the stored state, not the checkbox. When the state is protected
                        // the tap calls onProtectDisabled, otherwise onProtectEnabled; state
                        // itself is not changed here.
                        boolean protect = BackupCurtainAdapter.this.state.isProtected();
                        if (protect) {
                            BackupCurtainAdapter.this.listener.onProtectDisabled();
                            return Unit.INSTANCE;
                        }

                        BackupCurtainAdapter.this.listener.onProtectEnabled();
                    // The protect-enabled branch falls through to here, which only returns.
                    default:
                        return Unit.INSTANCE;
                }
            }
        });
    }

    // The checkbox always mirrors the state; clicks are handled in onClick
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Intrinsics.checkNotNullParameter(buttonView, "buttonView");
        // If the value changed, calling setChecked inside the callback fires it once more. That
        // second call sets the same value, so the recursion stops.
        buttonView.setChecked(this.state.isProtected());
    }

    /** setProtected under the name the presenter calls. */
    public final void isProtected(boolean protect) {
        setProtected(protect);
    }

    // Posts view refreshes to the main thread
    public final android.os.Handler viewUpdater = new android.os.Handler(android.os.Looper.getMainLooper());

    /**
     * Receives the taps decided in onClick; the adapter changes none of its own state for any of
     * them.
     */
    public interface BackupListener {
        void onBackupRequested();

        void onProtectEnabled();

        void onProtectDisabled();
    }

    /**
     * Keeps the binding so that callbacks run through actions can reach the curtain's views.
     */
    public static final class BackupViewHolder extends ItemHolder {
        public final c_2 binding;

        public BackupViewHolder(c_2 binding) {
            super(binding.b(), false, 2);
            this.binding = binding;
        }
    }
}
