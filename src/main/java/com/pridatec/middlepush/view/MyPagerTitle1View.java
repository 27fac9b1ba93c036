package com.pridatec.middlepush.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;

import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Tab title whose size and weight change with selection and whose colour blends between normal and
 * selected while swiping.
 */
public class MyPagerTitle1View extends SimplePagerTitleView implements IPagerTitleView {
    private boolean isSelectedBold = true;
    private boolean isDeselectedBold = true;
    private float textSize=14;
    private float textSelectSize=0;

    public MyPagerTitle1View(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // If selected bold is off, the current typeface is kept, not reset to normal.
        if (isSelectedBold){
            setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        // A select size of 0 means "same as textSize". Defaults give 14dp. After
        // setTabTextSelectSize(16), selected is 16dp and deselected 14dp.
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSelectSize==0?textSize:textSelectSize);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        // Both flags default to true, so deselected titles stay bold until
        // setDeselectedBold(false).
        if (isDeselectedBold){
            setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }else {
            setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
    }
    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // leavePercent 0 gives the selected colour and 1 the normal colour. onEnter blends the
        // other way.
        setTextColor(ArgbEvaluatorHolder.eval(leavePercent, mSelectedColor, mNormalColor));
    }

    public void setPadding(){
        setPadding(0,0,0,0);
        setGravity(Gravity.CENTER);
    }
    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor(ArgbEvaluatorHolder.eval(enterPercent, mNormalColor, mSelectedColor));
    }
    public void setSelectedBold(boolean selectedBold) {
        isSelectedBold = selectedBold;
    }

    public void setDeselectedBold(boolean deselectedBold) {
        isDeselectedBold = deselectedBold;
    }
    public void setTabTextSize(int textSize){
        this.textSize = textSize;
    }
    public void setTabTextSelectSize(int textSize){
        this.textSelectSize = textSize;
    }
}
