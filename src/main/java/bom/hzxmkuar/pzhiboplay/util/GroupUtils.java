/*
 * Builds a label that puts an icon in front of a name, picked by type: 0 and 1 each have an icon,
 * and any other type gives the plain name.
 */
package bom.hzxmkuar.pzhiboplay.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import com.brirator.pzhiboplay.R;
import com.brirator.pzhiboplay.utils.DpUtil;

public class GroupUtils {

    public static SpannableString getGroupString(Context context, int type, String name) {
        if (name == null) name = "";
        // The two leading spaces give the image span a character to cover at index 0 and leave a
        // gap before the name.
        SpannableString spannableString = new SpannableString("  " + name);
        Drawable icon = null;
        switch (type) {
            case 0:
                icon = context.getResources().getDrawable(R.mipmap.pintuanzhong);
                break;
            case 1:
                icon = context.getResources().getDrawable(R.mipmap.yushou);
                break;
        }
        if (icon != null) {

            int offest = DpUtil.dip2px(context, 2);
            int offest2 = DpUtil.dip2px(context, 3);
            // The width keeps a 17:7 ratio to the drawn height, which is bottom minus top, or
            // height - offest + offest2. Example: height 42 with offsets 4 and 6 gives 44 * 17 / 7
            // = 106 px.
            int width = (icon.getIntrinsicHeight() + offest2 - offest) * 17 / 7;
            icon.setBounds(0, -offest2, width, icon.getIntrinsicHeight() - offest);
            ImageSpan span = new ImageSpan(icon, ImageSpan.ALIGN_BOTTOM);
            spannableString.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableString = new SpannableString(name);
        }
        return spannableString;
    }
}
