/*
 * Checks NumberPicker's choice rules through its open fields. A new picker has an icon and a
 * current number from VALID_NUMBERS, and pickRandom returns only numbers that are not in
 * usedNumbers. reset picks a valid current number and empties the used set.
 */
package julie.pianika.lite.bus.bansuri;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;

@RunWith(RobolectricTestRunner.class)
public class NumberPickerTest {
	@Test
	public void picksUnusedNumbersAndResets() {
		NumberPicker picker = new NumberPicker(Robolectric.buildActivity(Activity.class).get());
		assertNotNull(picker.icon);
		assertTrue(NumberPicker.VALID_NUMBERS.contains(picker.current));
		picker.usedNumbers.addAll(NumberPicker.VALID_NUMBERS);
		picker.usedNumbers.remove(9);
		assertEquals(Integer.valueOf(9), picker.pickRandom());
		picker.usedNumbers.add(9);
		picker.reset();
		assertTrue(NumberPicker.VALID_NUMBERS.contains(picker.current));
		assertTrue(picker.usedNumbers.isEmpty());
		Integer current = picker.current;
		picker.reset();
		// A second reset, with nothing used, is expected to keep the same current number.
		assertEquals(current, picker.current);
	}

	@Test
	public void picksEachOfTwoCandidates() {
		NumberPicker picker = new NumberPicker(Robolectric.buildActivity(Activity.class).get());
		// With four numbers used, the expected set shows 11 and 15 as the only remaining
		// candidates, and 100 draws must hit both.
		picker.usedNumbers.addAll(Arrays.asList(1, 3, 7, 9));
		HashSet<Integer> seen = new HashSet<>();
		for (int i = 0; i < 100; i++) {
			seen.add(picker.pickRandom());
		}
		assertEquals(new HashSet<>(Arrays.asList(11, 15)), seen);
	}
}
