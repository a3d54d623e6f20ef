/*
 * Chart marker that shows a highlighted entry's price and its fluxPrice change, read from an
 * EntryExtra stored as the entry's data. The constructor looks up three child views in the marker
 * layout. On each highlight, refreshContent fills them before the base class lays the marker out,
 * and draw then places it at the touch point, moving it left when it is near the screen's right
 * edge. entryExtra keeps the last entry's extra between calls.
 */
package com.welnorio.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.welnorio.R;
import com.welnorio.utils.UtilsKt;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

@SuppressLint("ViewConstructor")
public class CustomMarkerView extends MarkerView {

    private TextView tvPrice;
    private ImageView imgFluctuation;
    private TextView tvFluctuationPrice;
    private EntryExtra entryExtra = null;

    public CustomMarkerView(Context ctx) {
        this(ctx, R.layout.linechart_marker);
    }

    public CustomMarkerView(Context ctx, int layoutResource) {
        super(ctx, layoutResource);

        tvPrice = findViewById(R.id.tvPrice);
        imgFluctuation = findViewById(R.id.imgFluctuation);
        tvFluctuationPrice = findViewById(R.id.tvFluctuationPrice);
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The entry's data must be an EntryExtra: any other type throws ClassCastException, and
        // null data makes the next line throw NullPointerException.
        entryExtra = (EntryExtra) e.getData();
        // Position 0 is given no change amount, so a neutral icon and the no_data text are shown
        // instead.
        if(entryExtra.getPosition()==0){
            imgFluctuation.setImageResource(R.drawable.ic_baseline_brightness_gold);
            tvFluctuationPrice.setTextColor(ContextCompat.getColor(getContext(), R.color.gold));
            tvFluctuationPrice.setText(getResources().getString(R.string.no_data));
        }else{
            // A zero, positive or negative change picks gold, green-up or red-down styling; the
            // amount below drops its sign, because the icon already shows the direction.
            if(entryExtra.getFluxPrice()==0){
                imgFluctuation.setImageResource(R.drawable.ic_baseline_brightness_gold);
                tvFluctuationPrice.setTextColor(ContextCompat.getColor(getContext(), R.color.gold));
            }else if(entryExtra.getFluxPrice()> 0) {
                imgFluctuation.setImageResource(R.drawable.ic_up);
                tvFluctuationPrice.setTextColor(ContextCompat.getColor(getContext(), R.color.green_700));
            }else if(entryExtra.getFluxPrice()< 0){
                imgFluctuation.setImageResource(R.drawable.ic_down);
                tvFluctuationPrice.setTextColor(ContextCompat.getColor(getContext(), R.color.red_500));
            }
            // For a fluxPrice of -1500, Math.abs gives 1500, whose text goes through
            // addDotCurrency and then into the rupiah format string.
            String value = String.format(getResources().getString(R.string.rupiah), UtilsKt.addDotCurrency(String.valueOf(Math.abs(entryExtra.getFluxPrice()))));
            tvFluctuationPrice.setText(value);
        }

        tvPrice.setText(UtilsKt.parseCurrency(String.valueOf(e.getY())));
        // The base call comes after the texts are set, so its measuring and layout use the new
        // content.
        super.refreshContent(e, highlight);
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        // shift the marker to the left of the point when there is too little room on the right
        int cWidth = getWidth();
        float wSpaceR = getResources().getDisplayMetrics().widthPixels - posX;
        // With a 1080-pixel-wide screen, a 300-pixel marker and posX 600, the right space is 480,
        // and 480 - 300 = 180 is less than 300, so the marker moves to posX 300; in effect, twice
        // the marker's width must be free on the right.
        if ((wSpaceR - cWidth) < cWidth) {
            posX = posX - cWidth;
        }
        // Translating the canvas and then undoing it draws the view at the chosen point without
        // leaving the offset on the chart's canvas.
        canvas.translate(posX, posY);
        draw(canvas);
        canvas.translate(-posX, -posY);
    }

}
