/*
 * Zero-argument lambda that asks the editor's view to open a curtain. It passes the
 * curtain_editor_emotion layout and the name Recipient.Companion.simpleClassName returns for the
 * delegate.
 */
package app.editor.presenter;

import io.prirerix.feelingsdiary.R;

import app.recipient.Recipient;

public final class ShowRecipientCurtainAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {

    public final EmotionPresenterDelegate editor;

    public ShowRecipientCurtainAction(EmotionPresenterDelegate editor) {
        super(0);
        this.editor = editor;
    }

    @Override public kotlin.Unit invoke() {
        editor.view.openCurtain(
                Recipient.Companion.simpleClassName(editor),
                R.layout.curtain_editor_emotion
        );
        return kotlin.Unit.INSTANCE;
    }
}
