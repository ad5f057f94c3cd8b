/*
 * Turns an agreement sentence into TextView text with two tappable ranges. It finds the
 * user-agreement and privacy-policy markers, wraps each range in a TextClick span and enables link
 * movement so that taps reach those spans. Each TextClick recolors its range, removes the
 * underline and, when clicked, opens AgreementActivity with a "type" extra chosen by its index.
 */
package com.tellarix.memorandum.util;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tellarix.memorandum.R;
import com.tellarix.memorandum.ui.my.activity.AgreementActivity;

public class AgreeSpanClickUtil {
    /**
    ** @Description: 协议点击字体设置样式点击事件跳转页面
    **/
    public static void setClickTextViews(Context mContext, String texts, TextView textViews){

        // A missing marker leaves its range at 0..0, so no characters become clickable for it.
        int colorStart = 0,colorEnd = 0,colorStart1 = 0,colorEnd1 = 0;
        if(TextUtils.isEmpty(texts)){
            colorStart = 0;
            colorEnd = 0;
            colorStart1 = 0;
            colorEnd1 = 0;
        } else {
            // indexOf finds only the first occurrence, so a repeated marker is linked once.
            colorStart = texts.indexOf("《用户协议》");
            if(colorStart != -1){
                // Both markers are six characters including the brackets; for "请阅读《用户协议》" indexOf
                // returns 3 and the span covers 3 to 9, end exclusive.
                colorEnd = colorStart + 6;
            } else {
                colorStart = 0;
                colorEnd = 0;
            }
            colorStart1 = texts.indexOf("《隐私政策》");
            if(colorStart1 != -1){
                colorEnd1 = colorStart1 + 6;
            } else {
                colorStart1 = 0;
                colorEnd1 = 0;
            }
        }
        SpannableStringBuilder spannableStringBuilder = null;
        spannableStringBuilder = new SpannableStringBuilder(texts);
        // Index 1 marks the user-agreement span and index 2 the privacy span; onClick maps them to
        // type extras 2 and 1 respectively.
        spannableStringBuilder.setSpan(new TextClick(mContext, R.color.color_4285f5, 1), colorStart,colorEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new TextClick(mContext, R.color.color_4285f5, 2), colorStart1,colorEnd1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod routes touches to ClickableSpan.onClick; without it the spans are
        // drawn but ignore taps.
        textViews.setMovementMethod(LinkMovementMethod.getInstance());
        textViews.setText(spannableStringBuilder);
        textViews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
    /**
     * TextView部分文字的点击事件  实现ClickableSpan接口
     */
    private static class TextClick extends ClickableSpan {
        /**
         * This holds a color resource id, which is resolved to an actual color in updateDrawState.
         */
        private int mColor;
        private Context mContext;
        /**
         * Selects which agreement page onClick opens; any value other than 1 or 2 makes a click do
         * nothing.
         */
        private int mIndex = 0;

        /**
         *
         * @param mContexts 上下文
         * @param colors   颜色
         * @param mIndexs  点击内容
         */
        public TextClick(Context mContexts, int colors, int mIndexs) {
            this.mContext = mContexts;
            this.mColor = colors;
            this.mIndex = mIndexs;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // The base styling is applied first, then the color and underline are overridden.
            super.updateDrawState(ds);
            // 设置文本的颜色
            ds.setColor(ContextCompat.getColor(mContext, mColor));
            // 去掉下划线
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View v) {
            // 处理点击事件
            if (mIndex == 1) {
                // 点击
                mContext.startActivity(new Intent(mContext, AgreementActivity.class).putExtra("type", 2));
            } else if (mIndex == 2) {
                mContext.startActivity(new Intent(mContext, AgreementActivity.class).putExtra("type", 1));
            }
        }
    }

}
