package app.persons;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.ContactsContract;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import app.billing.PeopleRepository;
import app.channels.CurrentItemState;
import app.diary.model.Attachment;
import app.moods.AppUtilsKt;
import app.recipient.BasePresenter;
import app.settings.PeopleStore;

import flow.SharedFlowFactoryKt;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The person screen: takes the photo from the gallery, the camera or a contact, turns and clears
 * it, and takes the name from a contact. The screen itself stores the person.
 */
public final class PersonPresenter extends BasePresenter<PersonState, PersonView> {
    /** Longest side of a stored photo, in pixels. */
    public static final int PHOTO_SIZE = 512;

    public final PeopleRepository repository;

    /** A new person is announced here: the people list and the editor take it in. */
    public final PeopleStore addEvents;

    /** A changed person is announced here. */
    public final CurrentItemState updateEvents;

    public final Context context;

    public final ActivityResultLauncher<String> imageLauncher;

    public final ActivityResultLauncher<Void> cameraLauncher;

    public final ActivityResultLauncher<Void> contactLauncher;

    public PersonPresenter(PersonState viewModel, PersonView router, CurrentItemState updateEvents,
            PeopleStore addEvents, PeopleRepository repository, Context context) {
        super(viewModel, router, null);
        this.updateEvents = updateEvents;
        this.addEvents = addEvents;
        this.repository = repository;
        this.context = context;
        // Registered while the screen is being created, as the result API requires.
        this.imageLauncher = router.registerForActivityResult2(new ActivityResultContracts.GetContent(),
                uri -> {
                    if (uri != null) {
                        setPhoto(readPhoto(uri));
                    }
                });
        this.cameraLauncher = router.registerForActivityResult2(new ActivityResultContracts.TakePicturePreview(),
                bitmap -> {
                    if (bitmap != null) {
                        setPhoto(compress(bitmap));
                    }
                });
        this.contactLauncher = router.registerForActivityResult2(new ActivityResultContracts.PickContact(),
                uri -> {
                    if (uri != null) {
                        readContact(uri);
                    }
                });
        SharedFlowFactoryKt.emitValue(viewModel.cameraState, AppUtilsKt.canResolveIntent(cameraLauncher, context, null));
        SharedFlowFactoryKt.emitValue(viewModel.contactsState, AppUtilsKt.canResolveIntent(contactLauncher, context, null));
    }

    public final void pickImage() {
        imageLauncher.launch("image/*");
    }

    public final void takePhoto() {
        cameraLauncher.launch(null);
    }

    /**
     * A contact is picked only with the contacts permission; without it the screen is asked to
     * request it.
     */
    public final void pickContact() {
        if (ContextCompat.checkSelfPermission(context, "android.permission.READ_CONTACTS")
                == PackageManager.PERMISSION_GRANTED) {
            contactLauncher.launch(null);
        } else {
            SharedFlowFactoryKt.emitUnit(viewModel.permissionState);
        }
    }

    /**
     * Turns the photo a quarter turn clockwise.
     */
    public final void rotatePhoto() {
        byte[] photo = viewModel.getPerson().data;
        if (photo == null) {
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(photo, 0, photo.length);
        if (bitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(90f);
        setPhoto(compress(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true)));
    }

    public final void clearPhoto() {
        setPhoto(null);
    }

    /**
     * Sets the edited person's photo and shows it; nothing is stored until the screen saves.
     */
    public final void setPhoto(byte[] photo) {
        viewModel.getPerson().data = photo;
        SharedFlowFactoryKt.emitValue(viewModel.photoState, photo);
    }

    /**
     * Takes the contact's name, and its photo when it has one.
     */
    public final void readContact(Uri uri) {
        ContentResolver resolver = context.getContentResolver();
        try (Cursor cursor = resolver.query(uri, new String[]{ContactsContract.Contacts.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String name = cursor.getString(0);
                if (name != null) {
                    Attachment person = viewModel.getPerson();
                    person.fileName = name;
                    SharedFlowFactoryKt.emitValue(viewModel.nameState, name);
                }
            }
        }
        try (InputStream stream = ContactsContract.Contacts.openContactPhotoInputStream(resolver, uri, true)) {
            if (stream != null) {
                Bitmap bitmap = BitmapFactory.decodeStream(stream);
                if (bitmap != null) {
                    setPhoto(compress(bitmap));
                }
            }
        } catch (IOException ignored) {
            // The name alone is taken.
        }
    }

    /**
     * The picked image as a stored photo, or null when it cannot be read.
     */
    public final byte[] readPhoto(Uri uri) {
        try (InputStream stream = context.getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = stream == null ? null : BitmapFactory.decodeStream(stream);
            return bitmap == null ? null : compress(bitmap);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Scales the bitmap down to at most PHOTO_SIZE on its longest side and packs it as JPEG.
     */
    public static byte[] compress(Bitmap bitmap) {
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        Bitmap scaled = bitmap;
        if (longest > PHOTO_SIZE) {
            float scale = PHOTO_SIZE / (float) longest;
            scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        scaled.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }
}
