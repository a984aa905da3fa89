/*
 * Builds a dialog entirely in code, with no title bar, a heading, name and ID number fields, and a
 * submit button. Submit hands the dialog itself and both trimmed strings to the existing
 * UserActionNet instance; this class does no checking and no dismissal of its own.
 */
package com.veldezo.shoumeng.sdk.game.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldezo.shoumeng.sdk.app.stat.UserActionNet;
import com.veldezo.shoumeng.sdk.game.SdkResources;
import com.veldezo.shoumeng.sdk.game.UiHelper;

/**
 * 实名认证对话框
 */
public class IdCardDialog extends Dialog {
	private EditText nameEdit;
	private EditText idNumberEdit;

	public IdCardDialog(Activity activity) {
		super(activity);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must be called before setContentView, which is why setContentView
		// comes last in onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The same value serves as the layout's inner padding and as the button's top margin.
		int padding = UiHelper.DipSizes.getDip15(getContext());

		LinearLayout layout = new LinearLayout(getContext());
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(padding, padding, padding, padding);
		layout.setBackgroundDrawable(UiHelper.DrawableFactory.createRoundedBox(getContext(),
				SdkResources.ColorValues.WHITE, 5));

		TextView title = new TextView(getContext());
		title.setText("实名认证");
		title.setTextSize(UiHelper.TextSizes.TEXT_SIZE_18);
		title.setTextColor(SdkResources.ColorValues.DARK_GRAY);
		layout.addView(title);

		// Kept in fields because the click handler reads their text when submit is pressed, not
		// when the dialog is built.
		nameEdit = createEdit("真实姓名");
		layout.addView(nameEdit);
		idNumberEdit = createEdit("身份证号码");
		layout.addView(idNumberEdit);

		Button submit = new Button(getContext());
		submit.setText("提交");
		submit.setTextColor(SdkResources.ColorValues.WHITE);
		submit.setBackgroundDrawable(UiHelper.DrawableFactory.createRoundedBox(getContext(),
				SdkResources.ColorValues.LIGHT_ORANGE, 5));
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Trimming turns input made only of spaces into an empty string; no format or
				// length check happens before the strings are handed over.
				UserActionNet.getExistingInstance().verifyIdCard(getContext(), IdCardDialog.this,
						nameEdit.getText().toString().trim(), idNumberEdit.getText().toString().trim());
			}
		});
		// Full width, with a top margin that separates the button from the ID field.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.topMargin = padding;
		layout.addView(submit, params);

		setContentView(layout);
	}

	/**
	 * Builds one full-width single-line field for the hint. Layout params are set on the view
	 * itself, so the plain addView call in onCreate keeps them.
	 */
	private EditText createEdit(String hint) {
		EditText edit = new EditText(getContext());
		edit.setHint(hint);
		edit.setSingleLine();
		// Plain text input for both fields, so the ID number uses the normal keyboard and accepts
		// letters as well as digits.
		edit.setInputType(InputType.TYPE_CLASS_TEXT);
		edit.setTextSize(UiHelper.TextSizes.TEXT_SIZE_16);
		edit.setTextColor(SdkResources.ColorValues.DARK_GRAY);
		edit.setHintTextColor(SdkResources.ColorValues.GRAY_MEDIUM);
		edit.setBackgroundDrawable(UiHelper.DrawableFactory.createDefaultBox(getContext()));
		// Inner padding and top margin share one value from getDip10, while the dialog itself uses
		// the larger getDip15 padding.
		int padding = UiHelper.DipSizes.getDip10(getContext());
		edit.setPadding(padding, padding, padding, padding);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.topMargin = padding;
		edit.setLayoutParams(params);
		return edit;
	}
}
