/*
 * Switches a password field between hidden and visible text, using the image view's Integer tag as
 * the current state and swapping its eye icon to match.
 */
package com.zalrera.android.utils;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.widget.EditText;
import android.widget.ImageView;

import com.zalrera.android.R;

/**
 * 密码显示开关
 * 
 */
public class PasswordToggle {

	public static void togglePasswordVisibility(final Context context,
			final EditText pwdText, final ImageView pwdImage) {
		// The tag must already be an Integer, and a null tag fails on unboxing. Tag 1 switches to
		// visible and sets tag 2; any other value switches back to hidden and sets tag 1.
		if ((Integer) pwdImage.getTag() == 1) {
			pwdImage.setImageResource(R.mipmap.eye2);
			pwdImage.setTag(2);
			pwdText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
					| InputType.TYPE_CLASS_TEXT); // 设置为可见的密码
			// 获取EditText的文字
			Editable etable = pwdText.getText();
			// Moves the cursor after the last character once the input type has changed; an empty
			// field is skipped.
			if (etable != null && etable.length() > 0) {
				Selection.setSelection(etable, etable.length());
			}
		} else {
			pwdImage.setImageResource(R.mipmap.eye1);
			pwdImage.setTag(1);
			pwdText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
					| InputType.TYPE_CLASS_TEXT); // 设置为不可见密码
			// 获取EditText的文字
			Editable etable = pwdText.getText();
			if (etable != null && etable.length() > 0) {
				Selection.setSelection(etable, etable.length());
			}
		}
	}

}
