/*
 * Presenter holder for the tip screen. attach reads the fragment's arguments into TipParams and
 * into copy fields, then asks the component to inject the TipPresenter. createComponent builds a
 * TipComponent from those params, from itself and from the application component, so params must
 * exist before it runs. restoreState refreshes the copy fields from a saved bundle.
 */
package app.search;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import io.prirerix.feelingsdiary.screen.tip.TipFragment;

import kotlin.jvm.internal.Intrinsics;
import dagger.internal.Preconditions;
import app.component.AppComponent;
import app.component.ComponentHolder;
import app.recipient.BasePresenter;
import app.recipient.ComponentViewModel;
import tipparams.TipParams;
import app.ui.WeakRef;

public final class TipFragmentPresenter extends ComponentViewModel<TipComponent, TipFragment, TipPresenter> {
    /**
     * Filled by TipComponent.injectMembers, and getPresenter throws until that has happened.
     */
    public TipPresenter presenter;
    public TipParams params;
    public int centerX;
    public int centerY;
    public float radius;
    public int messageId;
    public int buttonId;

    @Override
    public TipComponent createComponent(WeakRef weakRef) {
        Intrinsics.checkNotNullParameter(weakRef, "fragmentProperty");
        TipParams params = getParams();
        AppComponent component = ComponentHolder.instance;
        // Fails with an uninitialized-property error if no application component has been stored
        // in ComponentHolder yet.
        if (component == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appComponent");
            throw null;
        }
        Preconditions.checkBuilderRequirement(params, TipParams.class);
        Preconditions.checkBuilderRequirement(this, TipFragmentPresenter.class);
        Preconditions.checkBuilderRequirement(weakRef, WeakRef.class);
        Preconditions.checkBuilderRequirement(component, StateProvider.class);
        // The application component also serves as the StateProvider argument.
        return new TipComponent(new util.Intrinsics(5), component, params, this, weakRef, null);
    }

    @Override
    public TipPresenter getPresenter() {
        TipPresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        return presenter;
    }

    @Override
    public void attach(TipFragment view) {
        view = (TipFragment) view;
        Intrinsics.checkNotNullParameter(view, "view");
        // Missing keys fall back to defaults: the text "null" for RECIPIENT, and 0 or 0.0f for the
        // numbers.
        Bundle arguments = view.requireArguments();
        Intrinsics.checkNotNullParameter(arguments, "arguments");
        String string = arguments.getString("RECIPIENT", "null");
        Intrinsics.checkNotNullExpressionValue(string, "arguments.getString(Base\u2026er.RECIPIENT, Const.NULL)");
        this.params = new TipParams(string, arguments.getInt("KEY_CENTER_X", 0), arguments.getInt("KEY_CENTER_Y", 0), arguments.getFloat("KEY_RADIUS", 0.0f), arguments.getInt("KEY_MESSAGE_ID", 0), arguments.getInt("KEY_BUTTON_ID", 0));
        // params is set before super.attach and getComponent are called, because getParams, which
        // createComponent reads, throws while params is null.
        this.centerX = getParams().centerX;
        this.centerY = getParams().centerY;
        this.radius = getParams().radius;
        this.messageId = getParams().messageId;
        this.buttonId = getParams().buttonId;
        super.attach(view);
        ((TipInjector) getComponent()).injectMembers(this);
    }

    @Override
    public void restoreState(Bundle bundle) {
        // Only the copy fields change, and params keeps its values from attach. A bundle without
        // KEY_RADIUS yields a radius of 0.0f.
        this.centerX = bundle.getInt("KEY_CENTER_X", 0);
        this.centerY = bundle.getInt("KEY_CENTER_Y", 0);
        this.radius = bundle.getFloat("KEY_RADIUS", 0.0f);
        this.messageId = bundle.getInt("KEY_MESSAGE_ID", 0);
        this.buttonId = bundle.getInt("KEY_BUTTON_ID", 0);
    }

    /**
     * Throws an uninitialized-property error when called before attach has set params.
     */
    public final TipParams getParams() {
        TipParams tipParams = this.params;
        if (tipParams != null) {
            return tipParams;
        }
        Intrinsics.throwUninitializedPropertyAccessException("params");
        throw null;
    }
}
