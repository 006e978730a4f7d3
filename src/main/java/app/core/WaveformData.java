package app.core;

/**
 * One capture of the audio waveform: 8-bit unsigned samples.
 */
public final class WaveformData {

	public final byte[] bytes;

	public WaveformData(byte[] bytes) {
		this.bytes = bytes;
	}
}
