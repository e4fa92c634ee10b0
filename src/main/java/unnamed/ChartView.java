package unnamed;

import org.achartengine.chart.XYChart;

import com.veldefen.finchart.nfta.RecentAnalysesManager;
import com.veldefen.ui.AbstractBaseApplication;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.text.TextPaint;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Surface chart view
 */
public class ChartView extends SurfaceView implements
        SurfaceHolder.Callback, Loadable {

    /**
     * Chart model
     */
    public XYChart chart;
    /**
     * The chart rendering configuration
     */
    public BaseRenderer chartConfig;
    /**
     * Touch event handler
     */
    public ChartTouchHandler touchHandler;
    /**
     * Suppresses {@link #redrawIfNeeded()} when set
     */
    public boolean needsRedraw;
    /**
     * The loading view overlay
     */
    public final LoadingOverlayView loadingView;
    /**
     * The ui thread handler
     */
    public final Handler handler;
    /**
     * The chart draw lock
     */
    public final Object surfaceLock;
    /**
     * The chart surface rectangle
     */
    public final Rect surfaceRect;
    /**
     * Floating point bounds
     */
    public final RectF boundsF;
    /**
     * The shared temporary paint instance
     */
    public final Paint paint;
    /**
     * The shared temporary text paint instance
     */
    public final TextPaint textPaint;
    /**
     * The chart controller
     */
    public final ChartControls controller;
    /**
     * Atomic drawing thread holder
     */
    public final ValueHolder threadHolder;

    /** The account type analysis filters are prepared for; null until set. */
    public String accountType;

    /**
     * Creates a new chart view instance
     *
     * @param context    android context
     * @param chart      chart model
     * @param controller main controller
     * @param handler    ui thread handler
     */
    public ChartView(final Context context,
                     final XYChart chart,
                     final ChartControls controller, final Handler handler) {
        super(context);

        // The screen stays on for as long as this view is visible in a window.
        setKeepScreenOn(true);

        loadingView = new LoadingOverlayView(
                context,
                context.getString(StringIds.loading_text)
        );

        this.handler = handler;
        surfaceLock = new Object();
        surfaceRect = new Rect();
        boundsF = new RectF();
        paint = new Paint();
        // Created from paint, so it starts with the same settings; later changes to one do not
        // reach the other, which is why the typeface below is set on both.
        textPaint = new TextPaint(paint);
        // Empty until surfaceCreated starts a draw thread and emptied again by surfaceDestroyed,
        // so readers must handle null.
        threadHolder = new ValueHolder(null);

        setTag(-1);

        // Attached before the surface exists, so surfaceRect is still empty and the viewport gets
        // zero bounds until surfaceChanged sets real ones. The redraw request inside is dropped
        // because no draw thread exists yet.
        if (null != chart)
            attachChart(chart);

        getHolder().addCallback(this);
        this.controller = controller;

        if (null != controller)
            controller.setChart(this);

        if (null != AppServices.getTypeface()) {
            paint.setTypeface(AppServices.getTypeface());
            textPaint.setTypeface(AppServices.getTypeface());
        }
    }

    /**
     * @see Loadable#load()
     */
    @Override
    public void load() {
        // Posted rather than run directly, so load() may be called from any thread while the
        // overlay change runs on the handler's thread.
        handler.post(this::hideLoading);
    }

    /**
     * @see Loadable#getResult()
     */
    @Override
    public Object getResult() {
        // The load result is the same lock held by attachChart, surfaceChanged and renderToBitmap.
        return surfaceLock;
    }

    /**
     * @return chart instance
     */
    public XYChart getChart() {
        return chart;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    /** The recent analyses popup of the app, which lists the chart's analyses and timeframes. */
    public RecentAnalysesManager getAnalysisBar() {
        return ((AbstractBaseApplication) getContext().getApplicationContext()).getAppController().getRecentAnalysesManager();
    }

    /**
     * @return loading view
     */
    /** The loading overlay, which the fragment lays over this view. */
    public LoadingOverlayView getOverlayView() {
        return loadingView;
    }

    /** Lets go of the chart when the view is hidden (see detachChart). */
    public void clear() {
        detachChart();
    }

    public LoadingOverlayView getLoadingView() {
        return loadingView;
    }

    public ChartControls getController() {
        return controller;
    }

    public ChartTouchHandler getTouchHandler() {
        return touchHandler;
    }

    public RectF getBoundsF() {
        return boundsF;
    }

    /**
     * @return if the info controller data is ready
     */
    public boolean isDataReady() {
        final ChartControls controller = this.controller;

        // False while no controller is attached.
        return null != controller && controller.isReady();
    }

    /**
     * @return whether a frame is being drawn right now
     */
    public boolean isDrawable() {
        final DrawThread thread = (DrawThread) threadHolder.getValue();

        // True only between lockCanvas and the end of drawFrame in a posted frame; false when
        // there is no draw thread.
        return null != thread && thread.isRunning();
    }

    /**
     * Hides the loading overlay
     */
    public final void hideLoading() {
        loadingView.setVisibility(GONE);
        // The view background goes with the overlay, since a SurfaceView background is drawn over
        // the surface and would hide the chart.
        setBackground(null);
    }

    /**
     * Shows the loading overlay
     */
    public final void showLoading() {
        loadingView.setVisibility(VISIBLE);
    }

    /**
     * Resets the chart bounds validation
     */
    public void updateChartBounds() {
        final XYChart chart = this.chart;

        if (null != chart) {
            // A copy, so the viewport does not share surfaceRect, which surfaceChanged rewrites in
            // place.
            chart.getViewport().setBounds(new Rect(surfaceRect));
            this.chart.getViewport().invalidate();
        }
    }

    /**
     * Requests a redraw in the chart drawing loop
     */
    public void requestRedraw() {
        // Null before surfaceCreated and after surfaceDestroyed; the request is then dropped, not
        // queued.
        final DrawThread thread = (DrawThread) threadHolder.getValue();

        // in case thread is running
        if (null != thread)
            thread.requestFrame();
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        // Taken from the last surfaceChanged; all zero before the first one.
        final int top = surfaceRect.top;
        final int left = surfaceRect.left;
        final int width = surfaceRect.width();
        final int height = surfaceRect.height();

        final XYChart chart = this.chart;

        if (null == chart) {
            getResources().getString(StringIds.loading_text);

            return;
        }

        chart.draw(canvas, left, top, width, height, paint, textPaint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // attachChart sets chartConfig and touchHandler together, so a non-null chartConfig
        // implies a touch handler. Events it consumes skip the default handling.
        if (null != chartConfig && touchHandler.handleTouch(event))
            return true;

        return super.onTouchEvent(event);
    }

    /**
     * Detaches the chart instance from the view
     */
    public void detachChart() {
        // Only the reference is cleared: chartConfig and the touch handler keep the previous
        // chart, and onDraw draws nothing afterwards.
        chart = null;
    }

    /**
     * Attaches the chart instance to the view
     *
     * @param chart chart instance
     */
    public void attachChart(final XYChart chart) {
        // Chart, options and bounds change together under the draw lock, so surfaceChanged and
        // renderToBitmap never see one without the others. A null chart throws here.
        synchronized (surfaceLock) {
            chart.registerView(this);
            this.chart = chart;
            this.chartConfig = chart.getChartOptions();

            updateChartBounds();
        }

        // One touch handler is kept across charts: created on the first attach, retargeted
        // afterwards.
        if (null != touchHandler) {
            touchHandler.setChart(chart);
        } else {
            touchHandler = new ChartTouchHandler(
                    this, this.chart);
        }

        // Does nothing while no draw thread exists.
        requestRedraw();
    }

    /**
     * Schedules a show loading operation
     */
    public void scheduleShow() {
        // Posted so it can be called off the UI thread.
        handler.post(this::showLoading);
    }

    /**
     * @param width      target width
     * @param height     target height
     * @param transparent if the background is transparent
     * @param highlights highlighted items index array
     * @return rendered bitmap
     */
    public Bitmap renderToBitmap(final int width,
                                 final int height,
                                 final boolean transparent,
                                 final int[] highlights) {
        // Override, draw and restore all run under the draw lock, so surfaceChanged or attachChart
        // cannot change bounds or options mid-render. A chart must be attached.
        synchronized (surfaceLock) {
            // ARGB_4444 uses 2 bytes per pixel: an 800x600 render takes 960,000 bytes.
            final Bitmap bitmap = Bitmap.createBitmap(
                    width, height, Bitmap.Config.ARGB_4444);

            final Canvas canvas = new Canvas(bitmap);

            final Rect oldBounds = chart.getViewport().getBounds();
            final Rect bounds = new Rect(0, 0, width, height);

            chart.getViewport().setBounds(bounds);
            chart.getViewport().invalidate();

            chart.getChartOptions().setTransparent(transparent);

            final float tmpScale = chart.getChartOptions().getScale();
            final float tmpFontSize = chart.getChartOptions().getFontSize();
            final float tmpSpacing = chart.getChartOptions().getSpacing();
            final int[] tmpHighlights = chart.getChartOptions().getHighlights();

            // Fixed export sizes scaled by density: with density 2.0 each becomes 28.
            chart.getChartOptions().setFontSize(14 * AppServices.density);
            chart.getChartOptions().setScale(14 * AppServices.density);
            chart.getChartOptions().setSpacing(14 * AppServices.density);

            chart.getChartOptions().setHighlights(highlights);

            chart.draw(canvas, 0, 0, width, height, paint, textPaint);

            chart.getViewport().setBounds(oldBounds);
            chart.getViewport().invalidate();

            // Transparency is reset to false, not to its value before the call.
            chart.getChartOptions().setTransparent(false);
            chart.getChartOptions().setFontSize(tmpFontSize);
            chart.getChartOptions().setScale(tmpScale);
            chart.getChartOptions().setSpacing(tmpSpacing);

            chart.getChartOptions().setHighlights(tmpHighlights);

            return bitmap;
        }
    }

    @Override
    public void surfaceChanged(final SurfaceHolder holder,
                               final int format,
                               final int width,
                               final int height) {
        synchronized (surfaceLock) {
            // Updated in place under the lock; onDraw reads these values for every frame.
            surfaceRect.set(0, 0, width, height);

            final XYChart chart = this.chart;

            // A zero-height surface leaves the viewport with its earlier bounds.
            if (((null != chart) & (height != 0))) {
                chart.getViewport().setBounds(new Rect(0, 0, width, height));
                this.chart.getViewport().invalidate();
            }

            if (null != this.chart) {
                // With data not ready, a TradingChartView only has its zoom reset and no frame is
                // requested; otherwise the redraw is posted to this view's message queue.
                if (!isDataReady() && this.chart instanceof TradingChartView) {
                    // reset zoom state
                    ((TradingChartView) this.chart).resetZoomState();
                } else
                    // draw now
                    post(new Runnable() {
                        @Override
                        public void run() {
                            requestRedraw();
                        }
                    });
            }
        }
    }

    @Override
    public void surfaceCreated(final SurfaceHolder
                                       holder) {
        // Runs before the draw thread starts, so no frame from that thread is drawn before it.
        AppServices.initialize();

        {
            // A new thread for each surface; drawFrame delegates to onDraw.
            final Thread t = new DrawThread(holder, surfaceLock) {
                @Override
                public void drawFrame(final Canvas canvas) {
                    onDraw(canvas);
                }
            };

            // Stored before start so requestRedraw and isDrawable find it as soon as it runs.
            threadHolder.setValue(t);
            t.start();
        }
    }

    /**
     * takeValue reads and clears the holder in one step, so later requestRedraw calls become
     * no-ops before the thread is told to stop.
     */
    @Override
    public void surfaceDestroyed(final SurfaceHolder
                                         holder) {
        // stop drawing
        final Thread t = (Thread) threadHolder.takeValue();

        ((DrawThread) t).stopDrawing();
    }

    /** Holds back redrawIfNeeded until resumeRendering. */
    public void pauseRendering() {
        needsRedraw = true;
    }

    public void resumeRendering() {
        needsRedraw = false;
        requestRedraw();
    }

    /**
     * Redraws the chart if needed
     */
    public void redrawIfNeeded() {
        if (!needsRedraw)
            requestRedraw();
    }

    /**
     * Waits for frame requests and posts each frame to the main looper: lockCanvas, drawFrame and
     * unlockCanvasAndPost run on the UI thread, not on this one. The lock is held only while
     * posting.
     */
    public static abstract class DrawThread extends
            Thread {

        /**
         * Handler dedicated for UI thread
         */
        public final Handler handler;
        /**
         * Holds surface view
         */
        public final SurfaceHolder holder;
        /**
         * Synchronization lock between the ui and the
         * drawing thread, to set a consistent state
         */
        public final Object lock;
        /**
         * Defines whether it is running
         */
        public final DrawSignal gate;
        /**
         * Indicates whether the thread is running
         */
        public boolean running;

        /**
         * @param holder surface view holder
         * @param lock   draw lock
         */
        public DrawThread(
                final SurfaceHolder holder,
                final Object lock) {
            super("draw");
            // Bound to the main looper whatever thread constructs the object.
            this.handler = new Handler(Looper.getMainLooper());
            this.holder = holder;
            this.lock = lock;
            this.gate = new DrawSignal();
            this.running = false;
        }

        /**
         * @return see {@link #running}
         */
        public boolean isRunning() {
            synchronized (this) {
                return running;
            }
        }

        /**
         * Draws the bitmap in the canvas
         *
         * @param c canvas
         */
        public abstract void drawFrame(final Canvas c);

        /**
         * Requests a frame to be drawn
         */
        public void requestFrame() {
            // Requests made before the loop clears the flag merge into one frame.
            gate.signalRequest();
        }

        /**
         * @param value running status
         */
        public final void setRunning(final boolean value) {
            synchronized (this) {
                running = value;
            }
        }

        /**
         * Stops the drawing thread
         */
        public void stopDrawing() {
            // Also wakes a loop blocked in awaitRequest so it exits on its next check; called
            // before start, it makes run return at once.
            gate.markStopped();
        }

        @Override
        public final void run() {
            // Fails only when stopDrawing came first; the thread then ends without drawing.
            if (!gate.tryStart()) return;

            // The first pass draws without waiting, giving an initial frame.
            while (gate.checkActive()) {
                // handle drawing the actual frame
                synchronized (lock) {
                    // Cleared before the post, so a request arriving after this point causes one
                    // more pass.
                    gate.clearRequest();

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The post can run after the surface is gone.
                            if (null == holder || null == holder.getSurface()
                                    || !holder.getSurface().isValid()) {
                                // is already destroyed
                                return;
                            }

                            Canvas canvas = null;

                            try {
                                canvas = holder.lockCanvas();
                                // running covers only the draw itself and is reset in finally even
                                // if drawFrame throws.
                                setRunning(true);

                                try {
                                    if (null != canvas)
                                        drawFrame(canvas);
                                } finally {
                                    setRunning(false);
                                }
                            } finally {
                                if (null != canvas) {
                                    try {
                                        // Posted only when lockCanvas returned a canvas; an
                                        // IllegalStateException here is logged and not rethrown.
                                        holder.getSurface()
                                                .unlockCanvasAndPost(canvas);
                                    } catch (IllegalStateException e) {
                                        Log.e(ChartView.class.getName(),
                                                e.getMessage());
                                    }
                                }
                            }
                        }
                    });
                }

                try {
                    // Returns at once when a request is pending or the signal is stopped; an
                    // interrupt just leads to the next checkActive.
                    gate.awaitRequest();
                } catch (InterruptedException ignored) {
                    // keep trying
                }
            }
        }
    }

    /**
     * started is null before tryStart, true while running and false once stopped; false is final,
     * since nothing sets it back to true.
     */
    public static class DrawSignal {
        public Boolean started;
        public boolean requested = false;

        public synchronized boolean tryStart() {
            if (started == null) {
                started = true;
            } else if (!started) {
                return false;
            }
            return true;
        }

        public final boolean isActive() {
            return started != null && started;
        }

        public synchronized boolean checkActive() {
            return isActive();
        }

        public synchronized void clearRequest() {
            requested = false;
        }

        public synchronized void markStopped() {
            started = false;
            notifyAll();
        }

        public synchronized void awaitRequest() throws InterruptedException {
            // A single wait, not a loop: any wakeup returns and the caller rechecks.
            if (isActive() && !requested) {
                wait();
            }
        }

        public synchronized void signalRequest() {
            requested = true;
            notifyAll();
        }
    }

    /**
     * Synchronized holder; takeValue reads and clears in one step, so only one caller gets the
     * value.
     */
    public static class ValueHolder {
        public Object value;

        public ValueHolder(final Object value) {
            this.value = value;
        }

        public synchronized Object getValue() {
            return value;
        }

        public synchronized Object takeValue() {
            final Object value = this.value;
            this.value = null;
            return value;
        }

        public synchronized void setValue(final Object
                                                  item) {
            value = item;
        }
    }
}
