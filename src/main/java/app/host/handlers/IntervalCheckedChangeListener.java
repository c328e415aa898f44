package app.host.handlers;

import android.widget.RadioGroup;

import com.mustang.wallpapers.app.R;

import app.misc.AppPrefs;
import xa.l_2;

public final class IntervalCheckedChangeListener implements RadioGroup.OnCheckedChangeListener
{
	public final l_2 changeInterval;

	public IntervalCheckedChangeListener(l_2 changeInterval) {
		this.changeInterval = changeInterval;
	}

	@Override
	public final void onCheckedChanged(RadioGroup radioGroup, int checkedId)
	{
		l_2 interval = changeInterval;
		// An unmatched id, such as -1 after the check is cleared, leaves interval.c unchanged. The
		// old value is then written back.
		switch (checkedId) {
			case R.id.intervalDisabled:
				interval.c = 0;
				break;
			case R.id.interval1hour:
				interval.c = 1;
				break;
			case R.id.interval2hour:
				interval.c = 2;
				break;
			case R.id.interval6hour:
				interval.c = 6;
				break;
			case R.id.interval12hour:
				interval.c = 12;
				break;
			case R.id.interval1day:
				interval.c = 24;
				break;
		}


		// The shared l_2 object keeps the dialog's current value in step with the stored one.
		int theInterval = interval.c;

		// change interval between wallpaper change, and store it in preferences
		AppPrefs.getPrefs().edit().putInt("wallpaper_change_interval", theInterval).apply();

	}

}
