/*
 * Replaces each image it is given with a blurred copy. The drawable is rendered into a bitmap, and
 * its packed ARGB pixels run through repeated box-blur passes. The result is displayed, while the
 * unblurred drawable is kept for getDrawable. Each pass writes its output transposed, so
 * setImageDrawable calls passes in pairs with width and height swapped. The radii and pass count
 * are static and shared by every instance.
 */
package com.telnovel.game.ui.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class BlurImageView extends ImageView {

    private Drawable sourceDrawable;

    /**
     * Static, so a change applies to every BlurImageView; blurHorizontal truncates it to an int
     * and blurVertical uses only its fractional part.
     */
    private static float horizontalRadius=5f;
    private static float verticalRadius=5f;
    private static int iterations=4;

    public BlurImageView(Context context,AttributeSet attrs,int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BlurImageView(Context context,AttributeSet attrs) {
        super(context,attrs);
    }

    public BlurImageView(Context context) {
        super(context);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
    }

    @Override
    public void setBackgroundDrawable(Drawable d) {
        super.setBackgroundDrawable(d);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // Null or zero-sized drawables are ignored: the current image and sourceDrawable stay as
        // they were.
        if (drawable == null || drawable.getIntrinsicHeight() <= 0 || drawable.getIntrinsicWidth() <= 0) {
            return;
        }
        sourceDrawable = drawable;
        Bitmap.Config config;
        if (drawable.getOpacity() != PixelFormat.OPAQUE)
            config = Bitmap.Config.ARGB_8888;
        else
            config = Bitmap.Config.RGB_565;
        Bitmap sourceBitmap;
        try {
            sourceBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight(), config);

            if(sourceBitmap == null){
                return;
            }
        }catch (Exception e){
            return;
        }
        Canvas canvas = new Canvas(sourceBitmap);
        drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
        if(drawable instanceof TransitionDrawable) {
            ((TransitionDrawable)drawable).getDrawable(1).draw(canvas);
        }else {
            drawable.draw(canvas);
        }
        int w=sourceBitmap.getWidth();
        int h=sourceBitmap.getHeight();
        int[] inPixels=new int[w*h];
        int[] outPixels=new int[w*h];
        Bitmap output = Bitmap.createBitmap(w,h,config);
        sourceBitmap.getPixels(inPixels,0,w,0,0,w,h);
        for(int i=0;i<iterations;i++){

            // The first call blurs w-wide rows and writes them transposed into outPixels as an
            // h-wide image. The second blurs those rows, the original columns, and transposes
            // back, so each round ends with inPixels upright.
            blurHorizontal(inPixels,outPixels,w,h,horizontalRadius);
            blurHorizontal(outPixels,inPixels,h,w,verticalRadius);
        }
        // Same pairing for the final step: with radius 5 the fractional part is 0 and norm is 1,
        // so these two calls only transpose there and back without changing any value.
        blurVertical(inPixels,outPixels,w,h,horizontalRadius);
        blurVertical(outPixels,inPixels,h,w,verticalRadius);
        output.setPixels(inPixels,0,w,0,0,w,h);
        Drawable result=new BitmapDrawable(output);
        super.setImageDrawable(result);;
    }

    public Drawable getDrawable() {
        return sourceDrawable;
    }

    /**
     * Box blur along each row with a window of 2r+1 pixels, edges replicated. Pixel x of row y is
     * written to x*height+y, so out holds the transposed height x width image.
     */
    public static void blurHorizontal(int[] in, int[] out, int width, int height, float radius) {
        int widthMinus1 = width-1;
        int r=(int)radius;
        int tableSize=2*r+1;
        // Lookup table replacing division: a channel sum over the window is at most 255*tableSize,
        // below the table length; with r=5, tableSize is 11 and the table has 2816 entries.
        int divide[]=new int[256*tableSize];
        for(int i=0;i<256*tableSize;i++)
            divide[i] = i/tableSize;
        int inIndex=0;
        for(int y=0;y<height;y++){
            int outIndex=y;
            int ta=0,tr=0,tg=0,tb=0;
            // Seeds the running sums for x=0 with the window -r..r; positions left of the row
            // clamp to pixel 0, so the edge pixel counts r+1 times.
            for(int i=-r;i<=r;i++){
                int rgb=in[inIndex+clamp(i,0,width-1)];
                ta+=(rgb>>24)&0xff;
                tr+=(rgb>>16)&0xff;
                tg+=(rgb>>8)&0xff;
                tb+=rgb&0xff;
            }
            for(int x=0;x<width;x++){
                out[outIndex]=(divide[ta]<<24)|(divide[tr]<<16)|(divide[tg]<<8)|divide[tb];
                // Slides the window: adds the pixel entering at x+r+1 and drops the one leaving at
                // x-r, both clamped to the row, so each step costs the same whatever r is.
                int i1=x+r+1;
                if(i1>widthMinus1)
                    i1=widthMinus1;
                int i2=x-r;
                if(i2<0)
                    i2=0;
                int rgb1=in[inIndex+i1];
                int rgb2=in[inIndex+i2];
                ta+=((rgb1>>24)&0xff)-((rgb2>>24)&0xff);
                tr+=((rgb1&0xff0000)-(rgb2&0xff0000))>>16;
                tg+=((rgb1&0xff00)-(rgb2&0xff00))>>8;
                tb+=(rgb1&0xff)-(rgb2&0xff);
                outIndex+=height;
            }
            inIndex+=width;
        }
    }

    /**
     * Three-tap blur along each row: each interior pixel becomes (centre + f*(left+right)) /
     * (1+2f), with f the fractional part of radius. The first and last pixels are copied, and the
     * output is transposed like blurHorizontal's.
     */
    public static void blurVertical(int[] in, int[] out, int width, int height, float radius) {
        float f = radius-(int)radius;
        float norm=((float)(1))/(1+2*f);
        int inIndex=0;
        for(int y=0;y<height;y++){
            int outIndex=y;
            // in[inIndex] is the first pixel of row y, so each output row starts with its own
            // edge value.
            out[outIndex]=in[inIndex];
            outIndex+=height;
            for(int x=1;x<width-1;x++){
                int i=inIndex+x;
                int rgb1=in[i-1];
                int rgb2=in[i];
                int rgb3=in[i+1];
                int a1=(rgb1>>24)&0xff;
                int r1=(rgb1>>16)&0xff;
                int g1=(rgb1>>8)&0xff;
                int b1=rgb1&0xff;
                int a2=(rgb2>>24)&0xff;
                int r2=(rgb2>>16)&0xff;
                int g2=(rgb2>>8)&0xff;
                int b2=rgb2&0xff;
                int a3=(rgb3>>24)&0xff;
                int r3=(rgb3>>16)&0xff;
                int g3=(rgb3>>8)&0xff;
                int b3=rgb3&0xff;
                a1=(int) ((a2+(int)((a1+a3)*f))*norm);
                r1=(int) ((r2+(int)((r1+r3)*f))*norm);
                g1=(int) ((g2+(int)((g1+g3)*f))*norm);
                b1=(int) ((b2+(int)((b1+b3)*f))*norm);
                out[outIndex]=(a1<<24)|(r1<<16)|(g1<<8)|b1;
                outIndex+=height;
            }
            out[outIndex]=in[inIndex+width-1];
            inIndex+=width;
        }
    }

    public static int clamp(int x,int a,int b) {
        return (x<a)?a:(x>b)?b:x;
    }

}
