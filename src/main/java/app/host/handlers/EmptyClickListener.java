package app.host.handlers;

import android.view.View;

/**
 * Has no action; clicks on its view are taken and ignored.
 */
public final class EmptyClickListener implements View.OnClickListener
{


	@Override
	public final void onClick(View v)
	{
		// in blank listener we do nothing
	}
}
