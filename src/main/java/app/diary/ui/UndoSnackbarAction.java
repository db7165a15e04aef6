package app.diary.ui;

public final class UndoSnackbarAction extends e7.k_2 implements d7.a_2 {
    public final DiaryFragment fragment;

    public UndoSnackbarAction(DiaryFragment diaryFragment) {
        super(0);
        this.fragment = diaryFragment;
    }

    @Override
    public Object a() {
        d7.a_2<t6.k_2> function0 = this.fragment.getPresenter().selection.onUndo;
        // onUndo may be null, in which case choosing undo does nothing.
        if (function0 != null) {
            function0.a();
        }
        return t6.k_2.a;
    }
}
