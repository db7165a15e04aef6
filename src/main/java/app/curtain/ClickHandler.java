/*
 * A single View.OnClickListener shared by many screens. Each constructor stores one target and a
 * matching kind code from 0 to 13, and onClick switches on that code to a static handler that
 * casts the target back to its type. The constructors are the only place kind and target are
 * paired, so each cast matches the stored object, and every kind they set has a case. The handlers
 * forward the click to a listener, presenter, view model or stored function of the target, and
 * several ignore the click when what they need is null.
 */
package app.curtain;

import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.CheckBox;

import app.billing2.Envelope;
import app.delegate.DeprecatedSourceLambda;
import app.delegate.RestoreBackupDelegate;
import app.delegate.TryRestoreLambda;
import app.diary.model.Note;
import app.editor.presenter.EmotionPresenterDelegate;
import app.injection.StoragePermissionRequester;
import app.listener.EmotionFlowController;
import app.listener.TagChipController;
import app.lock2.LockScreenController;
import app.people2.PersonActionListener;
import app.people2.PersonViewHolder;
import app.recipient.CurrentDestinationGetter;
import app.search.TipModule;
import app.search.TipPresenter;
import app.tagslist.TagModels;
import app.tags.ui.TagViewHolder;

import flow.SharedFlowFactoryKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import io.prirerix.feelingsdiary.screen.curtain.CurtainFragment;
import io.prirerix.feelingsdiary.screen.lock.LockFragment;
import io.prirerix.feelingsdiary.screen.preferences.PreferencesFragment;
import io.prirerix.feelingsdiary.screen.search.SearchFragment;
import io.prirerix.feelingsdiary.screen.tip.TipFragment;
import io.prirerix.feelingsdiary.view.DiaryNoteView;
import io.prirerix.feelingsdiary.view.EditRemoveApplyView;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class ClickHandler implements View.OnClickListener {

    /**
     * The object a click acts on; its runtime type is fixed by the same constructor that sets
     * kind.
     */
    public final Object target;
    /**
     * Picks the handler in onClick; set once per constructor and never changed.
     */
    public final int kind;

    public ClickHandler(RestoreBackupDelegate target) {
        this.target = target;
        this.kind = 8;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 3: {
                onErrorClick((EmotionPresenterDelegate) this.target, v);
                break;
            }
            case 8: {
                onRestoreClick((RestoreBackupDelegate) this.target, v);
                break;
            }
            case 7: {
                // Only this kind hands the clicked view on; kind 12 calls its function with no
                // arguments.
                sendViewSelection((Function1) this.target, v);
                break;
            }
            case 0: {
                onCurtainClick((CurtainFragment) this.target, v);
                break;
            }
            case 1: {
                onEmotionsErrorClick((EmotionFlowController) this.target, v);
                break;
            }
            case 2: {
                onAddTagClick((TagChipController) this.target, v);
                break;
            }
            case 4: {
                onLockExtraKeyClick((LockFragment) this.target, v);
                break;
            }
            case 5: {
                onPersonClick((PersonViewHolder) this.target, v);
                break;
            }
            case 6: {
                onPreferencesBackClick((PreferencesFragment) this.target, v);
                break;
            }
            case 9: {
                onSearchBackClick((SearchFragment) this.target, v);
                break;
            }
            case 11: {
                onTipCloseClick((TipFragment) this.target, v);
                break;
            }
            case 13: {
                onNoteClick((DiaryNoteView) this.target, v);
                break;
            }
            case 12: {
                sendSelection((Function0) this.target, v);
                break;
            }
            case 10: {
                onTagRowClick((TagViewHolder) this.target, v);
                break;
            }
        }
    }

    /**
     * Kind 7: the function is called with the clicked view and, having no null check, must not be
     * null.
     */
    public ClickHandler(Function1 function1) {
        super();
        this.kind = 7;
        this.target = function1;
    }

    /**
     * Kind 12: a null function turns clicks into no-ops.
     */
    public ClickHandler(Function0 function0) {
        this.target = function0;
        this.kind = 12;
    }

    public ClickHandler(TagViewHolder target) {
        this.target = target;
        this.kind = 10;
    }

    public ClickHandler(CurtainFragment target) {
        this.kind = 0;
        this.target = target;
    }

    public ClickHandler(LockFragment target) {
        this.target = target;
        this.kind = 4;
    }

    public ClickHandler(PreferencesFragment preferencesFragment) {
        this.target = preferencesFragment;
        this.kind = 6;
    }

    public ClickHandler(SearchFragment SearchFragment) {
        this.target = SearchFragment;
        this.kind = 9;
    }

    public ClickHandler(TipFragment target) {
        this.target = target;
        this.kind = 11;
    }

    public ClickHandler(DiaryNoteView diaryNoteView) {
        this.target = diaryNoteView;
        this.kind = 13;
    }

    public ClickHandler(EmotionFlowController target) {
        this.target = target;
        this.kind = 1;
    }

    public ClickHandler(TagChipController target) {
        this.target = target;
        this.kind = 2;
    }

    public ClickHandler(EmotionPresenterDelegate target) {
        this.target = target;
        this.kind = 3;
    }

    public ClickHandler(PersonViewHolder target) {
        this.target = target;
        this.kind = 5;
    }

    /**
     * Calls onPick only when the buttons are not already in the Removing state. A null listener
     * skips the call.
     */
    private static final void onPersonClick(PersonViewHolder viewHolder, View view) {
        PersonViewHolder holder = viewHolder;
        boolean isRemoveState;
        if (holder.buttons.state == EditRemoveApplyView.ViewState.Removing) {
            isRemoveState = true;
        } else {
            isRemoveState = false;
        }

        PersonActionListener listener;
        if (!isRemoveState && (listener = holder.listener) != null) {
            // The value from getBindingAdapterPosition is passed through as is, and it is
            // RecyclerView.NO_POSITION (-1) when the holder has no binding-adapter position.
            listener.onPick(holder.getBindingAdapterPosition());
        }
    }

    private static final void onTagRowClick(TagViewHolder viewHolder, View view) {
        TagViewHolder holder = viewHolder;
        TagModels.TagRow tagRow = holder.data;
        // The row must have been bound; a click on an unbound holder throws
        // UninitializedPropertyAccessException for data.
        if (tagRow != null) {
            // Rows in editing start the edit buttons and focus the name, the others toggle their checkbox.
            if (tagRow.editing) {
                holder.buttons.startEditing();
                holder.nameEdit.requestFocus();
            } else {
                CheckBox mCheckbox = holder.checkBox;
                // setChecked runs any OnCheckedChangeListener set on the box, so the toggle
                // reaches whoever listens to it.
                mCheckbox.setChecked(!mCheckbox.isChecked());
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("data");
            throw null;
        }
    }

    private static final void onTipCloseClick(TipFragment fragment, View view) {
        // The tip's router navigates first; then false is published on the presenter's state
        // channel inside an Envelope carrying this tip's id, so receivers can tell which tip
        // closed.
        TipPresenter p = fragment.viewModelDelegate.getPresenter();
        ((TipModule)p.router).navigate(CurrentDestinationGetter.INSTANCE);
        SharedFlowFactoryKt.setValue(p.state.channel, new Envelope<Boolean>(p.params.id, false));
    }

    private static final void onNoteClick(DiaryNoteView noteView, View view) {
        DiaryNoteView view2 = noteView;
        View tvTrashbox = view2.getTrashboxText();
        Intrinsics.checkNotNullExpressionValue(tvTrashbox, "tvTrashbox");
        // Visibility 0 is View.VISIBLE. While the trash label shows, a click is reported as a long
        // click with the whole note; otherwise onNoteClick gets only the note's id.
        if (tvTrashbox.getVisibility() == 0) {
            DiaryNoteView.OnNoteListener onNoteListener = view2.getNoteListener();
            // With no listener the click is ignored; an unbound item throws only when a listener
            // is present.
            if (onNoteListener != null) {
                Note note = view2.item;
                if (note != null) {
                    onNoteListener.onNoteItemLongClick(note);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("item");
                    throw null;
                }
            }
        } else {
            DiaryNoteView.OnNoteListener onNoteListener2 = view2.getNoteListener();
            if (onNoteListener2 != null) {
                Note note = view2.item;
                if (note != null) {
                    onNoteListener2.onNoteClick(note.id);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("item");
                    throw null;
                }
            }
        }
    }

    private static final void onEmotionsErrorClick(EmotionFlowController capacityListener, View view) {
        // No null check here, so onEmotionsListener must be set before any click.
        capacityListener.onEmotionsListener.onAddEmotionRequested();
    }

    private static final void onAddTagClick(TagChipController eventView, View view) {
        TagChipController chipController = eventView;
        TagChipController.TagChipListener tagChipListener = chipController.listener;
        // A missing listener turns the click into a no-op.
        if (tagChipListener != null) {
            tagChipListener.onAddTagRequested();
        }
    }

    private static final void onErrorClick(EmotionPresenterDelegate eventAction, View view) {
        Function0<Unit> pendingAction = eventAction.pendingAction;
        // The stored action runs only if one is present.
        if (pendingAction != null) {
            pendingAction.invoke();
        }
    }

    // A file URI needs storage access first; otherwise the restore starts right away.
    private static final void onRestoreClick(RestoreBackupDelegate delegate, View view) {
        // Trace: a file-scheme URI on API 30 or later posts DeprecatedSourceLambda instead of
        // restoring. On API 23 to 29 without READ_EXTERNAL_STORAGE, the permission is requested.
        // Below 23, with the permission, or for any other scheme, TryRestoreLambda is posted with
        // the URI; a null URI does nothing.
        boolean canRestore = true;
        Uri backupUri = delegate.restoreUri;
        if (backupUri != null) {
            // Intrinsics.areEqual accepts null, so a URI with no scheme skips the storage checks
            // and is restored.
            if (Intrinsics.areEqual(backupUri.getScheme(), "file")) {
                // Runtime permissions only exist from API 23, and checkSelfPermission returns 0
                // (PackageManager.PERMISSION_GRANTED) once access is held.
                int sdk = Build.VERSION.SDK_INT;
                if (sdk >= 30) {
                    delegate.pendingActions.post(DeprecatedSourceLambda.INSTANCE);
                    canRestore = false;
                } else if (sdk >= 23
                        && delegate.context.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != 0) {
                    delegate.permissionRequester.request(StoragePermissionRequester.INSTANCE);
                    canRestore = false;
                }
            }
        } else {
            canRestore = false;
        }
        if (canRestore) {
            // The URI is read again, and the restore is posted only if it is still set.
            Uri uri = delegate.restoreUri;
            if (uri != null) {
                delegate.pendingActions.post(new TryRestoreLambda(delegate, uri));
            }
        }
    }

    private static final void onLockExtraKeyClick(LockFragment id, View view) {
        LockScreenController delegate = id.delegate;
        if (delegate != null) {
            LockScreenController.PadHandler padMode = delegate.padMode;
            if (padMode != null) {
                // The extra key is handled before navigating back; an unset delegate and an unset
                // padMode both throw under the name delegate.
                padMode.onExtraKey();
                id.navigateBack();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("delegate");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("delegate");
            throw null;
        }
    }

    private static final void onPreferencesBackClick(PreferencesFragment layout, View view) {
        PreferencesFragment s = layout;
        s.getPresenter().onBackClick();
    }

    private static final void onSearchBackClick(SearchFragment context, View view) {
        context.getViewModel().onBackClick();
    }

    private static final void sendSelection(Function0 selection, View view) {
        Function0 f = selection;
        if (f != null) {
            f.invoke();
        }
    }

    private static final void sendViewSelection(Function1 selection, View view) {
        Function1 f = selection;
        f.invoke(view);
    }

    private static final void onCurtainClick(CurtainFragment event, View view) {
        CurtainFragment q = event;
        // Unboxes the latest value of the view model's hideable flow; the curtain is hidden only
        // when it is true, and otherwise the click does nothing.
        if ((Boolean)SharedFlowFactoryKt.latestValue(q.getViewModel().hideable)) {
            q.hideCurtain();
        }
    }
}
