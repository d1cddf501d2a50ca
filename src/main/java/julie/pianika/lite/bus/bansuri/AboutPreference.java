/*
 * Preference subclass whose constructors only pass their arguments on to the androidx Preference;
 * the one-argument form passes null attributes and the three-argument form passes 0 as the default
 * style resource.
 */
package julie.pianika.lite.bus.bansuri;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.Preference;

public class AboutPreference extends Preference
{

	public AboutPreference(Context context)
	{
		super(context, null);
	}

	public AboutPreference(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public AboutPreference(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle, 0);
	}

	public AboutPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		super(context, attrs, defStyleAttr, defStyleRes);
	}
}
