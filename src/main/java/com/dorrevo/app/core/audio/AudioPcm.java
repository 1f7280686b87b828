/*
 * Decodes a local audio file into 16 kHz mono 16-bit little-endian PCM. decodeToPcm16k picks the
 * first audio track, starts a MediaCodec decoder on it and hands both to drainToMonoFloat.
 * drainToMonoFloat feeds compressed samples in and mixes each output buffer to mono floats through
 * monoFloatOf. If the decoder reports a rate other than the track's, it resamples back to the
 * track rate. The result is then linearly resampled to 16000 Hz and packed by toInt16LE into a
 * Decoded, and each failure becomes a DecodeException naming its stage.
 */
package com.dorrevo.app.core.audio;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.SystemClock;

import kotlinx.coroutines.Job;

import java.io.File;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CancellationException;

import kotlin.math.MathKt;

import kotlin.ranges.RangesKt;

/** 音频源解码为 16k/mono/int16 PCM。
 *
 * <p>用 [MediaExtractor]+[MediaCodec] 把本地音频解码到 floatPcm（多声道混 mono），再线性重采样到 16 kHz。
 * 可传入 [cancel]，不再活跃时中止解码；另有 30 秒 wall-clock 超时。
 */
public final class AudioPcm {
    private AudioPcm() {}

    /**
     * Shared instance; the object holds no fields, so separate calls share no state.
     */
    public static final AudioPcm INSTANCE = new AudioPcm();

    /** 解码结果：16k PCM 及源音频元数据（采样率/声道/mime）。 */
    public static final class Decoded {
        /**
         * Two bytes per sample at 16000 samples per second, so one second of audio is 32000 bytes.
         */
        private final byte[] pcm;
        private final int sourceSampleRate;
        private final int sourceChannels;
        private final String mime;

        public Decoded(byte[] pcm, int sourceSampleRate, int sourceChannels, String mime) {
            this.pcm = pcm;
            this.sourceSampleRate = sourceSampleRate;
            this.sourceChannels = sourceChannels;
            this.mime = mime;
        }

        /**
         * Equality is by identity, so two results holding the same bytes and metadata are still
         * unequal.
         */
        @Override
        public boolean equals(Object o) {
            return this == o;
        }

        public final String getMime() {
            return mime;
        }

        public final byte[] getPcm() {
            return pcm;
        }

        public final int getSourceChannels() {
            return sourceChannels;
        }

        public final int getSourceSampleRate() {
            return sourceSampleRate;
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(this);
        }

        /**
         * Lists every PCM byte, so the text grows with the audio: a one-second clip prints 32000
         * numbers.
         */
        @Override
        public String toString() {
            return "Decoded(pcm=" + Arrays.toString(pcm) + ", sourceSampleRate=" + sourceSampleRate
                    + ", sourceChannels=" + sourceChannels + ", mime=" + mime + ")";
        }
    }

    /** 解码失败异常；stage 标出失败环节。 */
    public static final class DecodeException extends Exception {
        /**
         * Short label of the step that failed; srcRate and srcChannels stay 0 and mime stays empty
         * when the failure came before the format was read.
         */
        private final String stage;
        private final int srcRate;
        private final int srcChannels;
        private final String mime;

        public DecodeException(
                String stage,
                Throwable e,
                int srcRate,
                int srcChannels,
                String mime
        ) {
            super("decode failed at " + stage, e);
            this.stage = stage;
            this.srcRate = srcRate;
            this.srcChannels = srcChannels;
            this.mime = mime;
        }

        public final String getMime() {
            return mime;
        }

        public final int getSrcChannels() {
            return srcChannels;
        }

        public final int getSrcRate() {
            return srcRate;
        }

        public final String getStage() {
            return stage;
        }
    }

    /** 把 [file] 解码为 16k/mono/int16 PCM。
     *
     * <p>extractor 的 setDataSource / getTrackCount / getTrackFormat、codec 的创建与 configure / start
     * 各自捕获异常并转为带 stage 的 [DecodeException]；无论成败，codec 与 extractor 都会被释放。
     *
     * @param file 本地音频文件
     * @param cancel 可选 Job，非 null 且不再活跃时解码中止
     * @return [Decoded] 含 16k 重采样后的 PCM + 源采样率/声道/mime 元数据
     */
    public final Decoded decodeToPcm16k(File file, Job cancel) {
        // The outer catch rethrows whatever was thrown, unchanged, through sneakyThrow, so the
        // checked DecodeException leaves this method without a throws clause.
        try {
            // A missing or zero-length file is rejected before any extractor is created, so there
            // is nothing to release yet.
            if (!file.exists() || file.length() <= 0L) {
                throw new DecodeException("missing-file", null, 0, 0, "");
            }
            MediaExtractor extractor = new MediaExtractor();
            MediaCodec codec = null;
            try {
                try {
                    extractor.setDataSource(file.getAbsolutePath());
                } catch (Throwable e) {
                    throw new DecodeException("set-source", e, 0, 0, "");
                }
                int trackCount;
                try {
                    trackCount = extractor.getTrackCount();
                } catch (Throwable e) {
                    throw new DecodeException("track-count", e, 0, 0, "");
                }
                // Only the first track whose mime starts with audio/ is used; video tracks and any
                // later audio tracks are ignored, and -1 with a null format means none was found.
                int trackIndex = -1;
                MediaFormat format = null;
                for (int i = 0; i < trackCount; i++) {
                    MediaFormat trackFormat;
                    try {
                        trackFormat = extractor.getTrackFormat(i);
                    } catch (Throwable e) {
                        throw new DecodeException("track-format", e, 0, 0, "");
                    }
                    String trackMime = trackFormat.getString("mime");
                    if (trackMime != null && trackMime.startsWith("audio/")) {
                        trackIndex = i;
                        format = trackFormat;
                        break;
                    }
                }
                if (format == null) {
                    throw new DecodeException("no-audio-track", null, 0, 0, "");
                }
                String selectedMime = format.getString("mime");
                String mimeOrEmpty = selectedMime == null ? "" : selectedMime;
                try {
                    // Selecting the track makes readSampleData return samples from this track
                    // only.
                    extractor.selectTrack(trackIndex);
                } catch (Throwable e) {
                    throw new DecodeException("select-track", e, 0, 0, mimeOrEmpty);
                }
                String mime = format.getString("mime");
                if (mime == null) {
                    throw new DecodeException("no-mime", null, 0, 0, "");
                }
                int srcRate;
                try {
                    srcRate = format.getInteger("sample-rate");
                } catch (Throwable e) {
                    throw new DecodeException("no-sample-rate", e, 0, 0, mimeOrEmpty);
                }
                int channelCount;
                try {
                    channelCount = format.getInteger("channel-count");
                } catch (Throwable e) {
                    throw new DecodeException("no-channel-count", e, 0, 0, mimeOrEmpty);
                }
                // A reported channel count below 1 is treated as 1, so the mono mixing in
                // monoFloatOf always divides by at least one.
                int channels = channelCount >= 1 ? channelCount : 1;
                try {
                    codec = MediaCodec.createDecoderByType(mime);
                } catch (Throwable e) {
                    throw new DecodeException("no-decoder:" + mime, e, srcRate, channels, mime);
                }
                try {
                    // Flag 0 and a null surface configure a decoder whose output arrives in
                    // ByteBuffers, which drainToMonoFloat reads directly.
                    codec.configure(format, null, null, 0);
                    codec.start();
                } catch (Throwable e) {
                    throw new DecodeException("codec-start", e, srcRate, channels, mime);
                }
                float[] pcmFloat;
                try {
                    pcmFloat = drainToMonoFloat(extractor, codec, channels, cancel);
                } catch (Throwable e) {
                    // Stages raised inside the loop, such as decode-timeout or null-input-buffer,
                    // are kept but rewrapped with the now-known rate, channels and mime. Any other
                    // throwable, including the CancellationException from an inactive job, is
                    // reported as decode-loop.
                    String stage = e instanceof DecodeException ? ((DecodeException) e).getStage() : "decode-loop";
                    throw new DecodeException(stage, e, srcRate, channels, mime);
                }
                if (pcmFloat.length == 0) {
                    throw new DecodeException("empty-pcm", null, srcRate, channels, mime);
                }
                // Example: one second at 44100 Hz is 44100 floats, which becomes 16000 floats and
                // then 32000 bytes.
                float[] resampled = resampleLinear$app_storeRelease(pcmFloat, srcRate, 16000);
                return new Decoded(toInt16LE$app_storeRelease(resampled), srcRate, channels, mime);
            } finally {
                // stop and each release sit in their own try, so a failing stop still lets the
                // codec and the extractor be released; this runs after the PCM has already been
                // copied out of the codec's buffers.
                try {
                    if (codec != null) {
                        codec.stop();
                    }
                } catch (Throwable ignored) {
                }
                try {
                    if (codec != null) {
                        codec.release();
                    }
                } catch (Throwable ignored) {
                }
                try {
                    extractor.release();
                } catch (Throwable ignored) {
                }
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Returns mono float samples at the track's input rate. sc starts as the container's channel
     * count and is replaced when the decoder announces a new output format.
     */
    private final float[] drainToMonoFloat(
            MediaExtractor extractor,
            MediaCodec codec,
            int sc,
            Job cancel
    ) throws DecodeException {
        // The 30-second deadline is checked once per pass, and each pass can wait up to 10 ms on
        // each of the two dequeue calls, so the real stop time can run slightly past it.
        long deadlineMs = SystemClock.uptimeMillis() + 30000L;
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        ArrayList<float[]> chunks = new ArrayList<>();
        int outRate = 0;
        boolean outputDone = false;
        int total = 0;
        boolean inputDone = false;
        while (!outputDone) {
            if (SystemClock.uptimeMillis() > deadlineMs) {
                throw new DecodeException("decode-timeout", null, 0, 0, "");
            }
            // Cancellation is also checked once per pass, so it takes effect within one input and
            // output step.
            if (cancel != null && !cancel.isActive()) {
                throw new CancellationException("decode cancelled");
            }
            if (!inputDone) {
                // The timeout is in microseconds (10 ms). A negative index means no input buffer
                // is free yet; the pass still drains output, which frees input buffers for the
                // next try.
                int inIndex = codec.dequeueInputBuffer(10000L);
                if (inIndex >= 0) {
                    ByteBuffer inBuf = codec.getInputBuffer(inIndex);
                    if (inBuf == null) {
                        throw new DecodeException("null-input-buffer", null, 0, 0, "");
                    }
                    // A negative size means the extractor has no more samples for the selected
                    // track.
                    int size = extractor.readSampleData(inBuf, 0);
                    if (size < 0) {
                        // 输入读完，送 end-of-stream 标志
                        codec.queueInputBuffer(inIndex, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        inputDone = true;
                    } else {
                        // The sample time becomes the buffer's presentation time, and advance
                        // comes after queueing so the next read fetches the following sample.
                        codec.queueInputBuffer(inIndex, 0, size, extractor.getSampleTime(), 0);
                        extractor.advance();
                    }
                }
            }
            int outIndex = codec.dequeueOutputBuffer(info, 10000L);
            // The decoder's output format can carry a different channel count or rate from the
            // container's; later buffers are split using the new sc, and outRate drives the
            // resample after the loop.
            if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                MediaFormat outFormat = codec.getOutputFormat();
                if (outFormat.containsKey("channel-count")) {
                    sc = Math.max(1, outFormat.getInteger("channel-count"));
                }
                if (outFormat.containsKey("sample-rate")) {
                    outRate = outFormat.getInteger("sample-rate");
                }
            }
            // Negative indices are status codes, not buffers, so nothing is released for them.
            if (outIndex >= 0) {
                ByteBuffer monoSamples = codec.getOutputBuffer(outIndex);
                // Position and limit confine the buffer to the valid bytes from info.offset for
                // info.size bytes, so monoFloatOf sees only this output.
                if (monoSamples != null && info.size > 0) {
                    ((Buffer) monoSamples).position(info.offset);
                    ((Buffer) monoSamples).limit(info.offset + info.size);
                    float[] part = monoFloatOf(monoSamples, sc);
                    chunks.add(part);
                    total += part.length;
                }
                // Each dequeued buffer is handed back even when it was empty; false means nothing
                // is rendered, since there is no surface.
                codec.releaseOutputBuffer(outIndex, false);
                // The loop ends only when the output side reports end of stream, not when input
                // runs out.
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    outputDone = true;
                }
            }
        }
        // total already holds the summed chunk lengths, so the chunks are joined into a single
        // allocation.
        float[] pcmFloat = new float[total];
        int offset = 0;
        for (float[] it : chunks) {
            System.arraycopy(it, 0, pcmFloat, offset, it.length);
            offset += it.length;
        }
        // Example: the track declares 44100 Hz but the decoder outputs 48000 Hz, so the samples
        // are resampled 48000 to 44100 to match the srcRate the caller later converts to 16000.
        if (outRate > 0) {
            int inRate = codec.getInputFormat().getInteger("sample-rate");
            if (outRate != inRate) {
                return resampleLinear$app_storeRelease(pcmFloat, outRate, inRate);
            }
        }
        return pcmFloat;
    }

    /** 把 [buf]（PCM_16BIT 多声道交错）混 mono，归一到 [-1,1]。 */
    private final float[] monoFloatOf(ByteBuffer buf, int sc) {
        // The byte order is set on the codec's own buffer, and the short view starts at its
        // position, so short index 0 is the first sample at info.offset.
        ShortBuffer shorts = buf.order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
        // Shorts that do not fill a whole frame are dropped: 7 shorts in stereo give 3 frames.
        int frames = shorts.remaining() / (sc >= 1 ? sc : 1);
        int i = 0;
        float[] mono = new float[frames];
        while (i < frames) {
            float sum = 0.0f;
            int s = 0;
            while (s < sc) {
                // Interleaved layout puts channel s of frame i at i*sc+s; dividing by 32768 maps
                // -32768 to -1.0. Stereo 16384 and -16384 give 0.5 and -0.5, which average to 0.
                sum += shorts.get(i * sc + s) / 32768.0f;
                s += 1;
            }
            mono[i] = sum / sc;
            i += 1;
        }
        return mono;
    }

    /** 线性重采样 [src]（[srcRate]）至 [dstRate]；同采样率/空输入短路返回。 */
    public final float[] resampleLinear$app_storeRelease(float[] src, int srcRate, int dstRate) {
        // Empty input or a non-positive source rate gives an empty array; equal rates return the
        // same array object, not a copy.
        if (src.length == 0 || srcRate <= 0) {
            return new float[0];
        }
        if (srcRate == dstRate) {
            return src;
        }
        // Example: 44100 to 16000 gives ratio 2.75625, so 441 input samples become round(160.0) =
        // 160 outputs.
        double ratio = (double) srcRate / dstRate;
        int outLength = MathKt.roundToInt(src.length / ratio);
        if (outLength < 1) {
            outLength = 1;
        }
        int i = 0;
        float[] out = new float[outLength];
        while (i < outLength) {
            // Output 1 maps to source position 2.75625, so idx is 2, next is 3 and frac is
            // 0.75625. The output is 0.75625 of src[3] plus 0.24375 of src[2].
            double srcPos = i * ratio;
            int idx = (int) srcPos;
            // Near the end, next and idx are clamped to the last index, so outputs that fall past
            // it repeat the final sample.
            int next = Math.min(idx + 1, src.length - 1);
            float frac = (float) (srcPos - idx);
            idx = Math.min(idx, src.length - 1);
            out[i] = src[next] * frac + (1 - frac) * src[idx];
            i += 1;
        }
        return out;
    }

    /** 把 [-1,1] float PCM 转 16-bit LE PCM 字节流；clamp 到 [-1,1] 防越界。 */
    public final byte[] toInt16LE$app_storeRelease(float[] samples) {
        int i = 0;
        byte[] out = new byte[samples.length * 2];
        while (i < samples.length) {
            // Values are clamped before scaling by 32767. For example, 0.5 gives 16383.5, which
            // rounds to 16384 (bytes 0x00, 0x40), and -1.0 gives -32767 (bytes 0x01, 0x80).
            int s = MathKt.roundToInt(RangesKt.coerceIn(samples[i], -1.0f, 1.0f) * 32767.0f);
            int p = i * 2;
            out[p] = (byte) (s & 0xff);
            // The arithmetic shift keeps the sign bits of negative values, and the mask takes just
            // the high byte.
            out[p + 1] = (byte) (s >> 8 & 0xff);
            i += 1;
        }
        return out;
    }

    // 不声明受检异常地抛出 DecodeException 等异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
