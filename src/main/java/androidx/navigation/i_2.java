/*
 * Holds three untyped slots b, c and d whose meaning depends on the tag a set by the constructor
 * used: 0 for a deep-link request from a Uri, action and MIME type (directly or from an Intent), 5
 * for three strings, 1 and 2 for groups of views, 3 for a catalog list with resources, and 4 for a
 * lock-screen binding with two ConstraintSets. Each method casts the slots to the types its mode
 * stores, so a() needs tag 3, b() and c() need tag 4, and toString() formats only tag 0.
 */
package androidx.navigation;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.catalog3.CatalogItem;
import io.prirerix.feelingsdiary.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.ranges.IntRange;

public class i_2 {

    /**
     * Tag chosen by the constructor; it decides how b, c and d are read.
     */
    public int a;

    public final Object b;
    public Object c;
    public final Object d;

    /**
     * Takes the data Uri, action and type from the intent, giving a tag-0 request.
     */
    public i_2(Intent intent) {
        this(intent.getData(), intent.getAction(), intent.getType());
        this.a = 0;
    }

    public i_2(Uri uri, String action, String mimeType) {
        this.a = 0;
        b = uri;
        c = action;
        d = mimeType;
    }

    /**
     * Stores action in c, the second argument in d and the third in b; toString() has no case for
     * tag 5 and falls back to Object's form.
     */
    public i_2(String action, String uri, String mimeType) {
        this.a = 5;
        c = action;
        d = uri;
        b = mimeType;
    }

    public i_2(FrameLayout footer,
                              AppCompatImageView navigationIcon,
                              RecyclerView recyclerView) {
        this.a = 1;
        b = footer;
        c = navigationIcon;
        d = recyclerView;
    }

    public i_2(CoordinatorLayout footer,
                              CoordinatorLayout head,
                              FrameLayout navigationButton) {
        this.a = 2;
        b = footer;
        c = head;
        d = navigationButton;
    }

    /**
     * Both sets start as copies of the same binding.b() layout; only d is then edited by b(), so c
     * keeps the unedited arrangement as the portrait set.
     */
    public i_2(com.google.android.material.datepicker.c_2 binding) {
        this.a = 4;
        this.b = (Object)binding;
        this.c = (Object)(new androidx.constraintlayout.widget.ConstraintSet());
        this.d = (Object)(new androidx.constraintlayout.widget.ConstraintSet());
        ((androidx.constraintlayout.widget.ConstraintSet) this.c).clone(binding.b());
        ((androidx.constraintlayout.widget.ConstraintSet) this.d).clone(binding.b());
        b();
        android.content.res.Configuration configuration = binding.b().getResources().getConfiguration();
        // Applies the set matching the orientation at construction; c(Configuration) picks the set
        // again for any configuration passed to it later.
        c(configuration);
    }

    public i_2(List<? extends CatalogItem> catalog, Resources res) {
        this.a = 3;
        this.b = (Object)catalog;
        this.c = (Object)(new int[0]);
        this.d = (Object)(new androidx.appcompat.widget.l_2(res));
    }

    // Returns the leading run of favorite emotion items.
    public List<CatalogItem.FavoriteEmotionItem> a() {
        // Counts items from the start until the first one that is not a FavoriteEmotionItem; for
        // [Fav, Fav, Other, Fav] the count is 2 and the trailing Fav is not counted.
        Iterator<?> iterator = ((List<?>) b).iterator();
        int count = 0;
        while (iterator.hasNext() && iterator.next() instanceof CatalogItem.FavoriteEmotionItem) {
            count++;
        }
        List<CatalogItem> items = (List<CatalogItem>) b;
        IntRange indices;
        if (count <= Integer.MIN_VALUE) {
            indices = IntRange.Companion.getEMPTY();
        } else {
            // Decrementing turns the count into the last included index: a count of 2 gives 0..1,
            // and a count of 0 gives 0..-1, which is empty.
            indices = new IntRange(0, --count);
        }
        Iterable slice;
        if (indices.isEmpty()) {
            slice = EmptyList.INSTANCE;
        } else {
            // Copies the prefix out of the sublist view; for the range 0..1, subList(0, 2) takes
            // the first two items.
            slice = CollectionsKt.toList(items.subList(indices.getFirst(), indices.getLast() + 1));
        }
        ArrayList<CatalogItem.FavoriteEmotionItem> list =
                new ArrayList<>(CollectionsKt.collectionSizeOrDefault(slice, 10));
        for (CatalogItem item : (Iterable<CatalogItem>) slice) {
            // The cast holds because the slice contains only the leading items already matched as
            // FavoriteEmotionItem.
            list.add((CatalogItem.FavoriteEmotionItem) item);
        }
        return list;
    }

    // Sets up the landscape constraint set for the lock screen.
    public void b() {
        ((androidx.constraintlayout.widget.ConstraintSet)(d)).clear(R.id.lock_header, 4);
        ((androidx.constraintlayout.widget.ConstraintSet)(d)).connect(R.id.lock_header, 4, 0, 4);
        ((androidx.constraintlayout.widget.ConstraintSet)(d)).clear(R.id.lock_header, 7);
        ((androidx.constraintlayout.widget.ConstraintSet)(d)).connect(R.id.lock_header, 7, R.id.lock_layout, 6);
        ((androidx.constraintlayout.widget.ConstraintSet)(d)).getConstraint(R.id.lock_header).layout.horizontalWeight = (float)1;
        ((androidx.constraintlayout.widget.ConstraintSet)(d)).clear(R.id.lock_layout, 6);
        ((androidx.constraintlayout.widget.ConstraintSet)(d)).connect(R.id.lock_layout, 6, R.id.lock_header, 7);
        ((androidx.constraintlayout.widget.ConstraintSet)(d)).clear(R.id.lock_layout, 3);
        ((androidx.constraintlayout.widget.ConstraintSet)(d)).connect(R.id.lock_layout, 3, 0, 3);
        ((androidx.constraintlayout.widget.ConstraintSet)(d)).getConstraint(R.id.lock_layout).layout.horizontalWeight = (float)1;
    }

    // Applies the landscape set in landscape orientation, otherwise the portrait set.
    public void c(Configuration configuration) {
        androidx.constraintlayout.widget.ConstraintSet constraintSet = ((boolean) (configuration.orientation == 2))
                ? ((androidx.constraintlayout.widget.ConstraintSet)(d)) : ((androidx.constraintlayout.widget.ConstraintSet)(c));
        // Applies the chosen set to the same root view both sets were cloned from.
        constraintSet.applyTo(((com.google.android.material.datepicker.c_2)b).b());
    }

    @Override
    public String toString() {
        // Only tag 0 gets a custom form, and each null part is skipped: a null uri, action "a" and
        // null MIME type give NavDeepLinkRequest{ action=a }.
        switch (a) {
            case 0: {
                StringBuilder sb = new StringBuilder();
                sb.append("NavDeepLinkRequest");
                sb.append("{");
                Uri uri = (Uri) b;
                if (uri != null) {
                    sb.append(" uri=");
                    sb.append(uri.toString());
                }
                String str = (String) c;
                if (str != null) {
                    sb.append(" action=");
                    sb.append(str);
                }
                String str2 = (String) d;
                if (str2 != null) {
                    sb.append(" mimetype=");
                    sb.append(str2);
                }
                sb.append(" }");
                return sb.toString();
            }

            default:
                return super.toString();
        }
    }
}
