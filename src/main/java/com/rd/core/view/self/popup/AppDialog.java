package com.rd.core.view.self.popup;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.rd.hjs.R;

public class AppDialog extends Dialog {

	Context context;
	LinearLayout layout;

	ViewHolder holder;

	public AppDialog(Context context) {
		super(context);
		this.context = context;
		initLayout();
	}

	public AppDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
		initLayout();
	}

	public AppDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		this.context = context;
		initLayout();
	}

	private void initLayout() {
		// 加载布局的对象
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// 从布局文件中获取布局
		layout = (LinearLayout) inflater.inflate(R.layout.dia_hint, null);
		holder = new ViewHolder();
		ViewUtils.inject(holder, layout);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layout);
	}

	public void setDialogEnsuereListener(View.OnClickListener ensuereListener) {
		holder.tv_ensuere.setOnClickListener(ensuereListener);
	}

	public void setEnsuere(CharSequence charSequence){
		holder.tv_ensuere.setText(charSequence);
	}
	
	public void setDialogEnsuereListener(View.OnClickListener ensuereListener,
			CharSequence charSequence) {
		holder.tv_ensuere.setOnClickListener(ensuereListener);
		holder.tv_ensuere.setText(charSequence);
	}
	
	public void setDialogCanceListener(View.OnClickListener canceListener,
			CharSequence charSequence) {
		holder.tv_cancel.setOnClickListener(canceListener);
		holder.tv_cancel.setText(charSequence);
	}
	
	public void setCancel(CharSequence charSequence){
		holder.tv_cancel.setText(charSequence);
	}

	public void setDialogTitle(CharSequence charSequence) {
		holder.tv_title.setText(charSequence);
		holder.tv_title.setVisibility(View.VISIBLE);
	}

	public void deleteDialogTitle() {
		holder.tv_title.setVisibility(View.GONE);
	}

	public void setDialogHint(CharSequence charSequence) {
		holder.tv_hint.setText(charSequence);
		holder.tv_hint.setVisibility(View.VISIBLE);
	}

	public void setDialogCancelShow(boolean isShow) {
		if (isShow) {
			holder.tv_cancel.setVisibility(View.VISIBLE);
			holder.dv.setVisibility(View.VISIBLE);
		} else {
			holder.tv_cancel.setVisibility(View.GONE);
			holder.dv.setVisibility(View.GONE);
		}
	}

	class ViewHolder {
		@ViewInject(R.id.dia_tv_title)
		TextView tv_title;
		@ViewInject(R.id.dia_tv_hint)
		TextView tv_hint;
		@ViewInject(R.id.dia_tv_ensuere)
		TextView tv_ensuere;
		@ViewInject(R.id.dia_tv_cancel)
		TextView tv_cancel;
		@ViewInject(R.id.dia_dv)
		View dv;
	}
}
