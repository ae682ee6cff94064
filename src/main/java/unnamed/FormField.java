/*
 * Abstract vertical layout for one form entry built from a JSON description. The constructor
 * copies label, placeholder, tip, name, value, type and a readonly flag from the JSON, then adds
 * child views. Any type other than "string" gets a label text, an empty relative layout for the
 * input and an optional tip line below it. The "string" type gets only the input layout.
 * inputLayout is left empty here, and getValue can be overridden.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.unionpay.mpay.utils.JsonUtil;

import org.json.JSONObject;

public abstract class FormField extends LinearLayout {
	/**
	 * Defaults set in the constructor are black text and labels and gray tips.
	 */
	protected int textColor;
	protected int labelColor;
	protected int tipColor;
	private String name;
	private String value;
	private String type;
	private String label;
	private String tip;
	private String placeholder;
	/**
	 * True only when the JSON readonly entry equals "true", ignoring case.
	 */
	protected boolean readOnly;
	protected Context context;
	/**
	 * Stays null for "string" fields, so every label helper checks it before use.
	 */
	private TextView labelView;
	/**
	 * Created by addInputLayout during construction and holds the input area.
	 */
	protected RelativeLayout inputLayout;

	public FormField(final Context context, final JSONObject formItem) {
		super(context);
		this.textColor = Color.BLACK;
		this.labelColor = Color.BLACK;
		this.tipColor = Color.GRAY;
		this.name = null;
		this.value = null;
		this.type = null;
		this.label = null;
		this.tip = null;
		this.placeholder = null;
		this.readOnly = false;
		this.context = null;
		this.labelView = null;
		this.inputLayout = null;
		this.context = context;
		this.label = JsonUtil.getString(formItem, "label");
		this.placeholder = JsonUtil.getString(formItem, "placeholder");
		this.tip = JsonUtil.getString(formItem, "tip");
		this.name = JsonUtil.getString(formItem, "name");
		this.value = JsonUtil.getString(formItem, "value");
		this.type = JsonUtil.getString(formItem, "type");
		// A missing flag or any other text, such as "yes", leaves the field writable.
		final String roFlag = JsonUtil.getString(formItem, "readonly");
		if (roFlag != null && roFlag.equalsIgnoreCase("true")) {
			this.readOnly = true;
		}
		this.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		this.setBackgroundColor(Color.TRANSPARENT);
		this.setOrientation(VERTICAL);
		this.setPadding(2, 2, 2, 2);
		// Calling equalsIgnoreCase on the literal tolerates a null type, which then takes this
		// labelled branch.
		if (!"string".equalsIgnoreCase(this.type)) {
			this.labelView = new TextView(this.context);
			this.labelView.setTextSize(20.0f);
			this.labelView.setText(this.label);
			this.labelView.setTextColor(this.textColor);
			this.addView(this.labelView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			// A missing or empty label still gets a view, only hidden, so showLabel can reveal it
			// later.
			if (this.label == null || this.label.length() == 0) {
				this.labelView.setVisibility(View.GONE);
			}
			this.addInputLayout();
			// The tip is added after the input layout, so it appears below the input.
			if (this.tip != null && this.tip.length() > 0) {
				final TextView tipLabel = new TextView(this.context);
				tipLabel.setTextSize(15.0f);
				tipLabel.setTextColor(this.tipColor);
				tipLabel.setText(this.tip);
				this.addView(tipLabel, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			}
		}
		else {
			this.addInputLayout();
		}
	}

	/**
	 * Called once from each constructor branch; a second call would add another layout and replace
	 * the inputLayout reference.
	 */
	private void addInputLayout() {
		this.inputLayout = new RelativeLayout(this.context);
		final LinearLayout.LayoutParams layerdParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		this.addView(this.inputLayout, layerdParam);
	}

	/**
	 * Replaces the stored placeholder only when it differs from the current one ignoring case. A
	 * null argument replaces a non-null value, and any argument replaces a null one.
	 */
	public void setPlaceholder(final String placeHolder) {
		if (this.placeholder != null && this.placeholder.equalsIgnoreCase(placeHolder));
		else {
			this.placeholder = placeHolder;
		}
	}

	public final String getName() {
		return this.name;
	}

	/**
	 * Changes only the displayed text; getLabel still returns the JSON label. Null or empty text
	 * is ignored, as are calls on "string" fields.
	 */
	protected final void setLabelText(final String label) {
		if (this.labelView != null && label != null && label.length() > 0) {
			this.labelView.setText(label);
		}
	}

	public final String getLabel() {
		return this.label;
	}

	public final String getPlaceholder() {
		return this.placeholder;
	}

	public String getValue() {
		return this.value;
	}

	/**
	 * Reverses the hiding applied at construction for an empty label.
	 */
	protected final void showLabel() {
		if (this.labelView != null) {
			this.labelView.setVisibility(View.VISIBLE);
		}
	}

	protected final void refreshLabel() {
		if (this.labelView == null) {
		}
	}

	/**
	 * Sets the same 20sp size the constructor applies.
	 */
	protected final void setLabelLarge() {
		if (this.labelView != null) {
			this.labelView.setTextSize(20.0f);
		}
	}
}
