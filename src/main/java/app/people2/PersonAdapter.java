/*
 * Shows a list of person attachments in a RecyclerView, one row per entry of items, with each row
 * showing a decoded photo or a placeholder and a single-line name. Row ids come from each
 * attachment's id, so the stable-id mode set in the constructor lets RecyclerView match rows
 * across changes. The adapter creates PersonViewHolder rows, hands each one the current listener,
 * and frees a row's bitmap both when the row is rebound and when it is recycled.
 */
package app.people2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.diary.model.Attachment;

import io.prirerix.feelingsdiary.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import kotlinx.coroutines.Job;

public final class PersonAdapter extends RecyclerView.Adapter {

    /**
     * Copied into each holder only when that holder is created, so a listener assigned later
     * reaches only holders made afterward.
     */
    public PersonActionListener listener;
    /**
     * Filled by other code; the adapter reads it by position and issues no change notifications
     * itself.
     */
    public final ArrayList<Attachment> items = new ArrayList<>();

    public PersonAdapter() {
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int i) {
        return this.items.get(i).id;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder b0Var, int i) {

        PersonViewHolder holder = (PersonViewHolder) b0Var;
        Intrinsics.checkNotNullParameter(holder, "holder");

        Object item = items.get(i);
        Intrinsics.checkNotNullExpressionValue(item, "items[position]");
        Attachment person = (Attachment) item;

        Intrinsics.checkNotNullParameter(person, "item");
        // A reused holder may still carry an applyJob from its previous row, and it is passed to
        // cancel() before the holder is rebound.
        Job job = holder.buttons.applyJob;
        if (job != null) {
            job.cancel(null);
        }

        // The placeholder replaces the old bitmap in the view before recycle() runs, because
        // drawing a recycled bitmap throws.
        holder.photoView.setImageResource(R.drawable.ic_person);

        Bitmap photoBitmap = holder.photo;
        if (photoBitmap != null) {
            photoBitmap.recycle();
        }

        holder.photo = null;

        byte[] photoData = person.data;
        if (photoData == null) {
            holder.photoView.setImageResource(R.drawable.ic_person);
        } else {
            // decodeByteArray returns null for bytes it cannot decode, which leaves the view with
            // no image.
            photoBitmap = BitmapFactory.decodeByteArray(photoData, 0, photoData.length);
            holder.photo = photoBitmap;
            holder.photoView.setImageBitmap(photoBitmap);
        }

        TextView nameView = holder.nameView;
        String name = person.fileName;
        Intrinsics.checkNotNullExpressionValue(name, "item.name");
        // Line breaks become spaces so a name such as "a\nb" shows as "a b" on one line.
        nameView.setText(StringsKt.replace(name, '\n', ' ', false));
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_person, viewGroup, false);

        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        PersonViewHolder holder = new PersonViewHolder(itemView);
        holder.listener = listener;

        return holder;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder b0Var) {
        PersonViewHolder holder = (PersonViewHolder) b0Var;
        // Same order as in onBindViewHolder: the placeholder is shown first, then the bitmap is freed and the
        // reference dropped.
        holder.photoView.setImageResource(R.drawable.ic_person);

        Bitmap photo = holder.photo;
        if (photo != null) {
            photo.recycle();
        }
        holder.photo = null;
    }
}
