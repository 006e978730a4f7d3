/*
 * Renders audio visualisation into an offscreen bitmap that persists between draws, then copies
 * that bitmap onto the view's canvas. Waveform and FFT bytes placed in the public fields are
 * wrapped and handed to every registered renderer. Each frame, a multiply pass fades what was
 * drawn before, and a pending flash lightens the bitmap once. The visualizer, bitmap and renderers
 * are torn down by release, which also runs when the view leaves its window.
 */
package com.dalnovex.visualizer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.media.audiofx.Visualizer;
import android.util.AttributeSet;
import android.view.View;

import io.vov.vitamio.MediaPlayer;

import java.util.HashSet;
import java.util.Set;

import app.core.WaveformData;
import app.core.Renderer;
import app.core.CaptureListener;
import app.core.BytesHolder;

@SuppressLint("NewApi")
public class VisualizerView extends View {

    private static final String TAG = "VisualizerView";

    private Rect bounds = new Rect();
    private Paint flashPaint = new Paint();
    /**
     * Uses MULTIPLY with white at alpha 238, so each pass scales colour and alpha by about 238/255
     * ≈ 0.933. A stroke is therefore about half as strong after ten frames, since 0.933^10 ≈ 0.5.
     */
    private Paint multiplyPaint = new Paint();
    Canvas bitmapCanvas;
    Bitmap bitmap;
    public MediaPlayer mediaPlayer;
    public Visualizer visualizer;
    public Visualizer.OnDataCaptureListener captureListener = new CaptureListener(this);
    /**
     * Consumed in onDraw, where it is reset before the flash is drawn, so each request lightens
     * exactly one frame.
     */
    boolean flashPending = false;

    /**
     * A null array skips that kind of data in onDraw; both arrays may be set together.
     */
    public byte[] waveform = null;
    public byte[] fft = null;

    public Set<Renderer> renderers;

    public VisualizerView(Context context, AttributeSet attrs, int defStyle) {
        // defStyle is not forwarded to the superclass, so styles passed through the three-argument
        // constructor have no effect.
        super(context, attrs);

        flashPaint.setColor(Color.argb(122, 255, 255, 255));

        multiplyPaint.setColor(Color.argb(238, 255, 255, 255));
        multiplyPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));

        renderers = new HashSet<Renderer>();
    }

    public VisualizerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VisualizerView(Context context) {
        this(context, null, 0);
    }

    @Override
    protected void onDetachedFromWindow() {
        release();
        super.onDetachedFromWindow();
    }

    public final void release(){
        // Blocks the calling thread for 200 ms before teardown, and an interruption is swallowed.
        try{ Thread.sleep(200); }catch(InterruptedException e){}

        if(visualizer != null){
            // The visualizer is disabled only while a media player is still attached, but it is
            // released in either case.
            if(mediaPlayer != null) visualizer.setEnabled(false);
            mediaPlayer = null;
            visualizer.release();
            visualizer = null;
        }

        if(bitmapCanvas != null){
            try{
                // Detaches the bitmap from the canvas before the bitmap is recycled below, and any
                // failure here is ignored.
                bitmapCanvas.setBitmap(null);
            }catch(Exception e){}
            bitmapCanvas = null;
        }
        if(bitmap != null){
            bitmap.recycle();
            bitmap = null;
        }
        // Renderers must be added again if the view is drawn after release.
        if(renderers != null) renderers.clear();
    }

    @Override
    protected void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      bounds.set(0, 0, getWidth(), getHeight());
      // Creates the bitmap lazily, on the first draw or after release, at the canvas size.
      if(bitmap==null){
          bitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
          if(bitmapCanvas==null)
              bitmapCanvas = new Canvas(bitmap);
      }
      // Only a width change reallocates the bitmap, so a height change with the same width keeps
      // the old bitmap.
      if(bitmap.getWidth()!=canvas.getWidth()){
          // Nulling the canvas first makes the check below build a new Canvas for the new bitmap.
          bitmapCanvas = null;
          bitmap.recycle();
          bitmap = null;
          System.gc();
          bitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
          if(bitmapCanvas==null)
            bitmapCanvas = new Canvas(bitmap);
      }

      if(waveform != null){
          // Draw the waveform renderers
          WaveformData waveformData = new WaveformData(waveform);
          // Every renderer gets the waveform call here and the FFT call below, so which data it
          // actually draws is left to the Renderer implementation.
          for (Renderer r : renderers) {
            r.render(bitmapCanvas, waveformData, bounds);
          }
      }
      
      if(fft != null){
          BytesHolder fftData = new BytesHolder(fft);
          // Draw the FFT renderers
          for (Renderer r : renderers) {
            r.render(bitmapCanvas, fftData, bounds);
          }
      }

      // Runs after the renderers, so this frame's new strokes are already dimmed once by about
      // 0.933.
      bitmapCanvas.drawPaint(multiplyPaint);

      if(flashPending){
          flashPending = false;
          // Drawn with the default blending, so white at alpha 122 moves every pixel roughly 48%
          // of the way toward white.
          bitmapCanvas.drawPaint(flashPaint);
      }
      // Copies the bitmap unscaled, with an identity matrix, at the view's top-left corner.
      canvas.drawBitmap(bitmap, new Matrix(), null);
    }
}
