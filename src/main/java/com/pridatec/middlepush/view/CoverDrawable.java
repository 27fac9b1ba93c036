/*
 * Draws a wrapped drawable with a circular or rounded-rectangle region cut out as transparent. The
 * shape is built once in the constructor as a Path in the drawable's own pixel coordinates. draw
 * renders the drawable into an offscreen layer, clears the path area there and composites the
 * result. With the single-argument constructor the path stays empty and the drawable is drawn
 * unchanged.
 */
package com.pridatec.middlepush.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;

public class CoverDrawable extends Drawable {

    private Drawable drawable;
    private Paint paint;
    private Path path=new Path();

    public CoverDrawable(Drawable drawable) {
        this.drawable = drawable;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
    }
    //圆形
    public CoverDrawable(Drawable drawable,int cx,int cy,int radius) {
        this(drawable);
        //圆形
        path.addCircle(cx,cy,radius, Path.Direction.CW);
    }
    //圆角矩形
    public CoverDrawable(Drawable drawable,int left,int top,int right,int bottom,int rx,int ry) {
        this(drawable);
        //圆角矩形
        path.addRoundRect(left,top,right,bottom,rx,ry, Path.Direction.CW);
    }

    @Override
    public void draw(Canvas canvas) {
        //这句话也很重要，确保它的边界是正确的
        drawable.setBounds(getBounds());
        if(path==null || path.isEmpty()){
            drawable.draw(canvas);
            return;
        }
        //首先确定图层,沾满全屏,这句话定义了了一个空的透明图层
        int saveCount = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), this.paint, Canvas.ALL_SAVE_FLAG);

        //先画第一层,此处为要显示的drawable
        drawable.draw(canvas);
        //画第二层,CLEAR模式会把path覆盖的区域清除为透明
        this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawPath(path, this.paint);   //画path,清除path里与drawable重叠的部分
        //清空Xfermode
        this.paint.setXfermode(null);

        //恢复图层,把上面绘制的内容合成到画布上
        canvas.restoreToCount(saveCount);
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha and colour filter reach only the wrapped drawable; the internal paint keeps its
        // own settings.
        drawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        drawable.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return drawable.getOpacity();
    }
}
