package app.core;

import android.media.audiofx.Visualizer;

import com.dalnovex.visualizer.VisualizerView;

/**
 * Hands each waveform and FFT capture to the visualizer view and redraws it.
 */
public final class CaptureListener implements Visualizer.OnDataCaptureListener {

	final VisualizerView view;

	public CaptureListener(VisualizerView view) {
		this.view = view;
	}

	@Override
	public final void onWaveFormDataCapture(Visualizer visualizer, byte[] waveform, int samplingRate) {
		view.waveform = waveform;
		view.invalidate();
	}

	@Override
	public final void onFftDataCapture(Visualizer visualizer, byte[] fft, int samplingRate) {
		view.fft = fft;
		view.invalidate();
	}
}
