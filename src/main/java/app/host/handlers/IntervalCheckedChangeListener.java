package app.host.handlers;

import android.widget.RadioGroup;

import com.mustang.wallpapers.app.R;

import app.misc.AppPrefs;
import kotlin.jvm.internal.Ref;

public final class IntervalCheckedChangeListener implements RadioGroup.OnCheckedChangeListener
{
	public final Ref.IntRef changeInterval;

	public IntervalCheckedChangeListener(Ref.IntRef changeInterval) {
		this.changeInterval = changeInterval;
	}

	@Override
	public final void onCheckedChanged(RadioGroup radioGroup, int checkedId)
	{
		Ref.IntRef interval = changeInterval;
		// An unmatched id, such as -1 after the check is cleared, leaves interval.element unchanged. The
		// old value is then written back.
		switch (checkedId) {
			case R.id.intervalDisabled:
				interval.element = 0;
				break;
			case R.id.interval1hour:
				interval.element = 1;
				break;
			case R.id.interval2hour:
				interval.element = 2;
				break;
			case R.id.interval6hour:
				interval.element = 6;
				break;
			case R.id.interval12hour:
				interval.element = 12;
				break;
			case R.id.interval1day:
				interval.element = 24;
				break;
		}


		// The shared IntRef object keeps the dialog's current value in step with the stored one.
		int theInterval = interval.element;

		// change interval between wallpaper change, and store it in preferences
		AppPrefs.getPrefs().edit().putInt("wallpaper_change_interval", theInterval).apply();

	}

}
