package julie.pianika.lite.bus.bansuri;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Random;

/**
 * A tool for picking random numbers
 */
public final class NumberPicker
{
	public static final HashSet<Integer> VALID_NUMBERS = new HashSet<>(Arrays.asList(1, 3, 7, 9, 11, 15));
	public final Drawable icon;
	public final HashSet<Integer> usedNumbers = new HashSet<>();
	/**
	 * Runs before the constructor body, while usedNumbers is still empty.
	 */
	public Integer current = pickRandom();

	public NumberPicker(Activity activity) {
		icon = activity.getDrawable(2131165330);
	}

	public final Integer pickRandom()
	{
		final HashSet<Integer> candidates = new HashSet<>(VALID_NUMBERS);
		candidates.removeAll(usedNumbers);
		final Random random = new Random();
		// nextInt throws when candidates is empty, that is, once all six numbers are in
		// usedNumbers.
		int number = random.nextInt(candidates.size());
		for (final Integer key : candidates) {
			// A draw n selects the key at index n in iteration order.
			if (--number < 0) {
				return key;
			}
		}
		return -1;
	}

	public final void reset()
	{
		// A new number is picked only if some were used, once the used set is emptied.
		if (usedNumbers.size() > 0) {
			usedNumbers.clear();
			current = pickRandom();
		}
	}

}
