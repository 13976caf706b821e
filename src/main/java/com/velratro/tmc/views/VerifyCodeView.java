/*
 * Draws a captcha image: a random code made of letters and digits, each drawn with a random tilt
 * and colour, over random dots and curved lines. XML attributes can set how many lines, dots and
 * characters there are and the text size; the constructor regenerates the code to match. Each
 * onDraw call makes new noise and new colours, so every redraw looks different even when the code
 * is the same. changeCode makes a new code and redraws. getCodeText returns the current code so
 * the caller can compare it with what the user typed.
 */
package com.velratro.tmc.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.velratro.tmc.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * @describe 验证码View ，
 * 1.作为自定义属性View有四种属性可设置，如下
 * 其一 验证码图片随机产生的直线的条数
 * 其二 随机生成的点的数量
 * 其三 验证码字符的个数
 * 其四 验证码的字体大小
 * 2.可通过实例方法直接调用实现View的某些功能，主要用来更改验证码
 * 实例方法包括：
 * 1>更改验证码的内容 changeCode()
 * 2>获取当前验证码View上验证码的内容 getCodeText()
 *
 */

public class VerifyCodeView extends View {

    //验证码图片的默认宽度与高度
    private static final int CODE_WIDTH = 300;
    /**
     * Used by onMeasure as the width and height when the parent gives no size or a larger bound.
     */
    private static final int CODE_HEIGHT = 50;
    //画验证码的画笔
    private Paint codeTextPaint;
    //画随机直线的画笔
    private Paint linePaint;
    //画验证码图片的点的笔
    private Paint pointPaint;

    /**
     * Refilled on every draw by initPointLine, so the noise is not kept between redraws.
     */
    private List<PointF> pointLists = new ArrayList<>();
    private List<Path> lineLists = new ArrayList<>();
    private Random mRandom = new Random();
    //控件宽高
    private int width;
    private int height;
    //随机产生点的数量
    private int pointCount;
    //随机产生直线的条数
    private int lineCount;
    //验证码字体的大小默认为16
    private int codeTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
    //验证码的个数 默认4个
    private int codeCount = 4;
    /**
     * 当前生成的验证码
     */
    private String codeText = getCharAndNumr(codeCount);


    public VerifyCodeView(Context context) {
        this(context, null);
    }

    public VerifyCodeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerifyCodeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Each attribute index sets one field; unset attributes keep the field defaults (0 lines,
        // 0 dots, 4 characters, 16sp).
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.VerifyCodeView, defStyleAttr, 0);
        int indexCount = array.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int index = array.getIndex(i);
            switch (index) {
                case 0:
                    lineCount = array.getInt(index, 2);
                    break;
                case 1:
                    pointCount = array.getInt(index, 200);
                    break;
                case 3:
                    codeTextSize = array.getDimensionPixelSize(index, 16);
                    break;
                case 2:
                    codeCount = array.getInt(index, 4);
                    break;
            }
        }
        // Values are read before recycling; initPaint must follow so that codeTextSize reaches the
        // text paint.
        array.recycle();
        //验证码个数可能已由属性修改，重新生成以保证长度一致
        codeText = getCharAndNumr(codeCount);
        initPaint();
    }

    private void initPaint() {
        codeTextPaint = new Paint();
        codeTextPaint.setAntiAlias(true);
        codeTextPaint.setDither(true);
        codeTextPaint.setStrokeWidth(3f);
        codeTextPaint.setTextSize(codeTextSize);

        pointPaint = new Paint();
        pointPaint.setAntiAlias(true);
        pointPaint.setDither(true);
        pointPaint.setStyle(Paint.Style.FILL);
        pointPaint.setStrokeWidth(3f);
        pointPaint.setStrokeCap(Paint.Cap.ROUND);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setDither(true);
        linePaint.setStrokeWidth(6f);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.GRAY);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Follows the exact size when given, or caps to 300x50 otherwise; for example, AT_MOST 250
     * wide and AT_MOST 120 high gives 250x50, and UNSPECIFIED gives 300x50.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode_width = MeasureSpec.getMode(widthMeasureSpec);
        int mode_height = MeasureSpec.getMode(heightMeasureSpec);
        int size_width = MeasureSpec.getSize(widthMeasureSpec);
        int size_height = MeasureSpec.getSize(heightMeasureSpec);
        switch (mode_width) {
            case MeasureSpec.EXACTLY:
                break;
            case MeasureSpec.AT_MOST:
                size_width = Math.min(CODE_WIDTH, size_width);
                break;
            case MeasureSpec.UNSPECIFIED:
            default:
                size_width = CODE_WIDTH;
                break;
        }
        switch (mode_height) {
            case MeasureSpec.EXACTLY:
                break;
            case MeasureSpec.AT_MOST:
                size_height = Math.min(CODE_HEIGHT, size_height);
                break;
            case MeasureSpec.UNSPECIFIED:
            default:
                size_height = CODE_HEIGHT;
                break;
        }
        setMeasuredDimension(size_width, size_height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = w;
        this.height = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int widthx = getWidth();
        int heighty = getHeight();
        // Noise is regenerated here, so its positions change on each invalidate.
        initPointLine();
        // The x step is teWidth/codeCount*1.6 from a 30px start; with 4 characters measuring 80px
        // in total, x is 30, 62, 94, 126.
        float teWidth = codeTextPaint.measureText(codeText);
        for (int i = 1; i <= codeCount; i++) {
            // nextInt(15) gives 0..14, negated half the time, so each tilt falls between -14 and
            // 14 degrees about the view centre.
            int rotate = mRandom.nextInt(15);
            if (mRandom.nextInt(2) != 1) {
                rotate = -rotate;
            }
            // save and restore keep each character's rotation from carrying over to the next one
            // and to the noise.
            canvas.save();
            canvas.rotate(rotate, widthx / 2, heighty / 2);
            // Each channel is in 30..229, which avoids pure black and pure white.
            codeTextPaint.setARGB(255, mRandom.nextInt(200) + 30, mRandom.nextInt(200) + 30, mRandom.nextInt(200) + 30);
            // The baseline at two thirds of the height leaves room above it for the glyph body.
            canvas.drawText(String.valueOf(codeText.charAt(i - 1)), (i - 1) * (teWidth / codeCount) * 1.6f + 30, 2 * heighty / 3f, codeTextPaint);
            canvas.restore();
        }
        for (PointF point : pointLists) {
            pointPaint.setARGB(255, mRandom.nextInt(200) + 30, mRandom.nextInt(200) + 30, mRandom.nextInt(200) + 30);
            canvas.drawPoint(point.x, point.y, pointPaint);
        }
        for (Path path : lineLists) {
            linePaint.setARGB(255, mRandom.nextInt(200) + 30, mRandom.nextInt(200) + 30, mRandom.nextInt(200) + 30);
            canvas.drawPath(path, linePaint);
        }
    }
    /**
     * Uses the current view size, so it is meant to run only after layout, as it does from onDraw.
     */
    private void initPointLine(){
        pointLists.clear();
        for (int i = 0; i < pointCount; i++){
            PointF point = new PointF(mRandom.nextInt(getWidth()), mRandom.nextInt(getHeight()));
            pointLists.add(point);
        }
        lineLists.clear();
        for (int i = 0; i < lineCount; i++){
            Path path = new Path();
            // For 300x50: x1 is in 10..109 and y1 in 10..25 (the left/top third plus 10); x2 is in
            // 140..289 and y2 in 15..39, so each line runs toward the lower right.
            int x1 = mRandom.nextInt(getWidth() / 3) + 10;
            int y1 = mRandom.nextInt(getHeight() / 3) + 10;
            int x2 = mRandom.nextInt(getWidth() / 2) + getWidth() / 2 - 10;
            int y2 = mRandom.nextInt(getHeight() / 2) + getHeight() / 2 - 10;
            path.moveTo(x1, y1);
            //以两点横纵距离的一半作为控制点，(x2, y2) 作为终点
            path.quadTo(Math.abs(x2 - x1) / 2, Math.abs(y2 - y1) / 2, x2, y2);
            lineLists.add(path);
        }
    }
    /**
     * Replaces the code and schedules a redraw, which also makes new noise.
     */
    public void changeCode(){
        codeText = getCharAndNumr(codeCount);
        invalidate();
    }

    /**
     * Each position is a letter or a digit with equal odds; letters are A-Z or a-z with equal
     * odds, each a random offset of 0..25 from the case's first letter. A length of 0 or less
     * returns an empty string.
     */
    public static String getCharAndNumr(int length) {
        String val = "";
        Random random = new Random();
        for (int i = 0; i < length; i++) {
            String charOrNum = random.nextInt(2)%2 == 0 ? "char" : "num";
            if ("char".equalsIgnoreCase(charOrNum)) {
                int choice = random.nextInt(2)%2 == 0 ? 65 : 97;
                val += (char) (choice + random.nextInt(26));
            } else if ("num".equalsIgnoreCase(charOrNum)) {
                val += String.valueOf(random.nextInt(10));
            }
        }
        return val;
    }

    /**
     * 返回当前验证码
     */
    public String getCodeText() {
        return codeText;
    }

    /**
     * 设置验证码View上验证码的内容
     */
    public void setCodeText(String codeText) {
        // Takes effect on the next draw; nothing here calls invalidate.
        this.codeText = codeText;
    }
}
