/*
 * Builds and shows a dialog for editing one SKU attribute group, made of a title and up to 20
 * value tags. On open, the module's string values become SKUElementModule objects, one editable
 * tag view each. Each tag's text watcher writes its trimmed text back into its element, so the
 * element list mirrors what is on screen. Confirm drops blank values, requires a title and at
 * least one value, and writes both back into the same SKUModule, or a new one when none was given.
 * It then hands that module to the delegate and dismisses. showElementDialog builds the dialog on
 * the calling thread and posts show() to the UI thread.
 */
package com.brirator.pzhiboplay.utils.sku;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bom.brirator.pzhiboplay.view.sku.AutoLinefeedLayout;

import com.common.retrofit.entity.result.sku.SKUElementModule;
import com.common.retrofit.entity.result.sku.SKUModule;
import com.common.widget.toast.ToastManager;
import com.brirator.pzhiboplay.R;

import java.util.ArrayList;
import java.util.List;

public class SKUElementDialogUtils {

	/**
	 * Called only after a confirm passes validation, with the updated module; cancel never calls
	 * it.
	 */
	public static interface ElementDialogDelegate {
		void finish(SKUModule module);
	}

	private static class CustomElementDialog extends Dialog {
		LayoutInflater inflater;
		SKUModule skuModule;
		AutoLinefeedLayout tag_layout;
		EditText et_title;
		LinearLayout ll_add;
		TextView tv_confirm, tv_cancel;
		/**
		 * Backing list kept parallel to the children of tag_layout: adding a tag and deleting a
		 * tag each change both.
		 */
		List<SKUElementModule> skuElementModules;

		public CustomElementDialog(@NonNull Context context, SKUModule skuModule, final ElementDialogDelegate elementDialogDelegate) {
			super(context, R.style.dialog_contact);

			inflater = LayoutInflater.from(context);
			View v = inflater.inflate(R.layout.layout_sku_element_dialog, null);
			setContentView(v);
			this.skuModule = skuModule;
			if (skuModule != null) {
				// Existing values are converted with their used flags taken from the module's
				// use-element list.
				skuElementModules = SKUUtils.convertListStringToSKUElementModuleList(skuModule);
			}
			// A null module leaves the list unset, so it is replaced here by an empty list that
			// later code can add to.
			if (skuElementModules == null) {
				skuElementModules = new ArrayList<>();
			}
			et_title = (EditText) v.findViewById(R.id.et_title);
			ll_add = (LinearLayout) v.findViewById(R.id.ll_add);
			tv_confirm = (TextView) v.findViewById(R.id.tv_confirm);
			tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);
			// Looked up through the dialog itself, which works because the content view was
			// already set above.
			tag_layout = (AutoLinefeedLayout) findViewById(R.id.tag_layout);

			ll_add.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The limit counts views in the layout, which grow in step with
					// skuElementModules.
					if (tag_layout.getChildCount() >= 20) {
						ToastManager.showShortToast("最多添加20个属性");
						return;
					}
					// The element goes into the backing list before its view exists, so the view's
					// watcher updates an object that confirm will read.
					SKUElementModule sem = new SKUElementModule();
					skuElementModules.add(sem);
					View ve = createElement(sem);
					tag_layout.addView(ve);
				}
			});
			tv_confirm.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {

					//去掉空属性
					List<SKUElementModule> waitForDelete = new ArrayList<>();
					// Blank values are left out of a copy of the backing list before the title
					// and count checks.
					for (SKUElementModule sem : skuElementModules) {
						if (TextUtils.isEmpty(sem.getValue())) {
							waitForDelete.add(sem);
						}
					}

					// The backing list itself is left untouched, so blank tags stay on screen if
					// validation fails. Example: values "S", "", "M" give filledModules "S", "M".
					List<SKUElementModule> filledModules = new ArrayList<>(skuElementModules);
					if (waitForDelete.size() > 0) {
						filledModules.removeAll(waitForDelete);
					}

					// The title is trimmed, so a title made only of spaces counts as empty.
					String title = et_title.getText().toString().trim();
					if (TextUtils.isEmpty(title)) {
						ToastManager.showShortToast("请输入标题");
						return;
					}
					if (filledModules.size() <= 0) {
						ToastManager.showShortToast("请输入属性");
						return;
					}
					// The module is changed in place, so a module passed in by the caller is the
					// same object the delegate receives.
					CustomElementDialog.this.skuModule.setTitle(title);
					CustomElementDialog.this.skuModule.setList(SKUUtils.convertSKUElementModuleListToListStr(filledModules));
					if (elementDialogDelegate != null) {
						elementDialogDelegate.finish(CustomElementDialog.this.skuModule);
					}
					dismiss();
				}
			});
			tv_cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					dismiss();
				}
			});
			// A null module is replaced only here, after the listeners were attached. The confirm
			// listener reads the field when clicked, so it sees the new module.
			if (this.skuModule != null) {
				String title = this.skuModule.getTitle();
				if (!TextUtils.isEmpty(title)) {
					et_title.setText(title);
				}
			} else {
				this.skuModule = new SKUModule();
			}
			// The list is never null at this point; when it is empty, a programmatic click on the
			// add row starts the dialog with one blank tag.
			if (skuElementModules != null && skuElementModules.size() > 0) {
				for (SKUElementModule sem : skuElementModules) {
					View ve = createElement(sem);
					tag_layout.addView(ve);
				}
			} else {
				ll_add.callOnClick();
			}
		}

		public CustomElementDialog(@NonNull Context context, ElementDialogDelegate elementDialogDelegate) {
			this(context, null, elementDialogDelegate);
		}

		/**
		 * Inflates one tag view bound to sem: the text watcher keeps the value and sizing current,
		 * and the delete area removes both the element and the view.
		 */
		private View createElement(@NonNull final SKUElementModule sem) {
			final View view = inflater.inflate(R.layout.layout_tag, null);
			final EditText et_element = (EditText) view.findViewById(R.id.et_element);
			final RelativeLayout rl_delete = (RelativeLayout) view.findViewById(R.id.rl_delete);
			final RelativeLayout rl_element = (RelativeLayout) view.findViewById(R.id.rl_element);
			et_element.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

				}

				@Override
				public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

				}

				@Override
				public void afterTextChanged(Editable editable) {
					// Sizes the tag to its content by measuring the text, or the hint when empty,
					// with a Paint at the field's text size. Padding is added for the field width
					// and margins for the container width. Example: a 40px measure with 10+10
					// padding gives 60, and 5+5 margins make the container 70.
					RelativeLayout.LayoutParams mlp = (RelativeLayout.LayoutParams) et_element.getLayoutParams();
					Paint pFont = new Paint();
					float width;
					pFont.setTextSize(et_element.getTextSize());
					if (editable.toString().length() <= 0) {
						et_element.setHint("属性名称");
						et_element.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_edit_normal_cornor));
						width = pFont.measureText(et_element.getHint().toString());
					} else {
						et_element.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_edit_gray_cornor));
						width = pFont.measureText(et_element.getText().toString());
					}
					int myWidth = ((int) width) + et_element.getPaddingStart() + et_element.getPaddingEnd();
					mlp.width = myWidth;
					et_element.setLayoutParams(mlp);
					myWidth = myWidth + mlp.getMarginStart() + mlp.getMarginEnd();
					LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rl_element.getLayoutParams();
					layoutParams.width = myWidth;
					rl_element.setLayoutParams(layoutParams);
					// The stored value is trimmed, and the delete area is shown only while that
					// trimmed value is non-empty.
					sem.setValue(editable.toString().trim());
					if (editable.toString().trim().isEmpty()) {
						rl_delete.setVisibility(View.GONE);
					} else {
						rl_delete.setVisibility(View.VISIBLE);
					}
				}
			});
			// setText runs the watcher above, so a prefilled tag gets its width, background and
			// delete visibility at creation.
			et_element.setText(sem.getValue());
			rl_delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Removing from both the list and the layout keeps the two parallel and frees
					// a slot under the 20-tag limit.
					skuElementModules.remove(sem);
					tag_layout.removeView(view);
				}
			});
			return view;
		}
	}

	public static void showElementDialog(Activity activity, ElementDialogDelegate delegate) {
		showElementDialog(activity, null, delegate);
	}

	public static void showElementDialog(Activity activity, SKUModule skuModule, final ElementDialogDelegate delegate) {
		final CustomElementDialog customElementDialog = new CustomElementDialog(activity, skuModule, delegate);
		// Construction happens on the caller's thread; only show() is posted to the activity's UI
		// thread.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				customElementDialog.show();
			}
		});
	}
}
