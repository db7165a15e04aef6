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

import k3.m2_2;

import app.text.g_2;

import coroutines.w0_2;

/**
 * Lists person attachments. Each row's id is the attachment id, and a holder's decoded bitmap is
 * owned by the holder until rebind or recycle.
 */
public final class PersonAdapter extends RecyclerView.e_2 {

    public PersonActionListener listener;
    public final ArrayList<Attachment> items = new ArrayList<>();

    public PersonAdapter() {
        v(true);
    }

    @Override
    public int k() {
        return this.items.size();
    }

    @Override
    public long l(int i) {
        return this.items.get(i).id;
    }

    @Override
    public void q(RecyclerView recyclerView) {
    }

    @Override
    public void r(RecyclerView.b0_2 b0Var, int i) {

        PersonViewHolder holder = (PersonViewHolder) b0Var;
        m2_2.e(holder, "holder");

        Object item = items.get(i);
        m2_2.d(item, "items[position]");
        Attachment person = (Attachment) item;

        m2_2.e(person, "item");
        // A reused holder may still carry an applyJob from its previous row, and it is passed to
        // w0_2.a_2.a before the holder is rebound.
        w0_2 job = holder.buttons.applyJob;
        if (job != null) {
            w0_2.a_2.a(job, null, 1, null);
        }

        // The placeholder goes in before the old bitmap is recycled, so the view never draws a
        // recycled bitmap.
        holder.photoView.setImageResource(R.drawable.ic_person);

        Bitmap photoBitmap = holder.photo;
        if (photoBitmap != null) {
            photoBitmap.recycle();
        }

        // Cleared so a later rebind or recycle cannot recycle the same bitmap twice.
        holder.photo = null;

        byte[] photoData = person.data;
        if (photoData == null) {
            holder.photoView.setImageResource(R.drawable.ic_person);
        } else {
            photoBitmap = BitmapFactory.decodeByteArray(photoData, 0, photoData.length);
            holder.photo = photoBitmap;
            holder.photoView.setImageBitmap(photoBitmap);
        }

        TextView nameView = holder.nameView;
        String name = person.fileName;
        m2_2.d(name, "item.name");
        nameView.setText(g_2.r(name, '\n', ' ', false, 4));
    }

    @Override
    public void t(RecyclerView recyclerView) {
    }

    @Override
    public RecyclerView.b0_2 s(ViewGroup viewGroup, int i) {
        m2_2.e(viewGroup, "parent");
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_person, viewGroup, false);

        m2_2.d(itemView, "itemView");
        PersonViewHolder holder = new PersonViewHolder(itemView);
        // The listener is copied when the holder is created. Setting listener after holders exist
        // does not reach them.
        holder.listener = listener;

        return holder;
    }

    @Override
    public void u(RecyclerView.b0_2 b0Var) {
        PersonViewHolder holder = (PersonViewHolder) b0Var;
        // Same order as in r: the placeholder is shown first, then the bitmap is freed and the
        // reference dropped.
        holder.photoView.setImageResource(R.drawable.ic_person);

        Bitmap photo = holder.photo;
        if (photo != null) {
            photo.recycle();
        }
        holder.photo = null;
    }
}
