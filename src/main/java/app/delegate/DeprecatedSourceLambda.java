/*
 * Stateless callback, shared through INSTANCE, that passes the deprecated-source string resource
 * to setPosition on the restore view holder it receives.
 */
package app.delegate;

import app.restore.view.RestoreBackupViewHolder;

import io.prirerix.feelingsdiary.R;

public final class DeprecatedSourceLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public static final DeprecatedSourceLambda INSTANCE = new DeprecatedSourceLambda();

    public DeprecatedSourceLambda() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {

        ((RestoreBackupViewHolder) p1).setPosition(R.string.backup_deprecated_source);
        return kotlin.Unit.INSTANCE;
    }

}
