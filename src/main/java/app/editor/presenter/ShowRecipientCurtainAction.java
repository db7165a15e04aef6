package app.editor.presenter;

import io.prirerix.feelingsdiary.R;

import app.recipient.Recipient;

/**
 * Opens the emotion editor curtain, keyed by the delegate's simple class name.
 */
public final class ShowRecipientCurtainAction extends e7.k_2 implements d7.a_2<t6.k_2> {

    public final EmotionPresenterDelegate editor;

    public ShowRecipientCurtainAction(EmotionPresenterDelegate editor) {
        super(0);
        this.editor = editor;
    }

    @Override public t6.k_2 a() {
        editor.view.openCurtain(
                Recipient.Companion.simpleClassName(editor),
                R.layout.curtain_editor_emotion
        );
        return t6.k_2.a;
    }
}
