/*
 * One layout-change listener class carries three behaviours. Which constructor built it fixes
 * kind, and its two captured objects are kept untyped in first and second. Kind 0 scrolls the note
 * editor's scroll view down so that the line holding the cursor stays visible. Kind 1 keeps a
 * curtain sheet's state and latch offset in step when its bottom edge or padding changes. Kind 2
 * caps the sheet's width at a dimension resource and reports the new width to a listener. Each
 * branch casts first and second back to the types its constructor took.
 */
package editor;

import android.graphics.Rect;
import android.text.Layout;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;

import app.ui.sheet.CurtainSheetCallback;
import io.prirerix.feelingsdiary.R;
import io.prirerix.feelingsdiary.screen.editor.EditorFragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class EditorLayoutListener implements View.OnLayoutChangeListener {

  public final Object first;

  public final Object second;

  // 0: keep the note cursor visible, 1: sheet padding sync, 2: sheet width limit
  public final int kind;

  /**
   * The bounds rectangle is reused as scratch space for line bounds on every layout change.
   */
  public EditorLayoutListener(EditorFragment fragment, Rect bounds) {
    this.kind = 0;
    this.first = fragment;
    this.second = bounds;
  }

  /**
   * paddingBottom holds the last padding value seen and is updated in place, so it persists across
   * calls.
   */
  public EditorLayoutListener(CurtainSheetCallback fragment, Ref.IntRef paddingBottom) {
    this.kind = 1;
    this.first = fragment;
    this.second = paddingBottom;
  }

  public EditorLayoutListener(View parentView, CurtainSheetCallback view) {
    this.kind = 2;
    this.first = parentView;
    this.second = view;
  }

  @Override
  public final void onLayoutChange(
      View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
    switch (kind) {
      case 0:
        {
          EditorFragment editorFragment = (EditorFragment) this.first;
          Rect bounds = (Rect) this.second;
          Intrinsics.checkNotNullParameter(editorFragment, "this$0");
          Intrinsics.checkNotNullParameter(bounds, "$bounds");
          // Every read of etNote or scrollView that finds null throws an uninitialized-property
          // exception, so this branch expects those views to be bound.
          EditText editText =  editorFragment.etNote;
          if (editText != null) {
            // The cursor position is a character offset: the start of the selection.
            final int index = editText.getSelectionStart();
            EditText editText2 = editorFragment.etNote;
            if (editText2 != null) {
              final Layout layout = editText2.getLayout();
              EditText editText3 = editorFragment.etNote;
              if (editText3 != null) {
                int lines = editText3.getLineCount();
                // With zero lines the scan is skipped and nothing scrolls.
                if (0 < lines) {
                  int m = 0;
                  // Find the line holding the cursor and scroll it into view
                  while (true) {
                    int a = m++;
                    if (layout.getLineEnd(a) > index) {
                      EditText editText4 = editorFragment.etNote;
                      if (editText4 != null) {
                        editText4.getLineBounds(a, bounds);
                        FrameLayout scrollView2 = (FrameLayout)editorFragment.scrollView;
                        if (scrollView2 != null) {
                          // The visible height of the scroll view, without its top and bottom
                          // padding.
                          int contentHeight = scrollView2.getHeight() - scrollView2.getPaddingTop() - scrollView2.getPaddingBottom();
                          EditText editText5 = editorFragment.etNote;
                          if (editText5 != null) {
                            // How far the cursor line's bottom sits past the bottom of the visible
                            // area, given the current scroll offset. Example: line bottom 700
                            // inside etNote, etNote top 300, content height 800, scrolled 0 gives a
                            // 200px scroll. A diff of zero or less never scrolls, so this only
                            // scrolls down.
                            int diff = (bounds.bottom + editText5.getTop()) - contentHeight - scrollView2.getScrollY();
                            if (diff > 0) {
                              NestedScrollView scrollView = editorFragment.scrollView;
                              if (scrollView != null) {
                                scrollView.smoothScrollBy(0, diff);
                              } else {
                                Intrinsics.throwUninitializedPropertyAccessException("scrollView");
                                throw null;
                              }
                            }
                          } else {
                            Intrinsics.throwUninitializedPropertyAccessException("etNote");
                            throw null;
                          }
                        } else {
                          Intrinsics.throwUninitializedPropertyAccessException("scrollView");
                          throw null;
                        }
                        break;
                      } else {
                        Intrinsics.throwUninitializedPropertyAccessException("etNote");
                        throw null;
                      }
                    }
                    if (m < lines) {
                      continue;
                    } else {
                      break;
                    }
                  }
                  break;
                }
                break;
              } else {
                Intrinsics.throwUninitializedPropertyAccessException("etNote");
                throw null;
              }
            } else {
              Intrinsics.throwUninitializedPropertyAccessException("etNote");
              throw null;
            }
          } else {
            Intrinsics.throwUninitializedPropertyAccessException("etNote");
            throw null;
          }
        }
      case 1:
        {
          CurtainSheetCallback detailsSheetCallback = (CurtainSheetCallback) this.first;
          Ref.IntRef paddingBottom = (Ref.IntRef) this.second;
          Intrinsics.checkNotNullParameter(detailsSheetCallback, "this$0");
          Intrinsics.checkNotNullParameter(paddingBottom, "$paddingBottom");
          // Only state value 2 lets the stored padding update and the state be reapplied.
          boolean expanded = detailsSheetCallback.sheetBehavior.getState() == 2;
          boolean paddingChanged = true;
          // A change counts if the bottom edge moved or the sheet's bottom padding differs from
          // the stored value. For example, a stored value of 0, a current padding of 48 and an
          // unmoved bottom count as changed.
          if ((oldBottom == bottom) && ((detailsSheetCallback.sheetView.getPaddingBottom() == paddingBottom.element))) {
            paddingChanged = false;
          }
          if (expanded && paddingChanged) {
            // Storing the new padding first means the next layout with the same padding and bottom
            // counts as unchanged, and the behaviour is then set back to the callback's
            // currentState.
            paddingBottom.element = detailsSheetCallback.sheetView.getPaddingBottom();
            detailsSheetCallback.sheetBehavior.setState(detailsSheetCallback.currentState);
          }
          if (paddingChanged) {
            // The latch offset is resynced on any change, whatever the sheet state.
            detailsSheetCallback.syncLatchOffset();
            break;
          }
          break;
        }
      case 2:
        {
          View parentView2 =  (View) this.first;
          CurtainSheetCallback fragment = (CurtainSheetCallback) this.second;
          Intrinsics.checkNotNullParameter(parentView2, "$parentView");
          Intrinsics.checkNotNullParameter(fragment, "this$0");
          // The sheet is never wider than curtain_max_width
          int max =  parentView2.getResources().getDimensionPixelSize(R.dimen.curtain_max_width);
          // This is the width of the view whose layout changed, which the sheet width is compared
          // against.
          int width =  (right - left);
          int el = Math.min(max, width);
          View sheetView = fragment.sheetView;
          int width2 =  (int)sheetView.getLayoutParams().width;
          // A zero width is skipped, and so is a sheet already at the target width. For example,
          // with a max of 600 and a view 1080 wide, a sheet already 600 wide is left alone.
          if (((width != 0) && ((width2 != el)))) {
            sheetView.getLayoutParams().width = el;
            // Passing the params back through setLayoutParams applies the new width and requests a
            // layout; changing the field alone does neither.
            sheetView.setLayoutParams(sheetView.getLayoutParams());
            Function1 stateListener = fragment.stateListener;
            if (stateListener != null) {
              // The listener receives the capped width in pixels.
              stateListener.invoke(el);
            }
          }
          break;
        }
      default:
        break;
    }
  }
}
