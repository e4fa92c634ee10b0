/*
 * Modal HSV color picker with a vertical hue bar, a saturation/value square and two swatches
 * showing the starting color and the currently chosen one. The hsv array is the single shared
 * state: the touch handlers write into it, the cursor update methods read it to place the two
 * cursor images, and getColor converts it for the new swatch and for the listener. Cursor
 * placement needs measured view sizes, so the first placement waits for a layout pass. The
 * positive button reports the color, while the negative button and cancelling the dialog report
 * cancellation, in each case only if a listener was given.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.veldefen.ui.prefs.ColorPicker;

public class ColorPickerDialog
{
    /**
     * May be null; every dialog callback checks it before calling.
     */
    public final ColorPickerListener listener;
    
    /**
     * Hue in degrees at index 0, saturation at 1 and value at 2, as set by colorToHSV or by the
     * touch handlers.
     */
    public final float[] hsv = new float[3];
    
    public final View hueView;
    public final ColorPicker saturationPicker;
    
    public final ImageView hueCursor;
    
    public final View oldColorView;
    public final View newColorView;
    
    public final ImageView saturationCursor;
    
    public final ViewGroup container;
    
    public final ThemedAlertDialog dialog;
    
    public ColorPickerDialog(final Context context, final int initialColor, final ColorPickerListener listener)
    {
        super();
        
        this.listener = listener;
        
        // Seeds hsv from the starting color, so the square and both cursors open on it.
        Color.colorToHSV(initialColor, this.hsv);

        final LayoutInflater inflater = LayoutInflater.from(context);
        
        final View view = inflater.inflate(LayoutResources.color_picker_dialog, null);
        
        this.hueView = view.findViewById(IdResources.hue_view);
        
        this.saturationPicker = (ColorPicker) view.findViewById(IdResources.saturation_picker);
        
        this.hueCursor = (ImageView) view.findViewById(IdResources.hue_cursor);
        
        this.oldColorView = view.findViewById(IdResources.old_color);
        
        this.newColorView = view.findViewById(IdResources.new_color);
        
        this.saturationCursor = (ImageView) view.findViewById(IdResources.saturation_cursor);
        
        this.container = (ViewGroup) view.findViewById(IdResources.container);
        
        // The saturation square draws for a single hue, so it has to be told whenever the hue
        // changes, here and in the hue touch handler.
        this.saturationPicker.setHue(this.getHue());
        
        this.oldColorView.setBackgroundColor(initialColor);
        this.newColorView.setBackgroundColor(initialColor);
        
        // Maps touch height to hue, with 360 at the top and near 0 at the bottom. On a 360-pixel
        // bar, a touch at y 90 gives 360 - 1 × 90 = 270. Down, move and up are consumed; any other
        // action returns false.
        this.hueView.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public final boolean onTouch(final View view, final MotionEvent event)
            {
                if (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_UP)
                {
                    float y = event.getY();
                    
                    y = ((y >= 0.0f) ? y : 0.0f);
                    
                    // A touch past the bottom is pulled just inside the bar and gives a hue
                    // slightly above 0. A touch exactly on the bottom edge still gives 0.
                    y = ((y <= ColorPickerDialog.this.hueView.getMeasuredHeight()) ? y : (ColorPickerDialog.this.hueView.getMeasuredHeight() - 0.001f));
                    
                    float hue = 360.0f - 360.0f / ColorPickerDialog.this.hueView.getMeasuredHeight() * y;
                    
                    // The top edge gives 360, which is folded to the same hue 0, so the stored hue
                    // stays from 0 up to but not including 360.
                    hue = ((hue != 360.0f) ? hue : 0.0f);
                    
                    ColorPickerDialog.this.setHue(hue);
                    
                    ColorPickerDialog.this.saturationPicker.setHue(ColorPickerDialog.this.getHue());
                    
                    ColorPickerDialog.this.updateHueCursor();
                    
                    ColorPickerDialog.this.newColorView.setBackgroundColor(ColorPickerDialog.this.getColor());
                    
                    return true;
                }
                
                return false;
            }
        });
        
        // Saturation grows from left to right, and value falls from 1 at the top to 0 at the
        // bottom, both clamped to the square. With a width of 200, x 50 gives saturation 50 / 200
        // = 0.25.
        this.saturationPicker.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public final boolean onTouch(final View view, final MotionEvent event)
            {
                if (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_UP)
                {
                    float x = event.getX();
                    float y = event.getY();
                    
                    x = ((x >= 0.0f) ? x : 0.0f);
                    x = ((x <= ColorPickerDialog.this.saturationPicker.getMeasuredWidth()) ? x : ColorPickerDialog.this.saturationPicker.getMeasuredWidth());
                    
                    y = ((y >= 0.0f) ? y : 0.0f);
                    y = ((y <= ColorPickerDialog.this.saturationPicker.getMeasuredHeight()) ? y : ColorPickerDialog.this.saturationPicker.getMeasuredHeight());
                    
                    ColorPickerDialog.this.setSaturation(1.0f / ColorPickerDialog.this.saturationPicker.getMeasuredWidth() * x);
                    ColorPickerDialog.this.setValue(1.0f - 1.0f / ColorPickerDialog.this.saturationPicker.getMeasuredHeight() * y);
                    
                    ColorPickerDialog.this.updateSaturationCursor();
                    
                    ColorPickerDialog.this.newColorView.setBackgroundColor(ColorPickerDialog.this.getColor());
                    
                    return true;
                }
                
                return false;
            }
        });
        
        this.dialog = new ThemedAlertDialog(context);
        
        this.dialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(android.R.string.ok), new DialogInterface.OnClickListener()
        {
            @Override
            public final void onClick(final DialogInterface dialog, final int which)
            {
                if (ColorPickerDialog.this.listener != null)
                {
                    ColorPickerDialog.this.listener.onColorSelected(ColorPickerDialog.this, ColorPickerDialog.this.getColor());
                }
            }
        });

        // Both this button and the cancel listener below report onCancelled to the listener.
        this.dialog.setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(android.R.string.cancel), new DialogInterface.OnClickListener()
        {
            @Override
            public final void onClick(final DialogInterface dialog, final int which)
            {
                if (ColorPickerDialog.this.listener != null)
                {
                    ColorPickerDialog.this.listener.onCancelled(ColorPickerDialog.this);
                }
            }
        });
        
        this.dialog.setOnCancelListener(new DialogInterface.OnCancelListener()
        {
            @Override
            public final void onCancel(final DialogInterface dialog)
            {
                if (ColorPickerDialog.this.listener != null)
                {
                    ColorPickerDialog.this.listener.onCancelled(ColorPickerDialog.this);
                }
            }
        });
        
        this.dialog.setView(view, 0, 0, 0, 0);
        
        // Measured sizes are zero until the first layout pass, so the cursors are placed once
        // layout finishes. The listener then removes itself so it runs only once.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public final void onGlobalLayout()
            {
                ColorPickerDialog.this.updateHueCursor();
                ColorPickerDialog.this.updateSaturationCursor();
                
                view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }
    
    public static interface ColorPickerListener
    {
        void onColorSelected(final ColorPickerDialog dialog, final int color);
        void onCancelled(final ColorPickerDialog dialog);
    }
    
    public void show()
    {
        this.dialog.show();
    }
    
    /**
     * Adds a third button whose click goes straight to the given listener, bypassing
     * ColorPickerListener.
     */
    public void setNeutralButton(final CharSequence text, final DialogInterface.OnClickListener listener)
    {
        this.dialog.setButton(DialogInterface.BUTTON_NEUTRAL, text, listener);
    }
    
    /**
     * Inverse of the hue touch mapping: on a 360-pixel bar, hue 270 gives y = 360 - 270 = 90.
     */
    public void updateHueCursor()
    {
        // The hue bar runs from 360 at the top down to 0 at the bottom.
        float y = this.hueView.getMeasuredHeight() - this.getHue() * this.hueView.getMeasuredHeight() / 360;
        
        // Hue 0 would sit at the bottom edge. It is moved to the top, where the touch handler also
        // maps 0, since 0 and 360 are the same hue.
        if (y == this.hueView.getMeasuredHeight())
        {
            y = 0.0f;
        }
        
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.hueCursor.getLayoutParams();
        
        // Margins are relative to the container's content area, hence the padding subtraction.
        // Half the cursor size is taken off so the cursor centers on the point; the halving is
        // integer division done before floor.
        layoutParams.leftMargin = (int) (this.hueView.getLeft() - Math.floor(this.hueCursor.getMeasuredWidth() / 2) - this.container.getPaddingLeft());
        
        layoutParams.topMargin = (int) (this.hueView.getTop() + y - Math.floor(this.hueCursor.getMeasuredHeight() / 2) - this.container.getPaddingTop());
        
        this.hueCursor.setLayoutParams(layoutParams);
    }
    
    /**
     * Inverse of the saturation touch mapping: saturation 0.25 on a 200-pixel square gives x 50,
     * and value 1 puts the cursor at the top.
     */
    public void updateSaturationCursor()
    {
        final float x = this.getSaturation() * this.saturationPicker.getMeasuredWidth();
        final float y = (1.0f - this.getValue()) * this.saturationPicker.getMeasuredHeight();
        
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.saturationCursor.getLayoutParams();
        
        layoutParams.leftMargin = (int) (this.saturationPicker.getLeft() + x - Math.floor(this.saturationCursor.getMeasuredWidth() / 2) - this.container.getPaddingLeft());
        
        layoutParams.topMargin = (int) (this.saturationPicker.getTop() + y - Math.floor(this.saturationCursor.getMeasuredHeight() / 2) - this.container.getPaddingTop());
        
        this.saturationCursor.setLayoutParams(layoutParams);
    }
    
    /**
     * Converts the current hsv to an opaque color int. It is called on each touch to repaint the
     * new-color swatch.
     */
    public final int getColor()
    {
        return Color.HSVToColor(this.hsv);
    }
    
    public final float getHue()
    {
        return this.hsv[0];
    }
    
    public final void setHue(final float hue)
    {
        this.hsv[0] = hue;
    }
    
    public final float getSaturation()
    {
        return this.hsv[1];
    }
    
    public final void setSaturation(final float saturation)
    {
        this.hsv[1] = saturation;
    }
    
    public final float getValue()
    {
        return this.hsv[2];
    }
    
    public final void setValue(final float value)
    {
        this.hsv[2] = value;
    }
}
