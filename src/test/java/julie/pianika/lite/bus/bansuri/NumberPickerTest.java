package julie.pianika.lite.bus.bansuri;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ui.ActivityHolder;

@RunWith(RobolectricTestRunner.class)
public class NumberPickerTest {
	@Test
	public void picksUnusedNumbersAndResets() {
		NumberPicker picker = new NumberPicker(Robolectric.buildActivity(ActivityHolder.class).get());
		assertNotNull(picker.icon);
		assertTrue(NumberPicker.VALID_NUMBERS.contains(picker.current));
		picker.usedNumbers.addAll(NumberPicker.VALID_NUMBERS);
		picker.usedNumbers.remove(9);
		assertEquals(Integer.valueOf(9), picker.pickRandom());
		picker.reset();
		assertEquals(Integer.valueOf(9), picker.current);
		assertTrue(picker.usedNumbers.isEmpty());
		picker.reset();
		assertEquals(Integer.valueOf(9), picker.current);
	}
}
