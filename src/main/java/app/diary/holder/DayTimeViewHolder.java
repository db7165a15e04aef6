/*
 * Binds a time-of-day header row in a RecyclerView list: it sets the header's string resource as
 * the row text and puts the matching icon at the text's start. Any string resource other than the
 * four handled ones makes bind throw.
 */
package app.diary.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.diary.adapter.ListItem;

import io.prirerix.feelingsdiary.R;

public final class DayTimeViewHolder extends RecyclerView.ViewHolder implements Bindable {

	public final TextView dayTimeText;

	public DayTimeViewHolder(final View itemView) {
		super(itemView);
		this.dayTimeText = (TextView) itemView.findViewById(R.id.item_tv_day_time);
		}

	@Override
	public void bind(final ListItem item) {
		// The cast requires the adapter to pass only DayTimeHeader items to this holder; any other
		// ListItem throws ClassCastException.
		final ListItem.DayTimeHeader header = (ListItem.DayTimeHeader) item;
		this.dayTimeText.setText(header.timeOfDay);
		final int timeOfDayDrawable;
		// The string resource id picks the icon; for example R.string.evening gives
		// R.drawable.ic_evening.
		switch(header.timeOfDay) {
			case R.string.afternoon:
				timeOfDayDrawable = R.drawable.ic_afternoon;
				break;
			case R.string.evening:
				timeOfDayDrawable = R.drawable.ic_evening;
				break;
			case R.string.morning:
				timeOfDayDrawable = R.drawable.ic_morning;
				break;
			case R.string.night:
				timeOfDayDrawable = R.drawable.ic_night;
				break;
			default:
				// a checked exception thrown without being declared
				throw sneakyThrow(new Exception());
			}

		// Relative placement puts the icon on the start side, which is the left in left-to-right
		// layouts and the right in right-to-left ones.
		this.dayTimeText.setCompoundDrawablesRelativeWithIntrinsicBounds(timeOfDayDrawable, 0, 0, 0);
		}

	/**
	 * The cast to T is erased at run time, so the Exception passes through unchanged. T is
	 * inferred at the call site, so no throws clause is needed, and returning RuntimeException
	 * lets callers write throw.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
		throw (T) thrown;
		}

	}
