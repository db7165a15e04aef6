package app.persons;

import androidx.fragment.app.Fragment;

import app.component.AppComponent;
import app.component.ComponentHolder;
import app.diary.model.Attachment;
import app.recipient.ComponentViewModel;
import app.ui.WeakRef;

import dagger.internal.Preconditions;

import flow.SharedFlowFactoryKt;

import io.prirerix.feelingsdiary.screen.person.PersonFragment;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.MutableSharedFlow;

/**
 * The person screen's state: the person being edited and what the screen shows of it.
 */
public final class PersonState extends ComponentViewModel<PersonInjector, PersonFragment, PersonPresenter> {
    public PersonPresenter presenter;

    /** A new person, or the stored one whose id the screen was opened with. */
    public Attachment person;

    /** The photo (JPEG bytes), null for none. */
    public final MutableSharedFlow<byte[]> photoState = SharedFlowFactoryKt.createSharedFlow(false);

    public final MutableSharedFlow<String> nameState = SharedFlowFactoryKt.createSharedFlow(false);

    /** Whether a camera app can take a photo. */
    public final MutableSharedFlow<Boolean> cameraState = SharedFlowFactoryKt.createSharedFlow(false);

    /** Whether a contacts app can pick a contact. */
    public final MutableSharedFlow<Boolean> contactsState = SharedFlowFactoryKt.createSharedFlow(false);

    /** Asks the screen to explain and request the contacts permission. */
    public final MutableSharedFlow<Unit> permissionState = SharedFlowFactoryKt.createSharedFlow(true);

    public final Attachment getPerson() {
        Attachment value = this.person;
        if (value == null) {
            Intrinsics.throwUninitializedPropertyAccessException("person");
            throw null;
        }
        return value;
    }

    @Override
    public PersonPresenter getPresenter() {
        PersonPresenter value = this.presenter;
        if (value == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        return value;
    }

    @Override
    public PersonInjector createComponent(WeakRef<Fragment> fragmentProperty) {
        Intrinsics.checkNotNullParameter(fragmentProperty, "fragmentProperty");
        AppComponent appComponent = ComponentHolder.instance;
        if (appComponent == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appComponent");
            throw null;
        }
        Preconditions.checkBuilderRequirement(this, PersonState.class);
        Preconditions.checkBuilderRequirement(fragmentProperty, WeakRef.class);
        Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
        return new PersonComponentImpl(new util.Intrinsics(3), appComponent, this, fragmentProperty);
    }

    @Override
    public void attach(PersonFragment fragment) {
        super.attach(fragment);
        getComponent().inject(this);
    }
}
