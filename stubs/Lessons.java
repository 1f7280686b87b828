// Stand-in (part of stubs/): the app's lesson content and its CDN. Serves the lesson set of
// stubs/lessons.json as the app reads it: manifests (plain for day0, sealed in the AES-256-GCM
// envelope {v, iv, ct} that ManifestCrypto opens, with the content key {v, key, alg}), signed
// media URLs, the lesson audio (made here: a 16 kHz PCM WAV per sentence of the sentence's length,
// one tone per word), word voices, and covers as one-colour placeholders.

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

@SuppressWarnings("unchecked")
final class Lessons {
    static final int RATE = 16000;
    private static final int KEY_VERSION = 1;
    private final Map<String, Map<String, Object>> byId = new LinkedHashMap<>();
    private final byte[] contentKey = new byte[32];
    private final byte[] signSecret = new byte[32];
    private final SecureRandom random = new SecureRandom();

    Lessons(Path file) throws IOException {
        Map<String, Object> root = (Map<String, Object>) Json.parse(Files.readString(file));
        for (Object o : (List<Object>) root.get("lessons")) byId.put((String) ((Map<String, Object>) o).get("id"), (Map<String, Object>) o);
        random.nextBytes(contentKey);
        random.nextBytes(signSecret);
    }

    boolean has(String id) { return byId.containsKey(id); }

    static boolean free(String id) { return "day0".equals(id); }

    /** Lessons are day0..dayN in order; the highest published day. */
    int maxDay() { return byId.size() - 1; }

    String title(String id) { return (String) byId.get(id).get("title"); }

    Map<String, Object> titles() {
        Map<String, Object> t = new LinkedHashMap<>();
        byId.forEach((id, l) -> t.put(id, Json.obj("t", l.get("title") + " · " + l.get("titleEn"), "te", l.get("titleEn"))));
        return Json.obj("titles", t);
    }

    private List<Map<String, Object>> sentences(String id) { return (List<Map<String, Object>>) byId.get(id).get("sentences"); }

    /** The manifest as the app decodes it; outputs.triggerTimes holds each sentence's end in output.mp3. */
    String manifest(String id) {
        Map<String, Object> l = byId.get(id);
        List<Object> rows = new ArrayList<>();
        List<Object> triggers = new ArrayList<>();
        double t = 0;
        for (Map<String, Object> s : sentences(id)) {
            rows.add(Json.obj("en", s.get("en"), "cn", s.get("cn"), "keyWords", s.get("keyWords"), "viewWords", List.of()));
            t += samples((Double) s.get("seconds")) / (double) RATE;
            triggers.add(Math.round(t * 1000) / 1000.0);
        }
        return Json.write(Json.obj("id", id, "title", l.get("title"), "titleEn", l.get("titleEn"), "category", l.get("category"),
                "sentences", rows, "wordDict", l.get("wordDict"), "outputs", Json.obj("triggerTimes", triggers)));
    }

    String etag(String id) {
        try {
            byte[] h = MessageDigest.getInstance("SHA-256").digest(manifest(id).getBytes(StandardCharsets.UTF_8));
            return "\"" + id + "-" + Base64.getUrlEncoder().withoutPadding().encodeToString(h).substring(0, 12) + "\"";
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    Map<String, Object> key() {
        return Json.obj("v", KEY_VERSION, "key", Base64.getEncoder().encodeToString(contentKey), "alg", "A256GCM");
    }

    Map<String, Object> sealed(String id) {
        try {
            byte[] iv = new byte[12];
            random.nextBytes(iv);
            Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(contentKey, "AES"), new GCMParameterSpec(128, iv));
            byte[] ct = c.doFinal(manifest(id).getBytes(StandardCharsets.UTF_8));
            Base64.Encoder b64 = Base64.getEncoder();
            return Json.obj("v", KEY_VERSION, "iv", b64.encodeToString(iv), "ct", b64.encodeToString(ct));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A media path (/lessons/{id}/...) signed until exp (epoch seconds). */
    String signature(String path, long exp) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(signSecret, "HmacSHA256"));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(mac.doFinal((path + "|" + exp).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The lesson of a CDN path /lessons/{id}/..., or null. */
    static String lessonOf(String path) {
        String[] p = path.split("/");
        return p.length >= 4 && p[1].equals("lessons") ? p[2] : null;
    }

    /** The CDN's files of a lesson: manifest, cover, audio; null when there is no such file. */
    byte[] file(String id, String name) throws IOException {
        if (!has(id)) return null;
        List<Map<String, Object>> ss = sentences(id);
        if (name.equals("manifest.json")) return manifest(id).getBytes(StandardCharsets.UTF_8);
        if (name.equals("cover.png")) return cover(id);
        // Both names get the same synthetic WAV bytes, with a RIFF header and PCM samples, even
        // though the names end in .mp3.
        if (name.equals("output.mp3") || name.equals("native.mp3")) {
            ByteArrayOutputStream pcm = new ByteArrayOutputStream();
            for (Map<String, Object> s : ss) pcm.write(tones(words((String) s.get("en")), (Double) s.get("seconds")));
            return wav(pcm.toByteArray());
        }
        if (name.equals("intro.mp3")) return wav(tones(List.of("intro", "to", "the", "lesson"), 1.5));
        if (name.equals("title.mp3")) return wav(tones(words((String) byId.get(id).get("titleEn")), 1.2));
        if (name.matches("native_\\d+\\.mp3")) {
            int n = Integer.parseInt(name.substring(7, name.length() - 4));
            if (n < 1 || n > ss.size()) return null;
            Map<String, Object> s = ss.get(n - 1);
            return wav(tones(words((String) s.get("en")), (Double) s.get("seconds")));
        }
        if (name.startsWith("words/") && name.endsWith(".mp3")) return wordVoice(name.substring(6, name.length() - 4));
        return null;
    }

    /** A word's voice: one tone, longer for longer words. */
    static byte[] wordVoice(String word) {
        return wav(tones(List.of(word), 0.3 + 0.06 * Math.min(word.length(), 20)));
    }

    static List<String> words(String text) {
        List<String> w = new ArrayList<>();
        for (String p : text.split("[^A-Za-z']+")) if (!p.isEmpty()) w.add(p);
        return w;
    }

    private static int samples(double seconds) { return (int) Math.round(seconds * RATE); }

    /** 16-bit mono PCM of the given length: per word a tone over 70 % of its share, pitch by word length. */
    private static byte[] tones(List<String> words, double seconds) {
        int total = samples(seconds), n = Math.max(1, words.size()), slot = total / n;
        ByteBuffer b = ByteBuffer.allocate(total * 2).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < total; i++) {
            int w = Math.min(i / Math.max(1, slot), n - 1), in = i - w * slot, on = slot * 7 / 10;
            double hz = 180 + 25 * (words.isEmpty() ? 4 : Math.min(words.get(w).length(), 12));
            double env = in < on ? Math.sin(Math.PI * in / on) : 0;
            b.putShort((short) (env * 6000 * Math.sin(2 * Math.PI * hz * i / RATE)));
        }
        return b.array();
    }

    static byte[] wav(byte[] pcm) {
        ByteBuffer h = ByteBuffer.allocate(44 + pcm.length).order(ByteOrder.LITTLE_ENDIAN);
        h.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + pcm.length).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
        h.putInt(16).putShort((short) 1).putShort((short) 1).putInt(RATE).putInt(RATE * 2).putShort((short) 2).putShort((short) 16);
        h.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(pcm.length).put(pcm);
        return h.array();
    }

    private static byte[] cover(String id) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color c = Color.getHSBColor((id.hashCode() & 0xff) / 255f, 0.35f, 0.85f);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, c.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
