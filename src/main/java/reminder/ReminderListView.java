/*
 * Sets up the reminder list screen. It passes the root layout to ItemHolder, attaches inset
 * padding to the holder's view and to the RecyclerView, puts the given adapter on that list, and
 * sends clicks on the image view to the function supplied for adding a reminder.
 */
package reminder;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.navigation.i_2;
import androidx.recyclerview.widget.RecyclerView;

import app.curtain.ClickHandler;

import app.insets.InsetsPaddingListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.ui2.ItemHolder;

public final class ReminderListView extends ItemHolder {
    public ReminderListView(
        @NonNull i_2 binding,
        @NonNull ReminderAdapter adapter,
        @NonNull Function1<? super View, Unit> addClickListener
    ) {
        // mask 2: the boolean argument keeps its default
        super((FrameLayout) binding.b, false, 2);

        // the last argument is the mask of the flags that keep their defaults
        final InsetsPaddingListener.Companion insets = InsetsPaddingListener.Companion;
        InsetsPaddingListener.Companion.attach(view, false, true, false, false, true);
        InsetsPaddingListener.Companion.attach((RecyclerView) binding.d, false, false, false, true, false);

        ((RecyclerView) binding.d).setAdapter(adapter);
        ((AppCompatImageView) binding.c).setOnClickListener(new ClickHandler(addClickListener));
    }

}
