/*
 * Builds a loading dialog that shows a message beside a spinning image. The static factory returns
 * it unshown, so the caller must call show and later dismiss it.
 */
package com.jalsalio.icheck_there.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsalio.icheck_there.R;

//一个公用的progressDialog，调用时使用   CommonProgressDialog.createProgressDialog(Context context, String  loadingMsg)
public class CommonProgressDialog extends Activity{
	private final String tag = getClass().getSimpleName();
	
	public static Dialog createProgressDialog(Context context, String  loadingMsg) {
		// Inflated with no parent, so the root's layout parameters are not applied; the dialog
		// supplies its own below.
		View layout = LayoutInflater.from(context).inflate(R.layout.common_progress_dialog_activity, null);
		LinearLayout linearLayout = (LinearLayout)layout.findViewById(R.id.common_ll_progress_view);
		ImageView progressImage = (ImageView)layout.findViewById(R.id.common_progress_dialog);
		TextView tvLoadingTips = (TextView)layout.findViewById(R.id.common_tv_progress_dialog);
		
		
		// 加载动画
        Animation loadingAnimation = AnimationUtils.loadAnimation(
                context, R.anim.progress_loading_anim);
        // 使用ImageView显示动画
        progressImage.startAnimation(loadingAnimation);
        
        tvLoadingTips.setText(loadingMsg);
        
		Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);// 创建自定义样式dialog
		// The view with id common_ll_progress_view becomes the content, stretched to fill the
		// dialog window, whose look comes from the loading_dialog style.
		loadingDialog.setContentView(linearLayout, // 设置布局
									new LinearLayout.LayoutParams(
											LinearLayout.LayoutParams.FILL_PARENT,
											LinearLayout.LayoutParams.FILL_PARENT));
		
		return loadingDialog;
		
	}

}
