/*
 * Builds images and a PDF in memory and returns their bytes. The captcha paints a light background
 * and six random lines, then draws each digit as filled rectangles for the bits set in its mask.
 * Thumbnails keep the aspect ratio. The PDF writes five objects (catalog, page list, page, font,
 * text stream), recording each object's byte offset for the xref table that follows them.
 */
package stubserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Random;
import javax.imageio.ImageIO;

/**
 * Part of the replacement for the app's back end: the images and documents it makes itself (captcha PNGs with
 * digits drawn as filled segments, no fonts; thumbnails of uploads; one-page contract PDFs).
 */
final class Media {
    static {
        System.setProperty("java.awt.headless", "true");
    }

    /** Seven-segment masks, bit 0..6 = top, top right, bottom right, bottom, bottom left, top left, middle. */
    private static final int[] SEGMENTS = {63, 6, 91, 79, 102, 109, 125, 7, 127, 111};

    private Media() {
    }

    static byte[] captcha(String digits, Random rnd) {
        BufferedImage img = new BufferedImage(120, 44, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(240, 244, 250));
        g.fillRect(0, 0, 120, 44);
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(150 + rnd.nextInt(100), 150 + rnd.nextInt(100), 150 + rnd.nextInt(100)));
            g.drawLine(rnd.nextInt(120), rnd.nextInt(44), rnd.nextInt(120), rnd.nextInt(44));
        }
        int w = 16, h = 30, t = 4;
        int[][] r = {{0, 0, w, t}, {w - t, 0, t, h / 2}, {w - t, h / 2, t, h / 2}, {0, h - t, w, t},
                {0, h / 2, t, h / 2}, {0, 0, t, h / 2}, {0, h / 2 - t / 2, w, t}};
        for (int i = 0; i < digits.length(); i++) {
            int mask = SEGMENTS[digits.charAt(i) - '0'], x = 10 + i * 27 + rnd.nextInt(4), y = 5 + rnd.nextInt(5);
            g.setColor(new Color(rnd.nextInt(110), rnd.nextInt(110), 40 + rnd.nextInt(140)));
            for (int s = 0; s < 7; s++) {
                if ((mask >> s & 1) != 0) g.fillRect(x + r[s][0], y + r[s][1], r[s][2], r[s][3]);
            }
        }
        g.dispose();
        return write(img, "png");
    }

    /** A smaller copy (240 px wide) of an uploaded image, or the bytes themselves when they are no wider or no image. */
    static byte[] thumbnail(byte[] src, String format) {
        try {
            BufferedImage in = ImageIO.read(new ByteArrayInputStream(src));
            if (in == null || in.getWidth() <= 240) return src;
            int w = 240, h = Math.max(1, in.getHeight() * w / in.getWidth());
            BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = out.createGraphics();
            g.drawImage(in, 0, 0, w, h, null);
            g.dispose();
            byte[] b = write(out, format);
            return b.length > 0 ? b : src;
        } catch (IOException e) {
            return src;
        }
    }

    private static byte[] write(BufferedImage img, String format) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, format, b);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return b.toByteArray();
    }

    /** A one-page PDF (Helvetica; characters outside ASCII are shown as '?'). */
    static byte[] pdf(String... lines) {
        StringBuilder text = new StringBuilder("BT /F1 14 Tf 50 780 Td 22 TL\n");
        for (String l : lines) {
            text.append('(').append(l.replaceAll("[^\\x20-\\x7e]", "?").replace("\\", "\\\\").replace("(", "\\(")
                    .replace(")", "\\)")).append(") Tj T*\n");
        }
        text.append("ET");
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
