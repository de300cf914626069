package com.dornetor.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornetor.R;

/**
 * The bid picker: increment and decrement buttons around the value, kept within the range, and
 * an OK button whose listener the caller sets.
 */
public class CustomNumberPicker extends LinearLayout {

	private int start = 0;
	private int end = 0;
	private int current = 0;
	private TextView input;
	private Button bidOkButton;

	public CustomNumberPicker(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.customnumberpicker, this, true);
		input = (TextView) findViewById(R.id.timepicker_input);
		bidOkButton = (Button) findViewById(R.id.bidokbutton);
		findViewById(R.id.increment).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setCurrent(current + 1);
			}
		});
		findViewById(R.id.decrement).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setCurrent(current - 1);
			}
		});
		setCurrent(current);
	}

	/**
	 * The value starts at the lowest of the range.
	 */
	public void setRange(int start, int end) {
		this.start = start;
		this.end = end;
		setCurrent(start);
	}

	public int getCurrent() {
		return current;
	}

	public Button getBidOkButton() {
		return bidOkButton;
	}

	private void setCurrent(int value) {
		current = Math.max(start, Math.min(end, value));
		input.setText(String.valueOf(current));
	}
}
