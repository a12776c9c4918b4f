/*
 * Draws either a seven-bar chart with a dashed grid, axis labels and an optional plan line, or a
 * pie chart split by white divider lines, depending on the mode given to setMode. setMode must
 * come first, since it creates the paints for that mode. setData stores the DataChart and turns
 * its raw bar values and pie values into pixel heights and whole percents, which it writes back
 * into that object. Bar heights need baseY, which is known only after onMeasure, so onMeasure
 * repeats the bar calculation and onDraw reads the stored heights. Values are treated as minutes
 * and labelled in minutes or hours.
 */
package com.calvotro.ihour.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.calvotro.clover_common.ViewHelper;
import com.calvotro.ihour.R;
import com.calvotro.ihour.models.DataChart;
import com.calvotro.ihour.presenter.Presenter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ChartView extends View
{
    DataChart data;
    Paint barPaint, labelPaint, subLabelPaint, axisTextPaint, planTextPaint, axisLinePaint, gridPaint, planLinePaint, piePaint, pieBorderPaint;
    RectF pieBounds;
    /**
     * Points on the pie's rim where each drawn slice starts; rebuilt in every pie onDraw and
     * consumed by drawPieDividers.
     */
    List<PointF> pieEdgePoints;
    /**
     * barWidth is a seventh of the width halved, so bars and gaps alternate. baseY is the bar
     * baseline, 36dp above the bottom, and titles and subtitles are drawn in the band below it.
     */
    float barWidth, bottomMargin, baseY;
    /**
     * maxValue is the larger of the plan and the largest bar value, and axisMax is that value
     * rounded up to the top of the scale. scaleType is the number of grid steps, 3 or 4, and
     * pieSize is the pie diameter, equal to the view height.
     */
    int mode, chartWidth, chartHeight, pieSize, maxValue, axisMax, scaleType;

    public DataChart getData()
    {
        return data;
    }

    /**
     * Before the first measure baseY is still 0, so only the pie percents are computed here;
     * onMeasure fills in the bar heights later.
     */
    public ChartView setData(DataChart data)
    {
        this.data = data;
        calculateBars();
        calculatePiePercents();
        return this;
    }

    public int getMode()
    {
        return mode;
    }

    /**
     * Paints are made only here and only for the mode given; with any mode other than 1 or 2 none
     * are made and onDraw draws nothing.
     */
    public ChartView setMode(int mode)
    {
        this.mode = mode;
        initPaints();
        return this;
    }

    public ChartView(Context context)
    {
        this(context, null);
    }

    /**
     * Only this constructor sets a mode; the others leave mode at 0 until setMode is called.
     */
    public ChartView(Context context, int mode)
    {
        this(context, null);
        setMode(mode);
    }

    public ChartView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public ChartView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

    }

    private void initPaints()
    {
        // mode 1 draws a bar chart, mode 2 a pie chart
        if (mode == 1)
        {
            barPaint = new Paint();
            labelPaint = new Paint();
            subLabelPaint = new Paint();
            axisTextPaint = new Paint();
            planTextPaint = new Paint();
            axisLinePaint = new Paint();
            gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            planLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

            barPaint.setColor(getContext().getResources().getColor(R.color.colorPrimary));
            labelPaint.setColor(getContext().getResources().getColor(R.color.text_black));
            labelPaint.setTextSize(ViewHelper.sp2px(14));
            labelPaint.setAntiAlias(true);
            subLabelPaint.setColor(getContext().getResources().getColor(R.color.text_gary_light));
            subLabelPaint.setTextSize(ViewHelper.sp2px(11));
            subLabelPaint.setAntiAlias(true);
            axisTextPaint.setColor(getContext().getResources().getColor(R.color.text_gary));
            axisTextPaint.setTextSize(ViewHelper.sp2px(12));
            axisTextPaint.setAntiAlias(true);
            planTextPaint.setColor(getContext().getResources().getColor(R.color.text_orange));
            planTextPaint.setTextSize(ViewHelper.sp2px(12));
            planTextPaint.setAntiAlias(true);
            axisLinePaint.setColor(getContext().getResources().getColor(R.color.line_black));
            axisLinePaint.setStrokeWidth(ViewHelper.dp2px(1));
            planLinePaint.setColor(getContext().getResources().getColor(R.color.text_orange));
            planLinePaint.setStrokeWidth(ViewHelper.dp2px(1));
            gridPaint.setColor(getContext().getResources().getColor(R.color.line_gary));
            gridPaint.setStyle(Paint.Style.STROKE);
            gridPaint.setStrokeWidth(ViewHelper.dp2px(1));
            // Dashes of 6 px on and 6 px off, starting 1 px into the pattern.
            PathEffect effects = new DashPathEffect(new float[]{6, 6}, 1);
            gridPaint.setPathEffect(effects);

            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
        else if(mode == 2)
        {
            piePaint = new Paint();
            pieBorderPaint = new Paint();

            piePaint.setStyle(Paint.Style.FILL);
            piePaint.setAntiAlias(true);
            pieBorderPaint.setStyle(Paint.Style.STROKE);
            pieBorderPaint.setColor(Color.WHITE);
            pieBorderPaint.setAntiAlias(true);
            pieBorderPaint.setStrokeWidth(ViewHelper.dp2px(2));
            pieBorderPaint.setStrokeCap(Paint.Cap.ROUND);
            pieBorderPaint.setStrokeJoin(Paint.Join.MITER);
            pieBorderPaint.setStrokeMiter(4);

            // Created here so the pie branch of onDraw can clear and refill it.
            pieEdgePoints = new ArrayList<>();
        }
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        // Nothing is drawn before setData.
        if (data == null)
            return;

        if (mode == 1)
        {
            // barPaint stays null until setMode(1) has run.
            if (barPaint == null)
                return;

            // A single nonzero height chooses the full grid with axis labels; all zeros choose the
            // empty-record message.
            boolean hasData = false;

            for (int h : data.getBarHeights())
            {
                if (h != 0)
                {
                    hasData = true;
                    break;
                }
            }

            float startPosition;
            // Integer division: a 700 px wide view gives a 50 px bar, so the first bar spans 25 to
            // 75 and each next one starts 100 px later. The seventh bar then ends at 675, and each
            // bar sits centered in its seventh of the width.
            barWidth = chartWidth / 7 / 2;
            startPosition = barWidth / 2;

            drawGrid(canvas, hasData);

            int i = 0;
            for (int h : data.getBarHeights())
            {
                // Heights are pixels from calculateBars, so a bar's top is baseY minus its height.
                drawBar(canvas, startPosition, baseY - h, startPosition + barWidth, baseY);

                // Titles and subtitles are drawn only when exactly seven are given, one under each
                // bar.
                if (data.getTitles() != null && data.getTitles().length == 7)
                    drawTitle(canvas, data.getTitles()[i], startPosition + (barWidth / 2), baseY + ViewHelper.dp2px(4));

                if (data.getSubTitles() != null && data.getSubTitles().length == 7)
                {
                    // The subtitle row starts below the title row by the label font's full height
                    // (top to descent) plus 2dp, and it is drawn with labelPaint through
                    // drawTitle.
                    Paint.FontMetricsInt fontMetrics = labelPaint.getFontMetricsInt();
                    drawTitle(canvas, data.getSubTitles()[i], startPosition + (barWidth / 2), baseY + (fontMetrics.descent - fontMetrics.top) + ViewHelper.dp2px(2));
                }
                startPosition += barWidth * 2;
                i++;
            }

            if(hasData)
                drawAxisLabels(canvas);
        }
        else if(mode == 2)
        {
            // Canvas angles run clockwise from 3 o'clock, so 90 starts the first slice at the
            // bottom.
            int startPosition = 90;
            pieEdgePoints.clear();

            for(DataChart.PieData p : data.getPieDatas())
            {
                // A slice of 0 percent draws nothing and adds no divider.
                if(p.getPercent() == 0)
                    continue;

                piePaint.setColor(p.getColor());
                // Each percent is 3.6 degrees of sweep.
                canvas.drawArc(pieBounds, startPosition, p.getPercent() * 3.6f, true, piePaint);

                // The rim point at the slice's start angle is the center (pieSize/2, pieSize/2)
                // plus the radius times cos and sin; y grows downward on screen, which matches the
                // clockwise angles.
                pieEdgePoints.add(new PointF((float)(pieSize * 0.5f + pieSize * 0.5f * Math.cos(Math.toRadians(startPosition))), (float)(pieSize * 0.5 + pieSize * 0.5 * Math.sin(Math.toRadians(startPosition)))));

                // The start angle is kept as an int, so fractions are dropped: after a 33 percent
                // slice it moves from 90 to 208, not 208.8. Past 360 it wraps back.
                startPosition = (int)(startPosition + p.getPercent() * 3.6f);
                if(startPosition > 360)
                    startPosition -= 360;
            }

            // With no slices, one gray full circle stands in for the pie.
            if(data.getPieDatas().size() == 0)
            {
                piePaint.setColor(getResources().getColor(R.color.bg_gary));
                canvas.drawArc(pieBounds, startPosition, 360, true, piePaint);
            }

            // Dividers are drawn last so the white lines sit over the slice edges.
            drawPieDividers(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        chartWidth = getMeasuredWidth();
        chartHeight = getMeasuredHeight();

        barWidth = chartWidth / 7 / 2;
        bottomMargin = ViewHelper.dp2px(36f);
        baseY = chartHeight - bottomMargin;

        // The pie is a circle as wide as the view is tall, placed in the top-left corner.
        pieSize = chartHeight;
        pieBounds = new RectF(0, 0, pieSize, pieSize);

        // Now that baseY is known, bar heights are recomputed for the new size.
        calculateBars();
    }

    void drawBar(Canvas canvas, float left, float top, float right, float bottom)
    {
        // Coordinates are truncated to whole pixels, and zero corner radii give a plain rectangle.
        canvas.drawRoundRect(new RectF((int) left, (int) top, (int) right, (int) bottom), 0, 0, barPaint);
    }

    void drawTitle(Canvas canvas, String title, float centerX, float topY)
    {
        if (title != null)
        {
            Rect rect = new Rect();
            labelPaint.getTextBounds(title, 0, title.length(), rect);
            Paint.FontMetricsInt fontMetrics = labelPaint.getFontMetricsInt();

            // Centers the text on centerX by its measured width; subtracting the negative ascent
            // puts the top of the text line at topY rather than its baseline.
            float x = centerX - (rect.right - rect.left) / 2;
            float y = topY - fontMetrics.ascent;
            canvas.drawText(title, x, y, labelPaint);
        }
    }

    void drawSubTitle(Canvas canvas, String title, float leftX, float topY)
    {
        drawLabel(canvas, title, leftX, topY, subLabelPaint, false);
    }

    void drawLabel(Canvas canvas, String title, float drawX, float topY, Paint paint, boolean inRight)
    {
        if (title != null)
        {
            Rect rect = new Rect();
            paint.getTextBounds(title, 0, title.length(), rect);
            Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();

            // With inRight the text's right edge sits at drawX; otherwise its left edge does.
            float x = inRight ? drawX - (rect.right - rect.left) : drawX;
            float y = topY - fontMetrics.ascent;
            canvas.drawText(title, x, y, paint);
        }
    }

    void drawGrid(Canvas canvas, boolean hasData)
    {
        if (axisLinePaint == null)
            return;

        // The axis line at baseY is drawn even when there is no data.
        canvas.drawLine(0, baseY, chartWidth, baseY, axisLinePaint);

        if (hasData)
        {
            // y counts down from the top, so a line at 0.66 of baseY sits a third of the way up
            // from the baseline, where drawAxisLabels puts the axisMax/3 label. The top line at y
            // = 2 marks axisMax.
            if (scaleType == 3)
            {
                canvas.drawLine(0, baseY * 0.66f, chartWidth, baseY * 0.66f, gridPaint);
                canvas.drawLine(0, baseY * 0.33f, chartWidth, baseY * 0.33f, gridPaint);
                canvas.drawLine(0, 2, chartWidth, 2, gridPaint);
            }
            else
            {
                canvas.drawLine(0, baseY * 0.75f, chartWidth, baseY * 0.75f, gridPaint);
                canvas.drawLine(0, baseY * 0.5f, chartWidth, baseY * 0.5f, gridPaint);
                canvas.drawLine(0, baseY * 0.25f, chartWidth, baseY * 0.25f, gridPaint);
                canvas.drawLine(0, 2, chartWidth, 2, gridPaint);
            }

            if (data.getPlanHeight() != 0)
            {
                // The plan line sits at the plan's pixel height above the baseline, shifted down 2
                // px like the top grid line.
                canvas.drawLine(0, 2 + (baseY - data.getPlanHeight()), chartWidth, 2 + (baseY - data.getPlanHeight()), planLinePaint);
            }
        }
        else
        {
            // When every bar is 0, a gray message replaces the grid and labels, centered
            // horizontally with its top at 40 percent of baseY.
            String title = getResources().getString(R.string.empty_record);
            Rect rect = new Rect();
            Paint mPaint = new Paint();

            mPaint.setColor(getContext().getResources().getColor(R.color.text_gary));
            mPaint.setTextSize(ViewHelper.sp2px(14));
            mPaint.setAntiAlias(true);

            mPaint.getTextBounds(title, 0, title.length(), rect);
            Paint.FontMetricsInt fontMetrics = mPaint.getFontMetricsInt();

            float x = chartWidth / 2 - (rect.right - rect.left) / 2;
            float y = baseY * 0.4f - fontMetrics.ascent;
            canvas.drawText(title, x, y, mPaint);
        }
    }

    void drawAxisLabels(Canvas canvas)
    {
        int maxvalue = axisMax;

        if (scaleType == 3)
        {
            String v25, v50, v75;
            // This division is integer, but in this scale axisMax is always a multiple of 180, so
            // it is exact: 360 gives 2h, 4h and 6h.
            float predict_25 = maxvalue / 3;
            float predict_50 = maxvalue / 3 * 2;
            float predict_75 = maxvalue;

            // A value of 60 minutes or more is shown in hours with at most one decimal, and a
            // smaller one in minutes: 90 becomes 1.5h, while 45 stays 45m.
            if (predict_25 >= 60)
                v25 = new DecimalFormat("0.#").format(predict_25 / 60) + "h";
            else
                v25 = new DecimalFormat("0.#").format(predict_25) + "m";

            if (predict_50 >= 60)
                v50 = new DecimalFormat("0.#").format(predict_50 / 60) + "h";
            else
                v50 = new DecimalFormat("0.#").format(predict_50) + "m";

            if (predict_75 >= 60)
                v75 = new DecimalFormat("0.#").format(predict_75 / 60) + "h";
            else
                v75 = new DecimalFormat("0.#").format(predict_75) + "m";

            drawSubTitle(canvas, v25, 0, baseY * 0.66f);
            drawSubTitle(canvas, v50, 0, baseY * 0.33f);
            drawSubTitle(canvas, v75, 0, 0);
        }
        else
        {
            String v25, v50, v75, v100;

            // Here axisMax is a multiple of 60 up to 240; for 120 the labels are 30m, 1h, 1.5h and
            // 2h.
            float predict_25 = (float) (maxvalue * 0.25);
            float predict_50 = (float) (maxvalue * 0.5);
            float predict_75 = (float) (maxvalue * 0.75);
            float predict_100 = maxvalue;

            if (predict_25 >= 60)
                v25 = new DecimalFormat("0.#").format(predict_25 / 60) + "h";
            else
                v25 = new DecimalFormat("0.#").format(predict_25) + "m";

            if (predict_50 >= 60)
                v50 = new DecimalFormat("0.#").format(predict_50 / 60) + "h";
            else
                v50 = new DecimalFormat("0.#").format(predict_50) + "m";

            if (predict_75 >= 60)
                v75 = new DecimalFormat("0.#").format(predict_75 / 60) + "h";
            else
                v75 = new DecimalFormat("0.#").format(predict_75) + "m";

            if (predict_100 >= 60)
                v100 = new DecimalFormat("0.#").format(predict_100 / 60) + "h";
            else
                v100 = new DecimalFormat("0.#").format(predict_100) + "m";

            drawSubTitle(canvas, v25, 0, baseY * 0.75f);
            drawSubTitle(canvas, v50, 0, baseY * 0.5f);
            drawSubTitle(canvas, v75, 0, baseY * 0.25f);
            drawSubTitle(canvas, v100, 0, 0);
        }

        // The plan label is right-aligned at the view's right edge, with its top at the plan
        // line's height.
        if (data.getPlanHeight() != 0)
        {
            String v_plan;
            if (data.getPlanValue() >= 60)
                v_plan = new DecimalFormat("0.#").format(data.getPlanValue() / 60f) + "h";
            else
                v_plan = new DecimalFormat("0.#").format(data.getPlanValue()) + "m";

            drawLabel(canvas, v_plan, chartWidth, baseY - data.getPlanHeight(), planTextPaint, true);
        }
    }

    void drawPieDividers(Canvas canvas)
    {
        if(pieEdgePoints != null && pieEdgePoints.size() > 0)
        {
            Path path = new Path();

            for(PointF p : pieEdgePoints)
            {
                // Each divider runs from the pie center to one slice's start point on the rim, and
                // all of them go into one path that is stroked once.
                path.moveTo(pieSize / 2,pieSize / 2);
                path.lineTo(p.x,p.y);
            }

            canvas.drawPath(path, pieBorderPaint);
        }
    }

    void calculateBars()
    {
        // baseY is 0 until the first onMeasure, so calls from setData before layout leave the bars
        // untouched.
        if (data == null)
            return;
        if (baseY == 0)
            return;
        if (data.getBarValues() == null)
            return;

        int planValue = data.getPlanValue();
        int[] items = data.getBarValues();
        int[] newData = new int[items.length];

        // Starting from the plan keeps the plan value within axisMax, so the plan line stays on
        // the scale.
        maxValue = planValue;

        for (int i = 0; i < items.length; i++)
        {
            if (maxValue < items[i])
                maxValue = items[i];
        }

        axisMax = maxValue;

        // up to 4 hours: quarter scale rounded up to whole hours; above: thirds rounded up to a multiple of 3 hours
        if (maxValue <= 240)
        {
            // Rounds up to whole hours: 130 minutes becomes 180, giving four steps of 45m.
            if (maxValue % 60 != 0)
                axisMax = (maxValue / 60 + 1) * 60;
            else
                axisMax = maxValue;

            scaleType = 4;
        }
        else
        {
            // For example, 250 minutes rounds up to 5 hours and then to the next multiple of 3,
            // which is 6 hours, so axisMax is 360 with steps of 2h.
            int maxValueInHour = 0;
            if (maxValue % 60 == 0)
                maxValueInHour = maxValue / 60;
            else
                maxValueInHour = maxValue / 60 + 1;

            if (maxValueInHour % 3 == 0)
                axisMax = maxValueInHour * 60;
            else
                axisMax = (maxValueInHour + 3 - (maxValueInHour % 3)) * 60;

            scaleType = 3;
        }

        // A bar's pixel height is its share of axisMax times baseY: with baseY 300 and axisMax
        // 180, a 90 minute bar is 150 px. If all values and the plan are 0, axisMax stays 0, 0f/0f
        // is NaN and the int cast gives 0, so every height is 0.
        for (int i = 0; i < items.length; i++)
        {
            newData[i] = (int) (baseY * ((float) items[i] / (float) axisMax));
        }

        // The heights are written back into the DataChart, which onDraw and drawGrid read.
        data.setPlanHeight((int) (baseY * ((float) planValue / (float) axisMax)));
        data.setBarHeights(newData);
    }

    void calculatePiePercents()
    {
        if(data == null || data.getPieDatas() == null)
            return;

        int size = data.getPieDatas().size();

        if(size == 0)
            return;

        int i, allValues = 0, allPercents = 0;

        for(i = 0; i < size; i++)
        {
            allValues += data.getPieDatas().get(i).getValue();
        }

        for(i = 0; i < size; i++)
        {
            final DataChart.PieData pie = data.getPieDatas().get(i);
            // Each percent is truncated: values 1, 1 and 1 give 33 each, 99 in all. If all values
            // are 0, every percent is 0 from the NaN cast, and the first slice ends up with 100.
            int percent = (int) (((float) pie.getValue() / (float) allValues) * 100f);
            allPercents += percent;
            pie.setPercent(percent);
            // The slice color comes from Presenter by the slice's icon id, and onDraw paints the
            // slice with it.
            pie.setColor(Presenter.getColorByIconId(getContext(), pie.getIconId()));
        }

        // the rounding remainder goes to the first slice so the percents add up to 100
        data.getPieDatas().get(0).setPercent(data.getPieDatas().get(0).getPercent() + (100 - allPercents));
    }
}
