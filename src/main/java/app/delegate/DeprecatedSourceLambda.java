package app.delegate;

import app.restore.view.RestoreBackupViewHolder;

import io.prirerix.feelingsdiary.R;

public final class DeprecatedSourceLambda extends e7.k_2 implements d7.l_2 {

    public static final DeprecatedSourceLambda INSTANCE = new DeprecatedSourceLambda();

    public DeprecatedSourceLambda() {
        super(1);
    }

    @Override
    public Object f(Object p1) {

        ((RestoreBackupViewHolder) p1).setPosition(R.string.backup_deprecated_source);
        return t6.k_2.a;
    }

}
