// Plain stand-in for the PDF viewer (its renderer is native code): reads the document off the main thread, counts its pages
// and shows the count as text.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends TextView {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");

    public interface OnLoadCompleteListener {
        void loadComplete(int pageCount);
    }

    public interface OnErrorListener {
        void onError(Throwable t);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public Configurator fromStream(InputStream stream) {
        return new Configurator(stream);
    }

    public class Configurator {
        private final InputStream stream;
        private OnLoadCompleteListener onLoad;
        private OnErrorListener onError;

        private Configurator(InputStream stream) {
            this.stream = stream;
        }

        // Paging, zoom and scrolling options of the real viewer; this one shows no pages.
        public Configurator defaultPage(int page) { return this; }
        public Configurator enableDoubletap(boolean enable) { return this; }
        public Configurator spacing(int spacing) { return this; }
        public Configurator enableAnnotationRendering(boolean enable) { return this; }
        public Configurator swipeHorizontal(boolean horizontal) { return this; }
        public Configurator enableSwipe(boolean enable) { return this; }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            this.onLoad = listener;
            return this;
        }

        public Configurator onError(OnErrorListener listener) {
            this.onError = listener;
            return this;
        }

        /** Reads and closes the stream on a new thread; the listeners are called on the main thread. */
        public void load() {
            Handler main = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                try {
                    int pages = countPages();
                    main.post(() -> {
                        setText(pages + " 页");
                        if (onLoad != null) {
                            onLoad.loadComplete(pages);
                        }
                    });
                } catch (IOException e) {
                    main.post(() -> {
                        if (onError != null) {
                            onError.onError(e);
                        }
                    });
                }
            }).start();
        }

        private int countPages() throws IOException {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = stream) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    bytes.write(buffer, 0, n);
                }
            }
            String text = new String(bytes.toByteArray(), StandardCharsets.ISO_8859_1);
            if (!text.startsWith("%PDF-")) {
                throw new IOException("Not a PDF document");
            }
            int pages = 0;
            // Unlike the library, which gets the page count from its native renderer, this counts
            // /Type /Page markers in the raw bytes. A file whose page objects sit in compressed
            // object streams therefore reports fewer pages, possibly zero. A page rewritten by an
            // incremental update is counted once for each copy.
            for (Matcher m = PAGE.matcher(text); m.find(); ) {
                pages++;
            }
            return pages;
        }
    }
}
