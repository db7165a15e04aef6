package app.billing;

import android.content.res.Resources;

import java.util.ArrayList;

import app.data.DiaryDatabaseHolder;
import app.diary.db.TagDao;
import app.diary.model.Tag;
import app.events.TagEvent;
import app.notify.PrefKeys;
import app.settings.AppStore;
import app.settings.PreferenceStore;
import app.settings.TagsStore;
import flow.SharedFlowFactoryKt;
import io.prirerix.feelingsdiary.R;

/**
 * The tags of the diary: kept in tags, stored through the DiaryTag DAO and published on the store.
 * The first reload stores the default tags once (PrefKeys.defaultTagsAdded records it).
 */
public final class TagsService {
    public final TagsStore store;
    public final AppStore appStore;
    public final PreferenceStore preferences;
    public final DiaryDatabaseHolder database;
    public final ArrayList<Tag> tags;

    public TagsService(TagsStore store, AppStore appStore, PreferenceStore preferences, DiaryDatabaseHolder database) {
        this.store = store;
        this.appStore = appStore;
        this.preferences = preferences;
        this.database = database;
        tags = new ArrayList<>();
    }

    public final TagDao dao() {
        return database.database.tagDao();
    }

    /**
     * Reads all tags (hidden ones too) from the database and publishes them.
     */
    public final void reload() {
        if (!preferences.getBoolean(PrefKeys.defaultTagsAdded.key, false)) {
            Resources resources = appStore.resourcesDelegate.value;
            for (String name : resources.getStringArray(R.array.default_tags)) {
                dao().insert(new Tag(name));
            }
            preferences.put(PrefKeys.defaultTagsAdded, Boolean.TRUE);
        }
        tags.clear();
        tags.addAll(dao().getAll());
        publish();
    }

    /**
     * Publishes a copy of tags at once, so a reader that follows (the diary's reload) finds it.
     */
    public final void publish() {
        store.tags.tryEmit(new ArrayList<>(tags));
    }

    public final void update(Tag tag) {
        dao().update(tag);
        publish();
        // The diary shows the change on the notes that carry the tag.
        SharedFlowFactoryKt.setValue(store.actions, new TagEvent.TagInUse(tag));
    }
}
