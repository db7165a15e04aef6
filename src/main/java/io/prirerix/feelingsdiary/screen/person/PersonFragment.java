/*
 * Edits one person, held as an Attachment. onCreate reads an optional KEY_PERSON_ID argument and
 * either creates a blank record or loads the stored one, puts it on the presenter's view model and
 * seeds the photo and name flows. onViewCreated binds the views, gives each button a click
 * listener with its own index (0 for toolbar navigation, 1 to 5 for the image, camera, rotate,
 * clear and contacts buttons) and attaches six flow collectors. Typing writes the name straight
 * into the shared record. Saving inserts or updates it through the repository, emits an add or
 * update event and navigates back. newArgs builds the matching argument bundle.
 */
package io.prirerix.feelingsdiary.screen.person;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.w0_2;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import flow.SharedFlowFactoryKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import app.insets.InsetsPaddingListener;
import io.prirerix.feelingsdiary.R;
import java.util.Objects;
import kotlin.jvm.internal.Reflection;
import actions.NotifyDataChangedAction;
import app.diary.model.Attachment;
import app.recipient.BackHandler;
import app.recipient.ViewModelHolder;
import app.persons.CameraButtonVisibilityCollector;
import app.persons.ContactsButtonEnabledCollector;
import app.persons.NameUpdateCollector;
import app.persons.PermissionDialogCollector;
import app.persons.PersonFragmentClickListener;
import app.persons.PersonImageVisibilityCollector;
import app.persons.PersonPresenter;
import app.persons.PersonState;
import app.persons.PhotoUpdateCollector;
import app.billing.PeopleRepository;

public final class PersonFragment extends Fragment implements BackHandler<PersonFragment, PersonState, PersonPresenter>, TextWatcher {
    public final ViewModelHolder<PersonFragment, PersonState, PersonPresenter> viewModelDelegate = new ViewModelHolder<>();
    public static final int NO_FLAGS = 0;
    public MenuItem saveMenuItem;
    public ImageView photoView;
    public ImageView ivPickImage;
    public ImageView ivPersonCamera;
    public EditText etPersonName;
    public Button btnFromContacts;
    public ImageButton ibRotate;
    public ImageButton ibClear;

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        viewModelDelegate.initialize(this, Reflection.getOrCreateKotlinClass(PersonState.class), bundle);
        Bundle arguments = this.requireArguments();
        String argsContainsKey = "KEY_PERSON_ID";
        // The containsKey check is needed because getLong returns 0 for a missing key; with it,
        // newArgs(42L) gives personId 42 (load row 42) and newArgs(null) gives null (new person).
        Long personId = arguments.containsKey(argsContainsKey) ? arguments.getLong(argsContainsKey) : null;

        PersonPresenter presenter = getListener();
        // without an id a new person is edited, otherwise the stored one is loaded
        Attachment person;
        if (personId == null) {
            person = new Attachment();
        } else {
            person = presenter.repository.getPeopleDao().getById(personId);
            // Fails with NullPointerException when the DAO has no row for the given id, rather
            // than editing a missing record.
            Objects.requireNonNull(person);
        }
        PersonState viewModel = presenter.viewModel;
        // Every later step (typing, saving) works on this one object through getPerson, so
        // onCreate must run before them.
        viewModel.person = person;
        // The flows are seeded here, before onViewCreated attaches any collector, so the initial
        // photo and name are already in place when the view subscribes.
        SharedFlowFactoryKt.emitValue(viewModel.photoState, person.data);
        SharedFlowFactoryKt.emitValue(viewModel.nameState, person.fileName);
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_person, viewGroup, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle none) {
        InsetsPaddingListener.Companion companion = InsetsPaddingListener.Companion;
        companion.attach(view, false, true, false, false, true);
        Toolbar toolbar = view.findViewById(R.id.person_toolbar);
        toolbar.setOnMenuItemClickListener(new NotifyDataChangedAction(this));
        toolbar.setNavigationOnClickListener(new PersonFragmentClickListener(this, 0));
        MenuItem item = toolbar.getMenu().findItem(R.id.menu_person_save);
        saveMenuItem = item;
        companion.attach(toolbar, true, false, true, false, false);
        NestedScrollView scrollView = view.findViewById(R.id.person_nsv);
        companion.attach(scrollView, true, false, true, true, false);

        photoView = view.findViewById(R.id.person_iv_photo);
        ivPickImage = view.findViewById(R.id.person_iv_image);
        ivPersonCamera = view.findViewById(R.id.person_iv_camera);
        ibRotate = view.findViewById(R.id.person_ib_rotate);
        ibClear = view.findViewById(R.id.person_ib_clear);
        etPersonName = view.findViewById(R.id.person_et_name);
        btnFromContacts = view.findViewById(R.id.person_btn_from_contacts);
        // The fragment is its own TextWatcher; only afterTextChanged does work.
        this.etPersonName.addTextChangedListener(this);
        this.etPersonName.post(new w0_2(this));
        ivPickImage.setOnClickListener(new PersonFragmentClickListener(this, 1));
        ivPersonCamera.setOnClickListener(new PersonFragmentClickListener(this, 2));
        ibRotate.setOnClickListener(new PersonFragmentClickListener(this, 3));
        ibClear.setOnClickListener(new PersonFragmentClickListener(this, 4));
        btnFromContacts.setOnClickListener(new PersonFragmentClickListener(this, 5));
        // photoState is collected twice, here and by PersonImageVisibilityCollector below, so each
        // photo emission drives both collectors.
        SharedFlowFactoryKt.viewCollectDefault(this, getViewModel().photoState, false, new PhotoUpdateCollector(this, null), 2);
        SharedFlowFactoryKt.viewCollectDefault(this, getViewModel().nameState, false, new NameUpdateCollector(this, null), 2);
        SharedFlowFactoryKt.viewCollectDefault(this, getViewModel().permissionState, false, new PermissionDialogCollector(this, null), 2);
        SharedFlowFactoryKt.viewCollectDefault(this, getViewModel().photoState, false, new PersonImageVisibilityCollector(this, null), 2);
        SharedFlowFactoryKt.viewCollectDefault(this, getViewModel().cameraState, false, new CameraButtonVisibilityCollector(this, null), 2);
        SharedFlowFactoryKt.viewCollectDefault(this, getViewModel().contactsState, false, new ContactsButtonEnabledCollector(this, null), 2);
    }

    public PersonState getViewModel() {
        return viewModelDelegate.getViewModel();
    }

    public PersonPresenter getListener() {
        return viewModelDelegate.getPresenter();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        PersonPresenter presenter = getListener();
        String name = editable.toString();
        PersonState viewModel = presenter.viewModel;
        // The name is written onto the shared Attachment as well as emitted, so the save path
        // reads the latest text without going through the view.
        viewModel.getPerson().fileName = name;
        SharedFlowFactoryKt.emitValue(viewModel.nameState, name);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem menuItem) {
        // Only the save item acts; other ids fall through to the false return.
        boolean idcheck = menuItem.getItemId() == R.id.menu_person_save;
        if (idcheck) {
            PersonPresenter presenter = getListener();
            Attachment person = presenter.viewModel.getPerson();
            long id = person.id;
            PeopleRepository repository = presenter.repository;
            MutableSharedFlow flow;
            // An id of 0 marks a person not yet stored; insert returns the new id, which is
            // written back so a second save would take the update branch.
            if (id == 0L) {
                // a new person is inserted and put at the top of the cached list
                person.id = repository.getPeopleDao().insert(person);
                repository.people.add(0, person);
                // Fired only after the cached list has the new person at index 0, so anything
                // reacting to peopleFlow finds it already in the list.
                SharedFlowFactoryKt.replayValue(repository.eventBus.peopleFlow);
                flow = presenter.addEvents.person;
            } else {
                repository.updatePerson(person);
                // Existing people are updated through the repository and reported on the update
                // event flow instead of the add flow.
                flow = presenter.updateEvents.current;
            }
            // The event goes out only after the record is stored, and navigation back comes last,
            // so the previous screen receives an already-saved person.
            SharedFlowFactoryKt.emitValue(flow, person);
            presenter.navigateBack();
        }
        return false;
    }

    @Override
    public Boolean isBackEnabled() {
        viewModelDelegate.isBackEnabled();
        return null;
    }

    @Override
    public boolean canHandleBack() {
        viewModelDelegate.canHandleBack();
        return false;
    }

    /**
     * Builds the arguments onCreate expects: a null id leaves the bundle empty, which opens a
     * blank new person; any id, including 0, is stored and then looked up in the DAO.
     */
    public static final Bundle newArgs(@Nullable Long personId) {
        Bundle bundle = new Bundle();
        if (personId != null) {
            bundle.putLong("KEY_PERSON_ID", personId);
        }
        return bundle;
    }
}
