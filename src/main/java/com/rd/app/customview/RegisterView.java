/*
 * A custom LinearLayout that inflates the registration form into itself and wires its local
 * behaviour. Clear icons appear only while their field has focus, and tapping one empties that
 * field. An eye icon switches the password between masked and plain text, and a toggle shows or
 * hides the invitation row. The get-code, next, register and agreement actions come from the host
 * through setters, which store each listener and attach it at once. Getters expose the two step
 * containers and the input fields so the host can read values and switch steps.
 */
package com.rd.app.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rd.app.custom.MyApplication;
import com.rd.hjs.R;

public class RegisterView extends LinearLayout {
	/**
	 * Assigned only by setContext, never by init; the eye toggle reads it, so setContext must be
	 * called before the eye icon is tapped.
	 */
	private Context context;
	private RegisterView registerView;
	private LinearLayout llOne;
	private EditText etPhone;
	private ImageView ivClearPhone;
	private EditText etVerificationCode;
	private ImageView ivClearCode;
	private TextView tvGetCode;
	private Button btnNext;
	private LinearLayout llTwo;
	private EditText etPassword;
	private ImageView ivEye;
	private ImageView ivClearPwd;
	private TextView tvHaveInvitation;
	private RelativeLayout rlInvitation;
	private EditText etInvitation;
	private ImageView ivClearInvitation;
	private CheckBox ckAgreement;
	private TextView tvAgreement;
	private Button btnRegister;

	/**
	 * Tracks whether the password is shown as plain text; it starts false, and the first eye tap
	 * sets it true.
	 */
	private Boolean eyeOpen = false;
	/**
	 * Tracks whether the invitation row is expanded; it starts false, so the first tap on the
	 * invitation text shows the row.
	 */
	private Boolean invitationOpen = false;

	/**
	 * Host-supplied actions; each is null until its setter runs, so the matching view has no click
	 * handling before then.
	 */
	private OnClickListener getCodeClick;
	private OnClickListener verificeCodeClick;
	private OnClickListener registerClick;

	private OnClickListener agreementClick;

	/**
	 * Every constructor passes this view to init, so all three build the same children and
	 * listeners.
	 */
	public RegisterView(Context context) {
		super(context);
		init(context, null, this);
	}

	public RegisterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs, this);
	}

	@SuppressLint("NewApi")
	public RegisterView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs, this);
	}

	public void setContext(Context context) {
		this.context = context;
	}

	private void init(Context context, AttributeSet attrs, RegisterView self) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.registerView = self;
		// Inflating with this view as the root attaches the layout's children to it, which the
		// findViewById lookups below depend on.
		inflater.inflate(R.layout.view_register, self);
		llOne = (LinearLayout) findViewById(R.id.register_ll_one);
		etPhone = (EditText) findViewById(R.id.register_et_phone);
		ivClearPhone = (ImageView) findViewById(R.id.register_iv_clear_phone);
		etVerificationCode = (EditText) findViewById(R.id.register_et_verification_code);
		ivClearCode = (ImageView) findViewById(R.id.register_iv_clear_code);
		tvGetCode = (TextView) findViewById(R.id.register_tv_get_code);
		btnNext = (Button) findViewById(R.id.register_btn_next);
		llTwo = (LinearLayout) findViewById(R.id.register_ll_two);
		etPassword = (EditText) findViewById(R.id.register_et_pwd);
		ivEye = (ImageView) findViewById(R.id.register_iv_eye);
		ivClearPwd = (ImageView) findViewById(R.id.register_iv_clear_pwd);
		tvHaveInvitation = (TextView) findViewById(R.id.register_tv_invitation_have);
		rlInvitation = (RelativeLayout) findViewById(R.id.register_rl_invitation);
		etInvitation = (EditText) findViewById(R.id.register_et_invitation);
		ivClearInvitation = (ImageView) findViewById(R.id.register_iv_clear_invitation);
		ckAgreement = (CheckBox) findViewById(R.id.register_ck_agreement);
		tvAgreement = (TextView) findViewById(R.id.register_tv_agreement);
		btnRegister = (Button) findViewById(R.id.register_btn_register);

		// Must run after every lookup above, since it dereferences each found view.
		bindEvent();
	}

	private void bindEvent() {
		// One shared listener serves every internal control and tells them apart by view id.
		Click click = new Click();
		ivClearPhone.setOnClickListener(click);
		ivClearCode.setOnClickListener(click);
		ivClearPwd.setOnClickListener(click);
		ivClearInvitation.setOnClickListener(click);
		tvHaveInvitation.setOnClickListener(click);
		ivEye.setOnClickListener(click);
		// From the constructor these four fields are still null, so these calls attach nothing;
		// the setters attach the real listeners later.
		tvGetCode.setOnClickListener(getCodeClick);
		btnNext.setOnClickListener(verificeCodeClick);
		btnRegister.setOnClickListener(registerClick);
		tvAgreement.setOnClickListener(agreementClick);

		// Each field's clear icon is VISIBLE only while that field holds focus and GONE otherwise;
		// the three listeners below follow the same rule.
		etPhone.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					ivClearPhone.setVisibility(View.VISIBLE);
				} else {
					ivClearPhone.setVisibility(View.GONE);
				}
			}
		});

		etVerificationCode
				.setOnFocusChangeListener(new OnFocusChangeListener() {
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						if (hasFocus) {
							ivClearCode.setVisibility(View.VISIBLE);
						} else {
							ivClearCode.setVisibility(View.GONE);
						}
					}
				});

		etPassword.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					ivClearPwd.setVisibility(View.VISIBLE);
				} else {
					ivClearPwd.setVisibility(View.GONE);
				}
			}
		});

		etInvitation.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					ivClearInvitation.setVisibility(View.VISIBLE);
				} else {
					ivClearInvitation.setVisibility(View.GONE);
				}
			}
		});
		// Replaces any filters the password field had with the single filter held by the
		// application object.
		etPassword.setFilters(new InputFilter[] { MyApplication.getInstance().filter });
	}

	/**
	 * Returns the container found under the step-one id; the host shows or hides it itself to
	 * switch steps.
	 */
	public LinearLayout getLlOne() {
		return llOne;
	}

	public LinearLayout getLlTwo() {
		return llTwo;
	}

	/**
	 * Stores the listener and attaches it to the get-code text right away, so it can be called any
	 * time after construction; the next three setters work the same way.
	 */
	public void setGetCodeClick(OnClickListener getCodeClick) {
		this.getCodeClick = getCodeClick;
		tvGetCode.setOnClickListener(getCodeClick);
	}

	public void setVerificeCodeClick(OnClickListener verificeCodeClick) {
		this.verificeCodeClick = verificeCodeClick;
		btnNext.setOnClickListener(verificeCodeClick);
	}

	public void setRegisterClick(OnClickListener registerClick) {
		this.registerClick = registerClick;
		btnRegister.setOnClickListener(registerClick);
	}

	public void setAgreementClick(OnClickListener agreementClick) {
		this.agreementClick = agreementClick;
		tvAgreement.setOnClickListener(agreementClick);
	}

	/**
	 * Handles the clear icons, the eye toggle and the invitation toggle; ids it does not know fall
	 * to default and do nothing.
	 */
	class Click implements OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.register_iv_clear_phone:
				etPhone.setText("");
				break;
			case R.id.register_iv_clear_code:
				etVerificationCode.setText("");
				break;
			case R.id.register_iv_eye:
				// When plain text is shown, the tap switches back to the password variation, which
				// masks the input; otherwise it switches to the normal variation, which shows the
				// characters.
				if (eyeOpen) {
					eyeOpen = false;
					ivEye.setImageDrawable(context.getResources().getDrawable(
							R.drawable.icon_yc));
					etPassword.setInputType(InputType.TYPE_CLASS_TEXT
							| InputType.TYPE_TEXT_VARIATION_PASSWORD);
				} else {
					eyeOpen = true;
					ivEye.setImageDrawable(context.getResources().getDrawable(
							R.drawable.icon_kj));
					etPassword.setInputType(InputType.TYPE_CLASS_TEXT
							| InputType.TYPE_TEXT_VARIATION_NORMAL);
				}
				break;
			case R.id.register_iv_clear_pwd:
				etPassword.setText("");
				break;
			case R.id.register_tv_invitation_have:
				// Collapsing sets the arrow drawable on the right of the text and hides the row;
				// expanding uses the other drawable and shows it. The icon sits in the right slot
				// of setCompoundDrawables.
				if (invitationOpen) {
					invitationOpen = false;
					Drawable drawable = getResources().getDrawable(
							R.drawable.signdown);
					// setCompoundDrawables draws a drawable within the bounds already set on it,
					// so they are sized here from its minimum width and height.
					drawable.setBounds(0, 0, drawable.getMinimumWidth(),
							drawable.getMinimumHeight()); // 设置边界

					tvHaveInvitation.setCompoundDrawables(null, null, drawable,
							null);
					rlInvitation.setVisibility(View.GONE);
				} else {
					invitationOpen = true;
					Drawable drawable = getResources().getDrawable(
							R.drawable.signup_sl);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(),
							drawable.getMinimumHeight()); // 设置边界

					tvHaveInvitation.setCompoundDrawables(null, null, drawable,
							null);
					rlInvitation.setVisibility(View.VISIBLE);
				}
				break;
			case R.id.register_iv_clear_invitation:
				etInvitation.setText("");
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Host code reads this box's checked state; nothing in this view checks it before register.
	 */
	public CheckBox getCkAgreement() {
		return ckAgreement;
	}

	/**
	 * These getters hand out the live fields, so the host reads or edits the current text
	 * directly.
	 */
	public EditText getEtPhone() {
		return etPhone;
	}

	public EditText getEtVerificationCode() {
		return etVerificationCode;
	}

	public EditText getEtPassword() {
		return etPassword;
	}

	public EditText getEtInvitation() {
		return etInvitation;
	}

	public TextView getTvGetCode() {
		return tvGetCode;
	}

}
