package com.calvatia.metalam.util;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.widget.EditText;
import android.widget.TextView;

/**
 * @class TextUtil
 * @brief This utility class handles objects of the group "TextView" or "EditText".<br>
 *        This class can manipulate(Set/Get) texts to and from the objects and also check whether string passed is null.
 */
public class TextUtil {

	/**
	 * @param text
	 *           The string to be checked for null
	 * @return boolean <i> true </i> If the string is <b>null</b> or blank.
	 *         <p>
	 *         <i> false </i> Otherwise.
	 */
	static public boolean isNull(String text) {

		if (text == null || text.trim().length() <= 0)
			return true;

		return false;
	}

	static public String getText(EditText editBox) {

		return editBox.getText().toString().trim();
	}

	static public void setText(Context context, TextView textView, String text, boolean isOriginal) {

		if (!TextUtil.isNull(text)) {


			if (isOriginal)
				textView.setText(Html.fromHtml(text));
			else
				textView.setText(text.trim());

			textView.setPaintFlags(textView.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

		} else {
			textView.setText("");
		}
	}




}
