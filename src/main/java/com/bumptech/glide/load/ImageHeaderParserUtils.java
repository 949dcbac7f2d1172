/*
 * Works out an image's orientation or type by asking each ImageHeaderParser in list order until
 * one gives an answer other than -1 or UNKNOWN. The stream variants mark one stream and reset it
 * after every parser, so each parser starts at the same byte. The file variants instead open a new
 * buffered stream over the holder's descriptor for each parser, close it, and call rewindAndGet
 * again. Checked exceptions from parsers pass through the callbacks unchanged via sneakyThrow.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import rewinder.FileDescriptorRewinder;

import pool.ByteArrayPool;

public final class ImageHeaderParserUtils {

    /**
     * A null stream returns -1 at once, the same value as "no parser recognised it", so callers
     * cannot tell the two cases apart.
     */
    public static int getOrientation(List<ImageHeaderParser> list, final InputStream markedStream, final ByteArrayPool pool) {
        if (markedStream == null) {
            return -1;
        }
        InputStream stream = markedStream;
        // All parsers read the same stream in turn, so it needs mark/reset; a stream without that
        // support is wrapped in a pooled buffer that adds it.
        if (!markedStream.markSupported()) {
            stream = new RecyclableBufferedInputStream(markedStream, pool);
        }
        // The read limit is 5242880 bytes (5 × 1024 × 1024); by the InputStream contract, reset
        // may fail if a parser reads past it.
        stream.mark(5242880);
        // stream is reassigned above, so the anonymous class needs this final copy to capture it.
        final InputStream resettableStream = stream;
        return applyParsers(list, new IntParserCallback() {
            @Override
            public int parseOrientation(ImageHeaderParser imageHeaderParser) {
                try {
                    try {
                        return imageHeaderParser.getOrientation(resettableStream, pool);
                    } finally {
                        // Because reset runs in finally, a parser that reads 12 bytes and then
                        // returns -1 or throws still leaves the next parser starting at the marked
                        // byte.
                        resettableStream.reset();
                    }
                } catch (Throwable throwable) {
                    // IOException from the parser or from reset is rethrown unchanged; an
                    // exception from reset replaces one the parser threw.
                    throw sneakyThrow(throwable);
                }
            }
        });
    }

    public static int getOrientationFromFile(List<ImageHeaderParser> list, final FileDescriptorRewinder fileDescriptorHolder, final ByteArrayPool pool) {
        return applyParsers(list, new IntParserCallback() {
            @Override
            public int parseOrientation(ImageHeaderParser imageHeaderParser) {
                ByteArrayPool byteArrayPool;
                InputStream bufferedInputStreamWrapper = null;
                try {
                    try {
                        byteArrayPool = pool;
                        // Each parser gets its own buffered stream over the descriptor from
                        // rewindAndGet rather than sharing a marked stream.
                        bufferedInputStreamWrapper = new RecyclableBufferedInputStream(new FileInputStream(fileDescriptorHolder.rewindAndGet().getFileDescriptor()), byteArrayPool);
                        return imageHeaderParser.getOrientation(bufferedInputStreamWrapper, byteArrayPool);
                    } finally {
                        if (bufferedInputStreamWrapper != null) {
                            try {
                                // A failed close is ignored, so it neither replaces the parser's
                                // result nor hides its exception.
                                bufferedInputStreamWrapper.close();
                            } catch (IOException unused) {
                            }
                        }
                        // Runs after every attempt, whether the parser returned or threw; the
                        // value it returns is discarded.
                        fileDescriptorHolder.rewindAndGet();
                    }
                } catch (Throwable throwable) {
                    throw sneakyThrow(throwable);
                }
            }
        });
    }

    /**
     * With parsers [A, B, C] where A gives -1 and B gives 6, the result is 6 and C is never
     * called. An empty list gives -1, and an exception ends the loop.
     */
    private static int applyParsers(List<ImageHeaderParser> list, IntParserCallback intParserCallback) {
        int size = list.size();
        for (int i10 = 0; i10 < size; i10++) {
            int parseOrientation = intParserCallback.parseOrientation(list.get(i10));
            if (parseOrientation != -1) {
                return parseOrientation;
            }
        }
        return -1;
    }

    /**
     * Uses the same mark/reset scheme as getOrientation; here the pool serves only to wrap a
     * stream that can't be marked.
     */
    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> list, final InputStream markedStream, final ByteArrayPool pool) {
        if (markedStream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        InputStream stream = markedStream;
        if (!markedStream.markSupported()) {
            stream = new RecyclableBufferedInputStream(markedStream, pool);
        }
        stream.mark(5242880);
        final InputStream resettableStream = stream;
        return applyTypeParsers(list, new TypeParserCallback() {
            @Override
            public ImageHeaderParser.ImageType parseType(ImageHeaderParser imageHeaderParser) {
                try {
                    try {
                        return imageHeaderParser.getType(resettableStream);
                    } finally {
                        resettableStream.reset();
                    }
                } catch (Throwable throwable) {
                    throw sneakyThrow(throwable);
                }
            }
        });
    }

    /**
     * Every parser gets the same buffer object, with no rewinding between parsers; a null buffer
     * yields UNKNOWN.
     */
    public static ImageHeaderParser.ImageType getTypeFromBuffer(List<ImageHeaderParser> list, final ByteBuffer byteBuffer) {
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        return applyTypeParsers(list, new TypeParserCallback() {
            @Override
            public ImageHeaderParser.ImageType parseType(ImageHeaderParser imageHeaderParser) {
                return imageHeaderParser.getType(byteBuffer);
            }
        });
    }

    public static ImageHeaderParser.ImageType getTypeFromFile(List<ImageHeaderParser> list, final FileDescriptorRewinder fileDescriptorHolder, final ByteArrayPool pool) {
        return applyTypeParsers(list, new TypeParserCallback() {
            @Override
            public ImageHeaderParser.ImageType parseType(ImageHeaderParser imageHeaderParser) {
                ByteArrayPool byteArrayPool;
                InputStream bufferedInputStreamWrapper = null;
                try {
                    try {
                        byteArrayPool = pool;
                        bufferedInputStreamWrapper = new RecyclableBufferedInputStream(new FileInputStream(fileDescriptorHolder.rewindAndGet().getFileDescriptor()), byteArrayPool);
                        return imageHeaderParser.getType(bufferedInputStreamWrapper);
                    } finally {
                        if (bufferedInputStreamWrapper != null) {
                            try {
                                bufferedInputStreamWrapper.close();
                            } catch (IOException unused) {
                            }
                        }
                        fileDescriptorHolder.rewindAndGet();
                    }
                } catch (Throwable throwable) {
                    throw sneakyThrow(throwable);
                }
            }
        });
    }

    /**
     * The first result that isn't UNKNOWN wins; an empty list, or every parser giving UNKNOWN,
     * yields UNKNOWN.
     */
    private static ImageHeaderParser.ImageType applyTypeParsers(List<ImageHeaderParser> list, TypeParserCallback typeParserCallback) {
        int size = list.size();
        for (int i10 = 0; i10 < size; i10++) {
            ImageHeaderParser.ImageType parseType = typeParserCallback.parseType(list.get(i10));
            if (parseType != ImageHeaderParser.ImageType.UNKNOWN) {
                return parseType;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at run time, so it cannot fail. Declaring a RuntimeException return
        // lets callers write throw sneakyThrow(t), which tells the compiler the catch block ends
        // there.
        throw (T) thrown;
    }

    private interface IntParserCallback {
        int parseOrientation(ImageHeaderParser imageHeaderParser);
    }

    private interface TypeParserCallback {
        ImageHeaderParser.ImageType parseType(ImageHeaderParser imageHeaderParser);
    }
}
