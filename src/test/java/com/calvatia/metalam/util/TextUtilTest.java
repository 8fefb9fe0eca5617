/*
 * Checks TextUtil's helpers on real Robolectric views. isNull treats null and blank strings alike,
 * getText trims an EditText's content, and setText either trims plain text or renders HTML when
 * its last argument is true.
 */
package com.calvatia.metalam.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextUtilTest {

	@Test
	public void textHelpers() {
		Application app = RuntimeEnvironment.getApplication();
		assertTrue(TextUtil.isNull(null));
		assertTrue(TextUtil.isNull("  "));
		assertFalse(TextUtil.isNull("a"));

		EditText edit = new EditText(app);
		edit.setText("  reader  ");
		assertEquals("reader", TextUtil.getText(edit));

		TextView view = new TextView(app);
		// With the flag true the bold tags are parsed out, so the view's plain text is just the
		// word.
		TextUtil.setText(app, view, "<b>Bold</b>", true);
		assertEquals("Bold", view.getText().toString());
		TextUtil.setText(app, view, "  plain  ", false);
		assertEquals("plain", view.getText().toString());
		// A blank string leaves the view empty rather than keeping the previous text.
		TextUtil.setText(app, view, " ", false);
		assertEquals("", view.getText().toString());
	}
}
