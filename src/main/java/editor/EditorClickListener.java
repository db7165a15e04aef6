/*
 * One click listener class serves several editor buttons and picks its action from the kind number
 * given at construction. Kind 0 navigates back, kinds 1 and 2 pass the click to the fragment's
 * shared button handler, and kind 3 removes the current note. Any other kind runs the pending
 * callbacks held by the presenter's delegates. The kind is fixed per instance, so each button
 * needs its own listener.
 */
package editor;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.billing.DiaryService;
import flow.SharedFlowFactoryKt;
import io.prirerix.feelingsdiary.R;
import io.prirerix.feelingsdiary.screen.editor.EditorFragment;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class EditorClickListener implements View.OnClickListener {

  public final EditorFragment fragment;

  public final int kind;

  /**
   * Every branch stores the same fragment, so kind only matters in onClick.
   */
  public EditorClickListener(EditorFragment fragment, int kind) {
    this.kind = kind;
    switch (kind) {
      case 0:
        this.fragment = fragment;
        break;
      case 1:
        this.fragment = fragment;
        break;
      case 2:
        this.fragment = fragment;
        break;
      case 3:
        this.fragment = fragment;
        break;
      case 4:
        this.fragment = fragment;
        break;
      default:
        this.fragment = fragment;
        break;
    }
  }

  @Override
  public final void onClick(View v) {
    switch (kind) {
      case 0:
        {
          EditorFragment editorFragment = this.fragment;
          Intrinsics.checkNotNullParameter(editorFragment, "this$0");
          editorFragment.getPresenter().navigateBack();
          break;
        }
      case 1:
        {
          EditorFragment.onButtonClick(this.fragment, v);
          break;
        }
      case 2:
        {
          EditorFragment.onButtonClick(this.fragment, v);
          break;
        }
      case 3:
        {
          EditorFragment editorFragment = this.fragment;
          Intrinsics.checkNotNullParameter(editorFragment, "this$0");
          EditorPresenter presenter = editorFragment.getPresenter();
          Context context = editorFragment.requireContext();
          Objects.requireNonNull(presenter);
          // Removal only happens when the router reports it is at its destination; otherwise the
          // click does nothing.
          if (presenter.router.isAtDestination()) {
            // The flag is raised before the note is removed and the screen is left, so it is
            // already set while those calls run.
            presenter.skipSave = true;
            Toast.makeText(context, R.string.removed, Toast.LENGTH_SHORT).show();
            // The note removed is the entry flow's latest value, read at the moment of the click.
            presenter.repository.removeNote(SharedFlowFactoryKt.latestValue(((EditorFragmentComponent) presenter.viewModel).entry), true);
            presenter.navigateBack();
          }
          break;
        }
      default:
        {
          // Undo action of the "removed" snackbar
          EditorPresenter presenter = this.fragment.getPresenter();
          // Any of the three delegates may hold no pending callback; null ones are skipped, and
          // the rest run in a fixed order: people, emotions, emotion.
          Function0<Unit> onCancel = presenter.peoplePresenterDelegate.job;
          if (onCancel != null) {
            onCancel.invoke();
          }
          Function0<Unit> onP = presenter.emotionsPresenterDelegate.job;
          if (onP != null) {
            onP.invoke();
          }
          Function0<Unit> onP2 = presenter.emotionPresenterDelegate.pendingAction;
          if (onP2 != null) {
            onP2.invoke();
          }
          break;
        }
    }
  }
}
